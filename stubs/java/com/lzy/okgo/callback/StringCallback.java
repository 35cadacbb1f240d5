/* Stand-in for OkGo's StringCallback (com.lzy.okgo.callback.StringCallback): the answer's body as text. */
package com.lzy.okgo.callback;

import com.lzy.okgo.b.a;

public abstract class StringCallback extends a<String> {

    @Override
    public String a(okhttp3.Response response) throws Throwable {
        try {
            return response.body().string();
        } finally {
            response.close();
        }
    }
}
