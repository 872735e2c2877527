package com.brivovel.minle.utils.live;

import android.content.Context;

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
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
