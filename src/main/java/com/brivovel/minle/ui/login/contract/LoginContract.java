/*
 * Defines the MVP roles for account login. Each presenter method has a model method of the same
 * name and a view callback with a "Succeed" suffix. login and yunxinLogin both take a string map
 * and both yield a UserBean. getUserInfo takes a source string and yields a UserInfo.
 */
package com.brivovel.minle.ui.login.contract;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface LoginContract {
    interface Presenter {
        void login(HashMap<String, String> param);

        void yunxinLogin(HashMap<String, String> param);
        //用户信息
        void getUserInfo(String source);

    }

    interface View extends BaseContract.Baseview {

        void loginSucceed(UserBean bean);

        void yunxinLoginSucceed(UserBean bean);

        /**
         * Receives UserInfo, a different type from the UserBean returned by both login calls.
         */
        void getUserInfoSucceed(UserInfo bean);

    }

    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<UserBean>> login(HashMap<String, String> param);

        Flowable<BaseEntity<UserBean>> yunxinLogin(HashMap<String, String> param);

        Flowable<BaseEntity<UserInfo>> getUserInfo(String source);
    }
}
