/* Stand-in for OkGo's GET request (com.lzy.okgo.request.GetRequest): fields sent in the URL's query. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        String target = params.urlParamsMap.isEmpty() ? OkGo.resolve(url) : HttpUtils.createUrlFromParams(OkGo.resolve(url), params.urlParamsMap);
        // Unlike OkGo's GET request, no tag is set on the built request.
        return HttpUtils.appendHeaders(new okhttp3.Request.Builder(), headers).url(target).get().build();
    }
}
