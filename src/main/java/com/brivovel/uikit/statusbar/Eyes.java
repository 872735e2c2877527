/*
 * Static helpers that change an activity window's status bar: a solid color with light or dark
 * icons, or content laid out under a transparent or tinted bar. Each path clears the
 * translucent-status flag and turns on drawing of the system bar background, which
 * setStatusBarColor needs in order to take effect. The system UI flags are read and changed bit by
 * bit rather than replaced, so other bits set on the decor view stay intact.
 */
package com.brivovel.uikit.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与沉浸式
 */
public class Eyes {

    /**
     * @param color 颜色值（不是资源 id）
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // Clearing the light-status-bar bit gives light icons, which suits a dark bar color.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 浅色状态栏（深色图标）
     *
     * @param color 颜色值（不是资源 id）
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        // Order matters: setStatusBarColor clears the light bit, so the bit is set again after the
        // call.
        setStatusBarColor(activity, color);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 内容延伸到状态栏下
     *
     * @param hideStatusBarBackground true 时状态栏全透明，否则半透明
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // #33000000 is black at alpha 0x33, about 20 percent opacity, so the content shows through
        // a dim bar.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : Color.parseColor("#33000000"));
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE keeps
        // the reported insets steady when system bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
