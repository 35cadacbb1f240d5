/*
 * Asks each enabled location provider for its last known fix and returns the first one found, with
 * longitude before latitude; no new location request is made.
 */
package com.org.lovemoney_android.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.lzy.okgo.MyAdd.utils.LogUtils;

/**
 * 说明：最近一次定位，返回 "经度,纬度"，没有定位时为 "0,0"
 */
public class LocationUtils {

    public static String getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location.getLongitude() + "," + location.getLatitude();
                }
            }
        } catch (SecurityException e) {
            LogUtils.logError("没有定位权限: " + e.getMessage());
        }
        return "0,0";
    }
}
