/*
 * Wraps one MapLocationBean. The no-argument constructor leaves it null, so readers must check
 * getMapLocationBean before using it.
 */
package com.brivovel.minle.bean.eventbus;

import com.brivovel.minle.bean.MapLocationBean;

/**
 * 需要打开地图事件
 */
public class OpenMapEvent {
    private MapLocationBean mapLocationBean;

    public OpenMapEvent() {
    }

    public OpenMapEvent(MapLocationBean mapLocationBean) {
        this.mapLocationBean = mapLocationBean;
    }

    public MapLocationBean getMapLocationBean() {
        return mapLocationBean;
    }

    public void setMapLocationBean(MapLocationBean mapLocationBean) {
        this.mapLocationBean = mapLocationBean;
    }
}
