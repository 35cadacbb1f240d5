// Stand-in for AMap services' LatLonPoint (com.amap.api.services.core): a point, read by its latitude and
// longitude.
package com.amap.api.services.core;

public class LatLonPoint {
    final double latitude;
    final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
