/*
 * MVP contract for live rooms: listing rooms by category and page, getting a push URL, creating a
 * room, fetching player info and switching the pusher. Each presenter method has a model method
 * with the same parameters that returns a Flowable of a wrapped result, and a matching success
 * callback on the view.
 */
package com.brivovel.minle.chat.contract;

import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.liveroom.ui.model.PlayerInfo;
import com.brivovel.minle.liveroom.ui.model.PusherInfo;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

//@Description :直播列表
public interface LiveListContract {
    interface View extends BaseContract.Baseview {
        void getLiveListSucc(List<LiveList> list);

        void getPushUrlSucc(String pushUrl);

        void getCreateRoomSucc(PusherInfo pusherInfo);

        void getPlayerInFoSucc(PlayerInfo playerInfo);

        void switchPusherSucc(String result);
    }

    interface Presenter {
        /**
         * Both category and page are passed as strings, so the caller formats page numbers.
         */
        void getLiveList(String category, String page);

        void getPushUrl(String meetingTitle);

        void getCreateRoom(String meetingTitle, String cover, String notice, String categoryId, String locationId);

        /**
         * The meeting number is an int here but a String in switchPusher, so callers must convert
         * between the two.
         */
        void getPlayerInFo(String UserID, int meetingNo);

        void switchPusher(String meetingNo);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<LiveList>>> getLiveList(String category, String page);

        Flowable<BaseEntity<String>> getPushUrl(String meetingTitle);

        Flowable<BaseEntity<PusherInfo>> getCreateRoom(String meetingTitle, String cover, String notice, String categoryId, String locationId);

        Flowable<BaseEntity<PlayerInfo>> getPlayerInFo(String UserID, int meetingNo);

        Flowable<BaseEntity<String>> switchPusher(String meetingNo);
    }
}
