/*
 * Callbacks a live room delivers: debug log lines, room closure, room text messages, errors and
 * member changes.
 */
package com.brivovel.minle.liveroom;

/**
 * 直播间事件回调，均在主线程回调。
 */
public interface ILiveRoomListener {
    void onDebugLog(String line);

    void onRoomClosed(String roomId);

    void onRecvRoomTextMsg(String roomId, String userId, String userName, String headPic, String text);

    void onError(int errorCode, String errorMessage);

    void onMemberChanged();
}
