/*
 * Searches users by nickname for SearchUserContract.View. It shows the loading indicator before
 * the request and hides it once a reply or error arrives. Status 1 delivers the list to
 * searchUserNickname, and other statuses go to showFaild.
 */
package com.brivovel.minle.chat.presenter;

import com.brivovel.minle.chat.contract.SearchUserContract;
import com.brivovel.minle.chat.entity.SearchUser;
import com.brivovel.minle.chat.model.SearchUserModel;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import java.util.List;

//@Description :查询用户列表
public class SearchUserPresenter extends BasePresenter<SearchUserContract.View> implements SearchUserContract.Presenter {
    SearchUserModel searchUserModel =new SearchUserModel();
    @Override
    public void searchUserNickname(String nickname) {
        // showLoading runs before subscribing so the indicator is up while the request is in
        // flight, and every result path below calls hideLoading to take it down.
        mView.showLoading();

        searchUserModel.searchUserNickname(nickname).compose(RxScheduler.<BaseEntity<List<SearchUser>>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    if (entity.getStatus()==1){
                        mView.searchUserNickname(entity.getData());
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
