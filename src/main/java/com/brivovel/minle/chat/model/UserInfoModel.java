/*
 * Looks up one user's FriendList record by user name and returns the API service's Flowable as it
 * is. Unlike the sibling models it composes no scheduler, and UserInfoPresenter applies
 * Flo_io_main itself.
 */
package com.brivovel.minle.chat.model;

import com.brivovel.minle.chat.contract.UserInfoContract;
import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.util.List;

//@Description :用户详情界面Model
public class UserInfoModel implements UserInfoContract.Model{
    @Override
    public Flowable<BaseEntity<FriendList>> getUserInfoByUserName(String userName) {
        return ApiUtil.getApiService().getUserInfoByUserName(userName);
    }
}
