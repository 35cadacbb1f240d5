// Stands in for ImagePicker of jeasonlzy's ImagePicker (com.lzy.imagepicker), which is not served.
package com.lzy.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private int selectLimit = 9;
    private boolean multiMode = true;
    private boolean showCamera = true;
    private boolean crop = true;
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private int focusWidth = 280;
    private int focusHeight = 280;
    private int outPutX = 800;
    private int outPutY = 800;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /** Sets the most images that can be chosen. */
    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** Sets whether several images can be chosen. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** Sets whether a single chosen image is cropped. */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    /** Sets whether the grid offers the camera. */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** Sets whether a circle crop is still saved as a rectangle. */
    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    /** Sets the crop frame width; with the height it gives the cropped shape. */
    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** Sets the crop frame height. */
    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    /** Sets the cropped image's width in pixels. */
    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    /** Sets the cropped image's height in pixels. */
    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * Cuts the middle of the image to the crop frame's shape, scales it to the output size and saves it in the
     * cache folder; returns the new path, or the given one when the image can't be read or written.
     */
    public String cropImage(Context context, String path) {
        // The library crops in its own screen, where the user moves and scales a frame whose focus
        // sizes are in pixels; here only the focusWidth to focusHeight ratio counts, and the
        // centre is always cut with no user step.
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return path;
        }
        float ratio = (float) focusWidth / focusHeight;
        int width = Math.min(source.getWidth(), Math.round(source.getHeight() * ratio));
        int height = Math.min(source.getHeight(), Math.round(width / ratio));
        Bitmap cropped = Bitmap.createScaledBitmap(Bitmap.createBitmap(source,
                (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height), outPutX, outPutY, true);
        boolean circle = !saveRectangle && style == CropImageView.Style.CIRCLE;
        if (circle) {
            Bitmap round = Bitmap.createBitmap(outPutX, outPutY, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawOval(new RectF(0, 0, outPutX, outPutY), paint);
            cropped = round;
        }
        try {
            File file = File.createTempFile("crop_", circle ? ".png" : ".jpg", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getPath();
        } catch (IOException e) {
            return path;
        }
    }
}
