/*
 * MVP contract for loading one user's details by user name. The result comes back as a single
 * FriendList entry holding username, nickname and avatar.
 */
package com.brivovel.minle.chat.contract;

import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

//@Description :用户详情界面
public interface UserInfoContract {
    interface View extends BaseContract.Baseview {
        void getUserInfoByUserNameSucc(FriendList friend);
    }

    interface Presenter {
        void getUserInfoByUserName(String userName);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<FriendList>> getUserInfoByUserName(String userName);
    }
}
