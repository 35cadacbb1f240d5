/*
 * Top level of the area tree, holding a province's name, its numeric area id and its city list,
 * which stays null until setCityList is called. toString leaves out the area id.
 */
package com.elsara.originwheelview.model;

import java.util.List;

public class ProvinceModel {
    private String name;
    private int areaId;
    private List<CityModel> cityList;

    public ProvinceModel() {
        super();
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
    }


}
