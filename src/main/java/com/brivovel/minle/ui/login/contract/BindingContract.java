/*
 * Defines the MVP roles for binding a phone to an account: request a code, then submit phone,
 * password, uid and code. The Model here declares only binding, which yields a JSONObject for
 * bindingSucceed.
 */
package com.brivovel.minle.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface BindingContract {
    interface Presenter {
        void sendCode(String mobile, int type);

        void binding(String phone, String password, String uid, String code);
    }

    interface View extends BaseContract.Baseview {
        void sendCodeSucceed(String bean);

        void bindingSucceed(JSONObject object);

        /**
         * This failure callback receives a String, unlike the no-argument sendCodeFail in the
         * other login contracts.
         */
        void sendCodeFail(String bean);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> binding(String phone, String password, String uid, String code);
    }
}
