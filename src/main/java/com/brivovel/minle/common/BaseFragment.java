/*
 * Base for fragments that builds their view in a fixed order: onCreateView stores the host
 * activity as context and app, takes the MyShare instance from BaseApp, inflates through
 * onInitView, then calls beforeInitView, initView and initData, so those hooks already see these
 * fields. One onClick routes the header left, header right and retry ids to overridable hooks and
 * everything else to onViewClick. It ignores clicks that AppUtil.isFastClick reports as too quick.
 * The startAct helpers open activities with an optional bundle, the caller's class name and a
 * slide animation.
 */
package com.brivovel.minle.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.common.app.BaseApp;
import com.brivovel.minle.common.interf.IBaseFragment;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.MyLog;
import com.brivovel.minle.utils.MyShare;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends LazyLoadFragment implements IBaseFragment, View.OnClickListener {

    private MyApp app;
    protected Context context;

    protected MyShare myShare;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs an attached fragment, because getActivity() is dereferenced on the next line.
        context = getActivity();
        app = (MyApp) getActivity().getApplication();
        MyApp.getApp();
        myShare = BaseApp.getAppView().getMyShare();
        // The view is inflated first and the hooks run after it, so beforeInitView, where MVP
        // subclasses create their presenter, runs before initView and initData.
        View view = onInitView(inflater, container, savedInstanceState);
        beforeInitView();
        initView();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public MyApp getApp() {
        return app;
    }

    @Override
    public void onRightClick(View v) {
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.head_vLeft) {
            onLeftClick();
        } else if (v.getId() == R.id.head_vRight) {
            onRightClick(v);
        } else if (v.getId() == R.id.btn_retry) {
            retry();
        } else {
            onViewClick(v);
        }
    }

    protected void retry() {
    }

    protected void beforeInitView() {
    }

    /**
     * Searches the root returned by Fragment.getView(), which is only set once onCreateView has
     * returned. Inside initView, use the two-argument form with the inflated view instead.
     */
    public <T extends View> T getView(@IdRes int id) {
        return getView(getView(), id);
    }

    public <T extends View> T getView(View view, @IdRes int id) {
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // assigned.
        return (T) view.findViewById(id);
    }

    protected void startAct(Class<?> cls) {
        startAct(cls, null);
    }

    protected void startAct(Class<?> cls, Bundle bundle) {
        startAct(null, cls, bundle);
    }

    protected void startAct(Intent intent, Class<?> cls, Bundle bundle) {
        if (intent == null) {
            intent = new Intent();
        }
        // The bundle goes under "TAG_BUNDLE" only when it is non-null, while "LAST_ACT" always
        // carries this fragment's simple class name. setClass replaces any component already set
        // on a passed intent.
        if (bundle != null) {
            intent.putExtra("TAG_BUNDLE", bundle);
        }
        intent.putExtra("LAST_ACT", this.getClass().getSimpleName());
        intent.setClass(getActivity(), cls);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.d("requestCode：" + requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected <T extends View> T getViewAndClick(@IdRes int id) {
        View v = getView(id);
        // Registers this fragment as the listener, so the click passes through onClick's
        // fast-click filter and id routing.
        v.setOnClickListener(this);
        return (T) v;
    }

    protected <T extends View> T getViewAndClick(View view, @IdRes int id) {
        View v = getView(view, id);
        v.setOnClickListener(this);
        return (T) v;
    }
}
