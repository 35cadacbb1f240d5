/* The server stand-in's "mine" page: the user's VIP state. */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class MineEndpoints {

    MineEndpoints(StandInServer server) {
        server.serve("getUserVip", call -> {
            Store.User user = call.store.userById(call.field("userId"));
            if (user == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "用户不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("vipFlag", user.vipFlag);
            data.put("vipEndDate", user.vipEndDate);
            return data;
        });
    }
}
