/*
 * Checks the server-issued live account and reports the result to an InitCallback. init posts the
 * check to the main looper, so the callback always arrives on the main thread and after init has
 * returned, even when init is called from the main thread. The listener is only used for one debug
 * line on success. The constructor's context and unInit do nothing.
 */
package com.brivovel.minle.liveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;

/**
 * 直播间：用服务端下发的账号（userID + userSig）登录直播/IM。推流与播放是设备能力，这里不做。
 * 所有回调都在主线程。
 */
public class LiveRoom {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ILiveRoomListener liveRoomListener;

    public LiveRoom(Context context) {
    }

    public void setLiveRoomListener(ILiveRoomListener listener) {
        this.liveRoomListener = listener;
    }

    public void init(final SelfAccountInfo accountInfo, final InitCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // userID and userSig must both be non-empty. If either is missing, the check fails
                // with code -1 and the listener is not told.
                if (TextUtils.isEmpty(accountInfo.userID) || TextUtils.isEmpty(accountInfo.userSig)) {
                    callback.onError(-1, "登录信息不完整，点击重试");
                    return;
                }
                if (liveRoomListener != null) {
                    liveRoomListener.onDebugLog("[LiveRoom] 登录成功, userID{" + accountInfo.userID + "}");
                }
                callback.onSuccess(accountInfo.userID);
            }
        });
    }

    public void unInit() {
    }

    public interface InitCallback {
        void onError(int errorCode, String errorMessage);

        void onSuccess(String userId);
    }
}
