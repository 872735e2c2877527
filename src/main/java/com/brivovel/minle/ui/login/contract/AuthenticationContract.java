/*
 * Defines the MVP roles for an organization verification screen. The presenter receives form
 * values, the model returns Flowables of BaseEntity-wrapped results, and the view gets the
 * unwrapped data. The presenter's verify takes separate arguments while the model's verify takes
 * one string map, so the presenter must build that map. The two list lookups take no arguments and
 * give the view plain lists.
 */
package com.brivovel.minle.ui.login.contract;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.OrgPropertyIndexBean;
import com.brivovel.minle.bean.OrgPropertyTypesBean;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

public interface AuthenticationContract {
    interface Presenter {
        /**
         * longitude and latitude arrive as doubles, but the model's map holds only strings, so the
         * presenter must convert them before calling the model.
         */
        void verify(String uid, String org_name, String licence_no, String property_id
                , String type_id, String linkman, String contact_phone, String address, double longitude, double latitude);
        void org_property_types();
        void org_property_index();

    }

    interface View extends BaseContract.Baseview {
        void verifySucceed(JSONObject object);

        void org_property_indexSucceed(List<OrgPropertyIndexBean> bean);
        void org_property_typesSucceed(List<OrgPropertyTypesBean> bean);

    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<JSONObject>> verify(HashMap<String, String> param);
        Flowable<BaseEntity<List<OrgPropertyIndexBean>>> org_property_index();
        Flowable<BaseEntity<List<OrgPropertyTypesBean>>> org_property_types();
    }
}
