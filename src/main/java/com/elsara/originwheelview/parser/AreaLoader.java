/*
 * Builds the province, city and district tree from a JSON area file when the loader is
 * constructed. The constructor reads the file at the path from AreaFileProvider, Gson maps the
 * text to AreaRoot, and nested loops copy each level's name and id into the model classes. A read
 * or close failure is only logged, and getProvinces then returns whatever was built before the
 * failure.
 */
package com.elsara.originwheelview.parser;

import android.content.Context;

import com.google.gson.Gson;
import com.elsara.catalog.AreaRoot;
import com.elsara.picker.AreaFileProvider;
import com.elsara.originwheelview.model.CityModel;
import com.elsara.originwheelview.model.DistrictModel;
import com.elsara.originwheelview.model.ProvinceModel;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AreaLoader {

    /**
     * Filled only by the constructor, in the same order as the entries in the JSON. getProvinces
     * returns this list itself, so a caller's changes show up here.
     */
    private final List<ProvinceModel> provinces = new ArrayList<>();

    public AreaLoader(Context context) {
        loadFile(AreaFileProvider.getFilesPath(context));
    }

    public List<ProvinceModel> getProvinces() {
        return provinces;
    }

    private void loadFile(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            // Only the first line is read, so the whole JSON must sit on a single line.
            parseJson(reader.readLine());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
        }

    }

    /**
     * Accepts null so the finally block still works when FileReader failed before reader was
     * assigned.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void parseJson(String json) {
        final List<AreaRoot.ProvinceData> provinceDataList = new Gson().fromJson(json, AreaRoot.class).getCategories();
        // Each ProvinceData yields one ProvinceModel. For example, two provinces with three cities
        // each give a list of two models that hold three CityModel objects apiece.
        for (int i = 0; i < provinceDataList.size(); i++) {
            ProvinceModel province = new ProvinceModel();
            AreaRoot.ProvinceData provinceData = provinceDataList.get(i);
            String provinceName = provinceData.getName();
            int provinceAreaId = provinceData.getId();
            province.setName(provinceName);
            province.setAreaId(provinceAreaId);
            final List<AreaRoot.ProvinceData.CityData> cityDataList = provinceData.getSubCategories();
            // Added before its cities are filled; the list holds this same object, so the cities
            // added below still appear in it.
            provinces.add(province);
            // 初始化当前省的所有市
            province.setCityList(new ArrayList<>());
            // --------将当前省的市循环添加到省中--------
            for (int j = 0; j < cityDataList.size(); j++) {
                CityModel city = new CityModel();
                AreaRoot.ProvinceData.CityData cityData = cityDataList.get(j);
                final List<AreaRoot.ProvinceData.CityData.DistrictData> districtDataList = cityData.getItems();
                String cityName = cityData.getName();
                int cityAreaId = cityData.getId();
                city.setName(cityName);
                city.setAreaId(cityAreaId);
                // 初始化当前市的所有区县列表（默认一个空的列表）
                city.setDistrictList(new ArrayList<>());
                // --------将当前市的区县循环添加到市中--------
                province.getCityList().add(city);
                // A city whose items list is empty keeps the empty district list set above.
                for (int k = 0; k < districtDataList.size(); k++) {
                    AreaRoot.ProvinceData.CityData.DistrictData districtData = districtDataList.get(k);
                    DistrictModel district = new DistrictModel();
                    int districtAreaId = districtData.getId();
                    String districtName = districtData.getName();
                    district.setName(districtName);
                    district.setAreaId(districtAreaId);
                    city.getDistrictList().add(district);
                }
            }

        }
    }


}
