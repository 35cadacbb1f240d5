/* The server stand-in's accounts: log in, the SMS codes it would text (kept per phone), register, password reset. */
package server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public class AccountEndpoints {

    /** The code last texted to each phone. */
    public final Map<String, String> codes = new HashMap<>();
    /** Feedback the users sent: user id and content. */
    private final Random random = new Random();

    AccountEndpoints(StandInServer server) {
        server.serve("sendCode", call -> {
            String phone = call.field("phone");
            if (phone.isEmpty()) throw new StandInServer.Refusal(StandInServer.REFUSED, "请输入手机号码");
            codes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            return null;
        });
        server.serve("login", call -> {
            Store.User user = call.store.userByPhone(call.field("loginName"));
            if (user == null || !user.password.equals(call.field("loginPass"))) {
                throw new StandInServer.Refusal(StandInServer.REFUSED, "账号或密码错误");
            }
            user.pushMsgId = call.field("pushMsgId");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accessToken", call.store.newToken(user));
            data.put("customer", user);
            return data;
        });
        server.serve("register", call -> {
            String phone = call.field("phone");
            checkCode(phone, call.field("code"));
            if (call.store.userByPhone(phone) != null) throw new StandInServer.Refusal(StandInServer.REFUSED, "该手机号已注册");
            Store.User inviter = null;
            if (!call.field("invite").isEmpty()) {
                for (Store.User user : call.store.users) if (user.invit.equals(call.field("invite"))) inviter = user;
                if (inviter == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "邀请码不存在");
            }
            Store.User user = call.store.addUser(phone, call.field("pass"), phone);
            if (inviter != null) user.parentId = String.valueOf(inviter.id);
            codes.remove(phone);
            return null;
        });
        server.serve("checkCode", call -> {
            checkCode(call.field("phone"), call.field("code"));
            return null;
        });
        server.serve("fogetPass", call -> {
            String phone = call.field("phone");
            checkCode(phone, call.field("code"));
            Store.User user = call.store.userByPhone(phone);
            if (user == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "该手机号未注册");
            user.password = call.field("newPass");
            codes.remove(phone);
            return null;
        });
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new StandInServer.Refusal(StandInServer.REFUSED, "验证码错误");
    }
}
