// Stand-in for the Hyphenate chat SDK's EMClient: a local chat service that signs a user in and out.
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

public class EMClient {
    /** Error code of a refused sign-in (the service's "authentication failed"). */
    public static final int USER_AUTHENTICATION_FAILED = 202;

    private static final EMClient instance = new EMClient();
    private Context context;
    private String currentUser;
    private final GroupManager groupManager = new GroupManager();
    private final ChatManager chatManager = new ChatManager();
    private final PushManager pushManager = new PushManager();

    public static EMClient getInstance() {
        return instance;
    }

    /** Keeps the application context; the signed-in user survives restarts, as with auto-login. */
    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        currentUser = prefs().getString("current_user", null);
    }

    public Context getContext() {
        return context;
    }

    /** Succeeds for a non-empty user name and password. Callbacks come on a background thread. */
    public void login(String username, String password, EMCallBack callback) {
        new Thread(() -> {
            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                callback.onError(USER_AUTHENTICATION_FAILED, "用户名或密码为空");
                return;
            }
            setCurrentUser(username);
            callback.onSuccess();
        }).start();
    }

    /** unbindToken would detach the device from push; this service keeps no push binding. */
    public void logout(boolean unbindToken, EMCallBack callback) {
        new Thread(() -> {
            setCurrentUser(null);
            if (callback != null) callback.onSuccess();
        }).start();
    }

    private synchronized String getCurrentUser() {
        return currentUser;
    }

    private synchronized void setCurrentUser(String user) {
        currentUser = user;
        if (context != null) prefs().edit().putString("current_user", user).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
    }

    public GroupManager groupManager() {
        return groupManager;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public PushManager pushManager() {
        return pushManager;
    }

    public static class GroupManager {
        /** Groups live in the service only; there is no local copy to load. */
        public void loadAllGroups() {
        }
    }

    public static class ChatManager {
        /** Conversations live in the service only; there is no local copy to load. */
        public void loadAllConversations() {
        }
    }

    public static class PushManager {
        /** The nickname shown in push messages (no push service here keeps it); only a signed-in user can set one. */
        public boolean updatePushNickname(String nickname) {
            return instance.getCurrentUser() != null && !TextUtils.isEmpty(nickname);
        }
    }
}
