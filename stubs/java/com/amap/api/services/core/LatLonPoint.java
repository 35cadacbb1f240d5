// Stand-in for AMap services' LatLonPoint (com.amap.api.services.core): a point; a() is its longitude and
// b() its latitude, as the callers read them.
package com.amap.api.services.core;

public class LatLonPoint {
    final double latitude;
    final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double a() {
        return longitude;
    }

    public double b() {
        return latitude;
    }
}
