/*
 * Status bar helpers. One paints the bar a colour darkened by an alpha amount. The other makes the
 * bar transparent, lays content out beneath it, and can push a given view down by the bar's
 * height.
 */
package com.lzy.okgo.MyAdd.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 说明：状态栏工具
 */
public class StatusBarUtils {

    /** 状态栏设为给定颜色，alpha 为 0-255 的遮盖度 */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // scale = 1 − alpha/255 darkens towards black: alpha 0 keeps the colour and 255 gives
        // black. Example: a red channel of 200 with alpha 51 gives scale 0.8 and 160. Adding 0.5
        // before the cast rounds to the nearest value.
        float scale = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * scale + 0.5);
        int green = (int) (Color.green(color) * scale + 0.5);
        int blue = (int) (Color.blue(color) * scale + 0.5);
        window.setStatusBarColor(Color.rgb(red, green, blue));
    }

    /** 透明状态栏，needOffsetView 下移状态栏的高度 */
    public static void setTransparent(Activity activity, View needOffsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (needOffsetView != null) {
            // The height is read from the system dimension resource; if it is missing, id is 0 and
            // no offset is added. The height is added to the view's current top padding, so each
            // call pushes the view further down.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(), needOffsetView.getPaddingTop() + height,
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
