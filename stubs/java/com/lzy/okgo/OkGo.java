/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which is not served: only the members the app calls.
 * Requests (form posts, or GETs with the fields in the query) are sent with okhttp3; callbacks are delivered on the main thread.
 * The system property "lovemoney.server" (e.g. http://127.0.0.1:8080) sends every request to that base
 * address, keeping the URL's path, query and fields; without it a request goes to the URL as written.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    public static final String SERVER_PROPERTY = "lovemoney.server";

    private static OkGo instance;

    private final Handler delivery = new Handler(Looper.getMainLooper());
    /**
     * No init call is needed before requests here; the library requires OkGo.getInstance().init
     * with the Application first.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static synchronized OkGo getInstance() {
        if (instance == null) instance = new OkGo();
        return instance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public Handler getDelivery() {
        return delivery;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** The URL a request really goes to: the configured base address with the written URL's path and query. */
    public static String resolve(String url) {
        String base = System.getProperty(SERVER_PROPERTY);
        HttpUrl written = HttpUrl.parse(url);
        if (base == null || base.isEmpty() || written == null) return url;
        HttpUrl target = HttpUrl.parse(base);
        return written.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
