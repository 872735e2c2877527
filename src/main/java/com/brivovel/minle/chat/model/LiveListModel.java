/*
 * Wraps the live-stream endpoints of the API service: listing streams, getting a push address,
 * creating a room, fetching playback details and ending a stream. Each method passes its arguments
 * unchanged to one API call and composes RxScheduler.Flo_io_main onto the resulting Flowable.
 * LiveListPresenter is the caller shown, and it subscribes to each stream.
 */
package com.brivovel.minle.chat.model;

import com.brivovel.minle.chat.contract.LiveListContract;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.liveroom.ui.model.PlayerInfo;
import com.brivovel.minle.liveroom.ui.model.PusherInfo;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import io.reactivex.Flowable;

import java.util.List;

//@Description :直播列表Model
public class LiveListModel implements LiveListContract.Model{
    //获取直播列表
    @Override
    public Flowable<BaseEntity<List<LiveList>>> getLiveList(String category, String page) {
        // category and page both go to the API as strings, so any paging arithmetic belongs to the
        // caller.
        return ApiUtil.getApiService().getLiveList(category,page).compose(RxScheduler.<BaseEntity<List<LiveList>>>Flo_io_main());
    }
    //推流
    @Override
    public Flowable<BaseEntity<String>> getPushUrl(String meetingTitle) {
        return ApiUtil.getApiService().getPushUrl(meetingTitle).compose(RxScheduler.<BaseEntity<String>>Flo_io_main());
    }

    //创建直播流
    @Override
    public Flowable<BaseEntity<PusherInfo>> getCreateRoom(String meetingTitle, String cover, String notice, String categoryId, String locationId) {
        return ApiUtil.getApiService().getCreateRoom(meetingTitle,cover,notice,categoryId,locationId).compose(RxScheduler.<BaseEntity<PusherInfo>>Flo_io_main());
    }

    //获取直播详情和播放地址
    @Override
    public Flowable<BaseEntity<PlayerInfo>> getPlayerInFo(String UserID, int meetingNo) {
        // Delegates to the API service's getUserInfo, and meetingNo is an int here, while
        // switchPusher takes the meeting number as a String.
        return ApiUtil.getApiService().getUserInfo( UserID, meetingNo).compose(RxScheduler.<BaseEntity<PlayerInfo>>Flo_io_main());
    }
    //结束直播
    @Override
    public Flowable<BaseEntity<String>> switchPusher(String meetingNo) {
        return ApiUtil.getApiService().switchPusher( meetingNo).compose(RxScheduler.<BaseEntity<String>>Flo_io_main());
    }
}
