/*
 * Builds a full-screen translucent dialog with a title bar (cancel, title, confirm) above three
 * side-by-side wheels for province, city and district, and reports the chosen entries through
 * OnWheelSelectListener. The constructor first makes sure the area file exists, then loads the
 * province tree with AreaLoader, builds the views, and fills the province wheel last. Each wheel's
 * change listener refills the wheel below it, so one province change cascades down to city and
 * district. The current selection lives only in the wheels' current items, which cities(),
 * districts() and confirm() read back to index into the tree. Every cancel path goes through the
 * dialog's cancel listener, while confirm dismisses the dialog and reports both names and ids.
 */
package com.elsara.originwheelview.widget.wheel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsara.originwheelview.model.CityModel;
import com.elsara.originwheelview.model.DistrictModel;
import com.elsara.originwheelview.model.ProvinceModel;
import com.elsara.originwheelview.parser.AreaLoader;
import com.elsara.originwheelview.widget.wheel.adapter.ArrayWheelAdapter;
import com.elsara.picker.AreaFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The province / city / district picker shown over the screen. Its areas come from the area file;
 * when that file is not there yet, the one shipped in the assets is copied in first.
 */
public class AreaWheelPicker {

    /**
     * Asset that is copied to the area file path when no file exists there yet.
     */
    private static final String DEFAULT_AREA_ASSET = "area.json";

    /**
     * Receives the picker's result: confirm() calls both onSelected overloads, names first and
     * then ids, and onCancel runs on every cancel of the dialog.
     */
    public interface OnWheelSelectListener {
        void onSelected(String... checkedTexts);

        void onSelected(Integer... ids);

        void onCancel();
    }

    /**
     * The builder itself serves as the configuration, so fill() and addWheel() read text size,
     * colours, padding, visible rows and the preset names from it.
     */
    private final Builder config;
    private final Dialog dialog;
    /**
     * Province tree loaded once in the constructor; when it is empty, cities(), districts() and
     * confirm() return early instead of indexing into it.
     */
    private final List<ProvinceModel> provinces;
    private final WheelView provinceWheel;
    private final WheelView cityWheel;
    private final WheelView districtWheel;
    /**
     * True when either hideDistrict or onlyProvinceAndCity is set; the district wheel is then GONE
     * and confirm reports an empty name and a null id for the district.
     */
    private final boolean districtHidden;
    /**
     * Set only after build(), so it reaches the callbacks only if setOnSelectListener runs before
     * the user acts.
     */
    private OnWheelSelectListener listener;

