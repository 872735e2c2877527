/*
 * MVP base activity. When beforeInitView runs, it creates the presenter through initPresenter,
 * attaches this activity to it and builds a BaseViewImpl that showLoading and hideLoading forward
 * to. The first onResume triggers onRequestData once, onPause hides the loading dialog, and
 * onDestroy detaches the presenter. loadMoreData feeds a page of results into a BaseQuickAdapter
 * according to the page field.
 */
package com.brivovel.minle.common;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivovel.minle.R;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.uikit.view.MySwipeRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

/**
 * description ：Activity基类
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements BaseContract.Baseview {
    protected T presenter;
    private BaseContract.Baseview mView;
    protected int page = 1;
    private boolean isFirstLoadData = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading() {
        mView.showLoading();
    }

    @Override
    public void hideLoading() {
        mView.hideLoading();
    }

    @Override
    public void showFaild(int code, String msg) {
        // A server message is shown only if it is non-empty and contains Chinese characters. For
        // example, "timeout" falls back to the generic network error text.
        if (AppUtil.isNoEmpty(msg) && ComUtil.isContainChinese(msg)) {
            MyToast.show(context, msg);
        } else {
            MyToast.show(context, "网络异常，请稍后再试");
        }
    }

    @Override
    public void showException(String text) {
        MyToast.show(context, "网络异常，请稍后再试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check, because the presenter only exists once beforeInitView has run.
        if (presenter != null) {
            presenter.destroyview();
        }
    }

    @Override
    protected void beforeInitView() {
        // mView is assigned last, so calling showLoading or hideLoading before this point would
        // throw NullPointerException.
        presenter = initPresenter();
        presenter.attachview(this);
        mView = new BaseViewImpl(this);
    }

    /**
     * 使用autodispose管理订阅
     *
     * @param <T> 待转换类型
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams using this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * 页面首次可见时，加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Per-instance flag: returning to this activity from another one does not request the data
        // again.
        if (!isFirstLoadData) {
            isFirstLoadData = true;
            onRequestData();
        }
    }

    /**
     * 隐藏加载框，不需要时可重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideLoading();
    }

    /**
     * 刷新或加载更多数据
     */
    protected <T> void loadMoreData(BaseQuickAdapter adapter, MySwipeRefreshLayout swipeRefreshLayout, List<T> data) {
        // page is never changed here; callers reset it to 1 to refresh, or advance it before
        // loading more. Page 1 replaces the list and stops the refresh spinner, and later pages
        // append to it.
        if (page == 1) {
            adapter.setNewData(data);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.addData(data);
            adapter.loadMoreComplete();//刷新加载状态
        }
        // A short page ends paging. With 7 items no more loads are offered, while exactly 10 items
        // keep load-more enabled.
        if (data.size() < 10) {
            adapter.loadMoreEnd();//数据加载完成标识
        }
        if (adapter.getData().isEmpty()) {
            adapter.setEmptyView(View.inflate(this, R.layout.null_view, null));
            adapter.isUseEmpty(true);
        } else {
            adapter.isUseEmpty(false);
        }
    }

    protected abstract T initPresenter();

}
