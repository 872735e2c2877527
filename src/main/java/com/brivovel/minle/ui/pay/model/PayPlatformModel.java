/*
 * Implements the checkout model: each method calls the matching API service method and composes it
 * with RxScheduler.Flo_io_main before returning it for the presenter to subscribe to. The class
 * keeps no state, and order numbers are passed through unchanged.
 */
package com.brivovel.minle.ui.pay.model;

import com.brivovel.minle.bean.MoneyBagPayBean;
import com.brivovel.minle.bean.WxPayBean;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.pay.contract.PayPlatformContract;

import io.reactivex.Flowable;

import java.math.BigDecimal;

public class PayPlatformModel implements PayPlatformContract.Model {
    @Override
    public Flowable<BaseEntity<BigDecimal>> getMoneyBag() {
        return ApiUtil.getApiService().getMoneyBag().compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<String>> aliPay(String orderNo) {
        return ApiUtil.getApiService().aliPay(orderNo).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<WxPayBean>> wxPay(String orderNo) {
        return ApiUtil.getApiService().wxPay(orderNo).compose(RxScheduler.Flo_io_main());
    }

    @Override
    public Flowable<BaseEntity<MoneyBagPayBean>> moneyPay(String orderNo) {
        return ApiUtil.getApiService().moneyPay(orderNo).compose(RxScheduler.Flo_io_main());
    }
}
