/*
 * Plain holder for a live user's id, nickname, avatar and play URL.
 */
package com.brivovel.minle.liveroom.ui.model;

/**
 * 直播详情和播放地址（admin_root/live/getUserInfo）。
 */
public class PlayerInfo {
    public String userID;
    public String nickName;
    public String headPicUrl;
    public String playUrl;
}
