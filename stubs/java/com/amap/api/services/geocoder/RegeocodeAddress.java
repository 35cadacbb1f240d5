// Stand-in for AMap services' RegeocodeAddress (com.amap.api.services.geocoder): the areas of the nearest
// named place: a() province, b() city, c() district, d() township, g() its road; and, when that place lies
// within the asked radius, e() its name and f() its house number.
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

    public String a() {
        return place.province;
    }

    public String b() {
        return place.city;
    }

    public String c() {
        return place.district;
    }

    public String d() {
        return place.township;
    }

    public String e() {
        return near ? place.a() : null;
    }

    public StreetNumber f() {
        return near ? new StreetNumber(place.number) : null;
    }

    public List<RegeocodeRoad> g() {
        List<RegeocodeRoad> roads = new ArrayList<>();
        roads.add(new RegeocodeRoad(place.road));
        return roads;
    }
}
