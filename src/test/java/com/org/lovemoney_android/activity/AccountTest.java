/*
 * Robolectric tests of the account screens against the test server: logging in, registering with a
 * texted code and an invitation code, resetting a forgotten password, and losing the session when
 * the server no longer accepts the stored token. Helpers type into fields, click, and read from
 * server.account.codes the code the server recorded, so tests can send the real code or one that
 * is sure to be wrong. Checks made right after a click cover what the screens decide on the
 * device; checks behind await cover answers from the server.
 */
package com.org.lovemoney_android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.utils.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ServerTest {

    private static final String PHONE = "13800000002";

    /**
     * The same preferences the app writes the session into; the tests read LOGIN_STATE and the
     * user keys back from them.
     */
    private final PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication());

    /**
     * A null intent builds the activity as if it were opened with no extras.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void toast(String text) {
        // Waits rather than asserting at once, because these toasts come only after the server
        // answers.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String askCode(Activity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        click(activity.findViewById(R.id.tv_get_code));
        // Waiting for every answer makes sure the server has stored the code before it is read.
        await(ServerTest::answered);
        return server.account.codes.get(phone);
    }

    private void logInOn(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pw, password);
        // Does not wait: callers either assert at once for checks made on the device or await the
        // outcome.
        click(login.findViewById(R.id.tv_login));
    }

    @Test
    public void logInFromTheMinePageStoresTheSessionAndShowsTheUser() {
        Store.User user = server.store.addUser(PHONE, "secret1", "小红");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The controller is kept so the test can pause and resume MainActivity later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tab4));
        click(main.findViewById(R.id.civ_header));

        LoginActivity login = next(main, LoginActivity.class);
        logInOn(login, PHONE, "secret1");
        await(login::isFinishing);
        // The stored values must equal what the server holds for this user.
        assertEquals(user.token, prefs.getString("USER_TOKEN"));
        assertEquals(String.valueOf(user.id), prefs.getString("USER_ID"));
        assertEquals(user.invit, prefs.getString("USER_INVIT"));
        assertTrue(prefs.getBoolean("LOGIN_STATE", false));

        // A pause and resume makes MainActivity refresh, and the name shown must then come from
        // the stored session.
        controller.pause().resume();
        assertEquals("小红", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        await(ServerTest::answered);
    }

    @Test
    public void loginRefusesAMissingOrMalformedPhoneAnEmptyPasswordAndAWrongOne() {
        server.store.addUser(PHONE, "secret1", "小红");
        LoginActivity login = open(LoginActivity.class, null);
        // Empty and seven-digit phone numbers get the same toast, asserted straight after the
        // click with no await.
        logInOn(login, "", "secret1");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        logInOn(login, "1380000", "secret1");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        logInOn(login, PHONE, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The wrong password is checked by the server, so its toast needs await; the login screen
        // stays open and no session is stored.
        logInOn(login, PHONE, "secret2");
        toast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(prefs.getBoolean("LOGIN_STATE", false));
    }

    @Test
    public void registerWithTheTextedCodeLinksTheNewUserToTheInviter() {
        Store.User inviter = server.store.addUser("13800000001", "secret1", "邀请人");
        LoginActivity login = open(LoginActivity.class, null);
        // Registration is reached from the login screen, which stays open for the final login.
        click(login.findViewById(R.id.tv_zhuce));
        RegiestActivitty register = next(login, RegiestActivitty.class);

        String code = askCode(register, PHONE);
        TextView getCode = register.findViewById(R.id.tv_get_code);
        // Once a code is sent, the button counts down and is disabled.
        assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isEnabled());
        type(register, R.id.et_code, code);
        type(register, R.id.et_pw, "secret2");
        type(register, R.id.et_tui, inviter.invit);
        click(register.findViewById(R.id.tv_login));
        await(register::isFinishing);

        Store.User user = server.store.userByPhone(PHONE);
        // The server links the new user to the inviter through the inviter's id as a string.
        assertEquals(String.valueOf(inviter.id), user.parentId);
        logInOn(login, PHONE, "secret2");
        await(login::isFinishing);
    }

    @Test
    public void registerIsRefusedAWrongCodeAShortPasswordAndARegisteredPhone() {
        server.store.addUser("13800000001", "secret1", "老用户");
        RegiestActivitty register = open(RegiestActivitty.class, null);
        String code = askCode(register, PHONE);
        // Picks whichever of two six-digit strings differs from the real code, so the code sent is
        // always wrong.
        type(register, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        type(register, R.id.et_pw, "secret2");
        click(register.findViewById(R.id.tv_login));
        toast("验证码错误");
        type(register, R.id.et_code, code);
        // A five-character password creates no user; no toast text is checked here.
        type(register, R.id.et_pw, "12345");
        click(register.findViewById(R.id.tv_login));
        assertNull(server.store.userByPhone(PHONE));

        // A real code for the existing user's phone leaves the phone itself as the only reason to
        // refuse.
        type(register, R.id.et_code, askCode(register, "13800000001"));
        type(register, R.id.et_pw, "secret2");
        click(register.findViewById(R.id.tv_login));
        toast("该手机号已注册");
        assertFalse(register.isFinishing());
        // Still only the user added at the start.
        assertEquals(1, server.store.users.size());
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughTheTextedCode() {
        server.store.addUser(PHONE, "secret1", "小红");
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_forget_pw));
        ForgetPwActivity forget = next(login, ForgetPwActivity.class);

        // On this screen the code goes into the field with id et_pw.
        type(forget, R.id.et_pw, askCode(forget, PHONE));
        click(forget.findViewById(R.id.tv_login));
        // peek leaves the intent queued so next can still read it.
        await(() -> shadowOf(forget).peekNextStartedActivity() != null);
        ModifyPwActivity modify = next(forget, ModifyPwActivity.class);
        type(modify, R.id.et_pw, "newpass1");
        click(modify.findViewById(R.id.tv_login));
        await(modify::isFinishing);
        // Saving the new password also finishes the forget screen.
        assertTrue(forget.isFinishing());

        // The old password is refused, and the new one logs in.
        logInOn(login, PHONE, "secret1");
        toast("账号或密码错误");
        logInOn(login, PHONE, "newpass1");
        await(login::isFinishing);
    }

    @Test
    public void resetRefusesAWrongCodeAndAShortNewPassword() {
        server.store.addUser(PHONE, "secret1", "小红");
        ForgetPwActivity forget = open(ForgetPwActivity.class, null);
        String code = askCode(forget, PHONE);
        // The same choice as in registration makes the code always wrong, and no next screen
        // opens.
        type(forget, R.id.et_pw, code.equals("111111") ? "222222" : "111111");
        click(forget.findViewById(R.id.tv_login));
        toast("验证码错误");
        assertNull(shadowOf(forget).getNextStartedActivity());

        // Opens the modify screen directly with phone and code extras, skipping the forget screen.
        Intent intent = new Intent().putExtra("phone", PHONE).putExtra("code", code);
        ModifyPwActivity modify = open(ModifyPwActivity.class, intent);
        type(modify, R.id.et_pw, "12345");
        click(modify.findViewById(R.id.tv_login));
        // The short password is refused on the device, and the stored password stays unchanged.
        assertEquals("新密码的长度不得小于6位", ShadowToast.getTextOfLatestToast());
        assertEquals("secret1", server.store.userByPhone(PHONE).password);
    }

    @Test
    public void anUnknownTokenEndsTheSessionAndOpensLogin() {
        Store.User user = logIn(PHONE, "secret1", "小红");
        // A second token for the user leaves the one that logIn stored out of date.
        server.store.newToken(user);
        FanKuiActivity feedback = open(FanKuiActivity.class, null);
        type(feedback, R.id.et_content, "希望多一些任务");
        click(feedback.findViewById(R.id.tv_login));

        // Sending feedback with the old token ends this screen and opens login.
        await(feedback::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        // The session is cleared: the login state is false, the token is empty, and the server
        // stores no feedback.
        assertFalse(prefs.getBoolean("LOGIN_STATE", false));
        assertEquals("", prefs.getString("USER_TOKEN"));
        assertTrue(server.mine.feedback.isEmpty());
    }
}
