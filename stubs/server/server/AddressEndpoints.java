/* The server stand-in's delivery addresses: each user's own, one of them the default. */
package server;

import java.util.ArrayList;
import java.util.List;

public class AddressEndpoints {

    /** An address; the field names are those the app reads (AdressListBean). */
    public static class Address {
        public int goodaddressId;
        public transient int userId;
        public String userName = "";
        public String userphone = "";
        public String address = "";
        public String addressDrtail = "";
        public int isdefault;
    }

    public final List<Address> addresses = new ArrayList<>();

    AddressEndpoints(StandInServer server) {
        server.serve("getMyAddress", call -> {
            Store.User user = call.user();
            List<Address> mine = new ArrayList<>();
            for (Address address : addresses) if (address.userId == user.id) mine.add(address);
            return mine;
        });
        server.serve("toeditMyAddress", call -> find(call.user(), call.field("goodaddressId")));
        server.serve("addAddress", call -> {
            Address address = new Address();
            address.goodaddressId = call.store.nextId();
            address.userId = call.user().id;
            addresses.add(fill(address, call));
            return null;
        });
        server.serve("editMyAddress", call -> {
            fill(find(call.user(), call.field("goodaddressId")), call);
            return null;
        });
        server.serve("deMyAddress", call -> {
            addresses.remove(find(call.user(), call.field("goodaddressId")));
            return null;
        });
    }

    /** The user's address with this id; refuses any other. */
    Address find(Store.User user, String goodaddressId) {
        for (Address address : addresses) {
            if (address.userId == user.id && String.valueOf(address.goodaddressId).equals(goodaddressId)) return address;
        }
        throw new StandInServer.Refusal(StandInServer.REFUSED, "收货地址不存在");
    }

    Address defaultOf(Store.User user) {
        for (Address address : addresses) if (address.userId == user.id && address.isdefault == 1) return address;
        return null;
    }

    private Address fill(Address address, StandInServer.Call call) {
        address.userName = call.field("userName");
        address.userphone = call.field("userphone");
        address.address = call.field("address");
        address.addressDrtail = call.field("addressDrtail");
        address.isdefault = call.intField("isdefault", 0);
        if (address.isdefault == 1) {
            for (Address other : addresses) if (other.userId == address.userId && other != address) other.isdefault = 0;
        }
        return address;
    }
}
