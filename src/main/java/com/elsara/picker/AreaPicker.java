/*
 * Offers a province, city and district wheel picker and can seed a local region file from a
 * server. When canLocal is true and no file exists at the AreaFileProvider path, the constructor
 * posts an empty JSON object to the given URL. The response text is written to that path from the
 * success callback, so the file appears only after the request completes. showPicker builds and
 * shows an AreaWheelPicker and relays its name and id selections to the caller's listener.
 */
package com.elsara.picker;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;

import com.elsara.net.HttpHelper;
import com.elsara.net.TextCallBack;
import com.elsara.originwheelview.widget.wheel.AreaWheelPicker;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class AreaPicker {

    /**
     * Each method is called from the picker callback of the same kind: one gets display names, the
     * other gets ids.
     */
    public interface OnSelectListener {

        void onSelected(Integer provinceId, Integer cityId, Integer areaId);

        void onSelected(String province, String city, String area);
    }

    public AreaPicker(Activity activity,boolean canLocal,String addressDataUrl) {
        final String path = AreaFileProvider.getFilesPath(activity);
        if (canLocal) {
            fetchIfMissing(activity, path, addressDataUrl);
        }
    }

    /**
     * hidden goes to hideDistrict; the province wheel wraps around, while the city and district
     * wheels stop at their ends.
     */
    public void showPicker(Activity activity, boolean hidden, final OnSelectListener listener) {
        AreaWheelPicker.Builder builder = new AreaWheelPicker.Builder(activity);
        builder.textSize(14);
        builder.title("").titleBackgroundColor("").titleTextColor("")
            .backgroundColor(0xa0000000).confirmTextColor("").cancelTextColor("").province("").city("").district("").textColor("")
                .provinceCyclic(true).cityCyclic(false).districtCyclic(false).visibleItems(7).itemPadding(10).onlyProvinceAndCity(false).hideDistrict(hidden);
        AreaWheelPicker picker = builder.build();
        picker.show();
        // Both handlers read indexes 0 to 2, so the picker must deliver three values even with the
        // district hidden.
        picker.setOnSelectListener(new AreaWheelPicker.OnWheelSelectListener() {
            @Override
            public void onSelected(String... checkedTexts) {
                String province = checkedTexts[0];
                String city = checkedTexts[1];
                String area = checkedTexts[2];

                listener.onSelected(province, city, area);
            }

            @Override
            public void onSelected(Integer... ids) {
                Integer provinceId = ids[0];
                Integer cityId = ids[1];
                Integer areaId = ids[2];

                listener.onSelected(provinceId, cityId, areaId);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * An existing file is never refreshed, and a failed request is only logged, so a later
     * construction tries again.
     */
    private void fetchIfMissing(Activity activity, final String path, String addressDataUrl) {
        File file = new File(path);
        if (!file.exists()) {
            HttpHelper.post(activity, addressDataUrl, new JSONObject(), new TextCallBack() {
                @Override
                protected void onSuccess(String responseString) {
                    Log.i("",responseString);
                    writeFile(responseString, path);
                }

                @Override
                protected void onError(ResponseException exception) {
                    Log.i("文件是否存在",exception.toString());
                }
            });
        }
    }

    /**
     * Overwrites any earlier content; getBytes uses the platform default charset, and write errors
     * are printed, not thrown.
     */
    private void writeFile(String content, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
