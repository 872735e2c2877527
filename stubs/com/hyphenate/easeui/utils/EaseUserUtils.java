// Stand-in for the project's EaseUI helper EaseUserUtils: keeps the chat user's values in SharedPreferences
// of the context given to EMClient.init.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;

public class EaseUserUtils {
    private static SharedPreferences prefs() {
        return EMClient.getInstance().getContext().getSharedPreferences("ease_user", Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        return prefs().getString(key, null);
    }
}
