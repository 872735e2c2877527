/*
 * Defines the MVP roles for resetting a password. sendCode and validateSMS match the model's
 * sendSMS and validateSMS argument for argument. forget and updateForget take separate strings in
 * the presenter but one string map in the model, so the presenter packs the values. Every model
 * call yields a String result.
 */
package com.brivovel.minle.ui.login.contract;

import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface ForgetContract {
    interface Presenter {

        void sendCode(String mobile, int type);

        void validateSMS(String phone, String code);

        /**
         * The presenter must put these four values into the map passed to the model's forget.
         */
        void forget(String phone, String password, String confirmPwd, String code);

        void updateForget(String oldPwd, String newPwd);
    }

    interface View extends BaseContract.Baseview {

        void sendCodeSucceed(String bean);

        void validateSMSSucceed(String bean);

        void forgetSucceed(String bean);

        /**
         * Both failure callbacks take no arguments, so the view cannot see why the request failed.
         */
        void sendCodeFail();

        void validateSMSFail();

    }

    interface Model extends BaseContract.Model {

        Flowable<BaseEntity<String>> sendSMS(String mobile, int type);

        Flowable<BaseEntity<String>> validateSMS(String phone, String code);

        Flowable<BaseEntity<String>> forget(HashMap<String, String> params);

        Flowable<BaseEntity<String>> updateForget(HashMap<String, String> params);
    }
}
