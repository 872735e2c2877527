/*
 * MVP contract for finding users by nickname. The presenter takes the text, the model returns a
 * Flowable of wrapped SearchUser results, and the view receives the plain list.
 */
package com.brivovel.minle.chat.contract;

import com.brivovel.minle.chat.entity.SearchUser;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

//@Description :好友搜索
public interface SearchUserContract {
    interface View extends BaseContract.Baseview {
        void searchUserNickname(List<SearchUser> list);
    }

    interface Presenter {
        void searchUserNickname(String nickname);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<List<SearchUser>>> searchUserNickname(String nickname);
    }
}
