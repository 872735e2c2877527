/*
 * Declares the view, presenter and model roles for the mine screen: the presenter issues three
 * user requests, and the view receives each result through a matching callback.
 */
package com.brivovel.minle.fragment.contract;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.common.BaseContract;

import java.util.HashMap;

public interface MineContract {
interface View extends BaseContract.Baseview {
    void userInfoSucc(JSONObject obj);

    void onUserInfoSuccess(UserInfo info);

    void editUserSucceed(UserBean userInfoBean);
}

interface Presenter  {
    void user_info();

    void getUserInfo(String source);

    void editUser(HashMap<String, String> map);
}

interface Model extends BaseContract.Model{

}
}
