package com.brivovel.minle.chat.contract;

import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

//@Description :用户详情界面
public interface UserInfoContract {
    interface View extends BaseContract.Baseview {
        void getUserInfoByUserNameSucc(List<FriendList> list);
    }

    interface Presenter {
        void getUserInfoByUserName(String userName);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<FriendList>>> getUserInfoByUserName(String userName);
    }
}
