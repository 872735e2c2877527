package com.brivovel.minle.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.ValidateBean;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.RegisterContract;

import io.reactivex.Flowable;

import java.util.HashMap;

public class RegisterModel implements RegisterContract.Model {


    /**
     * The four arguments go to the API by position, and type is an int. Callers must keep the
     * phone, code, password, type order.
     */
    @Override
    public Flowable<BaseEntity<JSONObject>> cloundRegister(String phone, String code, String password, int type) {
        return ApiUtil.getApiService().cloundRegister(phone, code, password, type).compose(RxScheduler.Flo_io_main());
    }

    /**
     * The map is forwarded unchanged, so the caller must fill every required field.
     */
    @Override
    public Flowable<BaseEntity<UserBean>> register(HashMap<String, String> map) {
        return ApiUtil.getApiService().register(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> sendSMS(String phone, int user_type) {
        return ApiUtil.getApiService().sendSMS(phone, user_type).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> validateSMS(String phone, String code) {
        return ApiUtil.getApiService().validateSMS(phone, code).compose(RxScheduler.Flo_io_main());
    }

    /**
     * Looks up the recommendation for an invite code. The source and code are sent as given,
     * with no local check.
     */
    @Override
    public Flowable<BaseEntity<ValidateBean>> getRecommand(String source, String code) {
        return ApiUtil.getApiService().getRecommand(source, code).compose(RxScheduler.Flo_io_main());
    }
}
