/*
 * Hides the soft keyboard for an activity by passing one of its window tokens to
 * InputMethodManager.
 */
package com.brivovel.minle.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeybordUtil {

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(Activity activity) {
        // Falls back to the decor view when nothing has focus, because its window token belongs to
        // the same window.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
