// Stand-in for AMap maps' BitmapDescriptorFactory (com.amap.api.maps.model): makes marker images.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
