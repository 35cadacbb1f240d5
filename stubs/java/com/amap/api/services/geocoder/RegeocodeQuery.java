// Stand-in for AMap services' RegeocodeQuery (com.amap.api.services.geocoder): a point to name, and the
// radius in metres within which its road and number count.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;
    final float radius;

    /**
     * latLonType is ignored, so GPS points are not converted as AMap does.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}
