/*
 * Stand-in for OkGo's abstract callback (com.lzy.okgo.b.a), under the short member names the app calls:
 * a(request) before sending, a(rawResponse) converts on the network thread, onSuccess(response) on
 * success, b(response) on failure, a() when finished.
 */
package com.lzy.okgo.b;

import com.lzy.okgo.f.d;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class a<T> {

    public void a(Request<T, ? extends Request> request) {
    }

    public abstract T a(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void b(Response<T> response) {
        d.a(response.getException());
    }

    public void a() {
    }
}
