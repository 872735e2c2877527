/*
 * Keeps the logged-in user as one JSON string under SHARE_USERDATA in a MyShare store built from
 * the application context. login and update write that string, and getUser parses it again on each
 * call. checkLogin, loginDialog, getToken and getUserId all derive their answers from that parsed
 * user. logout clears the store and posts a LogoutBean on the default EventBus.
 */
package com.brivovel.minle.common.app.control;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.bean.LogoutBean;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.manager.PreferenceManager;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.utils.AppManager;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.MyShare;

import org.greenrobot.eventbus.EventBus;

public class AppControlImpl implements AppControl.View, AppControl.Presenter {

    private Application mApplication;

    private MyShare myShare;

    public AppControlImpl(Application application) {
        mApplication = application;
        myShare = new MyShare(application.getApplicationContext());
    }

    @Override
    public MyShare getMyShare() {
        return myShare;
    }

    @Override
    public Context getTopActivity() {
        // This is MyApp's base context, and loginDialog passes it to LoginActivity.start.
        return MyApp.getInstance().getBaseContext();
    }

    @Override
    public AppManager getAppManager() {
        return AppManager.getInstance();
    }

    @Override
    public void toLogin() {

    }

    // Returns true when no user is logged in (no user, no uid or no access token)
    @Override
    public boolean checkLogin() {
        UserBean user = getUser();
        return user == null || user.getUid() == 0 || user.getToken() == null || TextUtils.isEmpty(user.getToken().getAccessToken());
    }

    @Override
    public boolean loginDialog() {
        // The return value tells the caller whether the login screen was opened.
        if (checkLogin()) {
            LoginActivity.start(getTopActivity());
            return true;
        }
        return false;
    }

    @Override
    public void login(UserBean userBean) {
        getMyShare().putString("SHARE_USERDATA", JSON.toJSONString(userBean));
    }

    @Override
    public void update(UserBean userBean) {
        // The avatar preference changes only for a non-empty face, so an update without a face
        // keeps the stored avatar.
        if (!TextUtils.isEmpty(userBean.getFace()))
            PreferenceManager.getInstance().setCurrentUserAvatar(userBean.getFace());
        getMyShare().putString("SHARE_USERDATA", JSON.toJSONString(userBean));
    }

    @Override
    public void logout() {
        getMyShare().clear();
        // The event is posted after clearing, so subscribers run once the stored data is gone.
        EventBus.getDefault().post(new LogoutBean());
    }

    @Override
    public UserBean getUser() {
        String userdata = getMyShare().getString("SHARE_USERDATA");
        // An empty string yields null, which checkLogin counts as not logged in.
        if (AppUtil.isEmpty(userdata)) {
            return null;
        } else {
            return JSON.parseObject(userdata, UserBean.class);
        }
    }

    @Override
    public String getToken() {
        // Negating checkLogin keeps getUser from returning null here; for example, a stored uid of
        // 0 gives "".
        if (!checkLogin()) {
            UserBean bean = getUser();
            UserBean.TokenBean token = bean.getToken();
            if (token != null) return token.getAccessToken();
        }
        return "";
    }

    @Override
    public String getUserId() {
        UserBean user = getUser();
        if (user != null) {
            // Concatenation turns the numeric uid into text, so uid 42 gives "42".
            return user.getUid() + "";
        } else {
            return "";
        }
    }

    @Override
    public boolean checkGuide() {
        return false;
    }

    @Override
    public void saveGuide() {
    }
}
