/*
 * Bridges OkHttp's background callbacks to two abstract methods that run through an Android
 * Handler. A 200 response body is read as text and delivered to onSuccess. A transport failure or
 * any other status code becomes a ResponseException and is delivered to onError. The Handler uses
 * the no-argument constructor, so it binds to the looper of the thread that constructs the
 * callback, and both methods run on that thread.
 */
package com.elsara.net;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class TextCallBack<T> implements Callback {

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    onError((ResponseException) msg.obj);
                    break;

                case 1:
                    onSuccess((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public void onFailure(Call call, IOException e) {
        // An exception that is already a ResponseException, such as the one raised for a non-200
        // status below, is passed on unchanged rather than wrapped again.
        final ResponseException exception = !(e instanceof ResponseException) ? new ResponseException(e) : (ResponseException) e;
        final Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = exception;
        handler.sendMessage(msg);
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        if (response.code() == 200) {
            // The body is read in full here on the worker thread, and string() consumes the body,
            // so only the text crosses to the handler thread.
            String resp = response.body().string();
            final Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = resp;
            handler.sendMessage(msg);
        } else {
            // The body is never read on this branch, so it is closed here. For example, a 404
            // becomes a ResponseException with the message "code = 404".
            response.close();
            onFailure(call, new ResponseException(response.code()));
        }
    }

    protected abstract void onError(ResponseException exception);

    protected abstract void onSuccess(String response);

    public static class ResponseException extends IOException {

        /**
         * Stays -1 when the exception wraps a transport failure rather than an HTTP status.
         */
        int code = -1;

        ResponseException(int code) {
            super("code = " + code);
            this.code = code;
        }

        ResponseException(IOException e) {
            super(e);
        }
    }
}
