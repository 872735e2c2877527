/*
 * Drives the live-stream screen. Each public method issues one LiveListModel request and routes
 * the result to the bound LiveListContract.View, with the subscription bound to the view through
 * AutoDispose. The methods are independent: none reads a result left by another, and the only
 * field they share is the model instance. getPlayerInFo and switchPusher name the meeting with
 * different types, an int and a String, so a caller going from one to the other must convert.
 */
package com.brivovel.minle.chat.presenter;

import com.brivovel.minle.chat.contract.LiveListContract;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.chat.model.LiveListModel;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.liveroom.ui.model.PlayerInfo;
import com.brivovel.minle.liveroom.ui.model.PusherInfo;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import java.util.List;

//@Description :直播列表的Presenter
public class LiveListPresenter extends BasePresenter<LiveListContract.View> implements LiveListContract.Presenter{
    /**
     * The model keeps no fields of its own, so requests started by different methods here do not
     * affect each other through it.
     */
    private LiveListModel liveListModel=new LiveListModel();
    //获取直播列表
    @Override
    public void getLiveList(String category, String page) {
        // Every request in this presenter follows one pattern. Status 1 hands the data to the
        // matching Succ callback, any other status goes to showFaild, a thrown error goes to
        // showException, and then hideLoading runs.
        liveListModel.getLiveList(category,page).compose(RxScheduler.<BaseEntity<List<LiveList>>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    // Status is compared as a number. A reply with status 1 but null data still
                    // reaches getLiveListSucc unchanged.
                    if (entity.getStatus()==1){
                        mView.getLiveListSucc(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                },throwable -> {
                    // Throwable.getMessage() can be null, and that value is passed to
                    // showException as it is.
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    //推送
    @Override
    public void getPushUrl(String meetingTitle) {
        // The push address arrives as a plain String inside the BaseEntity and is passed to
        // getPushUrlSucc without any parsing.
        liveListModel.getPushUrl(meetingTitle).compose(RxScheduler.<BaseEntity<String>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    if (entity.getStatus()==1){
                        mView.getPushUrlSucc(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                },throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    //创建推流
    @Override
    public void getCreateRoom(String meetingTitle, String cover, String notice, String categoryId, String locationId) {
        // Passes the five room fields to the model in the same order.
        liveListModel.getCreateRoom( meetingTitle,  cover,  notice,  categoryId,  locationId).compose(RxScheduler.<BaseEntity<PusherInfo>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    // On status 1 the PusherInfo from the reply goes to the view. Any other status
                    // means no PusherInfo is delivered, only the status and message.
                    if (entity.getStatus()==1){
                        mView.getCreateRoomSucc(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                },throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    //获取直播播放地址
    @Override
    public void getPlayerInFo(String UserID, int meetingNo) {
        // meetingNo is forwarded as an int, and the model maps this call to the API service's
        // getUserInfo.
        liveListModel.getPlayerInFo( UserID,  meetingNo).compose(RxScheduler.<BaseEntity<PlayerInfo>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    if (entity.getStatus()==1){
                        mView.getPlayerInFoSucc(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                },throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }
    @Override
    public void switchPusher(String meetingNo) {
        // Ends the stream.
        liveListModel.switchPusher(meetingNo).compose(RxScheduler.<BaseEntity<String>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    if (entity.getStatus()==1){
                        // The String payload of the end-stream reply is handed to switchPusherSucc
                        // without any check of its content.
                        mView.switchPusherSucc(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                },throwable -> {
                    // A failed end request reaches the view only through showException, and no
                    // retry is attempted.
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
