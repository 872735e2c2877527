/*
 * Record of the logged-in user: a numeric uid, a nested access token, profile fields, account
 * credentials, and the user's chosen content and organization category ids. DecideMainActivity
 * reads content_cate_ids from this object to decide whether the interest picker must come first.
 */
package com.brivovel.minle.bean;

/**
 * 登录用户，整体以 JSON 存在 MyShare "SHARE_USERDATA"
 */
public class UserBean {
    private int uid;
    /**
     * The access token sits in a nested object, so callers reach it through
     * getToken().getAccessToken() and must handle a null token.
     */
    private TokenBean token;
    private String face;
    private String avatar;
    private String em_username;
    private String em_password;
    private String phone;
    private String nickname;
    private String logintoken;
    /**
     * Category ids are kept as one string, not a list. When this string is empty,
     * DecideMainActivity sends the user to the interest picker instead of the main screen.
     */
    private String content_cate_ids;
    /**
     * Organization category ids, also stored as a single string.
     */
    private String org_cate_ids;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEm_username() {
        return em_username;
    }

    public void setEm_username(String em_username) {
        this.em_username = em_username;
    }

    public String getEm_password() {
        return em_password;
    }

    public void setEm_password(String em_password) {
        this.em_password = em_password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogintoken() {
        return logintoken;
    }

    public void setLogintoken(String logintoken) {
        this.logintoken = logintoken;
    }

    public String getContent_cate_ids() {
        return content_cate_ids;
    }

    public void setContent_cate_ids(String content_cate_ids) {
        this.content_cate_ids = content_cate_ids;
    }

    public String getOrg_cate_ids() {
        return org_cate_ids;
    }

    public void setOrg_cate_ids(String org_cate_ids) {
        this.org_cate_ids = org_cate_ids;
    }

    /**
     * Nested token object, matching JSON in which token is an object that holds accessToken.
     */
    public static class TokenBean {
        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }
    }

}
