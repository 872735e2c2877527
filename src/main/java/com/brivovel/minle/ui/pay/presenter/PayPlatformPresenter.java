/*
 * Connects the checkout view to PayPlatformModel. Each public method passes one model Flowable and
 * one view callback to request. request shows loading, subscribes bound to the view and routes the
 * response. The presenter shares only mView and the model between calls.
 */
package com.brivovel.minle.ui.pay.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.ui.pay.contract.PayPlatformContract;
import com.brivovel.minle.ui.pay.model.PayPlatformModel;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

public class PayPlatformPresenter extends BasePresenter<PayPlatformContract.View> implements PayPlatformContract.Presenter {
    private PayPlatformContract.Model model = new PayPlatformModel();

    @Override
    public void getMoneyBag() {
        request(model.getMoneyBag(), data -> mView.onMoneyBagSuccess(data));
    }

    @Override
    public void aliPay(String orderNo) {
        request(model.aliPay(orderNo), data -> mView.onAliPaySuccess(data));
    }

    @Override
    public void wxPay(String orderNo) {
        request(model.wxPay(orderNo), data -> mView.onWxPaySuccess(data));
    }

    @Override
    public void moneyPay(String orderNo) {
        request(model.moneyPay(orderNo), data -> mView.onMoneyPaySuccess(data));
    }

    /**
     * status 1 的 data 交给 onSuccess，否则 showFaild；结束时 hideLoading
     */
    private <T> void request(Flowable<BaseEntity<T>> flowable, Consumer<T> onSuccess) {
        mView.showLoading();
        // Binding through bindAutoDispose ties the subscription to the view, so it can be disposed
        // along with it.
        flowable.as(mView.bindAutoDispose())
                .subscribe(entity -> {
                    // Only status 1 counts as success; any other status, e.g. 0, goes to showFaild
                    // with the server's msg, and the success callback is not called.
                    if (entity.getStatus() == 1) {
                        onSuccess.accept(entity.getData());
                    } else {
                        mView.showFaild(entity.getStatus(), entity.getMsg());
                    }
                    // hideLoading runs on both branches and on stream errors, but an error reaches
                    // neither the success callback nor showFaild.
                    mView.hideLoading();
                }, (e) -> mView.hideLoading());
    }
}
