/*
 * Pairs a passcode string with a UserBean. Both references start null, and the getters hand back
 * whatever the setters last stored.
 */
package com.brivovel.minle.bean;

/**
 *
 * 会员通用
 */

public class MinleHuiUser {

    private String passcode;
    private UserBean userBean;

    public String getPasscode() {
        return passcode;
    }

    public void setPasscode(String passcode) {
        this.passcode = passcode;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
