/*
 * Shows one web page whose URL and title come from the launching intent, on top of the shared
 * webview base activity. The extras are read in onCreate before the base class runs. initUrl hands
 * the URL to the base, and the two-argument onCreate sets the layout and binds views. initData
 * shows the current page's back button and hides the header. The right button shares the URL, and
 * both the back key and the left button go through onLeftClick.
 */
package com.brivovel.minle.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseWebviewActivity;
import com.brivovel.minle.common.interf.IKeyDownFragment;
import com.brivovel.minle.ui.dialog.ShareDialog;
import com.brivovel.minle.view.presenter.WebPresenter;
import com.brivovel.uikit.statusbar.Eyes;

public class WebActivity extends BaseWebviewActivity<WebPresenter> implements WebContract.View {
    private String title = "";
    private String webUrl = "";

    @Override
    protected WebPresenter initPresenter() {
        return new WebPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so a missing extra replaces the
        // empty default with null.
        title = intent.getStringExtra("title");
        webUrl = intent.getStringExtra("url");
        // Reading the extras first means title and webUrl already hold the intent values by the
        // time the base onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_web);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected String initUrl() {
        return webUrl;
    }

    @Override
    public void initView() {
        super.initView();

        Eyes.setStatusBarColor(this, getColor(R.color.color_D00000));


    }

    @Override
    public void initData() {
        showView(R.id.web_main,false);
        if (currentWebPage != null) {
            currentWebPage.showBackBtn();
        }
        // 控制header view
        hideHeader();
    }


    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void requsetSucceed(JSONObject account) {

    }

    @Override
    public void onRightClick(View rightView) {
        ShareDialog dialog = new ShareDialog(this, "星海集商城", "星海集", webUrl);
        dialog.show();
    }

    @Override
    public void onLeftClick() {
        // The activity closes only when popupView returns false; if the activity is not an
        // IKeyDownFragment, nothing happens.
        if (this instanceof IKeyDownFragment) {
            if (!popupView()) {
                this.finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }
}
