/*
 * MVP contract for fetching chat login info. The presenter call takes no arguments, the model
 * returns a Flowable of a wrapped SelfAccountInfo, and the view receives the account on success.
 */
package com.brivovel.minle.chat.contract;

import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

//@Description : 获取im登录信息
public interface ImLoginInfoContract {
    interface View extends BaseContract.Baseview {
        void getImLoginInfoSucc(SelfAccountInfo info);
    }

    interface Presenter {
        void getImLoginInfo();
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<SelfAccountInfo>> getImLoginInfo();
    }
}
