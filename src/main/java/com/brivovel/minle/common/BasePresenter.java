/*
 * Holds the view between attachview and either destroyview or detachView. isViewAttached reports
 * whether mView is currently set, which is false after either detach call. addSubscription and
 * onUnsubscribe are empty here.
 */
package com.brivovel.minle.common;

import io.reactivex.Observable;

import org.reactivestreams.Subscriber;

public class BasePresenter<T extends BaseContract.Baseview> implements BaseContract.Basepresenter<T> {
    protected T mView;

    @Override
    public void attachview(T view) {
        this.mView = view;
    }

    @Override
    public void destroyview() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    public void detachView() {
        mView = null;
        onUnsubscribe();
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
    }

    public void onUnsubscribe() {
    }


}
