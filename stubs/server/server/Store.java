/* The server stand-in's shared state: the users with their tokens, the seed catalogue, ids and times. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class Store {

    /** A user as the server keeps it; the field names are those the app reads (LoginBean.customer). */
    public static class User {
        public int id;
        public String userPhone;
        public transient String password;
        public transient String token;
        public transient String pushMsgId = "";
        public String nickName;
        public String userHead = "";
        public String invit;
        public String parentId = "";
        public float balance;
        public String aliPayUserId = "";
        public String aliPayUserName = "";
        public String wxId = "";
        public String wxNickName = "";
        public int vipFlag;
        public String vipEndDate = "";
    }

    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();
    private int nextId = 1;

    Store() {
        seed = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    public int nextId() {
        return nextId++;
    }

    public User addUser(String phone, String password, String nickName) {
        User user = new User();
        user.id = nextId();
        user.userPhone = phone;
        user.password = password;
        user.nickName = nickName;
        user.invit = String.valueOf(100000 + user.id);
        users.add(user);
        return user;
    }

    public String newToken(User user) {
        user.token = UUID.randomUUID().toString();
        return user.token;
    }

    public User userByToken(String token) {
        for (User user : users) if (token != null && !token.isEmpty() && token.equals(user.token)) return user;
        return null;
    }

    public User userById(String id) {
        for (User user : users) if (String.valueOf(user.id).equals(id)) return user;
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users) if (user.userPhone.equals(phone)) return user;
        return null;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The seed's list under this name. */
    public List<JsonElement> seedList(String name) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement element : seed.getAsJsonArray(name)) list.add(element);
        return list;
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size())));
    }

    /** {"detail": list}, the shape most of the app's beans read. */
    public static java.util.Map<String, Object> detail(Object list) {
        java.util.Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("detail", list);
        return data;
    }
}
