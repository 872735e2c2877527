/*
 * Backs SMS login with a code request and a login call, each composed with
 * RxScheduler.Flo_io_main.
 */
package com.brivovel.minle.ui.login.model;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.SMSLoginContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class SMSLoginModel implements SMSLoginContract.Model {

    @Override
    public Flowable<BaseEntity<String>> sendSMS(String phone, int user_type) {
        return ApiUtil.getApiService().sendSMS(phone, user_type).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<UserBean>> loginSMS(HashMap<String, String> map) {
        // loginSMS reuses the same login service call as LoginModel.login, so only the map the
        // caller builds tells it apart from a password login.
        return ApiUtil.getApiService().login(map).compose(RxScheduler.Flo_io_main());
    }
}
