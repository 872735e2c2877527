/*
 * Provides three login requests: a map-based login, a yunxin login from a map, and a user-info
 * lookup keyed by a source string. Each returns the service Flowable with RxScheduler.Flo_io_main
 * composed on, and callers decide success from the BaseEntity it emits.
 */
package com.brivovel.minle.ui.login.model;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.LoginContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class LoginModel implements LoginContract.Model {

    @Override
    public Flowable<BaseEntity<UserBean>> login(HashMap<String, String> map) {
        return ApiUtil.getApiService().login(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<UserBean>> yunxinLogin(HashMap<String, String> map) {
        return ApiUtil.getApiService().yunxinLogin(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<UserInfo>> getUserInfo(String source) {
        return ApiUtil.getApiService().getUserInfo(source).compose(RxScheduler.Flo_io_main());
    }
}
