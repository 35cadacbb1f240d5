/*
 * Builds a video area, a cover image over it, an optional text and a bottom button inside a
 * RelativeLayout, then drives playback from lifecycle calls and taps. The host calls onResume,
 * onPause and onDestroy from its own lifecycle. The first onResume sets the source, and later ones
 * choose where to seek; onPause records the position the next onResume may reuse. Taps and media
 * keys go through togglePlay, while play and the completion listener switch the cover and the
 * screen-on flag together. Subclasses supply the height, cover, text, URL, looping and start
 * position.
 */
package com.org.lovemoney_android.video;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Plays one video inside the given layout: the video with its cover on top, an optional
 * description under it and a confirm button at the bottom. A tap on the video pauses or resumes it.
 */
public abstract class VideoPlayerView {

    /**
     * When true, each onResume starts playback right after seeking; otherwise the cover stays
     * until a tap.
     */
    public boolean autoPlay;
    public Button confirmButton;
    private final VideoView videoView;
    private final ImageView coverView;
    private boolean useCache;
    /**
     * Set by the first onResume, so the video path is given to the VideoView only once.
     */
    private boolean loaded;
    /**
     * Milliseconds to seek to on the next onResume; written by onPause, by the completion listener
     * and by onResume.
     */
    private int position;

    /**
     * Abstract methods are called during construction, so their overrides run before the
     * subclass's own field initializers and constructor body and must not rely on them.
     */
    public VideoPlayerView(Context context, RelativeLayout container) {
        // Turns dp into pixels; for example, 200 dp at density 3 gives 600 px.
        int height = (int) (getMaxHeight() * context.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        videoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView = new VideoView(context);
        // A generated id lets the description be placed BELOW the video.
        videoView.setId(View.generateViewId());
        container.addView(videoView, videoParams);

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Copying the video's params, including CENTER_IN_PARENT, puts the cover exactly over the
        // video.
        container.addView(coverView, new RelativeLayout.LayoutParams(videoParams));
        loadCover(coverView);

        String description = getDescription();
        if (description != null) {
            TextView descriptionView = new TextView(context);
            descriptionView.setText(description);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.BELOW, videoView.getId());
            container.addView(descriptionView, params);
        }

        confirmButton = new Button(context);
        confirmButton.setText("确定");
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(confirmButton, buttonParams);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(isLooping());
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The next onResume seeks to the default position instead of the end, and the
                // cover comes back over the last frame.
                position = getDefaultPosition();
                coverView.setVisibility(View.VISIBLE);
                setKeepScreenOn(false);
            }
        });
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        };
        videoView.setOnClickListener(toggle);
        coverView.setOnClickListener(toggle);
    }

    protected abstract Activity getActivity();

    protected abstract boolean isLooping();

    protected abstract int getDefaultPosition();

    /**
     * Height of the video area in dp.
     */
    protected abstract int getMaxHeight();

    protected abstract void loadCover(ImageView imageView);

    protected abstract String getDescription();

    protected abstract String getVideoUrl();

    /**
     * With the cache on, playback goes on after a pause from where it stopped; without it, it
     * starts again at the default position.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void onResume() {
        // Only the first resume sets the path, and it starts at the default position.
        if (!loaded) {
            videoView.setVideoPath(getVideoUrl());
            loaded = true;
            position = getDefaultPosition();
        } else if (!useCache) {
            position = getDefaultPosition();
        }
        videoView.seekTo(position);
        if (autoPlay) {
            play();
        }
    }

    public void onPause() {
        // The position is read before pausing, so the next onResume can seek here when the cache
        // is on.
        position = videoView.getCurrentPosition();
        videoView.pause();
        setKeepScreenOn(false);
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    /**
     * The media play/pause and headset keys pause or resume the video.
     */
    public void handleKeyEvent(KeyEvent event) {
        int code = event.getKeyCode();
        // Only the key release acts, so one press, which also sends a key-down, toggles just once.
        if (event.getAction() == KeyEvent.ACTION_UP
                && (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || code == KeyEvent.KEYCODE_HEADSETHOOK)) {
            togglePlay();
        }
    }

    private void togglePlay() {
        // Pausing through onPause also records the position and clears the screen-on flag.
        if (videoView.isPlaying()) {
            onPause();
        } else {
            play();
        }
    }

    private void play() {
        // The cover is hidden before start so the first frames can be seen.
        coverView.setVisibility(View.GONE);
        videoView.start();
        setKeepScreenOn(true);
    }

    /**
     * The window flag keeps the display awake only while the video plays; getActivity() must
     * return a live activity on each call.
     */
    private void setKeepScreenOn(boolean on) {
        if (on) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
