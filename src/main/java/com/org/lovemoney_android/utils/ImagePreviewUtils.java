/*
 * Opens ShowImgActivity with the image list under the imgs extra and the start index under
 * position.
 */
package com.org.lovemoney_android.utils;

import android.content.Context;
import android.content.Intent;

import com.org.lovemoney_android.activity.ShowImgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：大图预览，从 position 张开始
 */
public class ImagePreviewUtils {

    public static void preview(Context context, List<String> images, int position) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        // The list is copied into a new ArrayList, the type this extra takes; a null list throws
        // NullPointerException here.
        intent.putStringArrayListExtra("imgs", new ArrayList<>(images));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
