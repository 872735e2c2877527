/*
 * Plain holder for the live and IM login account. LiveRoom.init rejects it when userID or userSig
 * is empty.
 */
package com.brivovel.minle.liveroom.ui.model;

/**
 * IM/直播登录信息（mall/chat/getImLoginInfo 返回）。
 */
public class SelfAccountInfo {
    public String userID;
    public String nickName;
    public String headPicUrl;
    public String userSig;
    public String accType;
    public int sdkAppID;
    public String face;

    /**
     * The no-argument constructor leaves every String null and sdkAppID at 0, so the fields can be
     * filled one by one.
     */
    public SelfAccountInfo() {
    }

    public SelfAccountInfo(String userID, String nickName, String headPicUrl, String userSig, String accType, int sdkAppID, String face) {
        this.userID = userID;
        this.nickName = nickName;
        this.headPicUrl = headPicUrl;
        this.userSig = userSig;
        this.accType = accType;
        this.sdkAppID = sdkAppID;
        this.face = face;
    }
}
