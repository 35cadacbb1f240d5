/* The server stand-in's endpoints, each computing its answer from the Store and the request's fields. */
package server;

import java.util.HashMap;
import java.util.Map;

class Endpoints {

    static void register(StandInServer server) {
        server.serve("getNoticeList", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("detail", Store.page(call.store.seedList("notices"), call.intField("page", 1), call.intField("limit", 10)));
            return data;
        });
    }
}
