/*
 * Runs a contact search by nickname and reports the outcome to the bound ContactContract.View. The
 * request is tied to the view through bindAutoDispose. After a reply or an error, the view's
 * loading indicator is hidden.
 */
package com.brivovel.minle.chat.presenter;

import com.brivovel.minle.chat.contract.ContactContract;
import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.chat.model.ContactModel;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import java.util.List;

public class ContactPresenter extends BasePresenter<ContactContract.View> implements ContactContract.Presenter {
    ContactModel contactModel =new ContactModel();
    @Override
    public void getUserNickname(String nickname) {
        contactModel.getUserNickname(nickname).compose(RxScheduler.<BaseEntity<List<FriendList>>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    // Success here is decided by the return code string ERR_0000 rather than by
                    // status 1 as in the other presenters, and any other code sends the status and
                    // message to showFaild.
                    if (entity.getReturnCode().contentEquals("ERR_0000")){
                        mView.getUserNickname(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                },throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
