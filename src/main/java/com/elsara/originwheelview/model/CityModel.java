/*
 * Holds one city's name, its numeric area id and its list of districts, forming the middle level
 * of the province, city and district tree. The district list is null until it is set, and toString
 * prints the name and districts but not the area id.
 */
package com.elsara.originwheelview.model;

import java.util.List;

/**
 * 城市实体类
 */
public class CityModel {
    private String name;
    private int areaId;
    private List<DistrictModel> districtList;

    public CityModel() {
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

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districtList + "]";
    }


}
