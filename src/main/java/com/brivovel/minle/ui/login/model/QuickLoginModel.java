/*
 * Backs quick login: fastLogin sends a prepared field map, while sendSMS and validateSMS request
 * and check a code for a phone number. The two SMS methods make the same service calls as those in
 * ForgetModel and RegisterModel, and every method composes RxScheduler.Flo_io_main onto its
 * result.
 */
package com.brivovel.minle.ui.login.model;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.QuickLoginContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class QuickLoginModel implements QuickLoginContract.Model {

    @Override
    public Flowable<BaseEntity<UserBean>> fastLogin(HashMap<String, String> map) {
        return ApiUtil.getApiService().fastLogin(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> sendSMS(String phone, int user_type) {
        return ApiUtil.getApiService().sendSMS(phone, user_type).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> validateSMS(String phone, String code) {
        return ApiUtil.getApiService().validateSMS(phone, code).compose(RxScheduler.Flo_io_main());
    }
}
