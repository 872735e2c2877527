/*
 * Carries an int id and a string map. The no-argument constructor leaves the id at 0 and the map
 * null.
 */
package com.brivovel.minle.bean.eventbus;

import java.util.Map;

/**
 * 导航栏切换
 */
public class NavChangeEvent {
    private int checkedId;
    private Map<String, String> refreshArgs;

    public NavChangeEvent() {
    }

    /**
     * The map is stored by reference and is never copied. Changes the caller makes to it
     * afterwards show up through getRefreshArgs, and a null map is accepted.
     */
    public NavChangeEvent(int checkedId, Map<String, String> refreshArgs) {
        this.checkedId = checkedId;
        this.refreshArgs = refreshArgs;
    }

    public int getCheckedId() {
        return checkedId;
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    public Map<String, String> getRefreshArgs() {
        return refreshArgs;
    }

    public void setRefreshArgs(Map<String, String> refreshArgs) {
        this.refreshArgs = refreshArgs;
    }
}
