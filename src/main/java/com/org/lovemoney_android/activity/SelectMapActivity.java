/*
 * Lets the user pick a place on an AMap map and returns it to the caller as a LocationBean.
 * onCreate asks for coarse location permission, then initMap makes this class the map's
 * LocationSource. The map then calls activate, which starts a location client whose fixes arrive
 * in onLocationChanged. The first fix is reverse-geocoded and marked on the map. Later picks come
 * from tapping the map or from a camera move that settles without a zoom change, and each one
 * reverse-geocodes the new point into locationBean. The title-bar text ends the screen with
 * whatever locationBean holds, and onDestroy calls deactivate to stop the client.
 */
package com.org.lovemoney_android.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.listener.GrantCallback;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.bean.LocationBean;

import java.util.List;

/**
 * 手机GPS 选择地图
 */

public class SelectMapActivity extends BaseActivity implements
        TextWatcher,
        View.OnTouchListener,
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        AMap.OnMapClickListener,
        LocationSource,
        PoiSearch.OnPoiSearchListener {

    /**
     * These four view fields are filled by SelectMapActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and they are null again after unbind.
     */
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.iv_dingwei)
    ImageView ivDingwei;

    /**
     * Null until initMap runs after the permission request; onViewClicked checks it before use.
     */
    private AMap aMap;
    /**
     * Handed in by the map through activate and cleared by deactivate; onLocationChanged ignores
     * fixes while it is null.
     */
    private OnLocationChangedListener locationListener;
    /**
     * Built lazily in activate; deactivate stops, destroys and nulls it, which lets the next
     * activate build a fresh client.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Together with latitude, holds the most recent pick, overwritten by each fix, map tap and
     * camera settle before being passed to reverseGeocode.
     */
    private double longitude;
    private double latitude;
    private String city;
    private String keyword;// 检索关键字
    private PoiSearch.Query poiQuery; // Poi查询条件类
    private PoiSearch poiSearch;    // POI搜索
    /**
     * Null until the first successful fix, and that null is how onLocationChanged recognises the
     * first fix; the locate icon does nothing while it stays null.
     */
    private LatLng currentLatLng;   // 当前定位点坐标
    private int index = 0;
    /**
     * Zoom that showMarker applies on every jump, so each marker move resets the zoom to 15 even
     * though initMap zoomed to 16.
     */
    private float zoomLevel = 15;   // 手机屏幕缩放大小(距离)
    private boolean touched = false;    // 是否触摸
    private boolean locationStarted = false;   // 定位是否启动
    private int requestCode = 111;
    /**
     * A camera settle whose zoom differs from this value only stores the new zoom; a settle at the
     * same zoom counts as a pan and geocodes the centre. If showMarker's move to zoom 15 settles
     * while this holds 16, that settle only stores 15 and leaves the marker alone.
     */
    private float lastZoom = 16;      //    上一次缩放级别

    /**
     * Shown in onCreate and dismissed in onLocationChanged on both the success and the error path.
     */
    private LoadingDialog progressDialog;

    /**
     * Carried back by finishWithResult and written only by a successful reverse geocode, so
     * returning before any geocode answers sends the bean as created in onCreate.
     */
    private LocationBean locationBean;    // 位置实体类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map);
        ButterKnife.bind(this);
        locationBean = new LocationBean();
        titleTvBarSecond.setVisibility(View.VISIBLE);
        titleTvBarSecond.setTextColor(0xFF5A7DFE);
        initToolbar(SelectMapActivity.this, toobar, "", "");
        // MapView needs the activity's lifecycle calls forwarded, starting with onCreate and the
        // saved state, before initMap calls getMap.
        mapView.onCreate(savedInstanceState);
        // 实例化
        progressDialog = new LoadingDialog(SelectMapActivity.this);
        progressDialog.setCanceledOnOutside(false);
        progressDialog.setTitle("");
        // The dialog stays up until the first location callback dismisses it.
        progressDialog.show();

        // initMap can run from this grant callback and also from onRequestPermissionsResult for
        // the same code 112; its null check on aMap keeps the map setup from repeating.
        requestPermission(112, Manifest.permission.ACCESS_COARSE_LOCATION, "", new GrantCallback() {
            @Override
            public void onGranted() {
                initMap();
            }
        });
        addActivity(SelectMapActivity.this);
    }

    /**
     * Both ids are wired to this method by SelectMapActivity_ViewBinding.
     */
    @OnClick({R.id.iv_dingwei, R.id.title_tv_bar_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dingwei:
                // Re-centres on the latest fix, not on the user's pick; before the map exists or
                // before any fix arrives, the tap is ignored.
                if (aMap != null && currentLatLng != null) {
                    showMarker(currentLatLng);
                }
                break;
            case R.id.title_tv_bar_second:
                //return
                finishWithResult();
                break;
        }
    }

    /**
     * Setting the location source is what makes the map call activate and start locating. The
     * setup inside the null check runs once, but the camera and click listeners are set again on
     * every call.
     */
    public void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
            // 绑定监听
            aMap.setLocationSource(this);
            //  显示地图UI效果
            UiSettings uiSettings = aMap.getUiSettings();
            // Both built-in controls are hidden; the layout's own locate icon replaces the
            // location button.
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            //    显示我的位置
            aMap.setMyLocationEnabled(true);
            // 设置定位模式
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            aMap.setMyLocationType(AMap.MAP_TYPE_SATELLITE);
            // 缩放地图
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));// 16 是表示缩放过后的大小
        }
        // 绑定该地图移动改变
        aMap.setOnCameraChangeListener(this);
        // 绑定点击地图监听
        aMap.setOnMapClickListener(this);
    }


    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive while locationListener is null, such as after deactivate, are dropped
        // without touching the dialog.
        if (locationListener != null && amapLocation != null) {
            // Error code 0 takes the success path; any other code logs the code and its info and
            // shows a toast.
            if (amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                // Must be read before currentLatLng is overwritten on the next line; later fixes
                // update currentLatLng but leave the marker and locationBean as the user set them.
                boolean firstFix = currentLatLng == null;
                this.currentLatLng = new LatLng(latitude, longitude);
                // 默认获取街道（只在首次定位时，之后的定位不覆盖用户所选的位置）
                if (firstFix) {
                    reverseGeocode(latitude, longitude, 100);
                    // marker添加地图
                    showMarker(currentLatLng);
                }
                com.lzy.okgo.MyAdd.utils.LogUtils.log("" + latitude + "" + currentLatLng);
                // Every handled callback dismisses the startup dialog, so it closes on the first
                // fix whether or not that fix succeeded.
                progressDialog.dismiss();
            } else {
                Log.e("", amapLocation.getErrorCode() + "" + amapLocation.getErrorInfo());
                progressDialog.dismiss();
                ToastUtils.showShort(getApplicationContext(), "");
            }
        }
    }

    /*
     * (non-Javadoc)
     * @see com.amap.api.maps.LocationSource#activate(com.amap.api.maps.
     * LocationSource.OnLocationChangedListener)
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // A client is built only when none exists, so a second activate without a deactivate in
        // between only replaces the listener.
        locationListener = listener;
        if (locationClient == null && !locationStarted) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);
            // 设置高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // 设置定位监听时间  设置“为20000”代表 每20秒更新一次定位
            locationOption.setInterval(20000);
            locationClient.setLocationOption(locationOption);
            // Fixes then keep arriving in onLocationChanged at the interval set above until
            // deactivate stops the client.
            locationClient.startLocation();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Also stops and releases the location client, because the activity is going away.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.amap.api.maps.LocationSource#deactivate()
     */
    @Override
    public void deactivate() {
        // Clearing the listener first turns any late fix into a no-op in onLocationChanged.
        locationListener = null;
        if (locationClient != null) {
            // stopLocation and onDestroy run only on an existing client, so calling deactivate
            // twice is harmless.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    /**
     * Returns locationBean under the key LocationBean with RESULT_OK. Geocoding is asynchronous,
     * so if a lookup is still pending the bean can describe the previous pick rather than the
     * point under the marker.
     */
    private void finishWithResult() {
        // 跳转回去
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + locationBean.getArea());
        Intent intent = new Intent();
        intent.putExtra("LocationBean", locationBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * aMap.clear removes every overlay first, so the map shows one marker at a time; the camera
     * then jumps to the point at zoomLevel without animation.
     */
    private void showMarker(LatLng latLng) {
        aMap.clear();
        aMap.addMarker(new MarkerOptions()
                // 显示的位置
                .position(latLng)
                // 添加 图片（图标）
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))).setPosition(latLng);
        // 移动镜头到该点
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
    }

    /**
     * 通过逆地理编码来获取详细信息
     */
    private void reverseGeocode(final double latitude, final double longitude, int radius) {
        // Each call builds its own GeocodeSearch and sends one asynchronous query. When several
        // lookups overlap, the last answer to arrive is the one left in locationBean.
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        GeocodeSearch geocoderSearch = new GeocodeSearch(getApplicationContext());

        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, radius, "");
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only result code 1000 writes the bean; any other code leaves the previous pick
                // in place.
                if (1000 == rCode) {
                    RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();       // 获取地址
                    StringBuffer sb = new StringBuffer();
                    String adNum = "";
                    String province = regeocodeAddress.getProvince();    // 获取省
                    String cityName = regeocodeAddress.getCity();       // 获取城市
                    String district = regeocodeAddress.getDistrict();        // 获取县区
                    String township = regeocodeAddress.getTownship();        // 获取乡镇

                    // Only the first road is used; a null or empty list, or a null first entry,
                    // leaves road null.
                    List<RegeocodeRoad> list = regeocodeAddress.getRoads();   // 获取道路
                    String road = null;
                    if (list != null && list.size() > 0) {
                        RegeocodeRoad regeocodeRoad = list.get(0);
                        if (regeocodeRoad != null) {
                            road = regeocodeRoad.getName();
                            // 获取路名

                        }
                    }
                    // A missing street number leaves roadNum null, which the neighborhood fallback
                    // below depends on.
                    StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                    // 街道号码
                    String roadNum = null;
                    if (streetNumber != null) {
                        roadNum = streetNumber.getNumber();
                    }
                    String neighborhood = regeocodeAddress.getNeighborhood();

                    if (province != null) {
                        sb.append(province);
                        adNum = adNum + province;
                    }
                    // The city is skipped when it equals the province, so for province A, city A
                    // and district B the text reads AB, not AAB.
                    if (cityName != null && !cityName.equals(province)) {
                        sb.append(cityName);
                        adNum = adNum + cityName;
                    }
                    if (district != null) {
                        sb.append(district);
                        adNum = adNum + district;
                    }

                    if (township != null) {
                        sb.append(township);
                    }
                    if (road != null) {
                        sb.append(road + "");
                    }
                    if (roadNum != null) {
                        sb.append(roadNum + "");
                    }
                    // The neighborhood is appended only as a fallback when neither a road nor a
                    // street number is known, and only when it differs from the district.
                    if (road == null && roadNum == null && neighborhood != null && !neighborhood.equals(district)) {
                        sb.append(neighborhood + "");
                    }
                    com.lzy.okgo.MyAdd.utils.LogUtils.log(province + "----" + cityName + "----" + "" + district + "----" + township + "------" + road + "");

                    // The coordinates written here are this call's final parameters, not the
                    // activity fields, so a newer pick cannot change them before this answer
                    // lands. Township is stored as the street and the first road as the load
                    // field.
                    locationBean.setLat(latitude);
                    locationBean.setLon(longitude);
                    locationBean.setProvince(province);
                    locationBean.setCity(cityName);
                    locationBean.setArea(district);
                    locationBean.setStreet(township);
                    locationBean.setLoad(road);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /*
     * 搜索结果输入框
     * (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every text change starts a new POI search with the trimmed text, so typing a five-letter
        // word fires five searches.
        keyword = s.toString().trim();
        searchPoi();
    }

    /*
     * (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 搜索
     */
    protected void searchPoi() {

        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + city);
        // 第一个参数表示查询关键字，第二个参数表示 POI 搜索类型，第三个参数表示城市区号或城市名
        poiQuery = new PoiSearch.Query(keyword, "", city);
        poiQuery.setPageSize(20); // 设置每页最多返回多少条poiItem
        poiQuery.setPageNum(1); // 设置查询页码
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /*
     * (non-Javadoc)
     * @see com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener#onPoiSearched(com.amap
     * .api.services.poisearch.PoiResult, int)
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only result code 1000 with a non-null query is considered.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Results whose query is not the current poiQuery belong to an earlier keystroke
                // and are ignored.
                if (result.getQuery().equals(poiQuery)) {  // 是否是同一条
                    result.getPois();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    // 监听拖动地图结束监听
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + lastZoom + "" + cameraPosition.zoom);
        // With lastZoom 16, a settle at zoom 16 is treated as a pan and geocodes the centre. A
        // settle at 17 only stores 17, and the next settle at 17 geocodes.
        if (lastZoom != cameraPosition.zoom) {
            // 放大和缩小地图不会影响
            lastZoom = cameraPosition.zoom;
        } else {
            updateCenterLocation();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the map still receives the drag.
        touched = true;
        //捕捉地图触摸事件，标记下是地图滑动导致的地图中心点的位置改变，非搜索移动
        return false;
    }

    /**
     * Geocodes the point under the centre of the map view and redraws the marker there. Unlike
     * showMarker, it leaves the camera where the user dragged it.
     */
    public void updateCenterLocation() {
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        //根据地图相对屏幕的位置获取中心位置的经纬度
        //获取到地图中心点在屏幕中的位置，然后取得该点的经纬度
        int x = (int) (mapView.getX() + (right - left) / 2);
        int y = (int) (mapView.getY() + (bottom - top) / 2);
        // The projection turns that screen point into coordinates, so the marker lands under the
        // visual centre of the map.
        LatLng latLng = aMap.getProjection().fromScreenLocation(new Point(x, y));
        //赋值当前中心点经纬度
        latitude = (latLng.latitude);
        longitude = latLng.longitude;
        com.lzy.okgo.MyAdd.utils.LogUtils.log("" + latitude + "" + longitude);
        reverseGeocode(latitude, longitude, 100);
        // Clearing first keeps a single marker on the map, as in showMarker.
        aMap.clear();
        aMap.addMarker(new MarkerOptions()
                // 显示的位置
                .position(latLng)
                // 添加 图片（图标）
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location))).setPosition(latLng);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap picks the tapped point directly, and showMarker then centres the camera on it at
        // zoomLevel.
        latitude = (latLng.latitude);
        longitude = latLng.longitude;
        reverseGeocode(latitude, longitude, 100);
        showMarker(latLng);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 112 matches the request made in onCreate. initMap runs here without looking at
        // grantResults.
        if (requestCode == 112) {
            initMap();
        }

    }
}
