/*
 * Works the same way as the cart fragment, but with the category layout, the main_rb_category id
 * and ApiService.CATEGORY_URL. It builds a plain BasePresenter, inflates and binds its view, and
 * calls showView at most once while the inherited isloader flag stays set. The other hooks are
 * left empty.
 */
package com.brivovel.minle.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.common.BaseWebviewFragment;
import com.brivovel.minle.retrofit.ApiService;

/**
 * desc 分类界面
 */

public class CategoryFragment extends BaseWebviewFragment<BasePresenter> {
    @Override
    protected BasePresenter initPresenter() {
        // Returns a new plain BasePresenter, because no category-specific presenter is used.
        return new BasePresenter<>();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false argument leaves attaching the view to the container to the caller.
        View view = inflater.inflate(R.layout.frg_category, container, false);
        // The inherited unbinder field keeps the ButterKnife binding so it can be released later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void initData() {
    }

    @Override
    public void onRequestData() {

    }
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Setting isloader before calling showView means a second first-visible callback skips
        // this block.
        if (!isloader) {
            isloader = true;
            showView(R.id.main_rb_category, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected String initUrl() {
        // Supplies the fixed category address to the base web-view class.
        return ApiService.CATEGORY_URL;
    }

}
