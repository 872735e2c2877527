/*
 * MVP contract for searching contacts by nickname. The presenter takes the nickname, the model
 * returns a Flowable of the wrapped friend list, and the view receives the unwrapped list.
 */
package com.brivovel.minle.chat.contract;

import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

//@Description :通讯录联系人搜索
public interface ContactContract {
    interface View extends BaseContract.Baseview {
        void getUserNickname(List<FriendList> list);
    }

    interface Presenter {
        void getUserNickname(String nickname);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<FriendList>>> getUserNickname(String nickname);
    }
}
