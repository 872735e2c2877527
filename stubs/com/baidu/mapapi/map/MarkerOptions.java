// Stand-in for Baidu map's MarkerOptions: the description of a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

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

    /** Markers cannot be dragged on this map. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Overlay create() {
        if (position == null) throw new IllegalArgumentException("marker's position can not be null");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        return m;
    }
}
