/*
 * Supplies the requests behind the password screens: resetting a forgotten password and changing a
 * password from maps of fields, then sending and checking an SMS code. Each method makes one API
 * service call and composes RxScheduler.Flo_io_main onto the Flowable, leaving every success check
 * to the presenter.
 */
package com.brivovel.minle.ui.login.model;

import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.ForgetContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class ForgetModel implements ForgetContract.Model {

    @Override
    public Flowable<BaseEntity<String>> forget(HashMap<String, String> map) {
        return ApiUtil.getApiService().forget(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> updateForget(HashMap<String, String> map) {
        return ApiUtil.getApiService().updateForget(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> sendSMS(String phone, int user_type) {
        // user_type is passed through as an int with no range check.
        return ApiUtil.getApiService().sendSMS(phone, user_type).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> validateSMS(String phone, String code) {
        return ApiUtil.getApiService().validateSMS(phone, code).compose(RxScheduler.Flo_io_main());
    }
}
