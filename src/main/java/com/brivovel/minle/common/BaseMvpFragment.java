/*
 * Fragment counterpart of BaseMvpActivity. beforeInitView creates and attaches the presenter and
 * builds a BaseViewImpl on the host activity, the first onResume calls onRequestData, and
 * onDestroyView detaches the presenter. A recreated view therefore gets a new presenter but keeps
 * page and isFirstLoadData.
 */
package com.brivovel.minle.common;

import androidx.lifecycle.Lifecycle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.uikit.view.MySwipeRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.List;

/**
 * description ：Fragment基类
 */
public abstract class BaseMvpFragment<T extends BasePresenter> extends BaseFragment implements BaseContract.Baseview {

    protected T presenter;
    private BaseContract.Baseview mView;
    public int page = 1;
    /**
     * Setting it back to false from outside makes the next onResume call onRequestData again.
     */
    public boolean isFirstLoadData = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.destroyview();
        }
        super.onDestroyView();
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
    protected void beforeInitView() {
        presenter = initPresenter();
        presenter.attachview(this);
        // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
        // The loading dialog belongs to that activity.
        mView = new BaseViewImpl((BaseActivity) getActivity());
    }

    /**
     * 使用autodispose管理订阅
     *
     * @param <T> 待转换类型
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * 页面首次可见时，加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstLoadData) {
            isFirstLoadData = true;
            onRequestData();
        }
    }

    /**
     * 刷新或加载更多数据
     */
    protected <T> void loadMoreData(BaseQuickAdapter adapter, MySwipeRefreshLayout swipeRefreshLayout, List<T> data) {
        if (page == 1) {
            adapter.setNewData(data);
            swipeRefreshLayout.setRefreshing(false);
        } else {
            adapter.addData(data);
        }
        // Unlike the activity version, loadMoreComplete runs for page 1 as well, and no empty view
        // is set when the list stays empty.
        adapter.loadMoreComplete();//刷新加载状态
        // Fewer than 10 items, for example 4, marks the end, so no further load is offered.
        if (data.size() < 10) {
            adapter.loadMoreEnd();//数据加载完成标识
        }
    }

    protected abstract T initPresenter();

}
