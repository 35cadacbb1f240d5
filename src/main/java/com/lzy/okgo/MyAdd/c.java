package com.lzy.okgo.MyAdd;

import android.app.Activity;

/**
 * 说明：页面的请求回调，请求时显示加载窗
 */
public abstract class c<T> extends LoadingCallback<T> {

    public c(Activity activity, boolean dialogIsCancelable) {
        super(activity, dialogIsCancelable);
    }

    public c(Activity activity, boolean dialogIsCancelable, boolean silent) {
        super(activity, dialogIsCancelable, silent);
    }
}
