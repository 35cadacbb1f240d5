// Stand-in for AMap location's AMapLocationListener (com.amap.api.location): receives each position report.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
