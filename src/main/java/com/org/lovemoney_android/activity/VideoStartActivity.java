/*
 * Plays a video whose path comes from the launching Intent, shows a cover image for it, and hands
 * the chosen video and image paths back to the caller when the confirm button is pressed. onCreate
 * reads the "Video" and "imagePath" extras and passes them to setupVideo. setupVideo builds an
 * anonymous VideoPlayerView subclass, and the player reads its settings through the overridden
 * hook methods. Pause, resume, destroy and key events are then forwarded to that one player
 * instance.
 */
package com.org.lovemoney_android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.SelectVideoBean;
import com.org.lovemoney_android.video.VideoPlayerView;

//播放视频
public class VideoStartActivity extends BaseActivity {

    /**
     * Assigned in setupVideo during onCreate. The lifecycle and key-event forwarders below use it
     * without a null check, so it must exist before any of them run.
     */
    private VideoPlayerView videoPlayer;
    private String videoPath;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_start);
        addActivity(this);
        Intent intent = getIntent();
        // Either extra is null if the caller did not supply it. The values are used unchanged as
        // the player's URL, as Glide's cover source and in the returned result.
        videoPath = intent.getStringExtra("Video");
        imagePath = intent.getStringExtra("imagePath");
        setupVideo(videoPath, imagePath);
    }

    private void setupVideo(final String videoPath, final String imagePath) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + videoPath);
            // The player takes its settings through these overridden methods rather than setters.
            // The root view with id activity_main is passed as its container.
            videoPlayer = new VideoPlayerView(this, findViewById(R.id.activity_main)) {
                @Override
                protected Activity getActivity() {
                    return VideoStartActivity.this;
                }

                //是否循环播放
                @Override
                protected boolean isLooping() {
                    return false;
                }

                //初始化进度
                @Override
                protected int getDefaultPosition() {
                    return 0;
                }

                @Override
                protected int getMaxHeight() {
                    return 250;
                }

                @Override
                protected void loadCover(ImageView imageView) {
                    Glide.with(VideoStartActivity.this)
                            .load(imagePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(imageView);
                }

                @Override
                protected String getDescription() {
                    return null;
                }

                @Override
                protected String getVideoUrl() {
                    return videoPath;
                }
            };
            // Set after construction. The useCache extra defaults to false when the caller leaves
            // it out.
            videoPlayer.autoPlay = true;
            videoPlayer.setUseCache(getIntent().getBooleanExtra("useCache",false));

        // Confirm packs both paths into a SelectVideoBean under "dataBean", sets RESULT_OK and
        // closes. The launching activity receives it through its activity-result callback.
        videoPlayer.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectVideoBean selectVideoBean = new SelectVideoBean();
                selectVideoBean.setImagePath(imagePath);
                selectVideoBean.setVideoPath(videoPath);
                Intent intent = new Intent();
                intent.putExtra("dataBean", selectVideoBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoPlayer.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event goes to the player first, and normal dispatch then continues whatever
        // the player did with it.
        videoPlayer.handleKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }
}
