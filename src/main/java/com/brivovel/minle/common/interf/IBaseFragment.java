/*
 * Template hooks a base fragment implements: building its view, setting up views and data,
 * requesting data, and handling view clicks and left and right title clicks.
 */
package com.brivovel.minle.common.interf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 模板方法
 */
public interface IBaseFragment {

    View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void initView();

    void initData();

    void onRequestData();

    void onViewClick(View v);

    void onLeftClick();

    void onRightClick(View v);
}
