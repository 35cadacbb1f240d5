/*
 * Writes debug and error messages to the platform log under one fixed tag.
 */
package com.lzy.okgo.MyAdd.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LoveMoney";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
