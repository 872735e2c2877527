/*
 * Static helpers for blank-string checks, click debouncing, phone-number matching, dp-to-pixel
 * conversion and the WebView cache folder. Only isFastClick keeps state: a single static
 * lastClickTime shared by every caller in the process.
 */
package com.brivovel.minle.utils;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;

public class AppUtil {

    /**
     * 两次点击的最小间隔（毫秒）
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at -500 so the first call, even at uptime 0, is never treated as a fast click.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNoEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * @return true 表示距上次点击不足 500ms，本次点击应忽略
     */
    public static boolean isFastClick() {
        long time = SystemClock.uptimeMillis();
        // Example: last click at 1000 ms and this one at 1300 gives 300 < 500, so it returns true
        // and lastClickTime stays 1000; a click at 1600 returns false and records 1600.
        if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 手机号（11位）或座机号（区号可带 "-"）
     */
    public static boolean isPhone(String phone) {
        // Matches 11 digits starting 13 to 19, or a 0 plus a 2-3 digit area code, an optional dash
        // and 7-8 digits, e.g. 010-1234567.
        return phone != null && phone.matches("1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}");
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75 is
        // 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * WebView 缓存目录
     */
    public static String getCachePathWeb(Context context) {
        File dir = new File(context.getCacheDir(), "webcache");
        // The mkdirs result is ignored; the path is returned whether the folder was just made or
        // already existed.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
