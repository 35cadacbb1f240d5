/*
 * Mutable pair of an image path string and its imagePosition int, both set and read through plain
 * accessors.
 */
package com.org.lovemoney_android.bean;

public class ImageBean extends BaseBean {
    private String imagePath;
    /**
     * imagePosition is 0 until it is set.
     */
    private int imagePosition;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }
}
