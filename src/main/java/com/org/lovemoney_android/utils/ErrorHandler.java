/*
 * Reacts to code 401 only: it removes the stored login keys, finishes every activity in the given
 * list and opens the login screen from activity. Any other code returns at once.
 */
package com.org.lovemoney_android.utils;

import android.app.Activity;

import com.lzy.okgo.MyAdd.BaseActivity;
import com.org.lovemoney_android.activity.LoginActivity;

import java.util.List;

/**
 * 说明：接口返回的错误码处理。登录失效 (token 未知) 时清除登录信息，关闭给定的页面并打开登录页
 */
public class ErrorHandler {

    public static final int UNKNOWN_TOKEN = 401;

    private static final String[] LOGIN_KEYS = {"ALI_NAME", "USER_BLANCE", "USER_ID", "USER_INVIT", "ALI_ID",
            "WX_ID", "USER_NAME", "PARENT_ID", "USER_PHONE", "USER_HEARD", "WX_NAME", "USER_TOKEN", "LOGIN_STATE",
            "VIPFLAG", "VIPDATE"};

    public static void handleErrorCode(int code, Activity activity, List<BaseActivity> activities) {
        if (code != UNKNOWN_TOKEN) {
            return;
        }
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        for (String key : LOGIN_KEYS) {
            prefs.remove(key);
        }
        // A null list is skipped, and activity itself is finished only if it is also in the list.
        if (activities != null) {
            for (BaseActivity baseActivity : activities) {
                baseActivity.finish();
            }
        }
        LoginActivity.launch(activity);
    }
}
