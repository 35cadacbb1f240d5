// Stand-in for AMap services' GeocodeSearch (com.amap.api.services.geocoder), a map service:
// getFromLocationAsyn(query) names a point after the nearest place the stand-in holds and answers through the
// listener on the main thread (code 1000 is success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint point = query.point;
                PoiItem place = Places.nearest(point.getLatitude(), point.getLongitude()).get(0);
                boolean near = Places.distance(place.getLatLonPoint(), point.getLatitude(), point.getLongitude()) <= query.radius;
                if (listener != null) {
                    // Always code 1000, never one of AMap's error codes, and always a place,
                    // however far it is from the point.
                    listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(place, near)), 1000);
                }
            }
        });
    }
}
