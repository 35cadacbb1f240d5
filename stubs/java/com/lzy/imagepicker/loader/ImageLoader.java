// Stands in for the ImageLoader interface of jeasonlzy's ImagePicker (com.lzy.imagepicker), which is not served.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    /**
     * The library's interface also declares clearMemoryCache, which is absent here.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
