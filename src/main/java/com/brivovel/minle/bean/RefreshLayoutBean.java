/*
 * Single flag that turns pull-to-refresh on or off; it is false unless set.
 */
package com.brivovel.minle.bean;

/**
 * 下拉刷新是否可用
 */
public class RefreshLayoutBean {
    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

}
