/*
 * Drives the quick-login screen. Each of the three methods shows the loading state, calls the
 * matching QuickLoginModel request and passes the outcome back to the view. A reply counts as a
 * success only when its return code equals ERR_0000. Any other code, or an error from the stream,
 * goes to a failure callback on the view. Every path ends with hideLoading, and each subscription
 * first passes through the view's bindAutoDispose converter.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.contract.QuickLoginContract;
import com.brivovel.minle.ui.login.model.QuickLoginModel;
import com.brivovel.minle.utils.MyToast;

import java.util.HashMap;

public class QuickLoginPresenter extends BasePresenter<QuickLoginContract.View> implements QuickLoginContract.Presenter {
    /**
     * One model instance is created with the presenter and is used by all three requests.
     */
    private QuickLoginModel model = new QuickLoginModel();

    /**
     * 快速登录
     *
     * @param params 请求参数
     */
    @Override
    public void fastLogin(HashMap<String, String> params) {
        mView.showLoading();
        model.fastLogin(params)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Only ERR_0000 hands the payload to the view. ERR_0006 shows a toast first
                    // and then still reaches showFaild with the reply's status and message.
                    if (data.getReturnCode().contentEquals("ERR_0000")) {
                        mView.fastLogin(data.getData());
                    } else {
                        if (data.getReturnCode().contentEquals("ERR_0006")) {
                            MyToast.show("登录失败");
                        }
                        mView.showFaild(data.getStatus(), data.getMsg());
                    }
                    mView.hideLoading();
                }, throwable -> {
                    // A stream error passes only the throwable's message to the view. Loading is
                    // cleared here because the success lambda never runs.
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });

    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @param type  验证码类型
     */
    @Override
    public void sendCode(String phone, int type) {
        mView.showLoading();
        model.sendSMS(phone, type)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getReturnCode().contentEquals("ERR_0000")) {
                        mView.sendCodeSucceed(data.getData());

                    } else {
                        // These three codes only choose the toast text. Whatever the code,
                        // including codes not listed, sendCodeFail is still called afterwards.
                        if (data.getReturnCode().contentEquals("ERR_0016")) {
                            MyToast.show("验证码已发送，请勿重复获取");
                        } else if (data.getReturnCode().contentEquals("ERR_0019")) {
                            MyToast.show("操作过于频繁，请稍后重试，或使用新的手机号码完成注册");
                        } else if (data.getReturnCode().contentEquals("ERR_0026")) {
                            MyToast.show("验证10分钟内有效，请查看短信");
                        }
                        mView.sendCodeFail();
                    }
                    mView.hideLoading();
                }, throwable -> {
                    // A network or stream error ends the same way as a rejected code, but without
                    // a toast.
                    mView.sendCodeFail();
                    mView.hideLoading();

                });

    }

    /**
     * 校验验证码
     *
     * @param phone 手机号
     * @param code  验证码
     */
    @Override
    public void validateSMS(String phone, String code) {
        mView.showLoading();
        model.validateSMS(phone, code)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getReturnCode().contentEquals("ERR_0000")) {
                        mView.validateSMSSucceed(data.getData());
                    } else {
                        mView.validateSMSFail();
                    }
                    mView.hideLoading();

                }, throwable -> {
                    mView.validateSMSFail();
                    mView.hideLoading();
                });
    }
}
