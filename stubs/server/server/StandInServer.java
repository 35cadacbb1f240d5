/*
 * Stand-in for the app's server, which can't be had: a JDK HttpServer on a free loopback port that answers
 * /loveMoney/makeMoneyApi/<name> (whatever the host in the app's URL) with the {code, msg, data} envelope, and the
 * paths of other services the app calls (WeChat sign-in) in their own JSON shape, and GET /files/... with the uploaded bytes.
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
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** An answer that is a web page rather than data, for the pages the app opens in a WebView. */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** One request: its form fields (a file part's field holds its file name), its files' bytes and the state. */
    public static class Call {
        public final Map<String, String> fields;
        public final Map<String, byte[]> files;
        public final Store store;

        Call(Map<String, String> fields, Map<String, byte[]> files, Store store) {
            this.fields = fields;
            this.files = files;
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
    private final Map<String, Endpoint> plainEndpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public final ShopEndpoints shop = new ShopEndpoints(this);
    public final TaskEndpoints tasks = new TaskEndpoints(this);
    public final CommunityEndpoints community = new CommunityEndpoints(this);
    public final AccountEndpoints account = new AccountEndpoints(this);
    public final MineEndpoints mine = new MineEndpoints(this);
    public final PublishEndpoints publish = new PublishEndpoints(this);
    public final AddressEndpoints addresses = new AddressEndpoints(this);
    public final SettingsEndpoints settings = new SettingsEndpoints(this);

    public StandInServer() {
        Endpoints.register(this);
    }

    public void serve(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Registers an endpoint for a whole path of another service: its data is the answer, a Refusal answers {errcode, errmsg}. */
    public void servePlain(String path, Endpoint endpoint) {
        plainEndpoints.put(path, endpoint);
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
        byte[] file = publish.files.get(baseUrl() + exchange.getRequestURI().getPath());
        if (file != null && exchange.getRequestMethod().equals("GET")) {
            String type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().getPath());
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Object data = null;
        String path = exchange.getRequestURI().getPath();
        Endpoint endpoint = path.startsWith(PREFIX) ? endpoints.get(path.substring(PREFIX.length())) : null;
        Endpoint plain = plainEndpoints.get(path);
        Object answer = envelope;
        try {
            if (endpoint == null && plain == null) throw new Refusal(NOT_SERVED, "接口不存在: " + path);
            Map<String, String> fields = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new HashMap<>();
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
            } else {
                fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            synchronized (store) {
                data = (plain != null ? plain : endpoint).answer(new Call(fields, files, store));
            }
            envelope.put("code", OK);
            envelope.put("msg", "成功");
            envelope.put("data", data);
            if (plain != null) answer = data;
        } catch (Refusal refusal) {
            envelope.put(plain != null ? "errcode" : "code", refusal.code);
            envelope.put(plain != null ? "errmsg" : "msg", refusal.getMessage());
            if (plain == null) envelope.put("data", null);
        }
        boolean page = data instanceof Page;
        byte[] body = (page ? ((Page) data).html : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html;charset=utf-8" : "application/json;charset=utf-8");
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

    /** The parts of a multipart/form-data body: fields, and files (their bytes, the file name as the field). */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            if (file.find()) {
                fields.put(name.group(1), new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
