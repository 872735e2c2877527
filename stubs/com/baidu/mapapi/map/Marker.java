// Stand-in for Baidu map's Marker: an icon at a point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;

    public LatLng getPosition() {
        return position;
    }
}
