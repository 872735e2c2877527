/*
 * Immutable event that asks the bottom navigation bar to show or hide.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * 底部导航栏显示/隐藏
 */
public class BottomBarEvent {
    private boolean show;

    public BottomBarEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
