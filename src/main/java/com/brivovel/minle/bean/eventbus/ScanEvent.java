/*
 * Holds one DWebView reference, which must be supplied at construction because there is no
 * no-argument constructor.
 */
package com.brivovel.minle.bean.eventbus;

import com.brivovel.minle.view.dsbridge.DWebView;

/**
 * 扫码事件
 */
public class ScanEvent {
    private DWebView currentWebView;

    public ScanEvent(DWebView currentWebView) {
        this.currentWebView = currentWebView;
    }

    public DWebView getCurrentWebView() {
        return currentWebView;
    }

    public void setCurrentWebView(DWebView currentWebView) {
        this.currentWebView = currentWebView;
    }

}
