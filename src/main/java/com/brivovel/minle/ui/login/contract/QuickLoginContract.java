/*
 * Defines the MVP roles for a quick login by SMS. The presenter's sendCode maps to the model's
 * sendSMS, validateSMS matches one to one, and fastLogin passes a string map and yields a
 * UserBean. The view gets one success callback per step plus failure callbacks for sending and
 * validating.
 */
package com.brivovel.minle.ui.login.contract;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface QuickLoginContract {
    interface Presenter {
        void sendCode(String mobile, int type);

        void validateSMS(String phone, String code);

        void fastLogin(HashMap<String,String> param);
    }

    interface View extends BaseContract.Baseview{

        void sendCodeSucceed(String bean);

        void validateSMSSucceed(String bean);

        /**
         * Despite sharing its name with the presenter method, this is the view's result callback
         * and receives the logged-in user.
         */
        void fastLogin(UserBean bean);

        void sendCodeFail();

        void validateSMSFail();

    }

    interface Model extends BaseContract.Model{

        Flowable<BaseEntity<String>> sendSMS(String mobile,int type);

        Flowable<BaseEntity<String>> validateSMS(String phone,String code);

        Flowable<BaseEntity<UserBean>> fastLogin(HashMap<String,String> param);
    }
}
