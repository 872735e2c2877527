// Stand-in for Baidu LocSDK's LocationClient: takes the last known location of Android's LocationManager,
// its address from Android's Geocoder, and hands it to the listeners on the main thread.
package com.baidu.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        locate();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void locate() {
        new Thread(() -> {
            BDLocation location = fix();
            handler.post(() -> {
                if (!started) return;
                started = false;
                for (BDLocationListener l : listeners) l.onReceiveLocation(location);
            });
        }).start();
    }

    @SuppressLint("MissingPermission")
    private BDLocation fix() {
        BDLocation result = new BDLocation();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) continue;
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            // Without a location permission there is no fix.
        }
        if (best == null) return result;
        result.setLocType(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        result.setLatitude(best.getLatitude());
        result.setLongitude(best.getLongitude());
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = geocoder.getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    result.setProvince(a.getAdminArea());
                    result.setCity(a.getLocality());
                    result.setDistrict(a.getSubLocality());
                    result.setStreet(a.getThoroughfare());
                    result.setStreetNumber(a.getSubThoroughfare());
                    result.setAddrStr(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (Exception e) {
                // No address service: the fix goes out without an address.
            }
        }
        return result;
    }
}
