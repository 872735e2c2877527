/*
 * Searches users by nickname through the API service's searchUserByNickName call. It returns the
 * result as a Flowable of a BaseEntity list after composing RxScheduler.Flo_io_main onto it.
 */
package com.brivovel.minle.chat.model;

import com.brivovel.minle.chat.contract.SearchUserContract;
import com.brivovel.minle.chat.entity.SearchUser;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import io.reactivex.Flowable;

import java.util.List;

//@Description :好友搜索Model
public class SearchUserModel implements SearchUserContract.Model{
    @Override
    public Flowable<BaseEntity<List<SearchUser>>> searchUserNickname(String nickname) {
        return ApiUtil.getApiService().searchUserByNickName(nickname).compose(RxScheduler.<BaseEntity<List<SearchUser>>>Flo_io_main());
    }
}
