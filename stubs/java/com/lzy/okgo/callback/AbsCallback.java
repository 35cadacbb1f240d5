/*
 * Stand-in for OkGo's abstract callback (com.lzy.okgo.callback.AbsCallback): onStart(request) before sending,
 * convertResponse(rawResponse) on the network thread, onSuccess(response) on success, onError(response) on
 * failure, onFinish() when finished.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.OkLogger;

public abstract class AbsCallback<T> {

    /**
     * The library's callback also has cache-success and upload and download progress hooks, which
     * are absent here.
     */
    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
        OkLogger.printStackTrace(response.getException());
    }

    public void onFinish() {
    }
}
