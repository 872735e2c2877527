/*
 * A singleton that starts a location request through LocationUtils and, on each GPS or network
 * fix, writes coordinates and address parts into PreUtils as strings. Other fix types are skipped.
 * The one instance keeps the LocationUtils from the first context passed in, and later contexts
 * are ignored.
 */
package com.brivovel.minle.utils.baidu;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brivovel.minle.utils.LocationUtils;
import com.brivovel.minle.utils.PreUtils;

/**
 * 定位一次，把结果存入 PreUtils：longitude、latitude、province、district、combination（区+街道+门牌）
 */
public class MapUtils {

    private static MapUtils instance;
    private final LocationUtils locationUtils;
    /**
     * One listener object is reused, so repeated startlocation calls hand LocationUtils the same
     * callback.
     */
    private final BDLocationListener listener = this::saveLocation;

    private MapUtils(Context context) {
        locationUtils = LocationUtils.get(context);
    }

    public static synchronized MapUtils getInstance(Context context) {
        if (instance == null) {
            instance = new MapUtils(context);
        }
        return instance;
    }

    public void startlocation() {
        locationUtils.start(listener);
    }

    private void saveLocation(BDLocation location) {
        // 没有定位结果时保留上次存下的值
        if (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation) {
            return;
        }
        PreUtils.putString("longitude", String.valueOf(location.getLongitude()));
        PreUtils.putString("latitude", String.valueOf(location.getLatitude()));
        PreUtils.putString("province", nonNull(location.getProvince()));
        PreUtils.putString("district", nonNull(location.getDistrict()));
        // Null parts become empty. For example, a district and a street with no number give just
        // those two joined with no separator.
        PreUtils.putString("combination", nonNull(location.getDistrict()) + nonNull(location.getStreet())
                + nonNull(location.getStreetNumber()));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
