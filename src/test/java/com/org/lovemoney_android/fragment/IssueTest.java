package com.org.lovemoney_android.fragment;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.view.ViewGroup;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.ServerTest;
import com.org.lovemoney_android.activity.MainActivity;
import com.org.lovemoney_android.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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

    /** The device's media store: the rows it holds under each table, answering the columns asked by name. */
    public static class DeviceMedia extends ContentProvider {
        final Map<Uri, List<Map<String, Object>>> tables = new HashMap<>();

        void add(Uri table, Object... columnsAndValues) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < columnsAndValues.length; i += 2) row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
            tables.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> row : tables.getOrDefault(uri, new ArrayList<>())) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private final DeviceMedia media = new DeviceMedia();
    private MainActivity main;
    private View form;

    private File deviceFile(String name, String content) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    private void openForm() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IssueFragment) form = fragment.getView();
        }
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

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
        media.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, deviceFile("shop.jpg", "jpeg bytes").getPath());
        GridView grid = form.findViewById(R.id.my_gv);
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        Activity pick = Robolectric.buildActivity(ImageGridActivity.class, picker.intent).setup().get();
        ViewGroup screen = (ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        GridView images = (GridView) screen.getChildAt(1);
        images.performItemClick(images.getChildAt(1), 1, 1);
        screen.getChildAt(0).performClick();
        shadowOf(main).receiveResult(picker.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    @Test
    public void aPublishedTaskIsStoredUnpaidWithItsUploadedImageAndGoesToPayment() throws IOException {
        Store.User user = logIn("13800000001", "secret1", "小明");
        openForm();
        fillForm();
        pickImage();
        form.findViewById(R.id.tv_issue).performClick();

        await(() -> !server.tasks.tasks.isEmpty());
        TaskEndpoints.Task task = server.tasks.tasks.get(0);
        assertEquals("转发新店开业", task.taskName);
        assertEquals(user.id, task.userId);
        assertFalse(task.paid);
        String url = server.publish.files.keySet().iterator().next();
        assertEquals("[{\"img\":\"" + url.replace("/", "\\/") + "\"}]", task.img1);
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("7.50", pay.getStringExtra("amount"));
    }
}
