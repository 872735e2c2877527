/*
 * Wraps three server calls used by organization verification. Each returns the API service
 * Flowable with the shared RxScheduler.Flo_io_main transformer composed on, and presenters
 * subscribe to it. verify posts a prepared field map, while the other two fetch lists of property
 * indexes and property types with no arguments.
 */
package com.brivovel.minle.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.OrgPropertyIndexBean;
import com.brivovel.minle.bean.OrgPropertyTypesBean;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.AuthenticationContract;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public class AuthenticationModel implements AuthenticationContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> verify(HashMap<String, String> map) {
        // The map goes to the service as the caller built it; no keys or values are checked here.
        return ApiUtil.getApiService().user_auth_add(map).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<List<OrgPropertyIndexBean>>> org_property_index() {
        return ApiUtil.getApiService().org_property_index().compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<List<OrgPropertyTypesBean>>> org_property_types() {
        return ApiUtil.getApiService().org_property_types().compose(RxScheduler.Flo_io_main());
    }
}
