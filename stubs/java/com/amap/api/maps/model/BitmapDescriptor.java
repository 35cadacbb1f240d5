// Stand-in for AMap maps' BitmapDescriptor (com.amap.api.maps.model): a marker image, by drawable resource.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
