/*
 * Shows short toasts through one shared Toast, cancelling the previous one first so rapid messages
 * replace each other instead of queuing.
 */
package com.brivovel.minle.utils;

import android.content.Context;
import android.widget.Toast;

import com.brivovel.minle.MyApp;

/**
 * Toast提示
 */
public class MyToast {
    private static Toast toast;

    public static void show(String m) {
        show(MyApp.getAppView().getTopActivity(), m);
    }

    public static void show(Context context, String m) {
        if (toast == null) {
            // The application context keeps the toast from holding on to the calling activity.
            toast = Toast.makeText(context.getApplicationContext(), m, Toast.LENGTH_SHORT);
        } else {
            toast.cancel();
            toast = Toast.makeText(context.getApplicationContext(), m, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
