/*
 * Runs the login requests through a LoginModel held as the LoginContract.Model interface. Each
 * method shows loading, binds to the view with bindAutoDispose, reports stream errors through
 * showException and hides loading on every outcome. login and getUserInfo treat the return code
 * "ERR_0000" as success, while yunxinLogin checks status 1.
 */
package com.brivovel.minle.ui.login.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.login.contract.LoginContract;
import com.brivovel.minle.ui.login.model.LoginModel;
import com.brivovel.minle.utils.MyToast;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Typed as the contract interface, so another Model implementation can be swapped in by
     * changing only this initializer.
     */
    private LoginContract.Model model=new LoginModel();

    @Override
    public void login(HashMap<String, String> map) {
        mView.showLoading();
        model.login(map)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getReturnCode().contentEquals("ERR_0000")) {
                        mView.loginSucceed(listBaseEntity.getData());
                    } else {
                        // ERR_0006 adds a toast saying the username or password is wrong, and
                        // showFaild is still called after it, so that case can show two messages.
                        if (listBaseEntity.getReturnCode().contentEquals("ERR_0006"))
                            MyToast.show("用户名或密码错误");
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> {
                    mView.showException(e.getMessage());
                    mView.hideLoading();
                });
    }

    @Override
    public void yunxinLogin(HashMap<String, String> map) {
        mView.showLoading();
        model.yunxinLogin(map)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    // Success here depends on status rather than the return code, so a yunxin
                    // response counts as successful only with status 1, whatever its return code.
                    if (listBaseEntity.getStatus() == 1) {
                        mView.yunxinLoginSucceed(listBaseEntity.getData());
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
    public void getUserInfo(String source) {
        mView.showLoading();
        model.getUserInfo(source)
                .as(mView.bindAutoDispose())
                .subscribe(listBaseEntity -> {
                    if (listBaseEntity.getReturnCode().contentEquals("ERR_0000")) {
                        mView.getUserInfoSucceed(listBaseEntity.getData());
                    } else {
                        mView.showFaild(listBaseEntity.getStatus(), listBaseEntity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> {
                    mView.showException(e.getMessage());
                    mView.hideLoading();
                });
    }
}
