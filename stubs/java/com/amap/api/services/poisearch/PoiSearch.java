// Stand-in for AMap services' PoiSearch (com.amap.api.services.poisearch), a map service: searchPOIAsyn()
// finds the places the stand-in holds whose name, address or area contains the keyword (all, for none), within
// the bound and nearest to its centre first when one is set, one page at a time, and answers through the
// listener on the main thread (code 1000 is success). Type and city do not narrow it.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // Always code 1000, where AMap reports network and key failures through other
                    // codes.
                    listener.onPoiSearched(new PoiResult(query, search()), 1000);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> places = Places.ALL;
        if (bound != null) {
            places = Places.nearest(bound.center.getLatitude(), bound.center.getLongitude());
        }
        List<PoiItem> found = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword;
        for (PoiItem place : places) {
            if (bound != null && Places.distance(place.getLatLonPoint(), bound.center.getLatitude(), bound.center.getLongitude()) > bound.radius) {
                continue;
            }
            // A plain substring test on four fields, where AMap's servers run their own keyword
            // search.
            if (place.getTitle().contains(keyword) || place.getSnippet().contains(keyword)
                    || place.city.contains(keyword) || place.district.contains(keyword)) {
                found.add(place);
            }
        }
        int from = Math.min(found.size(), (Math.max(query.pageNum, 1) - 1) * query.pageSize);
        return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize)));
    }
}