    private AreaWheelPicker(Builder builder) {
        config = builder;
        Context context = builder.context;
        // The copy runs before the loader is created, so the area file is in place on a first run.
        copyDefaultAreaFile(context);
        provinces = new AreaLoader(context).getProvinces();
        districtHidden = builder.hideDistrict || builder.onlyProvinceAndCity;

        // Each title-bar text falls back to the given default colour when the builder's colour
        // string is empty.
        TextView cancelView = titleButton(context, "取消", builder.cancelTextColor, 0xFF999999);
        TextView confirmView = titleButton(context, "确定", builder.confirmTextColor, 0xFF1E88E5);
        TextView titleView = titleButton(context, builder.title, builder.titleTextColor, 0xFF333333);
        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setBackgroundColor(parseColor(builder.titleBackgroundColor, 0xFFF5F5F5));
        titleBar.addView(cancelView);
        // Zero width with weight 1 gives the title all the space between the buttons, which keeps
        // cancel at the left edge and confirm at the right.
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirmView);

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = addWheel(wheels, builder.provinceCyclic);
        cityWheel = addWheel(wheels, builder.cityCyclic);
        // All three wheels are always created, so cityWheel's listener can fill districtWheel even
        // when it is hidden; GONE rather than INVISIBLE lets the other two share the freed width.
        districtWheel = addWheel(wheels, builder.districtCyclic);
        districtWheel.setVisibility(districtHidden ? View.GONE : View.VISIBLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // The clickable panel consumes taps inside it, so only taps on the dim area around it
        // reach root's cancel listener.
        panel.setClickable(true);
        panel.addView(titleBar);
        panel.addView(wheels);
        FrameLayout root = new FrameLayout(context);
        // Root fills the screen with the builder's backgroundColor, and Gravity.BOTTOM pins the
        // panel to the bottom edge.
        root.setBackgroundColor(builder.backgroundColor);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // The translucent, title-less theme lets the activity show through root's background
        // colour.
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        // The back key, a tap outside the panel and the cancel button all end in dialog.cancel(),
        // so onCancel is reported for each of them.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss(), so that the cancel listener above runs.
                dialog.cancel();
            }
        };
        root.setOnClickListener(cancel);
        cancelView.setOnClickListener(cancel);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // A province change rebuilds the city list for that province; fill() then calls
        // setCurrentItem on cityWheel, which fires cityWheel's listener and rebuilds the
        // districts, so one change reaches the bottom wheel.
        provinceWheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int newValue) {
                List<String> names = new ArrayList<>();
                for (CityModel city : cities()) {
                    names.add(city.getName());
                }
                // config.city is applied again on every province change, so it selects a city only
                // when the new province has a city of that exact name; otherwise the wheel goes to
                // index 0.
                fill(cityWheel, names, 2, config.city);
            }
        });
        cityWheel.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int newValue) {
                List<String> names = new ArrayList<>();
                for (DistrictModel district : districts()) {
                    names.add(district.getName());
                }
                fill(districtWheel, names, 3, config.district);
            }
        });
        // The province wheel is filled last, after both listeners are attached, because its
        // setCurrentItem starts the cascade. Example: preset province at index 1 leads to
        // setCurrentItem(1), then the city wheel is filled from province 1's cities, then the
        // district wheel from the selected city.
        List<String> names = new ArrayList<>();
        for (ProvinceModel province : provinces) {
            names.add(province.getName());
        }
        fill(provinceWheel, names, 1, builder.province);
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Cities of the province at the province wheel's current item; an empty province list gives an
     * empty list instead of an index error.
     */
    private List<CityModel> cities() {
        return provinces.isEmpty() ? new ArrayList<CityModel>() : provinces.get(provinceWheel.getCurrentItem()).getCityList();
    }

    /**
     * Goes through cities(), so the district list always follows the province and city wheels
     * together; an empty city list gives an empty district list.
     */
    private List<DistrictModel> districts() {
        List<CityModel> cities = cities();
        return cities.isEmpty() ? new ArrayList<DistrictModel>() : cities.get(cityWheel.getCurrentItem()).getDistrictList();
    }

    /**
     * Uses dismiss() instead of cancel(), so onCancel is not reported; then, if there is a
     * listener and data, it reads the three wheels.
     */
    private void confirm() {
        dialog.dismiss();
        // The dialog is already closed at this point, even when there is nothing to report.
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        ProvinceModel province = provinces.get(provinceWheel.getCurrentItem());
        List<CityModel> cities = cities();
        CityModel city = cities.isEmpty() ? null : cities.get(cityWheel.getCurrentItem());
        List<DistrictModel> districts = districts();
        // When the district is hidden the result is null, whatever item the hidden district wheel
        // still holds.
        DistrictModel district = districtHidden || districts.isEmpty() ? null : districts.get(districtWheel.getCurrentItem());
        // A missing city or district becomes "" here and null in the id call. Example: with
        // onlyProvinceAndCity the calls are (province, city, "") and then (provinceId, cityId,
        // null).
        listener.onSelected(province.getName(), city == null ? "" : city.getName(), district == null ? "" : district.getName());
        listener.onSelected(province.getAreaId(), city == null ? null : city.getAreaId(), district == null ? null : district.getAreaId());
    }

    /**
     * Replaces the wheel's adapter with one built from the names and the builder's text style,
     * then selects the preset. indexOf gives -1 for a preset that is empty or not in the list, and
     * Math.max turns that into 0. setCurrentItem fires the wheel's change listener even when the
     * index stays 0, which is what keeps the cascade going.
     */
    private void fill(WheelView wheel, List<String> names, int level, String selected) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(config.context, names.toArray(new String[0]), level);
        adapter.setTextSize(config.textSize);
        adapter.setTextColor(config.textColor);
        adapter.setItemPadding(config.itemPadding);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(Math.max(0, names.indexOf(selected)));
    }

    /**
     * Each wheel gets weight 1, so three visible wheels split the width into thirds and two split
     * it into halves.
     */
    private WheelView addWheel(LinearLayout wheels, boolean cyclic) {
        WheelView wheel = new WheelView(config.context);
        wheel.setVisibleItems(config.visibleItems);
        wheel.setCyclic(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView titleButton(Context context, String text, String color, int defaultColor) {
        TextView view = new TextView(context);
        // 12 dp in pixels; at density 2.0 this is 24 px on every side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(text);
        view.setTextColor(parseColor(color, defaultColor));
        return view;
    }

    /**
     * An empty or null string selects the default; any other string goes to Color.parseColor,
     * which throws IllegalArgumentException on a format it does not know.
     */
    private static int parseColor(String color, int defaultColor) {
        return TextUtils.isEmpty(color) ? defaultColor : Color.parseColor(color);
    }

    /**
     * Runs on every build() but copies only when the target file is missing, so an existing area
     * file is never overwritten.
     */
    private static void copyDefaultAreaFile(Context context) {
        File file = new File(AreaFileProvider.getFilesPath(context));
        if (file.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(DEFAULT_AREA_ASSET);
             OutputStream out = new FileOutputStream(file)) {
            // Copies in 4 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A failed copy is only logged, and construction goes on to load areas.
            e.printStackTrace();
        }
    }

    /**
     * Fluent builder in which every setter returns this; build() constructs the picker, which
     * loads the data, builds the views and applies the presets at once.
     */
    public static class Builder {
        private final Context context;
        /**
         * Empty-string defaults make parseColor use the built-in colours, and make the province,
         * city and district presets match nothing, so each wheel starts at index 0.
         */
        private String title = "";
        private String titleBackgroundColor = "";
        private String titleTextColor = "";
        private String confirmTextColor = "";
        private String cancelTextColor = "";
        private String province = "";
        private String city = "";
        private String district = "";
        /**
         * Int colours are used as given, unlike the string colours, which the picker parses.
         */
        private int backgroundColor = 0x80000000;
        private int textColor = 0xFF585858;
        private int textSize = 18;
        private int visibleItems = 5;
        private int itemPadding = 5;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private boolean onlyProvinceAndCity;
        private boolean hideDistrict;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            titleTextColor = color;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder confirmTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /**
         * Unlike the other string colour setters, this one parses at once; an empty string keeps
         * the current textColor.
         */
        public Builder textColor(String color) {
            textColor = parseColor(color, textColor);
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItems(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            this.itemPadding = itemPadding;
            return this;
        }

        /**
         * Has the same effect as hideDistrict: either flag hides the district wheel and drops the
         * district from the result.
         */
        public Builder onlyProvinceAndCity(boolean only) {
            onlyProvinceAndCity = only;
            return this;
        }

        public Builder hideDistrict(boolean hide) {
            hideDistrict = hide;
            return this;
        }

        public AreaWheelPicker build() {
            return new AreaWheelPicker(this);
        }
    }
}
