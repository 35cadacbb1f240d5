/* Stand-in for OkGo's request parameters (com.lzy.okgo.model.HttpParams): form fields and files. */
package com.lzy.okgo.model;

import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

public class HttpParams {

    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /**
     * Only String and File values are accepted here; the library also has overloads for numbers,
     * booleans and lists of files.
     */
    public void put(String key, String value) {
        if (value == null) return;
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, File file) {
        List<FileWrapper> files = new ArrayList<>();
        files.add(new FileWrapper(file, file.getName(), HttpUtils.guessMimeType(file.getName())));
        fileParamsMap.put(key, files);
    }

    public Map<String, List<String>> getUrlParamsMap() {
        return urlParamsMap;
    }

    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
