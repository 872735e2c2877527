/*
 * Backs the registration screen with five requests to the RegisterModel instance: creating the
 * account, registering from a parameter map, sending an SMS code, validating that code and looking
 * up a referrer by code. Each call shows the loading state, subscribes through the view's
 * bindAutoDispose converter and routes the reply to a succeed or fail callback on the view. Most
 * calls treat return code ERR_0000 as success, but cloundRegister checks for status 1 instead.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.contract.RegisterContract;
import com.brivovel.minle.ui.login.model.LoginModel;
import com.brivovel.minle.ui.login.model.RegisterModel;
import com.brivovel.minle.ui.login.model.SMSLoginModel;
import com.brivovel.minle.utils.MyToast;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    private SMSLoginModel smsLoginModel = new SMSLoginModel();
    private RegisterModel model = new RegisterModel();
    private LoginModel loginModel = new LoginModel();



    /**
     * 添加用户信息接口
     *
     * @param phone 手机号
     * @param code 验证码
     * @param password 密码
     * @param type 类型
     */
    @Override
    public void cloundRegister(String phone, String code, String password, int type) {
        mView.showLoading();
        model.cloundRegister(phone,code,password,type)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    // Success here is decided by status == 1, not by the return code. Any other
                    // status passes that status and the message to showFaild.
                    if (data.getStatus() == 1) {
                        mView.cloundRegisterSucceed(data.getData());
                    } else {
                        mView.showFaild(data.getStatus(), data.getMsg());
                        mView.hideLoading();
                    }
                }, throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });

    }
    /**
     * 注册
     *
     * @param params 请求参数
     */
    @Override
    public void register(HashMap<String, String> params) {
        // The caller's map goes to the model as is, so the caller decides which keys the request
        // carries.
        mView.showLoading();
        model.register(params)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getReturnCode().contentEquals("ERR_0000")) {
                        mView.registerSucceed(data.getData());
                    } else {
                        // These are two separate ifs, but one code can match at most one of them.
                        // Either way, showFaild and hideLoading run afterwards.
                        if (data.getReturnCode().contentEquals("ERR_0017")) {
                            MyToast.show("验证码已过期，请重新获取");
                        }if (data.getReturnCode().contentEquals("ERR_0018")) {
                            MyToast.show("验证码无效");
                        }
                        mView.showFaild(data.getStatus(), data.getMsg());
                        mView.hideLoading();
                    }

                }, throwable -> {
                    mView.showException(throwable.getMessage());
                    mView.hideLoading();
                });
    }

    /**
     * 发送验证码
     *
     * @param phone 手机号
     * @param type 验证码类型
     */
    @Override
    public void sendCode(String phone, int type) {
        mView.showLoading();
        model.sendSMS(phone,type)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getReturnCode().contentEquals("ERR_0000")) {
                        mView.sendCodeSucceed(data.getData());
                    } else {
                        // This uses the same code-to-toast mapping as the quick-login screen. The
                        // toast only adds a hint, and sendCodeFail runs for every code that is not
                        // a success.
                        if (data.getReturnCode().contentEquals("ERR_0016")) {
                            MyToast.show("验证码已发送，请勿重复获取");
                        }else if(data.getReturnCode().contentEquals("ERR_0019")){
                            MyToast.show("操作过于频繁，请稍后重试，或使用新的手机号码完成注册");
                        }else if(data.getReturnCode().contentEquals("ERR_0026")){
                            MyToast.show("验证10分钟内有效，请查看短信");
                        }
                        mView.sendCodeFail();
                    }
                    mView.hideLoading();

                }, throwable -> {
                    // A stream error skips the toast and goes straight to sendCodeFail.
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
        model.validateSMS(phone,code)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {
                    if (data.getReturnCode().contentEquals("ERR_0000")) {
                        mView.validateSMSSucceed(data.getData());
                    }else {
                        // Every code that is not a success gives the same validateSMSFail
                        // callback, and neither the code nor the message is passed on.
                        mView.validateSMSFail();
                    }
                    mView.hideLoading();

                }, throwable -> {
                    mView.validateSMSFail();
                    mView.hideLoading();
                });
    }
    /**
     * 获取推荐人信息
     *
     * @param source 来源
     * @param code 推荐码
     */
    @Override
    public void getRecommand(String source, String code) {
        mView.showLoading();
        model.getRecommand(source,code)
                .as(mView.bindAutoDispose())
                .subscribe(data -> {

                    if (data.getReturnCode().contentEquals("ERR_0000")) {
                        mView.onRecommandSuccess(data.getData());
                    }else {
                        // The referrer lookup reports failures through its own callback, with the
                        // reply's status and message.
                        mView.onRecommandFaild(data.getStatus(),data.getMsg());
                    }
                    mView.hideLoading();

                }, throwable -> {
                    // A stream error is reported as status 0 with an empty message, not the
                    // throwable's text.
                    mView.onRecommandFaild(0,"");
                    mView.hideLoading();
                });
    }
}
