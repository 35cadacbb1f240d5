/*
 * Publishes tasks from the main screen's second tab under Robolectric against the test server. The
 * tests check the form's checks, the login gate, image and video picking, the map place, payment
 * and a stale token. DeviceMedia is registered as the MediaStore provider, so the picker, video
 * and map screens read rows the test adds. The helpers depend on one order: openForm sets main and
 * form, fillForm types valid values, and pickImage and publish then use those fields. Screens
 * started for a result are built by hand, and their results are passed back with receiveResult.
 */
package com.org.lovemoney_android.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.amap.api.maps.model.LatLng;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.org.lovemoney_android.MyApp;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.activity.IssueFinishActivitty;
import com.org.lovemoney_android.activity.LoginActivity;
import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.activity.PayActivity;
import com.org.lovemoney_android.activity.SelectMapActivity;
import com.org.lovemoney_android.activity.SelectVideoActivitty;
import com.org.lovemoney_android.activity.VideoStartActivity;
import com.org.lovemoney_android.utils.PrefsHelper;
import com.org.lovemoney_android.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Store;
import server.TaskEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IssueTest extends ServerTest {

    /** The device's media store: its rows under each table, those a selection "column=value" names or all, by the columns asked; it refuses a column its rows lack. */
    private static class DeviceMedia extends ContentProvider {
        /**
         * Tables are keyed by content URI. Each row maps column names to values, and rows come
         * back in the order they were added.
         */
        final Map<Uri, List<Map<String, Object>>> tables = new HashMap<>();

        /**
         * Arguments alternate column name, then value, for example (DATA, "/x/shop.jpg"). An odd
         * count fails at i + 1, and a name that is not a String fails the cast.
         */
        void add(Uri table, Object... columnsAndValues) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < columnsAndValues.length; i += 2) row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
            tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // A table with no rows gives an empty cursor whose columns are the projection.
            for (Map<String, Object> row : tables.getOrDefault(uri, new ArrayList<>())) {
                // A selection matches only in the literal form column=value, compared as text. For
                // example, "video_id=1" matches a row holding Integer 1, because "video_id=" + 1
                // gives "video_id=1". A "?" placeholder or extra spaces match nothing, and args
                // and order are ignored.
                if (selection != null && !selection.equals(selection.split("=")[0] + "=" + row.get(selection.split("=")[0]))) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Asking for a column the fixture lacks fails loudly and is never filled with
                    // null. Image rows, for example, hold only DATA.
                    if (!row.containsKey(projection[i])) throw new IllegalArgumentException("no such column: " + projection[i]);
                    values[i] = row.get(projection[i]);
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /**
         * Writes are ignored: insert gives null, and delete and update report 0 rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * JUnit makes a new instance for each test, so rows never carry over between tests.
     */
    private final DeviceMedia media = new DeviceMedia();
    private MainActivity main;
    private View form;

    private File deviceFile(String name, String content) throws IOException {
        // Written under the app's external files dir. The media rows store this path, and the
        // uploads send these bytes.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    private void openForm() {
        // Registered before MainActivity is built, so every MediaStore query in the test reaches
        // these rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab2));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // form stays null if no IssueFragment is attached after switching tabs.
            if (fragment instanceof IssueFragment) form = fragment.getView();
        }
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * 3 people at a commission of 2.5 make the 7.50 that the payment amount and the total show.
     */
    private void fillForm() {
        type(R.id.et_title, "转发新店开业");
        type(R.id.et_people, "3");
        type(R.id.et_liulan, "100");
        type(R.id.et_yongjin, "2.5");
        type(R.id.et_tui_title, "新店开业八折");
        type(R.id.et_tui_detail, "转发到朋友圈，集满一百个浏览");
    }

    /** Takes the device's image from the picker that the grid's add slot opens. */
    private void pickImage() throws IOException {
        // Each call adds another image row pointing at the same rewritten file.
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, deviceFile("shop.jpg", "jpeg bytes").getPath());
        GridView grid = form.findViewById(R.id.my_gv);
        // The add slot is the grid's last child. After one image the grid holds 2 children.
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        Activity pick = Robolectric.buildActivity(ImageGridActivity.class, picker.intent).setup().get();
        // The picker's layout is reached by position: child 1 is its image grid, and clicking
        // child 0 finishes the pick.
        ViewGroup screen = (ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        GridView images = (GridView) screen.getChildAt(1);
        images.performItemClick(images.getChildAt(1), 1, 1);
        screen.getChildAt(0).performClick();
        // The picker's result goes back to main, which hands it to the fragment that started the
        // pick.
        shadowOf(main).receiveResult(picker.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    /** Publishes the filled form with the device's image; the payment screen it opens. */
    private Intent publish() throws IOException {
        openForm();
        fillForm();
        pickImage();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(form.findViewById(R.id.tv_issue));
        // peek waits for the server's reply without taking the intent; the next line takes it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aPublishedTaskIsStoredUnpaidWithItsUploadedImageAndGoesToPaymentAndTheNextUploadsItsOwn() throws IOException {
        Store.User user = logIn("13800000001", "secret1", "小明");
        Intent pay = publish();

        TaskEndpoints.Task task = server.tasks.tasks.get(0);
        assertEquals("转发新店开业", task.taskName);
        assertEquals(user.id, task.userId);
        assertFalse(task.paid);
        // One image plus the add slot.
        assertEquals(2, ((GridView) form.findViewById(R.id.my_gv)).getAdapter().getCount());
        String url = server.publish.files.keySet().iterator().next();
        // img1 is a JSON array holding one object. Its img value is the upload's url with each "/"
        // written as "\/".
        assertEquals("[{\"img\":\"" + url.replace("/", "\\/") + "\"}]", task.img1);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(task.orderNum, pay.getStringExtra("orderNum"));
        // 3 × 2.5, written with two decimals.
        assertEquals("7.50", pay.getStringExtra("amount"));

        GridView grid = form.findViewById(R.id.my_gv);
        // Deleting the image and picking again must upload a new file. The second task points at
        // the second url, not the first.
        click(grid.getChildAt(0).findViewById(R.id.iv_delete));
        pickImage();
        type(R.id.et_title, "转发新店开业第二天");
        click(form.findViewById(R.id.tv_issue));
        await(() -> server.tasks.tasks.size() == 2);
        List<String> urls = new ArrayList<>(server.publish.files.keySet());
        assertEquals(2, urls.size());
        assertEquals("[{\"img\":\"" + urls.get(1).replace("/", "\\/") + "\"}]", server.tasks.tasks.get(1).img1);
    }

    @Test
    public void theTaskIsPaidOnlyWhenWeChatReportsThePaymentAndTheNextTaskUploadsItsOwnImage() throws IOException {
        logIn("13800000001", "secret1", "小明");
        // Preset to -1 so the test proves the task WeChat path sets 0.
        MyApp.selectLimit = -1; // as a shop order's WeChat answer leaves it
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, publish()).setup().get();
        TaskEndpoints.Task task = server.tasks.tasks.get(0);
        assertTrue(shows(pay.findViewById(R.id.tv_pay), "7.50"));

        click(pay.findViewById(R.id.cb_ali_pay));
        click(pay.findViewById(R.id.tv_login));
        await(() -> ShadowToast.getLatestToast() != null);
        // Alipay is recorded as payType 1 even though the stub's cancel leaves the task unpaid.
        assertEquals(1, task.payType);
        assertFalse(task.paid || pay.isFinishing());

        click(pay.findViewById(R.id.cb_wei_xin_pay));
        click(pay.findViewById(R.id.tv_login));
        await(() -> task.payType == 2 && MyApp.selectLimit == 0);
        assertFalse(task.paid || pay.isFinishing());

        // The server marks the order paid before the WeChat reply arrives. onResp is then called
        // directly with ERR_OK.
        server.publish.paid(task.orderNum);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);

        assertTrue(task.paid);
        assertTrue(entry.isFinishing() && pay.isFinishing());
        assertEquals(IssueFinishActivitty.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        // After payment the finish screen opens and the form is cleared. A new fill and pick must
        // upload a second file, not reuse the first.
        assertEquals("", ((EditText) form.findViewById(R.id.et_title)).getText().toString());

        fillForm();
        pickImage();
        click(form.findViewById(R.id.tv_issue));
        await(() -> server.tasks.tasks.size() == 2);
        assertEquals(2, server.publish.files.size());
        assertFalse(server.tasks.tasks.get(1).img1.equals(task.img1));
    }

    @Test
    public void thePlaceChosenOnTheMapIsShownAndSentWithTheTask() throws IOException {
        logIn("13800000001", "secret1", "小明");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9035);
        here.setLongitude(116.3975);
        // The location stub picks the newest last-known fix by time, so this fix needs the current
        // time.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        openForm();
        fillForm();
        pickImage();
        // ll_fujin chooses the nearby scope, which needs a range in et_fawei and a place from the
        // map.
        click(form.findViewById(R.id.ll_fujin));
        type(R.id.et_fawei, "5");

        click(form.findViewById(R.id.tv_check));
        ShadowActivity.IntentForResult toMap = shadowOf(main).getNextStartedActivityForResult();
        SelectMapActivity map = Robolectric.buildActivity(SelectMapActivity.class, toMap.intent).setup().get();
        // The location stub posts its reports on the main looper, so idling runs the first one.
        shadowOf(Looper.getMainLooper()).idle();
        // With the permission already granted, the map neither asks for it nor shows a dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null && shadowOf(map).getLastRequestedPermission() == null);
        map.onMapClick(new LatLng(39.9060, 116.3975)); // about 300 m north of the square
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // the next location report
        click(map.findViewById(R.id.title_tv_bar_second));
        shadowOf(main).receiveResult(toMap.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The chosen address fills the form, and no field shows the text "null".
        assertTrue(shows(form, "北京市北京市东城区东华门街道东长安街") && !shows(form, "null"));

        click(form.findViewById(R.id.tv_issue));
        await(() -> !server.tasks.tasks.isEmpty());
        TaskEndpoints.Task task = server.tasks.tasks.get(0);
        assertEquals("北京市北京市东城区东华门街道东长安街", task.taskAround);
        // "39.906" is how Java prints the double 39.9060.
        assertEquals("39.906", task.taskLatitude);
        assertEquals("116.3975", task.taskLongitude);
        assertEquals("5", task.taskArountNum);
    }

    @Test
    public void theChosenVideoIsUploadedAndSentWithTheTask() throws IOException {
        logIn("13800000001", "secret1", "小明");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String clip = deviceFile("clip.mp4", "mp4 bytes").getPath();
        // Video 1 has a thumbnail row linked by VIDEO_ID 1. Video 2 has none.
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID, 1,
                MediaStore.Video.Media.DATA, clip, MediaStore.Video.Media.DURATION, 15000);
        media.add(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, MediaStore.Video.Thumbnails.VIDEO_ID, 1,
                MediaStore.Video.Thumbnails.DATA, deviceFile("clip.jpg", "jpeg bytes").getPath());
        media.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media._ID, 2,
                MediaStore.Video.Media.DATA, deviceFile("raw.mp4", "mp4").getPath(), MediaStore.Video.Media.DURATION, 9000);
        openForm();
        fillForm();
        pickImage();

        click(form.findViewById(R.id.iv_video));
        ShadowActivity.IntentForResult toVideos = shadowOf(main).getNextStartedActivityForResult();
        SelectVideoActivitty videos = Robolectric.buildActivity(SelectVideoActivitty.class, toVideos.intent).setup().get();
        RecyclerView list = videos.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount()); // the video without a thumbnail is left out
        // The list creates its child views only after measure and layout, so getChildAt(0) would
        // be null without them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        click(list.getChildAt(0).findViewById(R.id.iv_cover));
        ShadowActivity.IntentForResult toPlayer = shadowOf(videos).getNextStartedActivityForResult();
        VideoStartActivity player = Robolectric.buildActivity(VideoStartActivity.class, toPlayer.intent).setup().get();
        ViewGroup screen = player.findViewById(R.id.activity_main);
        // The player's last child is clicked to accept the clip.
        click(screen.getChildAt(screen.getChildCount() - 1));
        // Results are passed back up two levels: player to video list, then video list to main.
        shadowOf(videos).receiveResult(toPlayer.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        shadowOf(main).receiveResult(toVideos.intent, shadowOf(videos).getResultCode(), shadowOf(videos).getResultIntent());

        click(form.findViewById(R.id.tv_issue));
        await(() -> !server.tasks.tasks.isEmpty());
        TaskEndpoints.Task task = server.tasks.tasks.get(0);
        // The video url is the key of the uploaded bytes, which match the clip file.
        assertEquals("mp4 bytes", new String(server.publish.files.get(task.vedio)));
        assertTrue(task.vedio.endsWith("clip.mp4") && task.img1.contains("images"));
    }

    @Test
    public void theMapsLocateButtonWaitsForTheMap() {
        // Built without an intent or the location permission. Pressing locate before the map is
        // ready must not close the screen.
        SelectMapActivity map = Robolectric.buildActivity(SelectMapActivity.class).setup().get(); // location not granted
        click(map.findViewById(R.id.iv_dingwei));
        assertFalse(map.isFinishing());
    }

    private String issueRefused() {
        click(form.findViewById(R.id.tv_issue));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFormIsPublishedOnlyByALoggedInUserWithEveryFieldAsTheCodeChecksIt() throws IOException {
        openForm();
        fillForm();
        // A logged-out user is sent to login instead of publishing.
        click(form.findViewById(R.id.tv_issue));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn("13800000001", "secret1", "小明");
        assertTrue(shows(form.findViewById(R.id.tv_issue_task), "7.50"));
        // Each step fixes the previous fault and exposes the next. The order runs: title, people,
        // nearby range ("." counts as empty), nearby place, then the image, once ll_quangou drops
        // the place rule.
        type(R.id.et_title, "");
        assertEquals("请填写任务标题", issueRefused());
        fillForm();
        type(R.id.et_people, "0");
        assertEquals("任务所需人数不能为0", issueRefused());
        fillForm();
        click(form.findViewById(R.id.ll_fujin));
        assertEquals("请填写所选位置的附近范围", issueRefused());
        type(R.id.et_fawei, ".");
        assertEquals("请填写所选位置的附近范围", issueRefused());
        type(R.id.et_fawei, "5");
        assertEquals("请选择所选位置", issueRefused());
        click(form.findViewById(R.id.ll_quangou));
        assertEquals("请上传推广图片", issueRefused());
        // The checks stop every attempt before any upload or store.
        assertTrue(server.tasks.tasks.isEmpty() && server.publish.files.isEmpty());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserToLogInAndStoresNoTask() throws IOException {
        Store.User user = logIn("13800000001", "secret1", "小明");
        // newToken leaves the token the app holds unknown to the server.
        server.store.newToken(user);
        Intent next = publish();

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.tasks.tasks.isEmpty());
        // The stale token sends the user to login instead of payment and clears LOGIN_STATE.
        assertFalse(PrefsHelper.getInstance(main).getBoolean("LOGIN_STATE", false));
    }
}
