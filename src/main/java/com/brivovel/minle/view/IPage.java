/*
 * Base type for one page held in a tab stack: subclasses build the view in initView and answer
 * lifecycle calls such as viewDidLoad, viewDidUnload and onDestroyPage, plus the title bar and
 * button toggles.
 */
package com.brivovel.minle.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.view.dsbridge.DWebView;
import com.brivovel.minle.widget.stateview.StateView;

import java.util.Map;

public abstract class IPage {
    protected Context context;
    protected String url;
    protected View view; //独立页
    protected View webViewMain; //web页
    protected DWebView webView; // 本地页面
    protected Handler handler;
    protected StateView mStateView;

    public IPage(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // initView runs inside this constructor, before a subclass's field initializers and
        // constructor body, so it can rely only on context and handler.
        this.initView();
        syncLoginInfo();
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public View getView() {
        return view;
    }

    public View getWebViewMain() {
        return webViewMain;
    }

    public DWebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public abstract void setUrl(String url);

    /**
     * openPage and PushJs do nothing here; subclasses may override them.
     */
    public void openPage(String url) {
    }

    public abstract void setNeedReload(boolean needReload);

    public abstract void refresh(Map<String, String> params);

    public abstract void viewDidLoad();

    public abstract void viewDidUnload();

    public abstract void onDestroyPage();

    protected abstract void initView();

    public abstract void reload();

    public abstract void showBackBtn();

    public abstract void hideBackBtn();

    public abstract void showCodeBtn();

    public abstract void showCloseBtn();

    public abstract void hideCloseBtn();

    public abstract void showTitleBar();

    public abstract void hideTitleBar();

    public void syncLoginInfo() {

        if (this instanceof WebPage) {
            // Only WebPage instances make this call, and its return value is not used.
            MyApp.getInstance().getIsUpdateToken();
        }
    }

    public void PushJs(MyApp myApp, String content, int type) {
    }

    public abstract void onScroll(int x, int y);
}
