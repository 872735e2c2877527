/*
 * Lazily created singleton over the private "saveInfo" SharedPreferences file. It is built from
 * the application instance, so it holds no activity context, and it only writes the current user's
 * avatar.
 */
package com.brivovel.minle.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivovel.minle.MyApp;

/**
 * 当前用户的本地信息
 */
public class PreferenceManager {
    private static final String PREFERENCE_NAME = "saveInfo";
    private static final String KEY_CURRENTUSER_AVATAR = "SHARED_KEY_CURRENTUSER_AVATAR";
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager(MyApp.getInstance());
        }
        return instance;
    }

    public void setCurrentUserAvatar(String avatar) {
        // apply updates the in-memory value at once and writes to disk in the background, so the
        // new avatar can be read immediately.
        preferences.edit().putString(KEY_CURRENTUSER_AVATAR, avatar).apply();
    }
}
