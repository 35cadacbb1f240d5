/*
 * Request callback base that hands the activity, the dialog's cancelable flag and, optionally, a
 * silent flag straight to LoadingCallback.
 */
package com.lzy.okgo.MyAdd;

import android.app.Activity;

/**
 * 说明：页面的请求回调，请求时显示加载窗
 */
public abstract class DialogCallback<T> extends LoadingCallback<T> {

    public DialogCallback(Activity activity, boolean dialogIsCancelable) {
        super(activity, dialogIsCancelable);
    }

    public DialogCallback(Activity activity, boolean dialogIsCancelable, boolean silent) {
        super(activity, dialogIsCancelable, silent);
    }
}
