/*
 * Leaf of the area tree, holding a district's name and numeric area id, with no children.
 */
package com.elsara.originwheelview.model;

public class DistrictModel {

    private String name;
    private int areaId;

    public DistrictModel() {

    }

    /**
     * areaId is unboxed on assignment, so passing null throws NullPointerException.
     */
    public DistrictModel(String name, Integer areaId) {
        this.name = name;
        this.areaId = areaId;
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

    public void setAreaId(int id) {
        this.areaId = id;
    }


    @Override
    public String toString() {
        return "DistrictModel{" +
                "name='" + name + '\'' +
                ", areaId=" + areaId +
                '}';
    }
}
