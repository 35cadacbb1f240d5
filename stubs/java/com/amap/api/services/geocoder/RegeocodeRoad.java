// Stand-in for AMap services' RegeocodeRoad (com.amap.api.services.geocoder): a road and its name.
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private final String name;

    RegeocodeRoad(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
