/*
 * Wraps the Baidu LocationClient for one-off location requests with an address. get builds a new
 * client with fixed options on every call. start registers the given listener and then starts the
 * client again, so each call asks for a fresh fix. Results go only to registered listeners; this
 * class stores none.
 */
package com.brivovel.minle.utils;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：start(listener) 请求一次带地址的定位，结果交给 listener
 */
public class LocationUtils {

    private final LocationClient client;
    private BDLocationListener listener;

    /**
     * 一次定位、需要地址、允许 GPS、百度经纬度坐标
     */
    private LocationUtils(Context context) {
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks for a single fix per start instead of periodic updates.
        option.setScanSpan(0);
        client.setLocOption(option);
    }

    public static LocationUtils get(Context context) {
        return new LocationUtils(context);
    }

    public void start(BDLocationListener listener) {
        // Passing the same listener again does not register it twice; a different listener is
        // added without unregistering the previous one.
        if (this.listener != listener) {
            this.listener = listener;
            client.registerLocationListener(listener);
        }
        // Stopping a running client first makes start() begin a new request.
        if (client.isStarted()) {
            client.stop();
        }
        client.start();
    }
}
