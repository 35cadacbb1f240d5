/* The server stand-in's in-memory state: users with their tokens, and the catalogue read from seed.json. */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Store {

    public static class User {
        public int userId;
        public String phone;
        public String password;
        public String token;
        public String nickName;
    }

    public final JsonObject seed;
    public final List<User> users = new ArrayList<>();

    Store() {
        seed = new Gson().fromJson(new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
    }

    public User userByToken(String token) {
        for (User user : users) if (token != null && !token.isEmpty() && token.equals(user.token)) return user;
        return null;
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
}
