/*
 * Draws one Baidu POI search result as map markers and maps marker taps back to the result list.
 * setData stores the result, and addToMap adds one marker for each POI that has a location,
 * remembering its index in the full list. zoomToSpanPaddingBounds fits the map to those markers.
 * onMarkerClick turns a tapped marker back into its index and passes it to onPoiClick, which
 * subclasses override. Taps arrive only if the caller registers this object as the map's
 * marker-click listener.
 */
package com.brivovel.minle.ui.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.brivovel.minle.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把一次 POI 检索结果画到地图上：每个有坐标的 POI 一个标记，点标记回调 onPoiClick(在结果里的下标)。
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap baiduMap;
    /**
     * Values are indexes into getAllPoi(), not positions among the markers. POIs without a
     * location get no marker, so if the first POI has no location, the marker for the third POI
     * still maps to 2.
     */
    private final Map<Marker, Integer> markers = new HashMap<>();
    private PoiResult poiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    public void addToMap() {
        // setData must be called first, because poiResult is read here directly.
        List<PoiInfo> pois = poiResult.getAllPoi();
        // One descriptor is shared by every marker added in this call.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        for (int i = 0; i < pois.size(); i++) {
            PoiInfo poi = pois.get(i);
            if (poi.getLocation() == null) {
                continue;
            }
            Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(poi.getLocation()).icon(icon));
            markers.put(marker, i);
        }
    }

    /**
     * 缩放地图，使所有标记都在地图内、并离四边留出给定的像素
     */
    public void zoomToSpanPaddingBounds(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // With no markers there are no points to build bounds from, so the map is left as it is.
        if (markers.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markers.keySet()) {
            builder.include(marker.getPosition());
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build(),
                paddingLeft, paddingTop, paddingRight, paddingBottom));
    }

    /**
     * 点击了第 index 个 POI 的标记，子类覆盖处理，返回是否已处理
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Integer index = markers.get(marker);
        // Markers this overlay did not add return false, which leaves the tap to other handling.
        return index != null && onPoiClick(index);
    }
}
