/*
 * Mutable holder pairing an imagePath with a videoPath and a videoTime int.
 */
package com.org.lovemoney_android.bean;

public class SelectVideoBean extends BaseBean {
    private String imagePath;
    private String videoPath;
    private int videoTime;

    public String getImagePath() {
        return imagePath;
    }

    /**
     * The path setters store the string as given, null included.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }
}
