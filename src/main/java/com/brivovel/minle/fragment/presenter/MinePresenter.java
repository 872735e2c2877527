/*
 * Runs three user requests through one shared MineInfoModel and reports the results to the
 * attached view. Each method shows loading and subscribes to the model's stream, bound to the
 * view's AutoDispose scope. A successful reply goes to its matching view callback; anything else
 * goes to showFaild.
 */
package com.brivovel.minle.fragment.presenter;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.fragment.contract.MineContract;
import com.brivovel.minle.mine.model.MineInfoModel;

import java.util.HashMap;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter{

    /**
     * One model instance per presenter, shared by all three requests.
     */
    MineInfoModel infoModel=new MineInfoModel();

    @Override
    public void user_info() {
        mView.showLoading();
        // The current user's id is passed as both arguments, so the request targets the logged-in
        // user's own info.
        infoModel.user_info(MyApp.getAppPresenter().getUserId(), MyApp.getAppPresenter().getUserId()).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {
                mView.userInfoSucc(entity.getData());
            } else {
                mView.showFaild(entity.getStatus(), entity.getMsg());
            }
            // Loading is hidden on every outcome; a stream error goes to showException.
            mView.hideLoading();
        }, e -> {
            mView.showException(e.getMessage());
            mView.hideLoading();
        });
    }

    @Override
    public void getUserInfo(String source) {
        mView.showLoading();
        infoModel.getUserInfo(source).as(mView.bindAutoDispose()).subscribe(entity -> {
            // Success here is judged by the return code string, not by the numeric status the
            // other requests use, so a reply with status 1 but a different code still goes to
            // showFaild.
            if (entity.getReturnCode().contentEquals("ERR_0000")) {
                mView.onUserInfoSuccess(entity.getData());
            } else {
                mView.showFaild(entity.getStatus(), entity.getMsg());
            }
            mView.hideLoading();
        }, e -> {
            mView.showException(e.getMessage());
            mView.hideLoading();
        });
    }

    @Override
    public void editUser(HashMap<String,String> map) {
        mView.showLoading();
        infoModel.editUser(map).as(mView.bindAutoDispose()).subscribe(entity -> {
            if (entity.getStatus() == 1) {
                mView.editUserSucceed(entity.getData());
            } else {
                mView.showFaild(entity.getStatus(), entity.getMsg());
            }
            mView.hideLoading();
        }, e -> {
            mView.showException(e.getMessage());
            mView.hideLoading();
        });
    }
}
