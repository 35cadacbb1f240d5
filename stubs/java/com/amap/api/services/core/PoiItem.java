// Stand-in for AMap services' PoiItem (com.amap.api.services.core): a named place: its title (name), snippet
// (address) and point, with the areas and road it lies in.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint point;
    /**
     * Public fields here, where AMap's PoiItem reads these through getters such as getProvinceName
     * and getCityName.
     */
    public final String province;
    public final String city;
    public final String district;
    public final String township;
    public final String road;
    public final String number;

    PoiItem(String title, String snippet, double latitude, double longitude, String province, String city,
            String district, String township, String road, String number) {
        this.title = title;
        this.snippet = snippet;
        this.point = new LatLonPoint(latitude, longitude);
        this.province = province;
        this.city = city;
        this.district = district;
        this.township = township;
        this.road = road;
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
