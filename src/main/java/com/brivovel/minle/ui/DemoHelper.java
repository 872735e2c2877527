package com.brivovel.minle.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * The app's link to the chat service: who the current chat user is, their profile and logout.
 */
public class DemoHelper {

    private static DemoHelper instance;
    private SharedPreferences prefs;
    private final UserProfileManager userProManager = new UserProfileManager();

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    public void init(Context context) {
        EMClient.getInstance().init(context);
        prefs = context.getApplicationContext().getSharedPreferences("demo_helper", Context.MODE_PRIVATE);
    }

    public String getCurrentUsernName() {
        return prefs.getString("current_username", null);
    }

    public void setCurrentUserName(String username) {
        prefs.edit().putString("current_username", username).apply();
    }

    public UserProfileManager getUserProfileManager() {
        return userProManager;
    }

    /**
     * Signs out of the chat service and forgets the current user name. The callback comes on the
     * service's background thread.
     */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                setCurrentUserName(null);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                if (callback != null) callback.onError(code, error);
            }

            @Override
            public void onProgress(int progress, String status) {
                if (callback != null) callback.onProgress(progress, status);
            }
        });
    }

    /**
     * The current user's profile: nickname and avatar as the login and mine screens store them
     * through EaseUserUtils ("emUsername", "avatar").
     */
    public class UserProfileManager {

        public EaseUser getCurrentUserInfo() {
            EaseUser user = new EaseUser(getCurrentUsernName());
            user.setNickname(EaseUserUtils.getString("emUsername"));
            user.setAvatar(EaseUserUtils.getString("avatar"));
            return user;
        }

        /** The profile is read from EaseUserUtils on demand: there is nothing to load ahead. */
        public void asyncGetCurrentUserInfo() {
        }
    }
}
