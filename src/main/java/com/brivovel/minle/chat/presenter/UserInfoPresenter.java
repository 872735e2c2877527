/*
 * Loads one user's details by user name. On status 1 it passes the FriendList record to the view,
 * and otherwise it sends the status and message to showFaild. Because UserInfoModel returns the
 * raw API Flowable, the Flo_io_main compose here is the only scheduler step this request gets.
 */
package com.brivovel.minle.chat.presenter;

import com.brivovel.minle.chat.contract.UserInfoContract;
import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.chat.model.UserInfoModel;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import java.util.List;

//@Description :用户详情界面Presenter
public class UserInfoPresenter extends BasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    UserInfoModel userInfoModel =new UserInfoModel();
    @Override
    public void getUserInfoByUserName(String userName) {
        userInfoModel.getUserInfoByUserName(userName).compose(RxScheduler.<BaseEntity<FriendList>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    if (entity.getStatus()==1){
                        mView.getUserInfoByUserNameSucc(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    // hideLoading follows both outcomes of a reply, and the error handler below
                    // calls it too, so the indicator is cleared on every path.
                    mView.hideLoading();
                },throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
