/*
 * Profile details of a user: telephone, avatar and nickname, plus an auth status and a grade. Both
 * of the last two are strings, so any comparison against status codes or levels has to be done on
 * text.
 */
package com.brivovel.minle.bean;

/**
 * 用户详情 (authorizes/user/detail)
 */
public class UserInfo {
    private String telephone;
    private String avatar;
    private String nickname;
    private String authStatus;
    private String grade;

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

}
