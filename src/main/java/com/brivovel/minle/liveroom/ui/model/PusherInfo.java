/*
 * Plain holder for a created room's user id, room id and push URL.
 */
package com.brivovel.minle.liveroom.ui.model;

/**
 * 创建直播间的返回（admin_root/chat/createRoom）。
 */
public class PusherInfo {
    public String userID;
    public String roomID;
    public String pushUrl;
}
