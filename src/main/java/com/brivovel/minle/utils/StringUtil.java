/*
 * Hands the string emptiness test to AppUtil.isEmpty.
 */
package com.brivovel.minle.utils;

public class StringUtil {

    public static boolean empty(String s) {
        return AppUtil.isEmpty(s);
    }
}
