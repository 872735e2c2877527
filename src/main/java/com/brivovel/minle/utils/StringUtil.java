package com.brivovel.minle.utils;

public class StringUtil {

    public static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
