/*
 * Defines the checkout screen's three layers. Model returns one Flowable per server call,
 * Presenter starts each call with an order number (or none for the wallet balance), and View gets
 * one success callback per call with the unwrapped data. Failures are not part of this contract
 * and are reported through the base view.
 */
package com.brivovel.minle.ui.pay.contract;

import com.brivovel.minle.bean.MoneyBagPayBean;
import com.brivovel.minle.bean.WxPayBean;
import com.brivovel.minle.common.BaseContract;
import com.brivovel.minle.retrofit.BaseEntity;

import io.reactivex.Flowable;

import java.math.BigDecimal;

/**
 * 收银台：钱包余额、支付宝/微信下单、余额支付。
 */
public interface PayPlatformContract {
    interface View extends BaseContract.Baseview {
        void onMoneyBagSuccess(BigDecimal balance);

        void onMoneyPaySuccess(MoneyBagPayBean bean);

        void onWxPaySuccess(WxPayBean bean);

        /**
         * Receives the string data of the aliPay response unchanged.
         */
        void onAliPaySuccess(String alipayStr);
    }

    interface Presenter {
        void getMoneyBag();

        void aliPay(String orderNo);

        void wxPay(String orderNo);

        void moneyPay(String orderNo);
    }

    interface Model extends BaseContract.Model {
        Flowable<BaseEntity<BigDecimal>> getMoneyBag();

        Flowable<BaseEntity<String>> aliPay(String orderNo);

        Flowable<BaseEntity<WxPayBean>> wxPay(String orderNo);

        Flowable<BaseEntity<MoneyBagPayBean>> moneyPay(String orderNo);
    }
}
