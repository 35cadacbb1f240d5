/*
 * Lets the user pick a place and returns it to the caller. onCreate shows a progress dialog and
 * asks for coarse location permission; startLocation then starts an AMap client whose callback,
 * onLocationChanged, stores the position in fields and in locationBean and calls searchPoi.
 * searchPoi queries points of interest within 100 km of that position, and onPoiSearched replaces
 * poiItems and refreshes the list. The search button reruns searchPoi with the typed keyword
 * around the last position. Tapping a row returns its snippet and coordinates, while the toolbar's
 * second button returns the located city and coordinates, both as "address", "lat" and "lon"
 * extras.
 */
package com.org.lovemoney_android.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.MyAdd.BaseActivity;
import com.lzy.okgo.MyAdd.listener.GrantCallback;
import com.lzy.okgo.MyAdd.LoadingDialog;
import com.lzy.okgo.MyAdd.utils.ToastUtils;
import com.org.lovemoney_android.R;
import com.org.lovemoney_android.adapter.AddressAdapter;
import com.org.lovemoney_android.bean.LocationBean;

import java.util.ArrayList;

public class SelectAddressActivity extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener{
    @BindView(R.id.rv_address)
    RecyclerView rv_address;
    @BindView(R.id.et_location)
    AppCompatEditText et_location;
    @BindView(R.id.title_tv_bar_second)
    TextView titleTvBarSecond;
    @BindView(R.id.toobar)
    Toolbar toobar;

    /**
     * Only its latitude, longitude and city are filled here, in onLocationChanged.
     */
    private LocationBean locationBean;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private LoadingDialog progressDialog;
    private AddressAdapter addressAdapter;
    private ArrayList<PoiItem> poiItems = new ArrayList<>();

    /**
     * Stay 0.0 until the first successful fix, so a search run before then is centred at 0,0.
     */
    private double latitude;
    private double longitude;
    private String city;
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    /**
     * Empty until the user searches, so the automatic search after locating has no keyword.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        locationBean=new LocationBean();
        titleTvBarSecond.setVisibility(View.VISIBLE);
        titleTvBarSecond.setTextColor(0xFF5A7DFE);
        initToolbar(this, toobar, "", "");
        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnOutside(false);
        progressDialog.setTitle("正在定位，请稍后");
        // Dismissed by both branches of onLocationChanged and by onPoiSearched.
        progressDialog.show();

        // Request code 112 is matched again in onRequestPermissionsResult.
        requestPermission(112, Manifest.permission.ACCESS_COARSE_LOCATION, "", new GrantCallback() {
            @Override
            public void onGranted() {
                startLocation();
            }
        });

        addressAdapter = new AddressAdapter(R.layout.list_item_address, poiItems);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_address.setLayoutManager(linearLayoutManager);
        rv_address.setAdapter(addressAdapter);
        addActivity(this);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes poiItems, the list the adapter was built on.
                PoiItem poiItem = poiItems.get(position);
                Intent intent = new Intent();
                // The place's snippet is what the caller receives as "address".
                intent.putExtra("address", poiItem.getSnippet());
                intent.putExtra("lat", poiItem.getLatLonPoint().getLatitude());
                intent.putExtra("lon", poiItem.getLatLonPoint().getLongitude());

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({ R.id.tv_search,R.id.title_tv_bar_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_tv_bar_second:
                confirmLocation();
                break;
            case R.id.tv_search:
                progressDialog.show();
                keyword = et_location.getText().toString().trim();
                searchPoi();
                break;
        }
    }
    private LatLng latLng;
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null callback is ignored.
        if (aMapLocation != null) {
            // In AMap, an error code of 0 means the fix succeeded.
            if (aMapLocation.getErrorCode() == 0) {

                latitude=aMapLocation.getLatitude();
                longitude=aMapLocation.getLongitude();
                latLng=new LatLng(latitude,longitude);
                city=aMapLocation.getCity();
                locationBean.setLat(latitude);
                locationBean.setLon(longitude);
                locationBean.setCity(city);

                com.lzy.okgo.MyAdd.utils.LogUtils.log(""+latitude+""+latLng);
                // Searches around the new fix with the current keyword, which replaces the list.
                searchPoi();
                progressDialog.dismiss();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapErr", "" + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                progressDialog.dismiss();
                ToastUtils.showShort(getApplicationContext(), "");
            }
        }
    }

    private void startLocation() {
        locationClient = new AMapLocationClient(this);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // The interval is 200000 ms, that is 200 s; every fix that is delivered reruns searchPoi.
        locationOption.setInterval(200000);
        locationOption.setOnceLocationLatest(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once startLocation has run, hence the null check.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    private void confirmLocation() {

        com.lzy.okgo.MyAdd.utils.LogUtils.log(""+locationBean.getArea());
        Intent intent = new Intent();
        intent.putExtra("LocationBean", locationBean);
        // The city, not a street address, is returned as "address" here.
        intent.putExtra("address", locationBean.getCity());
        intent.putExtra("lat", locationBean.getLat());
        intent.putExtra("lon", locationBean.getLon());
        setResult(RESULT_OK, intent);
        this.finish();
    }


    /**
     * 开始进行poi搜索
     */
    protected void searchPoi() {


        com.lzy.okgo.MyAdd.utils.LogUtils.log(""+city);
        // Arguments are the keyword, an empty type and the city, which limits the search to that
        // city.
        poiQuery = new PoiSearch.Query(keyword, "", city);
        // Only the first page is fetched, so at most 20 places are listed.
        poiQuery.setPageSize(20);
        poiQuery.setPageNum(1);
        poiSearch = new PoiSearch(this, poiQuery);
        // The radius is in metres: 100000 means 100 km around the current coordinates.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 100000));
        // Each call makes a new query and searcher, which is why onPoiSearched compares against
        // poiQuery.
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }


    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        progressDialog.dismiss();
        // AMap reports search success as 1000. Other codes are ignored, so the list keeps its old
        // rows.
        if (resultCode == 1000) {
            if (result != null && result.getQuery() != null
                    && result.getQuery().equals(poiQuery)) {
                ArrayList<PoiItem> poiItemslist = result.getPois();
                // A null list leaves the previous rows shown.
                if (poiItemslist != null) {
                    poiItems.clear();
                    poiItems.addAll(poiItemslist);
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 112 this calls startLocation without looking at grantResults.
        if(requestCode==112){
            startLocation();
        }
    }
}
