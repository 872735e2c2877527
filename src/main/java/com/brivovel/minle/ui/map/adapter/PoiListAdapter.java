/*
 * Backs a list of POI search results, with one row per PoiInfo showing its name and address. A
 * row's location button is hidden when the POI has no coordinates. Otherwise, a tap passes those
 * coordinates to the listener set through setOnGetChildrenLocationListener. The adapter reads the
 * list it was given by reference, so changes to that list appear after notifyDataSetChanged.
 */
package com.brivovel.minle.ui.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.brivovel.minle.R;

import java.util.List;

/**
 * POI 检索结果列表：名称、地址，以及把该 POI 的坐标交给页面的“定位”按钮。
 */
public class PoiListAdapter extends BaseAdapter {
    private final Context context;
    private final List<PoiInfo> pois;
    private OnGetChildrenLocationListener onGetChildrenLocationListener;

    public PoiListAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    public void setOnGetChildrenLocationListener(OnGetChildrenLocationListener listener) {
        this.onGetChildrenLocationListener = listener;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set on each call; otherwise a reused row
        // would keep the previous POI's text, visibility or click target.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_poi_list, parent, false);
        }
        final PoiInfo poi = pois.get(position);
        ((TextView) convertView.findViewById(R.id.tv_poi_name)).setText(poi.name);
        ((TextView) convertView.findViewById(R.id.tv_poi_address)).setText(poi.address);
        View location = convertView.findViewById(R.id.tv_poi_location);
        location.setVisibility(poi.getLocation() == null ? View.GONE : View.VISIBLE);
        // A new click listener is set on each bind and captures this row's poi. The null check
        // runs at tap time, so a listener set after binding still receives taps.
        location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGetChildrenLocationListener != null) {
                    onGetChildrenLocationListener.getChildrenLocation(poi.getLocation());
                }
            }
        });
        return convertView;
    }

    public interface OnGetChildrenLocationListener {
        void getChildrenLocation(LatLng latLng);
    }
}
