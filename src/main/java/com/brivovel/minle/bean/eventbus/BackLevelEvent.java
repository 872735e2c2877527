/*
 * Carries a step count and a refresh flag. The no-argument constructor leaves level at 0 and
 * refresh false.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * 返回层级
 */
public class BackLevelEvent {

    private int level;//要后退到第几层
    private boolean refresh;

    public BackLevelEvent() {
    }

    public BackLevelEvent(int level) {
        this.level = level;
    }

    /**
     * Passing 0 as the level is the same as what the no-argument constructor produces. Only this
     * constructor sets refresh to true.
     */
    public BackLevelEvent(int level, boolean refresh) {
        this.level = level;
        this.refresh = refresh;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
