/*
 * Shows the device's videos that have a thumbnail in a four-column grid and returns the one the
 * user chooses. onCreate binds the views and calls initRecycler, which queries MediaStore once for
 * every video and hands the list to SelectVideoAdapter. Tapping an item opens VideoStartActivity
 * with the thumbnail and video paths. When that screen answers request code 102 with a dataBean,
 * this screen passes the bean to its own caller with RESULT_OK and closes.
 */
package com.org.lovemoney_android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.SelectVideoAdapter;
import com.org.lovemoney_android.bean.BaseBean;
import com.org.lovemoney_android.bean.SelectVideoBean;
import com.org.lovemoney_android.callback.BeanCallback;
import com.org.lovemoney_android.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectVideoActivitty extends BaseActivity {

    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private List<SelectVideoBean> videoList;
    /**
     * Reset for every row in loadVideos, so a video with no thumbnail cannot inherit the previous
     * row's path.
     */
    private String thumbPath;
    private SelectVideoAdapter adapter;     // 视频的
    private static final File externalStorage = Environment.getExternalStorageDirectory();
    /**
     * Set in onCreate to the most recently created instance of this activity.
     */
    public static SelectVideoActivitty instance = null;
    private String videoPath = "";
    private List<Object> imageList;


    private LoadingDialog progressDialog;

    /**
     * Runs on the thread that created the activity. Message 121 posts 190 once arg1 plus arg2
     * equal imageList's size, 122 shows a toast and dismisses the dialog, and 190 loads videoList
     * into the adapter and dismisses the dialog.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 121:
                    // With imageList holding 3 items, arg1 2 and arg2 1 add up to 3, so 190 is
                    // posted.
                    if ((msg.arg1 + msg.arg2) == imageList.size()) {
                        Message message = new Message();
                        message.what = 190;
                        handler.sendMessage(message);
                    }
                    break;
                case 122:
                    ToastUtils.showShort(getApplicationContext(), "");
                    progressDialog.dismiss();
                    break;
                case 190:
                    adapter.setNewData(videoList);
                    progressDialog.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_activitty);
        ButterKnife.bind(this);

        initToolbar(this, toobar, "", "");
        instance = this;
        videoList = new ArrayList<>();
        imageList = new ArrayList<>();
        initRecycler();
        addActivity(SelectVideoActivitty.this);
    }

    /**
     * The MediaStore query runs on the calling thread before the adapter is built, so the grid
     * starts with every video already loaded.
     */
    private void initRecycler() {
        List<SelectVideoBean> list = loadVideos(getApplicationContext());
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 4);
        recycler.setLayoutManager(layoutManager);
        // The adapter gets the row layout, the loaded list and the screen width in pixels.
        adapter = new SelectVideoAdapter(R.layout.select_video_adapter, list, screenWidth);
        recycler.setAdapter(adapter);

        // The tapped bean's paths go to VideoStartActivity, and its answer comes back in
        // onActivityResult under request code 102.
        adapter.setListener(new BeanCallback() {
            @Override
            public void onBean(BaseBean baseBean) {
                SelectVideoBean videoBean = (SelectVideoBean) baseBean;
                String imagePath = videoBean.getImagePath();
                String videoPath = videoBean.getVideoPath();
                Intent intent = new Intent(getApplicationContext(), VideoStartActivity.class);
                intent.putExtra("imagePath", imagePath);
                intent.putExtra("Video", videoPath);

                startActivityForResult(intent, 102);
            }
        });
    }

    /**
     * Runs one extra thumbnail query for each video row, so the number of queries grows with the
     * size of the library. Videos whose lookup yields no thumbnail path are left out of the
     * returned list.
     */
    public List<SelectVideoBean> loadVideos(Context context) {
        List<SelectVideoBean> videoList = new ArrayList<>();
        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] mediaColumns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                SelectVideoBean dataBean = new SelectVideoBean();
                thumbPath = null;
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

                // The selection is built by appending the integer id, so it holds only digits.
                Cursor thumbCursor = context.getContentResolver().query(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id,
                        null, null);

                // Only the first thumbnail row is used if a video has several.
                if (thumbCursor.moveToFirst()) {
                    thumbPath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                }
                thumbCursor.close();

                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                LogUtils.log("" + thumbPath + "" + path + "");
                // Rows without a thumbnail path are skipped entirely, so the grid can show fewer
                // videos than the device holds.
                if (!StringUtils.isEmpty(thumbPath)) {
                    dataBean.setImagePath(thumbPath);
                    dataBean.setVideoPath(path);
                    dataBean.setVideoTime(duration);
                    videoList.add(dataBean);
                }
            } while (cursor.moveToNext());

        }
        // Also closes a cursor that came back with no rows, since the loop above only runs when
        // moveToFirst succeeds.
        if (cursor != null) {
            cursor.close();
        }
        return videoList;
    }

    /**
     * 返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null data Intent is handled; otherwise this screen stays open.
        if (requestCode == 102) {
            if (data != null) {
                SelectVideoBean dataBean = (SelectVideoBean) data.getSerializableExtra("dataBean");
                String imagePath = dataBean.getImagePath();
                String videoPath = dataBean.getVideoPath();
                Intent intent = new Intent();
                // The bean is sent on under the same dataBean key it arrived with, and finish runs
                // before the log line, which still executes.
                intent.putExtra("dataBean", dataBean);
                setResult(RESULT_OK, intent);
                finish();
                LogUtils.log("" + imagePath + "" + videoPath);
            }
        }
    }
}
