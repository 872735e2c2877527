/*
 * Defines the MVP contracts. A view shows loading, failures and exceptions, and hands out an
 * AutoDispose converter tied to its lifecycle. A presenter is attached to such a view and later
 * detached from it.
 */
package com.brivovel.minle.common;

import com.uber.autodispose.AutoDisposeConverter;

/**
 * MVP 基础约定
 */
public interface BaseContract {

    interface Baseview {
        void showLoading();

        void hideLoading();

        /**
         * 绑定生命周期，页面销毁时取消订阅
         */
        <T> AutoDisposeConverter<T> bindAutoDispose();

        void showFaild(int code, String msg);

        void showException(String text);
    }

    interface Basepresenter<T extends Baseview> {
        void attachview(T view);

        void destroyview();
    }

    interface Model {
    }
}
