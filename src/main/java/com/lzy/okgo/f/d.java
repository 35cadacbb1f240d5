package com.lzy.okgo.f;

import android.util.Log;

public class d {

    private static final String TAG = "OkGo";

    public static void a(Throwable t) {
        if (t != null) Log.e(TAG, t.toString(), t);
    }
}
