/*
 * Sets the top padding of the activity's content view in dp and keeps its other paddings.
 */
package com.lzy.okgo.MyAdd.utils;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class ActivityUtils {

    /** 内容区顶部留出状态栏的高度 (dp) */
    public static void setStatusBarPadding(Activity activity, int dp) {
        // The first child of android.R.id.content is the view given to setContentView; if none is
        // set yet, nothing happens.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content == null) return;
        // dp is converted with the display density, so 24 dp at density 3.0 gives 72 px; this
        // replaces the top padding rather than adding to it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
        content.setPadding(content.getPaddingLeft(), padding, content.getPaddingRight(), content.getPaddingBottom());
    }
}
