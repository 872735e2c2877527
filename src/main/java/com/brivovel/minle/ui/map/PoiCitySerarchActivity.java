/*
 * Lets the user pick a location on a Baidu map and returns it to the calling screen. On creation
 * it fills the city and keyword fields from saved preferences and runs a city POI search. Results
 * arrive in onGetPoiResult, which draws them as an overlay and lists them in a panel. Tapping the
 * map, a map POI, a list item or an item's child view calls addPoiLoction, which replaces
 * everything on the map with one marker and records its coordinates. determine() then returns the
 * coordinates and an address through setResult and closes the screen.
 */
package com.brivovel.minle.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.config.Constant;
import com.brivovel.minle.ui.map.adapter.PoiListAdapter;
import com.brivovel.minle.utils.KeybordUtil;
import com.brivovel.minle.utils.PreUtils;

import java.util.List;

public class PoiCitySerarchActivity extends BaseMvpActivity<BasePresenter> implements OnGetPoiSearchResultListener,
        AdapterView.OnItemClickListener, PoiListAdapter.OnGetChildrenLocationListener {

    private PoiSearch mPoiSearch = null;
    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    // 城市与搜索关键字输入框
    private EditText mEditCity = null;
    private AutoCompleteTextView mKeyWordsView = null;
    /**
     * This page number is sent with each search. goToNextPage raises it, and only a not-found or
     * null result sets it back to 0, so a fresh search keeps the current page.
     */
    private int mLoadIndex = 0;
    private RelativeLayout mPoiDetailView;
    private ListView mPoiList;
    /**
     * Holds the points from the last successful search. onItemClick indexes it by list position,
     * so it must match the adapter's list.
     */
    private List<PoiInfo> mAllPoi;
    /**
     * One icon descriptor is shared by every marker and is recycled only in onDestroy.
     */
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marka);
    /**
     * Read in onCreate from PreUtils and replaced by the place picked in addPoiLoction. determine()
     * returns them.
     */
    String longitude;
    String latitude;
    /**
     * Set by a map POI tap or a list item click and cleared by a plain map tap. It takes priority
     * over combination and district in determine(), and it replaces the keyword text in addPoiLoction.
     */
    private String name;
    String district;
    /**
     * Both values come from preferences. When no name is set, a non-empty combination is preferred
     * over district, both for the keyword box and for the returned address.
     */
    String combination;
    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }
    @Override
    public void initView() {
        UpdateTitle();
        setTranslucentKeepVirtualNav(PoiCitySerarchActivity.this);
        setTitleAndLeft("定位");

    }
    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_poicitysearch);
        // 初始化地图
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        // 城市
        mEditCity = (EditText) findViewById(R.id.city);
        // 关键字
        mKeyWordsView = (AutoCompleteTextView) findViewById(R.id.searchkey);
        // The city field is filled from the preference key "province".
        String city=PreUtils.getString("province","");
        longitude=PreUtils.getString("longitude","");
        latitude=PreUtils.getString("latitude","");
         district=PreUtils.getString("district","");
        combination=PreUtils.getString("combination","");
        // A non-empty combination wins; otherwise district is used, even if it is empty. For
        // example, combination "" and district "D" put "D" in the keyword box.
        if(combination!=null&&!combination.equals("")){
            mKeyWordsView.setText(combination);
        }else {
            mKeyWordsView.setText(district);
        }

        mEditCity.setText(city);
        // 进入页面时自动搜索
        searchButtonProcess(null);

        mPoiDetailView = (RelativeLayout) findViewById(R.id.poi_detail);
        mPoiList = (ListView) findViewById(R.id.poi_list);
        mPoiList.setOnItemClickListener(this);
        // The drag callbacks only log the marker position. longitude and latitude are not updated
        // by a drag, so determine() still returns the point that was tapped.
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            public void onMarkerDrag(Marker marker) {

                LatLng latLng = marker.getPosition();
                Log.e(PoiCitySerarchActivity.class.getName(),latLng.latitude+"__"+latLng.longitude);
            }


            public void onMarkerDragEnd(Marker marker) {


            }

            public void onMarkerDragStart(Marker marker) {

                LatLng latLng = marker.getPosition();
                Log.e(PoiCitySerarchActivity.class.getName(),latLng.latitude+"__"+latLng.longitude);
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A plain map tap has no place name, so an earlier pick's name is cleared.
                name = null;
                showPoiDetailView(false);
                addPoiLoction(latLng);

            }

            // A POI tap keeps the POI's name. addPoiLoction writes that name into the keyword box,
            // and determine() returns it as the address.
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

                LatLng latLng = mapPoi.getPosition();
                name=mapPoi.getName();
                addPoiLoction(latLng);
            }
        });

    }
    /**
     * 发起搜索
     */
    public void searchButtonProcess(View v) {
        //隐藏虚拟键盘
        KeybordUtil.closeKeybord(this);
        // The search reads the text currently in both fields and the current page index
        // mLoadIndex, which starts at 0.
        String city = mEditCity.getText().toString();
        String keyword = mKeyWordsView.getText().toString();
        //直接通过POI检索进行搜索，不传入圆参数限定
        mPoiSearch.searchInCity((new PoiCitySearchOption()).city(city)
                .keyword(keyword).pageNum(mLoadIndex).cityLimit(false)
                .scope(2));
    }

    public void goToNextPage(View v) {
        mLoadIndex++;
        searchButtonProcess(null);
    }

    /**
     * The address is chosen in this order: name, then combination, then district. After a list
     * pick named "P" the address is "P" even if combination is set. After a plain map tap name is
     * null, so combination or district is used.
     */
    public void determine(View v) {
        Intent intent=new Intent();
        intent.putExtra("longitude",longitude);
        intent.putExtra("latitude",latitude);
        if(name!=null&&!name.equals(""))
        intent.putExtra("address",name);
        else if(combination!=null&&!combination.equals("")){
            intent.putExtra("address",combination);
        }else {
            intent.putExtra("address",district);
        }
        // The result goes back with Constant.LOCATIONNUM as its result code.
        setResult(Constant.LOCATIONNUM,intent);
        finish();
    }

    @Override
    public void onGetPoiResult(final PoiResult result) {
        // A null result is handled like not found: the page resets to 0, the map is cleared and
        // the panel is hidden.
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            mLoadIndex=0;
            mBaiduMap.clear();
            showPoiDetailView(false);
            Toast.makeText(PoiCitySerarchActivity.this, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            showPoiDetailView(true);
            mBaiduMap.clear();
            // The overlay is added in a one-shot layout listener because the panel was just made
            // visible and its measured height is only valid after layout. The listener removes
            // itself so that later layouts do not add the overlay again.
            mPoiDetailView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(result);
                overlay.addToMap();
                overlay.zoomToSpanPaddingBounds(50, 50, 50, mPoiDetailView.getMeasuredHeight());
                mPoiDetailView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            });
            // The adapter gets this activity as its child-location listener, which is how
            // getChildrenLocation is reached.
            mAllPoi = result.getAllPoi();
            PoiListAdapter adapter = new PoiListAdapter(this, mAllPoi);
            adapter.setOnGetChildrenLocationListener(this);
            mPoiList.setAdapter(adapter);
            return;
        }
        // Any other error code leaves the map and the list as they were.
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // Each suggested city is added followed by a comma, so with cities A and B the toast
            // reads 在A,B,找到结果.
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(PoiCitySerarchActivity.this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
         }
    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onViewClick(View v) {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    /**
     * 隐藏或显示poi详情面板
     * @param isVisable 是否显示
     */
    private void showPoiDetailView(boolean isVisable){
        if (isVisable){
            mPoiDetailView.setVisibility(View.VISIBLE);
        }else {
            mPoiDetailView.setVisibility(View.GONE);
        }
    }

    /**
     * 兴趣点列表item点击回调
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mAllPoi directly. An item without a location is ignored and leaves name
        // unchanged.
        PoiInfo info = mAllPoi.get(position);
        if (info.getLocation() == null) {
            return;
        }
        name=info.name;
        addPoiLoction(info.getLocation());
    }

    /**
     * 兴趣点列表item子View点击回调  点击后添加坐标并且刷新页面，
     *
     * @param ll 坐标
     */
    @Override
    public void getChildrenLocation(LatLng ll) {
        // Unlike onItemClick, this path does not set name, so the keyword box shows whatever name
        // was last stored.
        addPoiLoction(ll);
    }
    private void addPoiLoction(LatLng ll){
        // Clearing first removes the search overlay and any earlier marker, leaving only the new
        // one.
        mBaiduMap.clear();
        showPoiDetailView(false);
        MarkerOptions markerOptions = new MarkerOptions().position(ll).icon(mBitmap)
                .perspective(true).draggable(true);
        mBaiduMap.addOverlay(markerOptions);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll);
        builder.zoom(18.0f);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // Coordinates are kept as strings for the intent extras; for example, latitude 39.9
        // becomes "39.9".
        longitude = String.valueOf(ll.longitude);
        latitude = String.valueOf(ll.latitude);
        mKeyWordsView.setText(name);

    }
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The panel is hidden on every resume, so it reappears only after a new successful search.
        showPoiDetailView(false);
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The shared marker icon is released only here, when the activity is destroyed.
        super.onDestroy();
        mBitmap.recycle();
        mPoiSearch.destroy();
        mBaiduMap.clear();
        mMapView.onDestroy();
    }

    /**
     * 自定义POI
     */
    protected class MyPoiOverlay extends PoiOverlay {
        MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // After the base handling, this shows the address of the POI at the tapped index in
            // the overlay's current result. Returning true reports the click as handled.
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            Toast.makeText(PoiCitySerarchActivity.this, poi.address, Toast.LENGTH_LONG).show();
            return true;
        }
    }
}
