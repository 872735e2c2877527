/*
 * Fetches the account info used for IM login from the API service as a Flowable of
 * BaseEntity<SelfAccountInfo>, with RxScheduler.Flo_io_main composed in before it is returned. The
 * request takes no arguments.
 */
package com.brivovel.minle.chat.model;

import com.brivovel.minle.chat.contract.ImLoginInfoContract;
import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;

import io.reactivex.Flowable;

//@Description : 获取im登录信息
public class ImLoginInfoModel implements ImLoginInfoContract.Model{
    @Override
    public Flowable<BaseEntity<SelfAccountInfo>> getImLoginInfo() {
        return ApiUtil.getApiService().getImLoginInfo().compose(RxScheduler.<BaseEntity<SelfAccountInfo>>Flo_io_main());
    }
}
