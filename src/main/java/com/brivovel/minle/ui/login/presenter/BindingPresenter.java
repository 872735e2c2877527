/*
 * Handles account binding with two independent requests: binding sends phone, password, uid and
 * code through BindingModel, and sendCode asks for an SMS code through SMSLoginModel. Both show
 * loading, tie the stream to the view with bindAutoDispose, branch on status 1, and hide loading
 * on every outcome, including stream errors.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.contract.BindingContract;
import com.brivovel.minle.ui.login.model.BindingModel;
import com.brivovel.minle.ui.login.model.SMSLoginModel;

public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter {
    private BindingModel model = new BindingModel();
    private SMSLoginModel smsLoginModel = new SMSLoginModel();

    @Override
    public void binding(String phone, String password,String uid, String code) {
        mView.showLoading();
        model.binding(phone,password,uid,code)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getStatus() == 1) {
                        mView.bindingSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }

    @Override
    public void sendCode(String phone, int user_type) {
        mView.showLoading();
        smsLoginModel.sendSMS(phone, user_type)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getStatus() == 1) {
                        mView.sendCodeSucceed(listBaseEntity.getData());
                    } else {
                        // Only the message reaches sendCodeFail; the status is dropped. A stream
                        // error calls neither callback, so the view only sees loading end.
                        mView.sendCodeFail(listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }
}
