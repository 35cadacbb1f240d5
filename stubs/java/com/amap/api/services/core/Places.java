// Part of the AMap services stand-in (com.amap.api.services): the named places that POI search, reverse
// geocoding and the location client's city answer from, and the distance between points.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    public static final List<PoiItem> ALL = Collections.unmodifiableList(Arrays.asList(
            new PoiItem("天安门广场", "东长安街", 39.903179, 116.397755, "北京市", "北京市", "东城区", "东华门街道", "东长安街", "1号"),
            new PoiItem("北京西站", "莲花池东路118号", 39.894910, 116.321592, "北京市", "北京市", "丰台区", "六里桥街道", "莲花池东路", "118号"),
            new PoiItem("外滩", "中山东一路", 31.240246, 121.490317, "上海市", "上海市", "黄浦区", "外滩街道", "中山东一路", "1号"),
            new PoiItem("上海虹桥站", "申贵路1500号", 31.194073, 121.320442, "上海市", "上海市", "闵行区", "新虹街道", "申贵路", "1500号"),
            new PoiItem("广州塔", "阅江西路222号", 23.106414, 113.324553, "广东省", "广州市", "海珠区", "赤岗街道", "阅江西路", "222号"),
            new PoiItem("深圳市民中心", "福中三路2012号", 22.543096, 114.057865, "广东省", "深圳市", "福田区", "莲花街道", "福中三路", "2012号"),
            new PoiItem("西湖风景名胜区", "龙井路1号", 30.242865, 120.148755, "浙江省", "杭州市", "西湖区", "西湖街道", "龙井路", "1号"),
            new PoiItem("天府广场", "人民南路一段86号", 30.657420, 104.065840, "四川省", "成都市", "青羊区", "西御河街道", "人民南路一段", "86号"),
            new PoiItem("西安钟楼", "东大街1号", 34.261040, 108.947040, "陕西省", "西安市", "碑林区", "南院门街道", "东大街", "1号"),
            new PoiItem("黄鹤楼", "蛇山西山坡特1号", 30.544400, 114.302000, "湖北省", "武汉市", "武昌区", "黄鹤楼街道", "武珞路", "特1号")));

    private Places() {
    }

    /**
     * Returns every place, nearest first and never trimmed, so the list always holds all ten
     * places, however far the point is.
     */
    public static List<PoiItem> nearest(final double latitude, final double longitude) {
        List<PoiItem> sorted = new ArrayList<>(ALL);
        Collections.sort(sorted, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem x, PoiItem y) {
                return Double.compare(distance(x.getLatLonPoint(), latitude, longitude), distance(y.getLatLonPoint(), latitude, longitude));
            }
        });
        return sorted;
    }

    public static double distance(LatLonPoint point, double latitude, double longitude) {
        double dLat = Math.toRadians(latitude - point.latitude);
        double dLon = Math.toRadians(longitude - point.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(point.latitude))
                * Math.cos(Math.toRadians(latitude)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
