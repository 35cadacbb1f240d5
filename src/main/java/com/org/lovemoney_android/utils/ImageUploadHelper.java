/*
 * Uploads files as a multipart form with one part named file and reports results through an
 * Android Handler. upload and uploadVideo send one file, wrapping its body in ProgressBody so
 * percentages arrive as progressWhat messages and the returned address arrives as a successWhat
 * message. uploadImages compresses each image first, sends each without progress, and collects the
 * addresses by image position until all have arrived. UploadCallBack turns each JSON reply into an
 * address or a log line.
 */
package com.org.lovemoney_android.utils;

import android.content.Context;
import android.os.Handler;

import com.elsara.net.TextCallBack;
import com.lzy.okgo.MyAdd.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.utils.HttpUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.org.lovemoney_android.bean.ImageBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 说明：文件上传。上传成功后把文件地址发给 handler (what = successWhat, obj = 地址)，
 * 上传中发送进度 (what = progressWhat, obj = 0-100)
 */
public class ImageUploadHelper {

    private static final String IMAGE_URL = "https://api.example/loveMoney/makeMoneyApi/uploadImage";
    private static final String VIDEO_URL = "https://api.example/loveMoney/makeMoneyApi/uploadVideo";

    /**
     * Progress and the final address both go to the same handler, told apart by the two what
     * codes.
     */
    public static void upload(Handler handler, String path, int successWhat, int progressWhat) {
        send(IMAGE_URL, new File(path), handler, progressWhat, sendTo(handler, successWhat));
    }

    public static void uploadVideo(Handler handler, String path, int successWhat, int progressWhat) {
        send(VIDEO_URL, new File(path), handler, progressWhat, sendTo(handler, successWhat));
    }

    /** 压缩后上传每一张，全部成功后发送 TreeMap<图片位置, 地址> */
    public static void uploadImages(final Handler handler, Context context, final List<ImageBean> images, final int successWhat) {
        final TreeMap<Integer, String> urls = new TreeMap<>();
        // An empty list reports an empty map at once, and the loop below then does nothing.
        if (images.isEmpty()) {
            handler.obtainMessage(successWhat, urls).sendToTarget();
        }
        for (final ImageBean image : images) {
            // Compression runs on the calling thread, one image at a time, before each request is
            // queued.
            File file = CompressHelper.getDefault(context).compressToFile(new File(image.getImagePath()));
            send(IMAGE_URL, file, null, 0, new UploadCallBack() {
                @Override
                void onUploaded(String url) {
                    urls.put(image.getImagePosition(), url);
                    // Completion is counted by map size, so positions must be distinct and every
                    // upload must succeed; a failed one never reaches onUploaded, and the message
                    // is then never sent. Example: positions 0, 1 and 2 finishing in the order 2,
                    // 0, 1 send the map once, after 1 arrives, and it iterates as 0, 1, 2.
                    if (urls.size() == images.size()) {
                        handler.obtainMessage(successWhat, urls).sendToTarget();
                    }
                }
            });
        }
    }

    private static UploadCallBack sendTo(final Handler handler, final int successWhat) {
        return new UploadCallBack() {
            @Override
            void onUploaded(String url) {
                handler.obtainMessage(successWhat, url).sendToTarget();
            }
        };
    }

    private static void send(String url, File file, Handler progressHandler, int progressWhat, UploadCallBack callBack) {
        RequestBody fileBody = RequestBody.create(HttpUtils.guessMimeType(file.getName()), file);
        // With a null handler, as uploadImages passes, the body is sent without progress counting.
        if (progressHandler != null) {
            fileBody = new ProgressBody(fileBody, progressHandler, progressWhat);
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(OkGo.resolve(url)).post(body).build();
        // enqueue returns at once, and the reply reaches callBack later.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(callBack);
    }

    private abstract static class UploadCallBack extends TextCallBack<String> {

        abstract void onUploaded(String url);

        /**
         * Only code 200 with a data string counts as success; any other code logs msg, and a reply
         * that is not such JSON logs the raw text, so in both cases no message is sent.
         */
        @Override
        protected void onSuccess(String response) {
            try {
                JSONObject json = new JSONObject(response);
                if (json.getInt("code") == 200) {
                    onUploaded(json.getString("data"));
                } else {
                    LogUtils.logError("上传失败: " + json.optString("msg"));
                }
            } catch (JSONException e) {
                LogUtils.logError("上传结果无法解析: " + response);
            }
        }

        @Override
        protected void onError(ResponseException exception) {
            LogUtils.logError("上传失败: " + exception.getMessage());
        }
    }

    private static class ProgressBody extends RequestBody {

        private final RequestBody fileBody;
        private final Handler handler;
        private final int progressWhat;

        ProgressBody(RequestBody fileBody, Handler handler, int progressWhat) {
            this.fileBody = fileBody;
            this.handler = handler;
            this.progressWhat = progressWhat;
        }

        @Override
        public MediaType contentType() {
            return fileBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return fileBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // max(1, ...) avoids dividing by zero when the length is 0 or less. Example: for
            // 2,000,000 bytes, 8,192 written gives 0 and 20,000 written gives 1.
            final long total = Math.max(1, contentLength());
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                // Starting at -1 makes the first write send a message even at 0%, and later writes
                // send one only when the whole percent changes.
                int percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    int now = (int) (written * 100 / total);
                    if (now != percent) {
                        percent = now;
                        handler.obtainMessage(progressWhat, percent).sendToTarget();
                    }
                }
            });
            fileBody.writeTo(counting);
            // counting buffers its writes, so this flush pushes the last bytes into sink and sends
            // the final progress message; without it those bytes could stay in the buffer.
            counting.flush();
        }
    }
}
