/* The server stand-in's endpoints that serve the catalogue and the notices straight from the seed file. */
package server;

class Endpoints {

    static void register(StandInServer server) {
        server.serve("getNoticeList", call -> Store.detail(Store.page(call.store.seedList("notices"),
                call.intField("page", 1), call.intField("limit", 10))));
    }
}
