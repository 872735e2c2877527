/*
 * Forwards the account-binding request to the API service and composes the shared
 * RxScheduler.Flo_io_main transformer onto the result.
 */
package com.brivovel.minle.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.BindingContract;

import io.reactivex.Flowable;

public class BindingModel implements BindingContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> binding(String phone, String password,String uid, String code) {
        // Arguments go to the service by position in phone, password, uid, code order, so swapping
        // two strings still compiles but sends the wrong values.
        return ApiUtil.getApiService().binding(phone,password,uid,code).compose(RxScheduler.Flo_io_main());
    }
}
