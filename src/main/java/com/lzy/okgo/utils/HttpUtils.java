/*
 * Static helpers for building OkHttp requests from OkGo's HttpParams and HttpHeaders: adding query
 * parameters to a URL, copying headers into a Request.Builder, choosing a multipart or
 * form-encoded body, guessing a file's MIME type, checking for null, and posting work through
 * OkGo's delivery.
 */
package com.lzy.okgo.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {

    /** 给url添加参数 */
    public static String createUrlFromParams(String url, Map<String, List<String>> paramsMap) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) stringBuilder.append("&");
            else stringBuilder.append("?");

            for (Map.Entry<String, List<String>> entry : paramsMap.entrySet()) {
                for (String value : entry.getValue()) {
                    //对参数进行 utf-8 编码,防止头信息传中文,但是不建议使用Url后面拼参数的方式，建议使用 RequestBody 的方式传参
                    String urlValue = URLEncoder.encode(value, "UTF-8");
                    // Only the value is encoded, not the key; a key with several values is
                    // repeated once per value.
                    stringBuilder.append(entry.getKey()).append("=").append(urlValue).append("&");
                }
            }
            // Drops the trailing "&" after the last pair; with an empty map it drops the separator
            // just added, so the url comes back unchanged.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            url = stringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            // On failure the original url is returned.
            OkLogger.printStackTrace(e);
        }
        return url;
    }

    /** 为 Request 添加 HttpHeaders */
    public static Request.Builder appendHeaders(Request.Builder builder, HttpHeaders headers) {
        // An empty map leaves the builder's headers untouched; otherwise the builder's headers are
        // replaced by those from the map.
        if (!headers.headersMap.isEmpty()) {
            Headers.Builder headerBuilder = new Headers.Builder();
            try {
                for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
                    headerBuilder.add(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                // If one entry throws, the entries added before it are still applied.
                OkLogger.printStackTrace(e);
            }
            builder.headers(headerBuilder.build());
        }
        return builder;
    }

    /** 为 RequestBody 添加 HttpParams */
    public static RequestBody generateMultipartRequestBody(HttpParams params, boolean multipart) {
        RequestBody requestBody;
        // Uses multipart/form-data when it is forced or any file is present, with the text fields
        // first and then the file parts; otherwise it builds a url-encoded form of the text
        // fields.
        if (multipart || !params.fileParamsMap.isEmpty()) {
            //表示是多种请求体拼接
            MultipartBody.Builder multipartBody = new MultipartBody.Builder();
            multipartBody.setType(MultipartBody.FORM);

            //拼接键值对
            if (!params.urlParamsMap.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                    for (String value : entry.getValue()) {
                        multipartBody.addFormDataPart(entry.getKey(), value);
                    }
                }
            }

            //拼接文件
            for (Map.Entry<String, List<HttpParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                List<HttpParams.FileWrapper> fileValues = entry.getValue();
                for (HttpParams.FileWrapper file : fileValues) {
                    // Each file part carries its own content type and file name, and several files
                    // may share one key.
                    RequestBody fileBody = RequestBody.create(file.contentType, file.file);
                    multipartBody.addFormDataPart(entry.getKey(), file.fileName, fileBody);
                }
            }
            //生成最终的RequestBody
            requestBody = multipartBody.build();
        } else {
            //只有普通的键值对请求,没有文件
            FormBody.Builder formBody = new FormBody.Builder();
            for (String key : params.urlParamsMap.keySet()) {
                List<String> values = params.urlParamsMap.get(key);
                for (String value : values) {
                    formBody.add(key, value);
                }
            }
            requestBody = formBody.build();
        }
        return requestBody;
    }

    /** 根据文件名获取 MediaType */
    public static MediaType guessMimeType(String path) {
        // "#" is removed before the lookup; a name whose type the table does not know gets
        // HttpParams.MEDIA_TYPE_STREAM.
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path.replace("#", ""));//加入对#号的过滤
        return contentType == null ? HttpParams.MEDIA_TYPE_STREAM : MediaType.parse(contentType);
    }

    /** 空值检查，为 null 时抛出带说明的 NullPointerException */
    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) throw new NullPointerException(errorMessage);
        return reference;
    }

    /** 发送消息到主线程 */
    public static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }

}
