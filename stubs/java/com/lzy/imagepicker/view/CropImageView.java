// Stands in for CropImageView of jeasonlzy's ImagePicker (com.lzy.imagepicker), which is not served:
// only its crop-frame Style is used.
package com.lzy.imagepicker.view;

public final class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    /**
     * The private constructor leaves only Style usable; the library's CropImageView is an
     * ImageView that shows the movable crop frame.
     */
    private CropImageView() {
    }
}
