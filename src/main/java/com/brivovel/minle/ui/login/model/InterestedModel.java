package com.brivovel.minle.ui.login.model;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.login.contract.InterestedContract;

import io.reactivex.Flowable;

/**
 * Fetches interest options for the given uid. The id is passed through unchecked, so null or
 * empty handling is up to the server.
 */
public class InterestedModel implements InterestedContract.Model {

    @Override
    public Flowable<BaseEntity<JSONObject>> org_property_interests(String uid) {
        return ApiUtil.getApiService().org_property_interests(uid).compose(RxScheduler.Flo_io_main());
    }
}
