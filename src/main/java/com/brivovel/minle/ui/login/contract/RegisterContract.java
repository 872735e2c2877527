/*
 * Defines the MVP roles for registration. The presenter can request a code, validate it, register
 * with a string map, register through cloundRegister with phone, code, password and type, and
 * fetch getRecommand data. The result types differ per call: SMS steps yield String, register
 * yields UserBean, cloundRegister yields JSONObject and getRecommand yields ValidateBean. Only
 * getRecommand has a failure callback that carries details.
 */
package com.brivovel.minle.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.ValidateBean;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface RegisterContract {
    interface Presenter {
        /**
         * Maps to the model's sendSMS with the same two arguments.
         */
        void sendCode(String mobile, int type);

        void validateSMS(String phone, String code);

        void register(HashMap<String,String> param);

        /**
         * type is an int and is passed to the model with the same signature.
         */
        void cloundRegister(String phone, String code, String password, int type);

        /**
         * The presenter takes the arguments as (source, code), and the model takes them in the same
         * order, as (source, code).
         */
        void getRecommand(String source, String code);
    }

    interface View extends BaseContract.Baseview{

        void sendCodeSucceed(String bean);

        void validateSMSSucceed(String bean);

        void registerSucceed(UserBean bean);

        void sendCodeFail();

        void validateSMSFail();

        /**
         * Takes the same UserBean type as registerSucceed.
         */
        void loginSucceed(UserBean bean);

        void cloundRegisterSucceed(JSONObject object);

        void onRecommandSuccess(ValidateBean object);
        /**
         * Gets a numeric code and a message, so the view can react to the specific failure instead
         * of a generic one.
         */
        void onRecommandFaild(int code,String message);

    }

    interface Model extends BaseContract.Model{

        Flowable<BaseEntity<String>> sendSMS(String mobile,int type);

        Flowable<BaseEntity<String>> validateSMS(String phone,String code);

        /**
         * Registration yields a UserBean, so a successful register gives the view user data
         * directly.
         */
        Flowable<BaseEntity<UserBean>> register(HashMap<String,String> param);

        Flowable<BaseEntity<JSONObject>> cloundRegister(String phone, String code, String password, int type);

        Flowable<BaseEntity<ValidateBean>> getRecommand(String source, String code);
    }
}
