/*
 * Defines the MVP roles used by SMSLoginActivity. The presenter sends a code and logs in with
 * phone and code. The view learns of a successful send, which starts its countdown, a successful
 * login with a UserBean, and a failed send, which re-enables the code request.
 */
package com.brivovel.minle.ui.login.contract;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;

public interface SMSLoginContract {
    interface Presenter {
        void sendSMS(String mobile,int type);

        /**
         * Takes two strings, while the model's loginSMS takes a string map, so the presenter
         * builds the map from these values.
         */
        void loginSMS(String mobile, String code);


    }

    interface View extends BaseContract.Baseview{
        void sendSMSSucceed(String bean);
        void loginSMSSucceed(UserBean bean);

        /**
         * Takes no arguments. The activity only uses it to allow another code request.
         */
        void sendCodeFail();
    }

    interface Model extends BaseContract.Model{

        Flowable<BaseEntity<String>> sendSMS(String mobile,int type);

        Flowable<BaseEntity<UserBean>> loginSMS(HashMap<String,String> param);
    }
}
