/*
 * Request callback that shows a LoadingDialog over the given activity when the request starts and
 * dismisses it when the request finishes, unless it was built as silent. The dialog is created
 * once per callback in the constructor with the caller's cancelability, and parsing is inherited
 * from BaseResponseCallback.
 */
package com.lzy.okgo.MyAdd;

import android.app.Activity;

import com.lzy.okgo.request.base.Request;

/**
 * 说明：有加载窗的请求回调 (有加载窗)
 */
public abstract class LoadingCallback<T> extends BaseResponseCallback<T> {

    /**
     * Defaults to false, so the two-argument constructor always shows the dialog.
     */
    private boolean silent;
    private LoadingDialog loadingDialog;
    private Activity activity;

    public LoadingCallback(Activity activity, boolean dialogIsCancelable) {
        this.activity = activity;
        initDialog(dialogIsCancelable);
    }

    public LoadingCallback(Activity activity, boolean dialogIsCancelable, boolean silent) {
        this.activity = activity;
        initDialog(dialogIsCancelable);
        this.silent = silent;
    }

    private void initDialog(boolean dialogIsCancelable) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setDialogCancelable(dialogIsCancelable);
    }


    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // silent is fixed at construction, so the show here and the dismiss in onFinish stay
        // paired.
        if (!silent)
            loadingDialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (!silent)
            loadingDialog.dismiss();
    }
}
