/*
 * Runs the password screens' four requests through ForgetModel, each showing loading first,
 * binding to the view with bindAutoDispose and hiding loading on every outcome. forget, sendCode
 * and validateSMS judge success by the return code "ERR_0000", while updateForget judges by status
 * 1, so the server must fill the field each one reads. forget and updateForget both report success
 * through forgetSucceed.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.contract.ForgetContract;
import com.brivovel.minle.ui.login.model.ForgetModel;
import com.brivovel.minle.ui.login.model.SMSLoginModel;
import com.brivovel.minle.utils.MyToast;

import java.util.HashMap;

public class ForgetPresenter extends BasePresenter<ForgetContract.View> implements ForgetContract.Presenter {
    private ForgetModel model = new ForgetModel();
    private SMSLoginModel smsLoginModel = new SMSLoginModel();

    @Override
    public void forget(String phone, String password, String confirmPwd, String code) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", password);
        map.put("confirm", confirmPwd);
        // The uid is taken from the app presenter, not from the caller. "authCode" carries the
        // code argument.
        map.put("uid", MyApp.getAppPresenter().getUserId());
        map.put("authCode",code);
        model.forget(map)
                .as(mView.bindAutoDispose())
                .subscribe((listBaseEntity) -> {
                    // Success needs the return code text to be exactly ERR_0000; status is not
                    // consulted here, though it is still passed to showFaild on failure.
                    if (listBaseEntity.getReturnCode().contentEquals("ERR_0000")) {
                        mView.forgetSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> {
                    // A stream error shows the throwable's message, which can be null for
                    // exceptions built without one.
                    mView.showException(e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void updateForget(String oldPwd, String newPwd) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // The current password goes under oldpassword and the new one under password; unlike
        // forget, no confirm, uid or code field is sent.
        map.put("oldpassword", oldPwd);
        map.put("password", newPwd);
        model.updateForget(map)
                .as(mView.bindAutoDispose())
                .subscribe((listBaseEntity) -> {
                    if (listBaseEntity.getStatus() == 1) {
                        mView.forgetSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> {
                    mView.showException(e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void sendCode(String phone, int user_type) {
        mView.showLoading();
        model.sendSMS(phone, user_type)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getReturnCode().contentEquals("ERR_0000")) {
                        mView.sendCodeSucceed(listBaseEntity.getData());
                    } else {
                        // Three known codes each raise their own toast: ERR_0016 says a code was
                        // already sent, ERR_0019 says requests are too frequent, and ERR_0026 says
                        // the code stays valid for 10 minutes. Any other code shows no toast, but
                        // every failure still calls sendCodeFail.
                        if (listBaseEntity.getReturnCode().contentEquals("ERR_0016"))
                            MyToast.show("验证码已发送，请勿重复获取");
                        else if (listBaseEntity.getReturnCode().contentEquals("ERR_0019"))
                            MyToast.show("操作过于频繁，请稍后重试");
                        else if (listBaseEntity.getReturnCode().contentEquals("ERR_0026"))
                            MyToast.show("验证10分钟内有效，请查看短信");
                        mView.sendCodeFail();
                    }
                    mView.hideLoading();
                }, (e) -> {
                    // A stream error also ends in sendCodeFail, so the view gets the same signal
                    // for transport failures as for rejected requests.
                    mView.sendCodeFail();
                    mView.hideLoading();
                });
    }

    @Override
    public void validateSMS(String phone, String code) {
        mView.showLoading();
        model.validateSMS(phone, code)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getReturnCode().contentEquals("ERR_0000")) {
                        // validateSMSSucceed receives the data as text, while both a non-ERR_0000
                        // code and a stream error end in validateSMSFail with no message.
                        mView.validateSMSSucceed(listBaseEntity.getData().toString());
                    } else {
                        mView.validateSMSFail();
                    }
                    mView.hideLoading();
                }, (e) -> {
                    mView.validateSMSFail();
                    mView.hideLoading();
                });
    }
}
