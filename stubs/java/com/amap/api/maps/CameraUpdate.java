// Stand-in for AMap maps' CameraUpdate (com.amap.api.maps): a move of the camera to a zoom level and, unless
// the target is null, to a new centre.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
