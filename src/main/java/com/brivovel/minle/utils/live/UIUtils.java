/*
 * Holds the application Context in a static field so that helpers such as dip2Px work without one
 * being passed in. getContext returns null until init runs.
 */
package com.brivovel.minle.utils.live;

import android.content.Context;

import com.brivovel.minle.utils.AppUtil;

/**
 * 全局 Context（MyApp 启动时 init）
 */
public class UIUtils {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static int dip2Px(int dip) {
        return AppUtil.dip2px(getContext(), dip);
    }
}
