/* The server stand-in's shop: banners, menu, goods and good types from the seed file. */
package server;

import com.google.gson.JsonElement;

public class ShopEndpoints {

    ShopEndpoints(StandInServer server) {
        server.serve("homeBannerList", call -> call.store.seedList("shopBanners"));
        server.serve("homeMenuList", call -> call.store.seedList("shopMenus"));
        server.serve("homeGoodList", call -> Store.detail(Store.page(call.store.seedList("goods"), call.intField("page", 1), 10)));
        server.serve("goodTypeList", call -> Store.detail(call.store.seedList("goodTypes")));
    }

    /** The seed's good with this id, or null. */
    static JsonElement good(Store store, String goodId) {
        for (JsonElement good : store.seedList("goods")) {
            if (good.getAsJsonObject().get("goodId").getAsString().equals(goodId)) return good;
        }
        return null;
    }
}
