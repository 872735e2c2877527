/*
 * Wraps android.util.Log so messages are logged only when the debug flag read from MyApp is set;
 * all overloads but the explicit-tag one use one fixed tag, and the Class overloads prefix the
 * class's simple name.
 */
package com.brivovel.minle.utils;

import android.util.Log;

import com.brivovel.minle.MyApp;

public class MyLog {

    /**
     * Copied once when the class initialises, so changing MyApp.debug later does not switch
     * logging on or off.
     */
    private static boolean LOG = MyApp.debug;

    public static void v(String msg) {
        if (LOG)
            Log.v(getTag(), msg);
    }

    public static void d(String msg) {
        if (LOG)
            Log.d(getTag(), msg);
    }

    public static void d(Class<?> clz, String msg) {
        if (LOG)
            Log.d(getTag(), clz.getSimpleName() + ": " + msg);
    }


    public static void i(String msg) {
        if (LOG)
            Log.i(getTag(), msg);
    }


    public static void w(String msg) {
        if (LOG)
            Log.w(getTag(), msg);
    }

    public static void e(String msg) {
        if (LOG)
            Log.e(getTag(), msg);
    }

    public static void e(String tag, String msg) {
        if (LOG)
            Log.e(tag, msg);
    }

    public static void e(Class<?> clz, String msg) {
        if (LOG)
            Log.e(getTag(), clz.getSimpleName() + ": " + msg);
    }

    private static String getTag() {
        return "wjwLog";
    }
}
