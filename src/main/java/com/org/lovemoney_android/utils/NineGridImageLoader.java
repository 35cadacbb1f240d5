/*
 * Gives NineGridView a Glide-based loader that puts each cell's address into its ImageView, with
 * no resizing or placeholder.
 */
package com.org.lovemoney_android.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.ninegrid.NineGridView;

/**
 * 说明：九宫格图片加载
 */
public class NineGridImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
