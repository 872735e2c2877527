/*
 * The Application creates one AppControlImpl in onCreate and exposes it through two static
 * getters, once as its view side and once as its presenter side. Both getters return null before
 * onCreate has run.
 */
package com.brivovel.minle.common.app;

import android.app.Application;

import com.brivovel.minle.common.app.control.AppControl;
import com.brivovel.minle.common.app.control.AppControlImpl;

/**
 * 持有全局唯一的 AppControlImpl（会话与存储）
 */
public class BaseApp extends Application {

    private static AppControlImpl appControl;

    @Override
    public void onCreate() {
        super.onCreate();
        appControl = new AppControlImpl(this);
    }

    public static AppControl.View getAppView() {
        return appControl;
    }

    public static AppControl.Presenter getAppPresenter() {
        return appControl;
    }
}
