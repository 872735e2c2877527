package com.brivovel.minle.ui.pay.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.pay.contract.PayPlatformContract;
import com.brivovel.minle.ui.pay.model.PayPlatformModel;

public class PayPlatformPresenter extends BasePresenter<PayPlatformContract.View> implements PayPlatformContract.Presenter {
    private PayPlatformContract.Model model = new PayPlatformModel();

    @Override
    public void getMoneyBag() {
        mView.showLoading();
        model.getMoneyBag()
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.onMoneyBagSuccess(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }

    @Override
    public void aliPay(String orderNo) {
        mView.showLoading();
        model.aliPay(orderNo)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.onAliPaySuccess(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }

    @Override
    public void wxPay(String orderNo) {
        mView.showLoading();
        model.wxPay(orderNo)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.onWxPaySuccess(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }

    @Override
    public void moneyPay(String orderNo) {
        mView.showLoading();
        model.moneyPay(orderNo)
                .as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    if (entity.getStatus() == 1) {
                        mView.onMoneyPaySuccess(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }
}
