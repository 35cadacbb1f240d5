/*
 * Stand-in for the app's server, which can't be had: a JDK HttpServer on a free loopback port that answers
 * /loveMoney/makeMoneyApi/<name> (whatever the host in the app's URL) with the {code, msg, data} envelope.
 * Its state lives in memory (Store); catalogue data that only the server's owner enters comes from seed.json.
 * Tests and the start run it; point the app at it with System.setProperty(OkGo.SERVER_PROPERTY, baseUrl()).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    public static final String PREFIX = "/loveMoney/makeMoneyApi/";
    public static final int OK = 200;
    public static final int UNKNOWN_TOKEN = 401;
    public static final int NOT_SERVED = 404;
    public static final int REFUSED = 500;

    /** An endpoint: computes the answer's data from the state and the request, or throws Refusal. */
    public interface Endpoint {
        Object answer(Call call);
    }

    /** A refused request: its code and message go into the envelope. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its form fields and the state. */
    public static class Call {
        public final Map<String, String> fields;
        public final Store store;

        Call(Map<String, String> fields, Store store) {
            this.fields = fields;
            this.store = store;
        }

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int intField(String name, int fallback) {
            try {
                return Integer.parseInt(field(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user whose token the request carries (accessToken or token); refuses an unknown token. */
        public Store.User user() {
            String token = fields.containsKey("accessToken") ? field("accessToken") : field("token");
            Store.User user = store.userByToken(token);
            if (user == null) throw new Refusal(UNKNOWN_TOKEN, "登录已失效，请重新登录");
            return user;
        }
    }

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public final ShopEndpoints shop = new ShopEndpoints(this);
    public final TaskEndpoints tasks = new TaskEndpoints(this);
    public final CommunityEndpoints community = new CommunityEndpoints(this);
    public final MineEndpoints mine = new MineEndpoints(this);

    public StandInServer() {
        Endpoints.register(this);
    }

    public void serve(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = path.startsWith(PREFIX) ? endpoints.get(path.substring(PREFIX.length())) : null;
        try {
            if (endpoint == null) throw new Refusal(NOT_SERVED, "接口不存在: " + path);
            Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (!String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).startsWith("multipart/")) fields.putAll(parseForm(body));
            Object data;
            synchronized (store) {
                data = endpoint.answer(new Call(fields, store));
            }
            envelope.put("code", OK);
            envelope.put("msg", "成功");
            envelope.put("data", data);
        } catch (Refusal refusal) {
            envelope.put("code", refusal.code);
            envelope.put("msg", refusal.getMessage());
            envelope.put("data", null);
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
