// Stand-in for Baidu LocSDK's LocationClientOption: what a LocationClient is asked for.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;
    boolean openGps;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** The stand-in reports the coordinates as the device gives them, whatever the type. */
    public void setCoorType(String coorType) {
    }

    /** The app asks 0, one fix per start(); the stand-in makes one fix per start() whatever it is asked. */
    public void setScanSpan(int scanSpan) {
    }
}
