/*
 * Mutable holder for a location: lat and lon as doubles, plus province, city, area, street and
 * load strings, each with a getter and a setter.
 */
package com.org.lovemoney_android.bean;

public class LocationBean extends BaseBean {
    /**
     * lat and lon default to 0.0 until set, and 0.0 is also a valid coordinate, so these two
     * fields alone cannot tell an unset bean from one placed at that point.
     */
    private double lat;
    private double lon;
    private String province;
    private String city;
    private String area;
    private String street;
    private String load;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }
}
