/*
 * The server stand-in's settings area: the profile and its head picture uploads, the password, the Alipay auth
 * string and binding (with the auth codes Alipay issued, a plain stand-in), the WeChat binding; and WeChat's
 * sign-in service (api.weixin.qq.com/sns/...), a plain stand-in that answers in its own JSON shape.
 */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SettingsEndpoints {

    /** A WeChat user as WeChat's sign-in service knows them. */
    public static class WxUser {
        public String openid;
        public String nickname;
    }

    /** An Alipay account as Alipay knows it. */
    public static class AliUser {
        public String userId;
        public String userName;
    }

    /** The Alipay auth strings bindSign has signed. */
    public final List<String> authInfos = new ArrayList<>();
    private final Map<String, AliUser> aliCodes = new HashMap<>();
    private final Map<String, WxUser> wxCodes = new HashMap<>();
    private final Map<String, WxUser> wxTokens = new HashMap<>();

    SettingsEndpoints(StandInServer server) {
        server.serve("editCustomer", call -> {
            Store.User user = call.user();
            if (!call.field("nickName").isEmpty()) user.nickName = call.field("nickName");
            if (!call.field("head").isEmpty()) user.userHead = call.field("head");
            return null;
        });
        server.serve("changePass", call -> {
            Store.User user = call.user();
            if (!user.password.equals(call.field("oldPass"))) {
                throw new StandInServer.Refusal(StandInServer.REFUSED, "原密码错误");
            }
            user.password = call.field("newPass");
            return null;
        });
        server.serve("bindSign", call -> {
            // Unlike the auth string the Alipay SDK expects, this one carries no pid and no sign
            // parameter, though it names RSA2 as its sign type.
            String authInfo = "apiname=com.alipay.account.auth&app_id=2018000000000000&auth_type=AUTHACCOUNT"
                    + "&biz_type=openservice&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN"
                    + "&scope=kuaijie&target_id=" + call.store.nextId() + "&sign_type=RSA2";
            authInfos.add(authInfo);
            return authInfo;
        });
        server.serve("bindAliPay", call -> {
            Store.User user = call.user();
            AliUser aliUser = aliCodes.remove(call.field("code"));
            if (aliUser == null) throw new StandInServer.Refusal(StandInServer.REFUSED, "支付宝授权无效");
            user.aliPayUserId = aliUser.userId;
            user.aliPayUserName = aliUser.userName;
            return user.aliPayUserName;
        });
        server.serve("bindWx", call -> {
            Store.User user = call.user();
            user.wxId = call.field("code");
            user.wxNickName = call.field("nickName");
            return user.wxNickName;
        });
        server.servePlain("/sns/oauth2/access_token", call -> {
            // No appid or secret is read here, whereas WeChat refuses a request whose appid or
            // secret does not match.
            WxUser wxUser = wxCodes.remove(call.field("code"));
            if (wxUser == null || !call.field("grant_type").equals("authorization_code")) {
                throw new StandInServer.Refusal(40029, "invalid code");
            }
            String token = "wxtoken" + call.store.nextId();
            // The token stays valid as long as the server runs, whereas WeChat's access token
            // lapses after its expires_in seconds.
            wxTokens.put(token, wxUser);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("access_token", token);
            data.put("expires_in", 7200);
            data.put("refresh_token", "wxrefresh" + call.store.nextId());
            data.put("openid", wxUser.openid);
            data.put("scope", "snsapi_userinfo");
            return data;
        });
        server.servePlain("/sns/userinfo", call -> {
            WxUser wxUser = wxTokens.get(call.field("access_token"));
            if (wxUser == null || !wxUser.openid.equals(call.field("openid"))) {
                throw new StandInServer.Refusal(40001, "invalid credential");
            }
            // Only openid and nickname come back, whereas WeChat's userinfo answer also carries
            // headimgurl and the sex, province, city and country fields.
            return wxUser;
        });
    }

    /** The Alipay user authorises the app in the Alipay app, which hands the app this auth code. */
    public String aliAuthorize(String userId, String userName) {
        AliUser aliUser = new AliUser();
        aliUser.userId = userId;
        aliUser.userName = userName;
        String code = "alicode" + userId;
        aliCodes.put(code, aliUser);
        return code;
    }

    /** The WeChat user authorises the app in the WeChat app, which hands the app this code. */
    public String wxAuthorize(String openid, String nickname) {
        WxUser wxUser = new WxUser();
        wxUser.openid = openid;
        wxUser.nickname = nickname;
        String code = "wxcode" + openid;
        wxCodes.put(code, wxUser);
        return code;
    }
}
