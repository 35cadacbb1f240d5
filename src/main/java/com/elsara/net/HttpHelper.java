/*
 * Sends form-encoded POST requests asynchronously through one shared OkHttp client, which is
 * created lazily with a 5-second connect timeout and a 10-second read timeout. post turns each
 * top-level JSON entry into a form field using the value's toString, so a nested object or array
 * is sent as its JSON text.
 */
package com.elsara.net;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpHelper {

    static OkHttpClient client = null;

    /**
     * Synchronized so that concurrent first calls build only one client; later calls return that
     * same instance.
     */
    @SuppressWarnings({"unused"})
    private static synchronized OkHttpClient getClient(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * Posts the entries of the JSON object as form fields to the given URL.
     */
    public static void post(Context context, String addr, JSONObject params, TextCallBack cb) {
        OkHttpClient client = getClient(context);
        FormBody.Builder formBody = new FormBody.Builder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = String.valueOf(keys.next());
            try {
                formBody.add(key, params.get(key).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Request request = new Request.Builder()
                .url(addr)
                .post(formBody.build())
                .build();
        // enqueue returns at once and cb is called later on an OkHttp worker thread, so post never
        // blocks its caller.
        client.newCall(request).enqueue(cb);
    }
}
