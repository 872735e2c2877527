// Stand-in for Baidu map's Overlay: something drawn on a map, until the map is cleared.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    final BaiduMap map;
    Bundle extraInfo;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
