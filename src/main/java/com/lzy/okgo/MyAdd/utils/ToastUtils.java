/*
 * Shows a toast with the given message, either short or long, created and shown at once from the
 * given context.
 */
package com.lzy.okgo.MyAdd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 说明：提示工具
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
