/*
 * Empty marker object whose no-argument constructor does nothing.
 */
package com.brivovel.minle.bean.eventbus;

/**
 *
 * webview页面事件
 */
public class WebPageEvent {

    public WebPageEvent() {

    }
}
