/*
 * MVP contract for the web screen: the view receives a JSON result, the model returns the fetch by
 * id as a Flowable of BaseEntity, and the presenter's id call returns nothing.
 */
package com.brivovel.minle.view;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface WebContract {
    interface View extends BaseContract.Baseview {
        void requsetSucceed(JSONObject account);

    }

    interface Model extends BaseContract.Model {
        /**
         * 获取平台协议
         */
        Flowable<BaseEntity<JSONObject>> service(int id);
    }

    interface Presenter {
        /**
         * 获取平台协议
         */
        void service(int id);


    }
}
