/*
 * Cleans a room name: non-printable chars are dropped or replaced, then the result is cut to a
 * maximum length.
 */
package com.brivovel.minle.liveroom.ui.widget;

/**
 * 直播间名称处理。
 */
public class NameGenerator {

    /**
     * 去掉或替换不可打印字符（控制符、格式符、未分配字符）。
     *
     * @param src         原字符串
     * @param maxLen      最多保留的字符数，-1 表示不限
     * @param replacement 替换不可打印字符的文字，null 表示直接删除
     * @param ellipsis    超长截断时是否以 "..." 结尾
     */
    public static String replaceNonPrintChar(String src, int maxLen, String replacement, boolean ellipsis) {
        // Filtering runs before truncation, so maxLen counts the cleaned text. For example,
        // "ab\ncd" with replacement "?" and maxLen 3 becomes "ab?cd", then "ab?", then "ab?..."
        // when ellipsis is set.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            int type = Character.getType(c);
            if (Character.isISOControl(c) || type == Character.FORMAT || type == Character.UNASSIGNED) {
                if (replacement != null) {
                    sb.append(replacement);
                }
            } else {
                sb.append(c);
            }
        }
        // Any negative maxLen means no limit. The ellipsis is added after cutting, so the result
        // can reach maxLen + 3 chars.
        if (maxLen >= 0 && sb.length() > maxLen) {
            sb.setLength(maxLen);
            if (ellipsis) {
                sb.append("...");
            }
        }
        return sb.toString();
    }
}
