/* Stand-in for OkGo's POST request (com.lzy.okgo.request.PostRequest): fields sent as a form body. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class PostRequest<T> extends Request<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }
}
