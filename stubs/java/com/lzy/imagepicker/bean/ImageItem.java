// Stands in for ImageItem of jeasonlzy's ImagePicker (com.lzy.imagepicker), which is not served.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /**
     * Only path exists here, and equality is identity; the library's ImageItem also holds name,
     * size and other fields, and compares items by path and add time.
     */
    public String path;
}
