/*
 * Requests the IM login info and hands it to the bound view. Status 1 counts as success and
 * delivers the SelfAccountInfo, and any other status goes to showFaild. A stream error goes to
 * showException with the throwable's message.
 */
package com.brivovel.minle.chat.presenter;

import com.brivovel.minle.chat.contract.ImLoginInfoContract;
import com.brivovel.minle.chat.model.ImLoginInfoModel;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

//@Description : 获取登录信息Presenter
public class ImLoginInfoPresenter extends BasePresenter<ImLoginInfoContract.View> implements ImLoginInfoContract.Presenter {
    private ImLoginInfoModel imLoginInfoModel =new ImLoginInfoModel();
    @Override
    public void getImLoginInfo() {
        imLoginInfoModel.getImLoginInfo().compose(RxScheduler.<BaseEntity<SelfAccountInfo>>Flo_io_main())
                .as(mView.bindAutoDispose())
                .subscribe(entity->{
                    if (entity.getStatus()==1){
                        mView.getImLoginInfoSucc(entity.getData());
                    }else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    // hideLoading runs on every path, reply or error, even though this method
                    // never calls showLoading itself.
                    mView.hideLoading();
                },throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }
}
