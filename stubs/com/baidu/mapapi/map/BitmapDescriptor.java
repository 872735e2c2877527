// Stand-in for Baidu map's BitmapDescriptor: a marker image, given as a drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;
    boolean recycled;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public void recycle() {
        recycled = true;
    }
}
