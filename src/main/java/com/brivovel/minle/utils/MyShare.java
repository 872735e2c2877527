/*
 * Wraps one private SharedPreferences file for string values. Writes use commit(), so each put or
 * clear blocks until the data reaches disk.
 */
package com.brivovel.minle.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储（用户数据、登录 token 等）
 */
public class MyShare {

    private static final String SHARE_NAME = "myshare";

    private final SharedPreferences sp;

    public MyShare(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    /**
     * @return 不存在时返回 ""
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void clear() {
        sp.edit().clear().commit();
    }
}
