// Stand-in for AMap maps' Projection (com.amap.api.maps): turns map-view pixels into points and back,
// around the camera centre, at 256 * 2^zoom pixels for 360 degrees.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {
    private final LatLng center;
    private final double degreesPerPixel;
    private final int width;
    private final int height;

    Projection(LatLng center, float zoom, int width, int height) {
        this.center = center;
        this.degreesPerPixel = 360.0 / (256 * Math.pow(2, zoom));
        this.width = width;
        this.height = height;
    }

    /**
     * Linear in degrees, unlike AMap's Mercator projection, so latitudes sit differently from the
     * real map.
     */
    public LatLng fromScreenLocation(Point point) {
        return new LatLng(center.latitude - (point.y - height / 2.0) * degreesPerPixel,
                center.longitude + (point.x - width / 2.0) * degreesPerPixel);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - center.longitude) / degreesPerPixel),
                (int) Math.round(height / 2.0 - (latLng.latitude - center.latitude) / degreesPerPixel));
    }
}
