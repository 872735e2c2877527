// Stand-in for Baidu map's MarkerOptions: the description of a marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean draggable;
    private Bundle extraInfo;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Whether the marker shrinks with distance on a tilted map; this map is never tilted. */
    public MarkerOptions perspective(boolean perspective) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    @Override
    Overlay create(BaiduMap map) {
        if (position == null) throw new IllegalArgumentException("marker's position can not be null");
        Marker m = new Marker(map);
        m.position = position;
        m.icon = icon;
        m.draggable = draggable;
        m.extraInfo = extraInfo;
        return m;
    }
}
