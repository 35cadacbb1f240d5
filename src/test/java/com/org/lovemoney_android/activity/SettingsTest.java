/*
 * Runs the settings flows end to end: editing the nickname and head picture, changing the password
 * and logging in again, binding Alipay and WeChat, logging out, and sending the JPush registration
 * id. minePage builds MainActivity once per test and switches it to the fourth tab. openSettings
 * and backToMinePage reuse that same controller, so the mine page is seen again after changes made
 * elsewhere. typeInPopup always acts on the most recent popup window, so each call fills in the
 * popup that the previous step opened. Results are read from the server's Store.User records and
 * from the keys kept by PrefsHelper.
 */
package com.org.lovemoney_android.activity;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.elsara.picker.AreaFileProvider;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.fragment.MineFragment;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ServerTest {

    /**
     * main stays null until minePage first needs it. backToMinePage uses it directly, so it must
     * only run after minePage or openSettings has built it.
     */
    private Application app;
    private PrefsHelper prefs;
    private ActivityController<MainActivity> main;

    @Before
    public void openApp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PrefsHelper.getInstance(app);
    }

    /** The main screen on its mine page. */
    private View minePage() {
        // The activity is built only once, so later calls find the same activity and see what has
        // changed since. tab4 is clicked and the main looper is idled so the fragment transaction
        // that shows MineFragment has run before the search below.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            main.get().findViewById(R.id.tab4).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Searches the fragments by type, so the page is found whatever order the fragments were
        // added in. If the page is not attached, the test fails here.
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) return fragment.getView();
        }
        throw new AssertionError("mine page not shown");
    }

    /** The settings screen, opened from the mine page. */
    private MySettingActivity openSettings() {
        minePage().findViewById(R.id.tv_shezhi).performClick();
        // The tap only records the started intent. The settings screen is then built from that
        // same intent, so any extras the mine page put on it reach the screen.
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(MySettingActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MySettingActivity.class, next).setup().get();
    }

    /** Types into the popup shown last and confirms it. */
    private static void typeInPopup(String text) {
        // Only the latest popup is found, so a flow that chains popups calls this once per popup,
        // in order. Idling the looper afterwards lets the confirm handler's posted work run before
        // the test checks anything.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_detail)).setText(text);
        popup.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void backToMinePage() {
        // Pausing and resuming MainActivity runs the mine page's resume path again, which lets it
        // show what the settings screen changed.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNicknameAndTheHeadPictureChangeOnTheSettingsScreenAndTheMinePage() throws Exception {
        Store.User user = logIn("13800000001", "secret1", "小明");
        MySettingActivity settings = openSettings();
        assertTrue(shows(settings.findViewById(R.id.rl_nicheng), "小明"));

        // The nickname is changed through a single popup. Afterwards both the settings row and the
        // server's record hold the new name.
        settings.findViewById(R.id.rl_nicheng).performClick();
        typeInPopup("大明");
        await(() -> shows(settings.findViewById(R.id.rl_nicheng), "大明"));
        assertEquals("大明", user.nickName);

        // The head picture tap starts ImageGridActivity for a result. The test then puts a real
        // image into the media store, so the picker's grid has something to show.
        settings.findViewById(R.id.rl_header).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        Uri saved = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        File photo;
        // The DATA column of the inserted row gives the path the picker will read. The parent
        // folders are created and an 800 by 800 JPEG is written at that path.
        try (Cursor row = app.getContentResolver().query(saved, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToNext();
            photo = new File(row.getString(0));
        }
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        // Clicking position 1 in the grid picks the photo. The picker's result code and intent are
        // then handed back to the settings screen as its activity result.
        ViewGroup root = (ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) root.getChildAt(1)).performItemClick(null, 1, 1);
        shadowOf(settings).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        // USER_HEARD is filled once the upload and the profile update have both finished. The
        // bytes served at user.userHead must match what the server published under that URL.
        await(() -> !prefs.getString("USER_HEARD").isEmpty());
        try (InputStream served = new URL(user.userHead).openStream()) {
            assertArrayEquals(server.publish.files.get(user.userHead), served.readAllBytes());
        }
        assertEquals(user.userHead, prefs.getString("USER_HEARD"));
        // The nickname set earlier must survive the head picture update.
        assertEquals("大明", user.nickName);

        backToMinePage();
        assertTrue(shows(minePage(), "大明"));
    }

    @Test
    public void theOldPasswordIsCheckedAndTheNewOneLogsIn() {
        Store.User user = logIn("13800000002", "secret1", "小红");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_pw).performClick();
        // The first popup takes the old password and the second takes the new one. Afterwards the
        // server's record holds the new password.
        typeInPopup("secret1");
        typeInPopup("newpass1");
        await(() -> settings.findViewById(R.id.rl_top_bar).isShown());
        assertEquals("newpass1", user.password);

        // A fresh login with the new password must finish LoginActivity and store the record's
        // token under USER_TOKEN.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pw)).setText("newpass1");
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        assertEquals(user.token, prefs.getString("USER_TOKEN"));
    }

    @Test
    public void thePopupsRefuseEmptyAndShortEntriesAndTheServerAWrongOldPassword() {
        Store.User user = logIn("13800000003", "secret1", "小刚");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_nicheng).performClick();
        // An empty nickname is refused with a toast. The check at the end confirms that the record
        // kept its nickname.
        typeInPopup("");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.tv_pw).performClick();
        typeInPopup("");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        // After a non-empty old password, a five-character new password is refused on the screen
        // for being shorter than six characters.
        typeInPopup("wrong-old");
        typeInPopup("12345");
        assertEquals("密码的长度不能小于6位", ShadowToast.getTextOfLatestToast());
        // A valid new password is sent, and the server refuses it because the old password was
        // wrong. Neither the password nor the nickname changes.
        typeInPopup("newpass1");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("secret1", user.password);
        assertEquals("小刚", user.nickName);
    }

    /** The answer the WeChat app sends back to the app's WXEntryActivity or WXPayEntryActivity. */
    static Intent fromWeChat(BaseResp answer) {
        // The answer's fields go into a bundle through BaseResp.toBundle. The extras next to it
        // carry the content, the SDK version and the sending package, plus a checksum extra built
        // from those same three values.
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        String content = "weixin://sendresp";
        int version = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", version)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
    }

    /** Alipay's answer once its user has authorised the app, as only a test hands it in. */
    private static Map<String, String> authorised(String code) {
        // The result string places the code in double quotes after auth_code=, inside the result
        // text.
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", "9000");
        answer.put("result", "success=true&auth_code=\"" + code + "\"");
        return answer;
    }

    @Test
    public void alipayBindsOnlyAnAuthorisedCodeAndWeChatBindsUnderItsNameAfterACancelledShare() {
        Store.User user = logIn("13800000004", "secret1", "小兰");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // With no authorised answer handed in, tapping the Alipay row is expected to end with the
        // failure toast. server.settings.authInfos gets one entry, and the user's Alipay name
        // stays empty.
        settings.findViewById(R.id.rl_ali).performClick();
        await(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.settings.authInfos.size());
        assertEquals("", user.aliPayUserName);

        // resultHandler is driven directly with an Alipay-style answer. A code the server never
        // issued is refused, and no name is bound.
        settings.resultHandler.obtainMessage(125, authorised("unknown")).sendToTarget();
        await(() -> "支付宝授权无效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", user.aliPayUserName);
        // aliAuthorize issues a code tied to an Alipay user id and name. Handing that code in
        // binds both to the user record, shows the name on the row and stores it under ALI_NAME.
        String code = server.settings.aliAuthorize("2088000000000004", "兰兰支付宝");
        settings.resultHandler.obtainMessage(125, authorised(code)).sendToTarget();
        await(() -> shows(settings.findViewById(R.id.rl_ali), "兰兰支付宝"));
        assertEquals("2088000000000004", user.aliPayUserId);
        assertEquals("兰兰支付宝", prefs.getString("ALI_NAME"));

        // A set WX_SHARE flag and a cancelled WeChat answer go through WXEntryActivity first. The
        // later auth answer must still bind after that cancelled share.
        prefs.putBoolean("WX_SHARE", true);
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(cancelled)).setup();
        settings.findViewById(R.id.rl_wx).performClick();
        // The answer carries a code the server issued for an openid and a nickname. Once
        // WXEntryActivity finishes, both are on the user record and the nickname shows on the row.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = server.settings.wxAuthorize("wx-openid-4", "兰兰");
        answer.state = "wechat_sdk_demo_test";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(answer)).setup().get();
        await(entry::isFinishing);
        assertEquals("wx-openid-4", user.wxId);
        assertEquals("兰兰", user.wxNickName);
        assertTrue(shows(settings.findViewById(R.id.rl_wx), "兰兰"));

        // Handing the same answer in again must leave the binding as it was.
        WXEntryActivity reused = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(answer)).setup().get();
        await(reused::isFinishing);
        assertEquals("wx-openid-4", user.wxId);
    }

    @Test
    public void loggingOutClearsTheLoginAndTheAreaFileAndTheMinePageOffersLogIn() throws Exception {
        Store.User user = logIn("13800000005", "secret1", "小强");
        // The VIP flag on the record and in prefs, the Alipay and WeChat bindings, and an area
        // file written at AreaFileProvider's path give logout something to clear.
        user.vipFlag = 1;
        prefs.putString("ALI_NAME", "小强支付宝");
        prefs.putString("WX_ID", "wx-openid-5");
        prefs.putInt("VIPFLAG", 1);
        File area = new File(AreaFileProvider.getFilesPath(app));
        try (FileOutputStream out = new FileOutputStream(area)) {
            out.write("[]".getBytes());
        }
        // The mine page must show the VIP badge before logout, so that its hiding afterwards shows
        // the effect of the logout.
        await(() -> minePage().findViewById(R.id.iv_vip).isShown());
        MySettingActivity settings = openSettings();
        // Logout finishes the settings screen at once, resets every key checked below and deletes
        // the area file.
        settings.findViewById(R.id.tv_exit).performClick();
        assertTrue(settings.isFinishing());
        assertFalse(prefs.getBoolean("LOGIN_STATE", false));
        assertEquals("", prefs.getString("USER_TOKEN"));
        assertEquals("", prefs.getString("ALI_NAME"));
        assertEquals("", prefs.getString("WX_ID"));
        assertEquals(0, prefs.getInt("VIPFLAG", 0));
        assertFalse(area.exists());

        // Back on the mine page, the nickname and the badge are gone, and the settings entry now
        // starts LoginActivity.
        backToMinePage();
        assertFalse(shows(minePage(), "小强"));
        assertFalse(minePage().findViewById(R.id.iv_vip).isShown());
        minePage().findViewById(R.id.tv_shezhi).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRegistrationIdIsSentAtLogInAndAnOpenedNotificationOpensTheApp() {
        // Idling the main looper lets startup work store a registration id under JPUSH_ID, which
        // must be non-empty before the login.
        shadowOf(Looper.getMainLooper()).idle();
        String registrationId = prefs.getString("JPUSH_ID");
        assertFalse(registrationId.isEmpty());
        Store.User user = server.store.addUser("13800000006", "secret1", "小美");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000006");
        ((EditText) login.findViewById(R.id.et_pw)).setText("secret1");
        // Logging in sends that id, and the server keeps it on the record as pushMsgId.
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        assertEquals(registrationId, user.pushMsgId);

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The opened-notification broadcast is addressed to this package and carries a pushType
        // extra. It must start MainActivity with FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when an activity is started from a non-activity context.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"pushType\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
