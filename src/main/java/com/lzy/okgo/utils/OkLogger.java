/*
 * Logs a throwable and its stack trace at error level under one tag; null is ignored.
 */
package com.lzy.okgo.utils;

import android.util.Log;

public class OkLogger {

    private static final String TAG = "OkGo";

    public static void printStackTrace(Throwable t) {
        if (t != null) Log.e(TAG, t.toString(), t);
    }
}
