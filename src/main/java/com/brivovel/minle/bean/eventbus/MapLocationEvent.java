/*
 * Bundles a MapLocationBean with a DWebView reference. The object offers no no-argument
 * constructor, so both values must be given when it is created, though either may be null.
 */
package com.brivovel.minle.bean.eventbus;

import com.brivovel.minle.bean.MapLocationBean;
import com.brivovel.minle.view.dsbridge.DWebView;

/**
 * 地图返回定位信息
 */
public class MapLocationEvent {
    private MapLocationBean mapLocationBean;
    private DWebView currentWebView;//打开地图页的webView

    /**
     * Both arguments are stored as given without null checks. The setters can later replace either
     * one on its own.
     */
    public MapLocationEvent(MapLocationBean mapLocationBean, DWebView currentWebView) {
        this.mapLocationBean = mapLocationBean;
        this.currentWebView = currentWebView;
    }

    public MapLocationBean getMapLocationBean() {
        return mapLocationBean;
    }

    public void setMapLocationBean(MapLocationBean mapLocationBean) {
        this.mapLocationBean = mapLocationBean;
    }

    public DWebView getCurrentWebView() {
        return currentWebView;
    }

    public void setCurrentWebView(DWebView currentWebView) {
        this.currentWebView = currentWebView;
    }
}
