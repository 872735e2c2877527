/*
 * Builds the request for the given id through the API service's platform_protocol call and applies
 * RxScheduler's Flo_io_main transformer before returning the Flowable.
 */
package com.brivovel.minle.view;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import io.reactivex.Flowable;

public class WebModel implements WebContract.Model {
    @Override
    public Flowable<BaseEntity<JSONObject>> service(int id) {
            return ApiUtil.getApiService()
                    .platform_protocol(id)
                    .compose(RxScheduler.Flo_io_main());

    }
}
