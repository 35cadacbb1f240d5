// Stand-in for AMap location's AMapLocation (com.amap.api.location): a position report, or an error code
// with its reason; the city is that of the nearest named place the map services stand-in holds.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.core.Places;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String city;

    public AMapLocation(Location location) {
        super(location);
        errorCode = 0;
        errorInfo = "success";
        city = Places.nearest(getLatitude(), getLongitude()).get(0).city;
    }

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        city = null;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }
}
