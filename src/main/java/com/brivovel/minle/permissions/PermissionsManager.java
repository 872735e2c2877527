package com.brivovel.minle.permissions;

import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the outcome of the app's permission requests, as the activities hand it their results.
 */
public class PermissionsManager {

    private static PermissionsManager instance;
    private final Map<String, Permissions> states = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * Records each permission as granted or denied. A request that was interrupted comes back
     * without results; its permissions are recorded as NOT_FOUND.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length; i++) {
            if (i >= results.length) {
                states.put(permissions[i], Permissions.NOT_FOUND);
            } else if (results[i] == PackageManager.PERMISSION_GRANTED) {
                states.put(permissions[i], Permissions.GRANTED);
            } else {
                states.put(permissions[i], Permissions.DENIED);
            }
        }
    }
}
