/*
 * Immutable event carrying a bottom tab index and its new badge count. The count is a string, so
 * non-numeric text passes through unchanged.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * 底部标签角标数量变化
 */
public class TabNumChangeEvent {
    private int tab;
    private String count;

    public TabNumChangeEvent(int tab, String count) {
        this.tab = tab;
        this.count = count;
    }

    public int getTab() {
        return tab;
    }

    public String getCount() {
        return count;
    }
}
