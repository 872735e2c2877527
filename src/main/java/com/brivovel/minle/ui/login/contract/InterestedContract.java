/*
 * Defines the MVP roles for choosing interests. editUser sends a uid and two category id strings
 * and gives the view a UserBean. org_property_interests fetches data for a uid and gives the view
 * a JSONObject. The Model declares only the interests fetch.
 */
package com.brivovel.minle.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

public interface InterestedContract {
    interface Presenter {
        //设置用户信息
        void editUser(String uid, String content_cate_ids, String org_cate_ids);

        /**
         * The uid is passed as a single string, and the model receives it unchanged.
         */
        void org_property_interests(String uid);

    }
    interface View extends BaseContract.Baseview {

        void editUserSucceed(UserBean bean);

        void org_property_interestsSucceed(JSONObject object);

    }
    interface Model extends BaseContract.Model {

        /**
         * Yields a BaseEntity wrapper, while the view callback takes the bare JSONObject, so the
         * presenter must take the data out of the wrapper.
         */
        Flowable<BaseEntity<JSONObject>> org_property_interests(String uid);

    }
}
