/*
 * Location exchanged with a web page. Longitude and latitude are strings, not numbers, so callers
 * must parse them before any math. callBack names the function to report back to.
 */
package com.brivovel.minle.bean;

/**
 * 地图定位参数
 */
public class MapLocationBean {
    private String longitude;
    private String latitude;
    private String address;
    private String callBack;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

}
