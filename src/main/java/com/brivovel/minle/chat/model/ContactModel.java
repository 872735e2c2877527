/*
 * Looks up contacts by nickname through the shared API service. The result comes back as a
 * Flowable of a BaseEntity list, with RxScheduler.Flo_io_main already composed onto it for the
 * caller.
 */
package com.brivovel.minle.chat.model;

import com.brivovel.minle.chat.contract.ContactContract;
import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import io.reactivex.Flowable;

import java.util.List;

//@Description :通讯录联系人搜索Model
public class ContactModel implements ContactContract.Model{
    @Override
    public Flowable<BaseEntity<List<FriendList>>> getUserNickname(String nickname) {
        return ApiUtil.getApiService().getUserNickName(nickname).compose(RxScheduler.<BaseEntity<List<FriendList>>>Flo_io_main());
    }
}
