// Stand-in for AMap services' RegeocodeAddress (com.amap.api.services.geocoder): the areas of the nearest
// named place: its province, city, district, township and road; and, when that place lies within the asked
// radius, its name as the neighborhood and its house number as the street number.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private final PoiItem place;
    private final boolean near;

    RegeocodeAddress(PoiItem place, boolean near) {
        this.place = place;
        this.near = near;
    }

    public String getProvince() {
        return place.province;
    }

    public String getCity() {
        return place.city;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getTownship() {
        return place.township;
    }

    public String getNeighborhood() {
        return near ? place.getTitle() : null;
    }

    public StreetNumber getStreetNumber() {
        return near ? new StreetNumber(place.number) : null;
    }

    public List<RegeocodeRoad> getRoads() {
        List<RegeocodeRoad> roads = new ArrayList<>();
        roads.add(new RegeocodeRoad(place.road));
        return roads;
    }
}
