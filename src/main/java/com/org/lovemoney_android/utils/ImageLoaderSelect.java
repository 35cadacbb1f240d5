/*
 * Lets the image picker load local files through Glide, resized to the requested width and height
 * and center-cropped to fill them.
 */
package com.org.lovemoney_android.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * 说明：图片选择器的本地图片加载
 */
public class ImageLoaderSelect implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
