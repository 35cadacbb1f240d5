/* The server stand-in's shop: banners, menu, goods, types and specs from the seed file; stock and orders in memory. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShopEndpoints {

    /** An order; orderState 0 is unpaid, then 1 paid (to ship), 2 shipped, 3 received. */
    public static class Order {
        public int orderId;
        public String orderNum;
        public transient int userId;
        public int orderState;
        public String goodId;
        public String goodTitle;
        public String goodPic;
        public String geName;
        public String stockString;
        public int goodCount;
        public float goodPrice;
        public int payWay;
        public String createTime;
        public String wuliuCompany = "";
        public String wuliuNum = "";
        public AddressEndpoints.Address goodaddress;
    }

    static final String WX_APP_ID = "wx0000standin0000";
    static final String[] STATE_NAMES = {"待付款", "待发货", "待收货", "已完成"};

    public final List<Order> orders = new ArrayList<>();
    /** Stock left per good and spec ("goodId:stockString"), from the seed until an order takes some. */
    public final Map<String, Integer> stock = new HashMap<>();
    private final StandInServer server;
    private final Gson gson = new Gson();

    ShopEndpoints(StandInServer server) {
        this.server = server;
        server.serve("homeBannerList", call -> call.store.seedList("shopBanners"));
        server.serve("homeMenuList", call -> call.store.seedList("shopMenus"));
        server.serve("homeGoodList", call -> Store.detail(Store.page(rows(call.store, ""), call.intField("page", 1), 10)));
        server.serve("goodTypeList", call -> Store.detail(call.store.seedList("goodTypes")));
        server.serve("menuGoodList", call -> Store.page(rows(call.store, call.field("GoodTypeId")), call.intField("page", 1), 10));
        server.serve("searchGoodByName", call -> {
            String keyword = call.field("goodTitle").trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> row : rows(call.store, "")) {
                if (!keyword.isEmpty() && ((String) row.get("goodTitle")).contains(keyword)) found.add(row);
            }
            return Store.page(found, call.intField("page", 1), 10);
        });
        server.serve("goodDetail", call -> {
            JsonObject good = good(call);
            JsonObject detail = new JsonObject();
            for (String name : new String[]{"goodId", "goodTitle", "goodprice", "good_content", "bannerList"}) {
                detail.add(name, good.get(name));
            }
            return detail;
        });
        server.serve("GoodGuigeList", call -> {
            JsonObject good = good(call);
            JsonObject specs = new JsonObject();
            for (String name : new String[]{"goodTitle", "goodPic", "goodprice", "guigeName", "speclist"}) {
                specs.add(name, good.get(name));
            }
            return specs;
        });
        server.serve("selectinfobyspec", call -> {
            JsonObject spec = spec(good(call), call.field("stockString"));
            if (stockOf(call.field("goodId"), spec) <= 0) throw new StandInServer.Refusal(StandInServer.REFUSED, "该规格已售罄");
            Map<String, Object> price = new LinkedHashMap<>();
            price.put("goodprice", spec.get("goodprice").getAsFloat());
            return price;
        });
        server.serve("confirmorder", call -> {
            Store.User user = call.user();
            JsonObject good = good(call);
            JsonObject spec = spec(good, call.field("stockString"));
            int count = Math.max(1, call.intField("goodCount", 1));
            AddressEndpoints.Address address = server.addresses.defaultOf(user);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("goodId", good.get("goodId").getAsString());
            item.put("goodTitle", good.get("goodTitle").getAsString());
            item.put("goodPic", good.get("goodPic").getAsString());
            item.put("goodnumber", count);
            item.put("guigecount", call.intField("guigecount", 0));
            item.put("goodprice", spec.get("goodprice").getAsFloat());
            item.put("totalMoney", spec.get("goodprice").getAsFloat() * count);
            item.put("geName", specNames(good, spec));
            item.put("stockString", spec.get("stockString").getAsString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address", address == null ? new AddressEndpoints.Address() : address);
            data.put("good", item);
            return data;
        });
        server.serve("payMoney", this::payMoney);
        server.serve("myOrderList", call -> {
            Store.User user = call.user();
            int flag = call.intField("flag", 0);
            List<JsonObject> list = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order order = orders.get(i);
                if (order.userId == user.id && order.orderState > 0 && (flag == 0 || order.orderState == flag)) {
                    list.add(view(order));
                }
            }
            return Store.page(list, call.intField("page", 1), 10);
        });
        server.serve("orderDetail", call -> view(order(call)));
        server.serve("makesureOrder", call -> {
            Order order = order(call);
            if (order.orderState != 2) throw new StandInServer.Refusal(StandInServer.REFUSED, "订单未发货");
            order.orderState = 3;
            return null;
        });
    }

    private Object payMoney(StandInServer.Call call) {
        Store.User user = call.user();
        JsonObject good = good(call);
        JsonObject spec = spec(good, call.field("stockString"));
        int count = call.intField("goodCount", 0);
        if (count < 1) throw new StandInServer.Refusal(StandInServer.REFUSED, "购买数量有误");
        AddressEndpoints.Address address = server.addresses.find(user, call.field("goodaddressId"));
        int left = stockOf(good.get("goodId").getAsString(), spec);
        if (left < count) throw new StandInServer.Refusal(StandInServer.REFUSED, "库存不足");
        stock.put(good.get("goodId").getAsString() + ":" + spec.get("stockString").getAsString(), left - count);
        Order order = new Order();
        order.orderId = call.store.nextId();
        order.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.orderId;
        order.userId = user.id;
        order.goodId = good.get("goodId").getAsString();
        order.goodTitle = good.get("goodTitle").getAsString();
        order.goodPic = good.get("goodPic").getAsString();
        order.geName = specNames(good, spec);
        order.stockString = spec.get("stockString").getAsString();
        order.goodCount = count;
        order.goodPrice = spec.get("goodprice").getAsFloat() * count;
        order.payWay = call.intField("payWay", 2);
        order.createTime = Store.now();
        order.goodaddress = gson.fromJson(gson.toJson(address), AddressEndpoints.Address.class);
        orders.add(order);
        Map<String, Object> pay = new LinkedHashMap<>();
        if (order.payWay == 1) {
            pay.put("appid", WX_APP_ID);
            pay.put("partnerid", String.valueOf(100000 + user.id));
            pay.put("prepayid", "wx" + order.orderNum);
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("package", "Sign=WXPay");
            // This sign is only a hash of the map's text, whereas WeChat Pay expects an MD5 or
            // HMAC-SHA256 signature over the sorted parameters, made with the merchant key, so
            // WeChat Pay would not accept it.
            pay.put("sign", Integer.toHexString(pay.toString().hashCode()).toUpperCase());
        } else {
            String info = "out_trade_no=" + order.orderNum + "&subject=" + order.goodTitle + "&total_amount=" + order.goodPrice;
            // This sign is a hex hash of the order fields, whereas Alipay's order string is signed
            // with RSA2 using the merchant's private key and carries app_id, method and
            // biz_content.
            pay.put("sign", info + "&sign=" + Integer.toHexString(info.hashCode()));
        }
        return pay;
    }

    /** The seed's goods whose second type is this one ("" for all), as the list rows the app reads. */
    private static List<Map<String, Object>> rows(Store store, String secondTypeId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonElement element : store.seedList("goods")) {
            JsonObject good = element.getAsJsonObject();
            if (!secondTypeId.isEmpty() && !good.get("secondTypeId").getAsString().equals(secondTypeId)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goodId", good.get("goodId").getAsString());
            row.put("goodTitle", good.get("goodTitle").getAsString());
            row.put("goodPic", good.get("goodPic").getAsString());
            row.put("goodprice", good.get("goodprice").getAsFloat());
            rows.add(row);
        }
        return rows;
    }

    /** The seed's good with this id, or null. */
    static JsonElement good(Store store, String goodId) {
        for (JsonElement good : store.seedList("goods")) {
            if (good.getAsJsonObject().get("goodId").getAsString().equals(goodId)) return good;
        }
        return null;
    }

    private static JsonObject good(StandInServer.Call call) {
        JsonElement good = good(call.store, call.field("goodId"));
        if (good == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "商品不存在");
        return good.getAsJsonObject();
    }

    /** The good's spec for the chosen child ids, comma-joined (a trailing comma allowed). */
    private static JsonObject spec(JsonObject good, String stockString) {
        String key = stockString.replaceAll(",+$", "");
        for (JsonElement spec : good.getAsJsonArray("stocks")) {
            if (spec.getAsJsonObject().get("stockString").getAsString().equals(key)) return spec.getAsJsonObject();
        }
        throw new StandInServer.Refusal(StandInServer.REFUSED, "请选择规格");
    }

    private int stockOf(String goodId, JsonObject spec) {
        Integer left = stock.get(goodId + ":" + spec.get("stockString").getAsString());
        return left != null ? left : spec.get("stock").getAsInt();
    }

    private static String specNames(JsonObject good, JsonObject spec) {
        List<String> names = new ArrayList<>();
        for (String id : spec.get("stockString").getAsString().split(",")) {
            for (JsonElement group : good.getAsJsonArray("speclist")) {
                for (JsonElement child : group.getAsJsonObject().getAsJsonArray("childlist")) {
                    if (child.getAsJsonObject().get("childguigeid").getAsString().equals(id)) {
                        names.add(child.getAsJsonObject().get("childguigename").getAsString());
                    }
                }
            }
        }
        return String.join(",", names);
    }

    private Order order(StandInServer.Call call) {
        Store.User user = call.user();
        for (Order order : orders) {
            if (order.userId == user.id && String.valueOf(order.orderId).equals(call.field("orderId"))) return order;
        }
        throw new StandInServer.Refusal(StandInServer.REFUSED, "订单不存在");
    }

    private JsonObject view(Order order) {
        JsonObject view = gson.toJsonTree(order).getAsJsonObject();
        view.addProperty("name", STATE_NAMES[order.orderState]);
        return view;
    }
}
