/*
 * Wraps three user-profile calls of the shared ApiService. Each call is composed with Flo_io_main,
 * so the request runs on an io thread and the result arrives on the main thread. Nothing is sent
 * until a caller subscribes.
 */
package com.brivovel.minle.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.fragment.contract.MineContract;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import io.reactivex.Flowable;

import java.util.HashMap;

/**
 * 用户资料：查询、详情、修改。调用方不再切线程，这里统一 io → main。
 */
public class MineInfoModel implements MineContract.Model {

    public Flowable<BaseEntity<UserBean>> editUser(HashMap<String, String> map) {
        return ApiUtil.getApiService().user_edit(map).compose(RxScheduler.Flo_io_main());
    }

    /**
     * The data stays a raw JSONObject, and the caller picks out the fields it needs.
     */
    public Flowable<BaseEntity<JSONObject>> user_info(String k_uid, String uid) {
        return ApiUtil.getApiService().user_info(k_uid, uid).compose(RxScheduler.Flo_io_main());
    }

    public Flowable<BaseEntity<UserInfo>> getUserInfo(String source) {
        return ApiUtil.getApiService().getUserInfo(source).compose(RxScheduler.Flo_io_main());
    }
}
