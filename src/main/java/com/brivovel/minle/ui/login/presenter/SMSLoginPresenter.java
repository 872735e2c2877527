/*
 * Handles SMS-code login. sendSMS asks for a code and loginSMS submits the phone number and code;
 * both go through the contract's Model and both report to the view. Unlike the other login
 * presenters, this one treats status 1 as success rather than a return code.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.contract.SMSLoginContract;
import com.brivovel.minle.ui.login.model.SMSLoginModel;

import java.util.HashMap;

/**
 * The model field is typed as the contract interface.
 */
public class SMSLoginPresenter extends BasePresenter<SMSLoginContract.View> implements SMSLoginContract.Presenter {

    private SMSLoginContract.Model model = new SMSLoginModel();

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @param type 验证码类型
     */
    @Override
    public void sendSMS(String phone, int type) {
        mView.showLoading();
        model.sendSMS(phone, type)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Status 1 is success. The else has no braces, so only sendCodeFail belongs to
                    // it, and hideLoading runs for both outcomes.
                    if (data.getStatus()== 1) {
                        mView.sendSMSSucceed(data.getData());
                    } else
                        mView.sendCodeFail();
                    mView.hideLoading();

                }, throwable -> {
                    mView.sendCodeFail();
                    mView.hideLoading();
                });

    }

    /**
     * 验证码登录
     *
     * @param phone 手机号
     * @param code  验证码
     */
    @Override
    public void loginSMS(String phone, String code) {
        mView.showLoading();
        // The request map is built here with login_type fixed at "5", so the view supplies only
        // the phone number and the code.
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("login_type", "5");
        params.put("code", code);
        model.loginSMS(params)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getStatus()== 1) {
                        mView.loginSMSSucceed(data.getData());
                    } else {
                        mView.showFaild(data.getStatus(), data.getMsg());
                    }

                    mView.hideLoading();
                }, throwable -> {
                    // A stream error passes only the throwable's message to the view.
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }

}
