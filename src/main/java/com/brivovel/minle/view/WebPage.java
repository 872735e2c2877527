/*
 * Shows a server web page inside a DWebView with a title bar, pull-down refresh and a
 * loading/retry/content state view, and bridges page JavaScript to native actions. setUrl builds
 * the address with default query parameters, and viewDidLoad loads it once or reloads it when
 * needReload is set. CommandHandleWebViewClient forwards link navigation to the host handler
 * instead of following it, and switches the state view on start, finish and error. JsApi methods
 * parse their JSON argument into beans and post Messages to jsApiHandler, which does the UI work,
 * starts activities or posts EventBus events. initView must run first, since every other method
 * relies on the views and listeners it sets up. It also registers with EventBus, which
 * viewDidUnload and onDestroyPage undo.
 */
package com.brivovel.minle.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.alibaba.fastjson.JSON;
import com.brivovel.minle.MainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.CartRefreshParamBean;
import com.brivovel.minle.bean.CustomButtonParamBean;
import com.brivovel.minle.bean.CustomNavColorBean;
import com.brivovel.minle.bean.MapLocationBean;
import com.brivovel.minle.bean.PayParamBean;
import com.brivovel.minle.bean.RefreshLayoutBean;
import com.brivovel.minle.bean.SetKefuInfoBean;
import com.brivovel.minle.bean.ShareParamBean;
import com.brivovel.minle.bean.UploadBean;
import com.brivovel.minle.bean.UploadParamBean;
import com.brivovel.minle.bean.eventbus.BackLevelEvent;
import com.brivovel.minle.bean.eventbus.JumpWebEvent;
import com.brivovel.minle.bean.eventbus.KefuEvent;
import com.brivovel.minle.bean.eventbus.LogoutEvent;
import com.brivovel.minle.bean.eventbus.MapLocationEvent;
import com.brivovel.minle.bean.eventbus.NavChangeEvent;
import com.brivovel.minle.bean.eventbus.OpenMapEvent;
import com.brivovel.minle.bean.eventbus.ScanEvent;
import com.brivovel.minle.bean.eventbus.ShareEvent;
import com.brivovel.minle.bean.eventbus.TabNumChangeEvent;
import com.brivovel.minle.bean.eventbus.WebPageEvent;
import com.brivovel.minle.config.Config;
import com.brivovel.minle.mine.MineSettingsActivity;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.dialog.ChosePhotoDialog;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.ui.pay.PayPlatformActivity;
import com.brivovel.minle.utils.BitmapUtils;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MediaUtil;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.utils.NetWorkUtils;
import com.brivovel.minle.utils.PreUtils;
import com.brivovel.minle.utils.SystemUtil;
import com.brivovel.minle.utils.TxtReaderUtil;
import com.brivovel.minle.view.dsbridge.CompletionHandler;
import com.brivovel.minle.view.dsbridge.DWebView;
import com.brivovel.minle.view.dsbridge.OnReturnValue;
import com.brivovel.minle.widget.ActionItem;
import com.brivovel.minle.widget.MenuPopup;
import com.brivovel.minle.widget.stateview.StateView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pull-down refresh is driven through the BGARefreshLayout delegate methods, and StateView retry
 * taps restart that refresh; the SwipeRefreshLayout callback onRefresh does nothing.
 */
public class WebPage extends IPage implements SwipeRefreshLayout.OnRefreshListener, BGARefreshLayout.BGARefreshLayoutDelegate, StateView.OnRetryClickListener {

    protected MainActivity mainActivity;
    @BindView(R.id.refresh_layout)
    BGARefreshLayout mRefreshLayout;
    Unbinder bind;
    protected boolean isRedirect;
    protected String title;
    /**
     * Set by setNeedReload or by the page's refreshWhenBack bridge call; viewDidLoad checks it
     * before isLoaded, and reload clears it only after the network check passes.
     */
    protected boolean needReload;
    /**
     * Set by onReceivedError for the main URL and read in onPageFinished to choose between the
     * retry and content views; load, reload and onRetryClick reset it to false first.
     */
    protected boolean isError = false;
    /**
     * URL loaded when the reload area is clicked; while it is empty the click does nothing.
     */
    protected String method = "";

    @BindView(R.id.webpage_layout_reload)
    RelativeLayout rlbtn;
    @BindView(R.id.webpage_layout_close)
    RelativeLayout btnClose;
    @BindView(R.id.main_img_RigthimageButton)
    AppCompatImageView rightimageBtn;
    @BindView(R.id.btn_text_close)
    AppCompatTextView txtCloseButton;
    @BindView(R.id.webpage_layout_title)
    RelativeLayout webpage_layout_title;
    private MenuPopup menuPopup;

    @BindView(R.id.webpage_img_back)
    AppCompatImageView btnBack;
    @BindView(R.id.webpage_txt_back)
    AppCompatTextView txtBack;
    /**
     * Becomes true in onPageFinished, so viewDidLoad calls load only until the first page has
     * finished, unless needReload is set.
     */
    protected boolean isLoaded;


    protected RelativeLayout leftBackBtn;//左上角返回按钮
    protected RelativeLayout eyaoCodeBtn;
    protected RelativeLayout refreshhead;
    protected ImageView imvBtn;



    /**
     * The no-argument Handler constructor binds to the calling thread's Looper, so the calling
     * thread must have one.
     */
    public WebPage(Context context) {
        super(context,new Handler());
    }

    /**
     * The handler receives the navigation messages this page sends, such as MESSAGE_OPEN_SUB_PAGE,
     * MESSAGE_TRIGGER_BACK and MESSAGE_TRIGGER_CLOSE.
     */
    public WebPage(Context context, Handler handler){
        super(context,handler);
    }


    /**
     * Title text view; setTitle writes into it, and clicking it sends the same back message as the
     * back button.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @BindView(R.id.webpage_txt_title)
    AppCompatTextView titleView;
    /**
     * Last upload request received from the page; askPermission passes it to PhotoResultCallback,
     * so JsApiHandler stores it before showing the photo dialog.
     */
    private UploadParamBean uploadParamBean;

    private BGANormalRefreshViewHolder refreshViewHolder;

    /**
     * Inflates the layout, binds the views, configures the WebView and connects every click
     * listener. The fields set here (webView, mStateView, the bound views, menuPopup) are used
     * unguarded by most other methods, so this must run before them.
     */
    @Override
    protected void initView() {
        // 加载布局文件
        view = LayoutInflater.from(context).inflate(R.layout.view_webpage,null);
        // 绑定ButterKnife注解
        bind = ButterKnife.bind(this, view);
        // Registration lets onNaveChangeEvent receive WebPageEvent posts; it is undone in
        // viewDidUnload and onDestroyPage.
        EventBus.getDefault().register(this);
        // 获得页面布局
        webViewMain = view.findViewById(R.id.web_view_main);
        // The delegate calls onBGARefreshLayoutBeginRefreshing when the user pulls down, which
        // reloads the page.
        mRefreshLayout.setDelegate(this);
        // The false argument leaves load-more turned off, matching
        // onBGARefreshLayoutBeginLoadingMore returning false.
        refreshViewHolder = new BGANormalRefreshViewHolder(context, false);
        // 设置下拉刷新的风格
        refreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        refreshViewHolder.setPullDownRefreshText(context.getString(R.string.refresh_pull_down_text));
        refreshViewHolder.setReleaseRefreshText(context.getString(R.string.refresh_release_text));
        refreshViewHolder.setRefreshingText(context.getString(R.string.refresh_ing_text));

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);

        // 获得错误显示控制层
        mStateView = StateView.inject(mRefreshLayout);
        // Loading and network-error layouts are shown by showLoading and showRetry; a tap on the
        // error layout calls onRetryClick.
        if (mStateView != null) {
            mStateView.setLoadingResource(R.layout.page_loading);
            mStateView.setRetryResource(R.layout.page_net_error);
            mStateView.setOnRetryClickListener(this);
        }

        // 获得WebView
        webView = (DWebView) view.findViewById(R.id.webpage_webview);
        // Makes JsApi's @JavascriptInterface methods callable from page scripts, with a null
        // namespace.
        webView.addJavascriptObject(new JsApi(), null);
        WebSettings ws = webView.getSettings();
        // 不保存密码数据
        ws.setSavePassword(false);
        // 不保存表单数据
        ws.setSaveFormData(false);
        // 允许访问文件
        ws.setAllowFileAccess(true);
        // 允许加载网络图片
        ws.setBlockNetworkImage(false);

        // File URLs may not read other file URLs; the universal-access setting below is turned off
        // as well, on versions that have it.
        ws.setAllowFileAccessFromFileURLs(false);
        // 启用应用缓存
        ws.setAppCacheEnabled(true);

        //设置缓存模式
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);

        ws.setAppCachePath(context.getFilesDir().getAbsolutePath()+"cache/");


        // 启动js脚本
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage is needed for window.localStorage, which the localStorage method writes to.
        webView.getSettings().setDomStorageEnabled( true );
        if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        // All navigation, page-state and error handling goes through CommandHandleWebViewClient,
        // which forwards links to the host handler instead of following them in this view.
        webView.setWebViewClient(new CommandHandleWebViewClient(context, handler));

        // Only geolocation is customised; the title, progress and file-chooser overrides just
        // defer to the superclass.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                // Grants geolocation to every requesting origin without retaining the decision
                // (false), so each later request is answered the same way again.
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }

        };


        webView.setWebChromeClient(webChromeClient);
        // Tapping the title sends the same back message as the back button.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_BACK);

            }
        });
        leftBackBtn = (RelativeLayout) view.findViewById(R.id.webpage_layout_back);
        // Pages whose URL contains /signup close outright; every other page sends the back
        // message.
        leftBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(url.contains("/signup")){
                    handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_CLOSE);
                }else {
                    handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_BACK);
                }
            }
        });

        // Shows the menu filled by initData below the title bar; the image button only becomes
        // visible for the "setting" or chat custom-button types.
        rightimageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuPopup.show(webpage_layout_title);
            }
        });

        leftBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (url.contains("/signup")){
                    handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_CLOSE);
                }else {
                    handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_BACK);
                }
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(Config.MESSAGE_TRIGGER_CLOSE);
            }
        });
        imvBtn = (ImageView) view.findViewById(R.id.webpage_img_reload);
        // Reloads by loading method rather than calling reload, so what it loads depends on
        // whatever was assigned to method.
        rlbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!method.equals("")) {
                    webView.loadUrl(method);
                }
            }
        });
        // Created before initData runs at the end of initView, since initData adds the menu items.
        menuPopup = new MenuPopup(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setCustomButton stores the button's CustomButtonParamBean as the view tag; without a tag
        // of that type a click does nothing.
        txtCloseButton.setOnClickListener(view -> {
            if (view.getTag() != null && view.getTag() instanceof CustomButtonParamBean) {
                CustomButtonParamBean customButtonParamBean = (CustomButtonParamBean) view.getTag();
                // "share" and "withdrawhelp" are handled natively through EventBus without asking
                // the page.
                if (customButtonParamBean.getType().contentEquals("share")) {
                    ShareParamBean shareParamBean = customButtonParamBean.getShareParam();
                    EventBus.getDefault().post(new ShareEvent(shareParamBean));
                } else if (customButtonParamBean.getType().contentEquals("withdrawhelp")) {
                    EventBus.getDefault().post(new JumpWebEvent("extracthelp"));
                } else {
                    // Any other type calls back into the page: the JavaScript handler named by
                    // getCallBack receives the type as its only argument, and its return value is
                    // ignored.
                    webView.callHandler(customButtonParamBean.getCallBack(), new Object[]{customButtonParamBean.getType()}, new OnReturnValue<Object>() {
                        @Override
                        public void onValue(Object retValue) {

                        }
                    });
                }
            }
        });
        // Runs last because it adds items to menuPopup, created just above.
        initData();
    }
    /**
     * Concatenates three CSS and three JS raw resources in order, and passes each bundle to the
     * page's eyLoading object inside a single-quoted JavaScript string literal.
     */
    private void initminlehui(WebView webView) {

        String css_mobile = "";
        css_mobile = css_mobile + TxtReaderUtil.getString(context.getResources().openRawResource(R.raw.bootstrapmincss));

        css_mobile = css_mobile + TxtReaderUtil.getString(context.getResources().openRawResource(R.raw.fontawesomemincss));

        css_mobile = css_mobile + TxtReaderUtil.getString(context.getResources().openRawResource(R.raw.stylecss));


        String js_mobile = "";

        js_mobile = js_mobile + TxtReaderUtil.getString(context.getResources().openRawResource(R.raw.jqueryformminjs));

        js_mobile = js_mobile + TxtReaderUtil.getString(context.getResources().openRawResource(R.raw.bootstrapminjs));

        js_mobile = js_mobile + TxtReaderUtil.getString(context.getResources().openRawResource(R.raw.commonjs));

        webView.loadUrl("javascript:eyLoading.mobilecss('" + css_mobile + "')");
        webView.loadUrl("javascript:eyLoading.mobilejs('" + js_mobile + "')");

    }
    //===========================================
    // 供框架调用的方法

    // 获得状态视图的根View
    public View getStateViewRoot() {
        return view;
    }

    @Override
    public void hideBackBtn() {
        // Guarded so it does nothing before initView assigns the button; postInvalidate requests a
        // redraw and may be called from any thread.
        if (leftBackBtn != null) {
            leftBackBtn.setVisibility(View.GONE);
            leftBackBtn.postInvalidate();
        }
    }

    @Override
    public void showBackBtn() {
        if (leftBackBtn != null) {
            leftBackBtn.setVisibility(View.VISIBLE);

            leftBackBtn.postInvalidate();
        }
    }

    @Override
    public void hideTitleBar() {
        if (webpage_layout_title != null) {
            webpage_layout_title.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitleBar() {
        if (webpage_layout_title != null) {
            webpage_layout_title.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCodeBtn() {
        eyaoCodeBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCloseBtn() {
        // The reload area is always shown here; the close icon appears only while the custom text
        // button has empty text, so a button set by setCustomButton keeps it hidden.
        rlbtn.setVisibility(View.VISIBLE);
        if ("".equals(txtCloseButton.getText())) {
            btnClose.setVisibility(View.VISIBLE);
        } else {
            btnClose.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideCloseBtn() {
        btnClose.setVisibility(View.GONE);
    }


    @Override
    public void viewDidLoad() {
        // needReload takes priority: a flagged page reloads the document it currently shows, while
        // an unflagged page loads url only until onPageFinished sets isLoaded.
        if (needReload) {
            reload();
        } else if (!isLoaded) {
            load();
        }
    }

    @Override
    public void viewDidUnload() {
        // Mirrors the EventBus registration and ButterKnife binding made in initView;
        // removeAllViews detaches the WebView's child views but does not destroy the WebView.
        EventBus.getDefault().unregister(this);
        if (bind != null) {
            bind.unbind();
        }
        webView.removeAllViews();
    }

    //==========================================
    // webview操作方法
    // 加载HTML页面,初次调用
    public void load() {
        // When offline, any running pull-down spinner is stopped and the retry view shown, leaving
        // the old content in place; otherwise url, as built by setUrl or extended by refresh, is
        // loaded.
        isError = false;
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            endRefreshing();
            mStateView.showRetry();
            return;
        }
        webView.loadUrl(url);
    }


    // 设置URL
    @SuppressLint("JavascriptInterface")
    @Override
    public void setUrl(String url) {
        // Besides storing the combined URL, this registers the page as the app's current web page
        // and sets the push-page flag that PushJs reads.
        this.url = getCombinedUrl(url);
        MyApp.getInstance().setcurrentWebPage(this);
        MyApp.getInstance().setPushPage(true);
    }

    /**
     * 增加默认参数
     *
     * @param url 原始地址
     * @return 拼接参数后的地址
     */
    protected String getCombinedUrl(String url) {
        // Example: with a host value H that does not end in "/", url "goods/list" becomes H +
        // "/goods/list?iden=1&deviceId=D", followed by "&token=T", "&longitude=X" and
        // "&latitude=Y" for each stored value that is not empty.
        if (url.contains("wx.tenpay.com")) {
            //微信支付地址不拼接参数
            return url;
        }
        String urlParam = url;
        // A URL without a scheme is treated as a path on Config.getUrlHost(); a slash is inserted
        // only when neither the path nor the host supplies one.
        if (Uri.parse(url).getScheme() == null) {
            urlParam = Config.getUrlHost() + (url.startsWith("/") || Config.getUrlHost().endsWith("/") ? "" : "/") + url;
        }
        // iden=1 always comes first, so every later parameter can be appended with "&"
        // unconditionally.
        if (!urlParam.contains("?")) {
            urlParam += "?iden=1";
        } else {
            urlParam += "&iden=1";
        }

        urlParam += "&deviceId=" + SystemUtil.getDeviceId(context);

        // Empty token and location values are skipped rather than sent as empty parameters.
        String token = MyApp.getAppPresenter().getToken();
        if (!token.equals("")) {
            urlParam += "&token=" + token;
        }

        String longitude = PreUtils.getString("longitude", "");
        if (!longitude.equals("")) {
            urlParam += "&longitude=" + longitude;
        }

        String latitude = PreUtils.getString("latitude", "");
        if (!latitude.equals("")) {
            urlParam += "&latitude=" + latitude;
        }
        return urlParam;
    }


    // 非初次调用
    @Override
    public void reload() {
        // Unlike load, this reloads whatever document the WebView currently shows, not url. An
        // offline attempt returns before needReload is cleared, so the flag stays set for the next
        // viewDidLoad.
        isError = false;
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mStateView.showRetry();
            endRefreshing();
            return;
        }
        webView.reload();
        needReload = false;
    }

    @Override
    public void refresh(Map<String, String> map) {
        // Appends each map entry to url as a query parameter, then calls load. Example: url ending
        // "?iden=1" with map {p=2} becomes "...?iden=1&p=2"; a url without "?" gets "?" before its
        // first entry. An entry whose key already occurs anywhere in the text built so far in this
        // call is not written.
        if (map != null && map.size() > 0) {
            boolean isExists = url.contains("?");
            StringBuilder builder = new StringBuilder();
            for (HashMap.Entry<String, String> entry : map.entrySet()) {
                if (isExists) {
                    builder.append("&");
                } else {
                    builder.append("?");
                    isExists = true;
                }

                if (builder.indexOf(entry.getKey()) == -1) {
                    builder.append(entry.getKey());
                    builder.append("=");
                    builder.append(entry.getValue());
                }
            }
            url = url.concat(builder.toString());
        }
        load();
    }


    
    //设置下次显示时是否重新加载
    @Override
    public void setNeedReload(boolean isNeedReload){
        this.needReload = isNeedReload;
    }

    /**
     * Any WebPageEvent starts a pull-down refresh on the main thread, which leads to
     * onBGARefreshLayoutBeginRefreshing; every registered WebPage reacts, not only the visible
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaveChangeEvent(WebPageEvent webPageEvent) {

        mRefreshLayout.beginRefreshing();

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The network check ends the spinner at once when offline; otherwise onPageFinished or
        // onReceivedError ends it after reload.
        if (!NetWorkUtils.isNetworkAvailable(context)) {
            mStateView.showRetry();
            endRefreshing();
            return;
        }
        reload();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more is started.
        return false;
    }

    @Override
    public void onRefresh() {

    }

    //点击重试
    @Override
    public void onRetryClick() {
        // Starting a refresh instead of calling reload directly keeps the spinner and state view
        // in step; the refresh callback performs the network check.
        isError = false;
        if (mRefreshLayout != null) {
            mRefreshLayout.beginRefreshing();
        }
    }


    private void endRefreshing() {
        // endRefreshing is also called from load and onPageFinished when no refresh is running;
        // the status check makes those calls do nothing.
        if (mRefreshLayout != null && mRefreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.REFRESHING) {
            mRefreshLayout.endRefreshing();
        }
    }


    @Override
    public void PushJs(MyApp mapplication, String content, int type) {
        // Acts on the app's current web page, which need not be this one. When its URL contains
        // /userMessage and the push-page flag is set, the content is passed to the page's show
        // function; otherwise the main activity's new-message marker is turned on for type. Either
        // way the page is told through isBackRun whether the app runs in the background ('1') or
        // not ('0').
        IPage webPage = mapplication.getcurrentWebPage();
        if (webPage != null) {
            if (mapplication.isBackRun()) {
                if (webPage.url.contains("/userMessage") && mapplication.getIsPushPage()) {
                    // toJSONString turns the content into a quoted, escaped JavaScript string
                    // literal.
                    webPage.webView.evaluateJavascript("show(" + JSON.toJSONString(content) + ")", null);
                } else {
                    MainActivity.currentActivity.SetNewMessageImage(true, type);
                }
                webPage.webView.loadUrl("javascript:isBackRun('1')");
            } else {
                if (webPage.url.contains("/userMessage") && mapplication.getIsPushPage()) {
                    webPage.webView.evaluateJavascript("show(" + JSON.toJSONString(content) + ")", null);
                } else {
                    MainActivity.currentActivity.SetNewMessageImage(true, type);
                }
                webPage.webView.loadUrl("javascript:isBackRun('0')");
            }
        }
    }


    /**
     * Parameters are inserted as written, so callers pass ready JavaScript expressions, with
     * quotes around strings. Example: jsfunction "f" with parameters 1 and 'a' loads
     * "javascript:f(1,'a')"; with no parameters the loop is skipped and it loads "javascript:f()".
     */
    public void invokeJavascript(String jsfunction, String[] parameters) {
        String jslabel = "javascript:"+jsfunction+"(";
        for (int i=0;i<parameters.length;i++){
            if(i==parameters.length-1){
                jslabel=jslabel+parameters[i]+")";
            }else {
                jslabel=jslabel+parameters[i]+",";
            }
        }
        if (parameters.length == 0) {
            jslabel = jslabel + ")";
        }
        webView.loadUrl(jslabel);
    }



    @Override
    public void openPage(String url) {
        // The URL is percent-decoded before reaching the host handler, so for example "%2F"
        // arrives as "/" and "+" as a space.
        Message message = Message.obtain();
        message.obj = URLDecoder.decode(url);
        message.what = Config.MESSAGE_OPEN_SUB_PAGE;
        handler.sendMessage(message);
    }

    @Override
    public void onDestroyPage() {
        // Pending custom-button callbacks are discarded without being completed.
        EventBus.getDefault().unregister(this);
        if (bind != null) {
            bind.unbind();
        }

        completionHandlers.clear();

        jsApiHandler = null;
    }

    @Override
    public void onScroll(int x, int y) {
        // Only the horizontal offset is applied to the refresh layout; the WebView is returned to
        // its top, pageUp(true) scrolling to the start of the document.
        mRefreshLayout.scrollTo(x, 0);
        webView.scrollTo(0, 0);
        webView.pageUp(true);
    }

    /**
     * Holds its own references to the handler and context that initView passes in, the page's own
     * ones.
     */
    public class CommandHandleWebViewClient extends WebViewClient {

        Handler handler;
        Context context;

        public CommandHandleWebViewClient(Context context, Handler handler) {
            this.handler = handler;
            this.context = context;
        }

        @SuppressLint("LongLogTag")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("WebPage","-----------------------------------开始-------------------------------------");
            Log.i("WebPage","新地址："+url);
            Log.i("WebPage","地址GetURL："+view.getUrl());
            Log.i("WebPage","原来地址Original："+view.getOriginalUrl());
            Log.i("WebPage","-----------------------------------结束-------------------------------------");
            if (url.startsWith("tel:")) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
                    context.startActivity(intent);
                } else {
                    // A permission request needs an Activity, so with any other context the tap is
                    // dropped.
                    if (context instanceof Activity) {
                        ComUtil.requesCallPhonePermission((Activity) context);
                    }
                }

                return true;
            }

            Message message = Message.obtain();
            message.obj = url;

                message.what = Config.MESSAGE_OPEN_SUB_PAGE;

            handler.sendMessage(message);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Order: the title is set and the page marked loaded, the loading dialog is hidden if
            // showing, the spinner stopped, and then isError, set by onReceivedError during this
            // load, selects the retry or content view.
            WebPage.this.setTitle(view.getTitle());
            WebPage.this.isLoaded = true;
            Log.e("WebPage 页面加载完成", url);
            super.onPageFinished(view, url);
            if (LoadingDialog.isDialogShowing()) {
                handler.sendEmptyMessage(Config.MESSAGE_HIDE_LOADING);
            }

            endRefreshing();

            if (isError) {
                mStateView.showRetry();
            } else {
                mStateView.showContent();
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("WebPage 页面加载开始", url);
            // Script URLs are excluded so that only real document loads cover the page with the
            // loading view.
            if (!url.startsWith("javascript:")) {
                mStateView.showLoading();
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only an error for the main URL counts, by exact string comparison with url; errors
            // for sub-resources or any other address are only logged. A main-URL error stops
            // loading, posts MESSAGE_404_ERROR to the host, sets a fixed network-error title and
            // shows the retry view.
            super.onReceivedError(view, request, error);
            Log.e("加载页面失败",error.getDescription().toString());
            Log.e("加载页面失败URL", request.getUrl().toString());
            if (request.getUrl() != null && WebPage.this.url.equals(request.getUrl().toString())) {
                view.stopLoading();

                Message message = handler.obtainMessage();
                message.what = Config.MESSAGE_404_ERROR;
                handler.sendMessage(message);
                WebPage.this.setTitle("网络不给力");
                isError = true;
                mStateView.showRetry();

                endRefreshing();
            }
        }


        @Nullable
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (request.getUrl().getHost() != null && request.getUrl().getHost().contains("127.0.0.1")) {//本地地址返回空页面
                return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream("".getBytes()));
            }
            return super.shouldInterceptRequest(view, request);
        }

        @SuppressLint("LongLogTag")
        @RequiresApi(api = Build.VERSION_CODES.N)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Only logs whether the failed request was a redirect; the error is otherwise left to
            // the default handling.
            Log.i("WebPage onReceivedHttpError",request.isRedirect()?"重定向":"没有重定向");
            super.onReceivedHttpError(view, request, errorResponse);
        }


    }

    /**
     * Maps a custom-button type to the bridge callback from that type's setCustomButton call. It
     * is filled by the JavaScript bridge call and emptied by setCustomButton once the button is
     * shown; a repeated type replaces the older entry.
     */
    Map<String, CompletionHandler<String>> completionHandlers = new HashMap<>();


    /**
     * Empty titles fall back to the app name. The two browser error-page titles are replaced by a
     * fixed network-error title and switch to the retry view. Titles starting with "http" become a
     * loading label; the replacement checked first never starts with "http".
     */
    protected void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = context.getString(R.string.app_name);
        }
        if (title.equals("无法打开网页")) {
            title = "网络不给力";
            this.mStateView.showRetry();
        } else if (title.equals("网页无法打开")) {
            title = "网络不给力";
            this.mStateView.showRetry();
        }
        if (title.startsWith("http")) {
            title = "正在加载";
        }
        if (titleView != null) {
            titleView.setText(title);
        }

    }


    /**
     * evaluateJavascript needs API 19 (KITKAT); older versions run the same statement through a
     * javascript: URL. key and value are placed inside single quotes exactly as given.
     */
    public void localStorage(String key, String value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 此 API 仅适用于 Android 4.4 及更高版本。
            webView.evaluateJavascript("window.localStorage.setItem('" + key + "','" + value + "');", null);
        } else {
            webView.loadUrl("javascript:localStorage.setItem('" + key + "','" + value + "');");
        }
    }

    /**
     * Menu positions follow the order of addAction: position 0 opens the contact-list page through
     * MESSAGE_OPEN_SUB_PAGE, and any other position sends message 23 to the host handler.
     */
    private void initData() {

        menuPopup.addAction(new ActionItem(context, "发起聊天", R.drawable.icon_talk));
        menuPopup.addAction(new ActionItem(context, "扫一扫", R.drawable.icon_saoma));
        menuPopup.setItemOnClickListener(new MenuPopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                if (position == 0) {
                    Message message = Message.obtain();
                    message.obj = "/userInfo/userPushMessageContactList";
                    message.what = Config.MESSAGE_OPEN_SUB_PAGE;
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(23);
                }
            }
        });
    }

    /**
     * Bridge methods run on the WebView's JavaScript thread, so each one only parses its argument
     * with fastjson and posts a Message to jsApiHandler, where the UI work happens. Only
     * setCustomButton keeps its CompletionHandler; every other method ignores it.
     */
    public class JsApi {
        @JavascriptInterface
        public void setCustomButton(Object obj, CompletionHandler<String> handler) {
            // A null argument is ignored. The callback is stored under the button type before the
            // message is posted, so setCustomButton can find and complete it when it shows the
            // button.
            if (obj != null) {
                CustomButtonParamBean customButtonParamBean = JSON.parseObject(obj.toString(), CustomButtonParamBean.class);
                String type = customButtonParamBean.getType();
                if (completionHandlers.containsKey(type)) {
                    completionHandlers.remove(type);
                }
                completionHandlers.put(type, handler);
                Message message = new Message();
                message.obj = customButtonParamBean;
                message.what = Config.JS_API_CUSTOMBUTTON;
                jsApiHandler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void jumpToNativeView(Object obj, CompletionHandler<String> handler) {
            Message message = new Message();
            message.obj = obj;
            message.what = Config.JS_API_JUMPNATIVE;
            jsApiHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void goBack(Object obj, CompletionHandler<String> handler) {
            Message message = new Message();
            message.obj = obj;
            message.what = Config.JS_API_GOBACK;
            jsApiHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void upload(Object obj, CompletionHandler<String> handler) {
            if (obj != null) {
                UploadParamBean uploadParamBean = JSON.parseObject(obj.toString(), UploadParamBean.class);
                Message message = new Message();
                message.obj = uploadParamBean;
                message.what = Config.JS_API_UPLOAD;
                jsApiHandler.sendMessage(message);
            }
        }

        @JavascriptInterface
        public void pay(Object obj, CompletionHandler<String> handler) {
            if (obj != null) {
                PayParamBean payParamBean = JSON.parseObject(obj.toString(), PayParamBean.class);
                Message message = new Message();
                message.obj = payParamBean;
                message.what = Config.JS_API_PAY;
                jsApiHandler.sendMessage(message);
            }
        }


        /**
         * 刷新购物车订单数量
         */
        @JavascriptInterface
        public void refreshCarNum(Object obj, CompletionHandler<String> handler) {
            // The count string ends up on bottom tab index 3 through TabNumChangeEvent.
            if (obj != null) {
                CartRefreshParamBean refreshParamBean = JSON.parseObject(obj.toString(), CartRefreshParamBean.class);
                Message message = new Message();
                message.obj = refreshParamBean;
                message.what = Config.JS_API_REFRESHCART;
                jsApiHandler.sendMessage(message);
            }
        }

        /**
         * 原生分享
         */
        @JavascriptInterface
        public void nativeShare(Object obj, CompletionHandler<String> handler) {
            if (obj != null) {
                ShareParamBean shareParamBean = JSON.parseObject(obj.toString(), ShareParamBean.class);
                Message message = new Message();
                message.obj = shareParamBean;
                message.what = Config.JS_API_SHARE;
                jsApiHandler.sendMessage(message);
            }
        }


        /**
         * 退出登录
         */
        @JavascriptInterface
        public void logout(Object obj, CompletionHandler<String> handler) {
            // Carries no payload; the argument is ignored and the handler posts a LogoutEvent.
            Message message = new Message();
            message.what = Config.JS_API_LOGOUT;
            jsApiHandler.sendMessage(message);
        }

        //===================================
        //客服功能

        /**
         * 设置客服信息
         */
        @JavascriptInterface
        public void setKefuInfo(Object obj, CompletionHandler<String> handler) {
            // The bean is forwarded unchanged in a KefuEvent.
            if (obj != null) {
                SetKefuInfoBean bean = JSON.parseObject(obj.toString(), SetKefuInfoBean.class);
                Message message = new Message();
                message.obj = bean;
                message.what = Config.JS_API_KEFU;
                jsApiHandler.sendMessage(message);
            }
        }


        //===================================
        //定位功能

        /**
         * 定位
         */
        @JavascriptInterface
        public void openMapLocation(Object obj, CompletionHandler<String> handler) {
            // Handled by mapLocationAction, which posts the bean as a sticky event.
            if (obj == null) return;
            MapLocationBean bean = JSON.parseObject(obj.toString(), MapLocationBean.class);
            Message message = new Message();
            message.obj = bean;
            message.what = Config.JS_API_MAPLOCATION;
            jsApiHandler.sendMessage(message);
        }

        //打开地图 导航
        @JavascriptInterface
        public void openMap(Object obj, CompletionHandler<String> handler) {
            // The bean becomes the destination of an OpenMapEvent.
            if (obj == null) return;
            MapLocationBean bean = JSON.parseObject(obj.toString(), MapLocationBean.class);
            Message message = new Message();
            message.obj = bean;
            message.what = Config.JS_API_OPENMAP;
            jsApiHandler.sendMessage(message);
        }

        //===================================
        //扫码
        @JavascriptInterface
        public void scan(Object obj, CompletionHandler<String> handler) {
            // The handler posts a ScanEvent that carries this page's webView.
            Message message = new Message();
            message.what = Config.JS_API_SCAN;
            jsApiHandler.sendMessage(message);
        }
        //===================================

        @JavascriptInterface
        public void refreshWhenBack(Object obj, CompletionHandler<String> handler) {
            // Only sets needReload, so the effect appears the next time viewDidLoad runs.
            Message message = new Message();
            message.what = Config.JS_API_REFRESHWHENBACK;
            jsApiHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void setCustomNavColor(Object obj, CompletionHandler<String> handler) {
            // A null argument is ignored; the colour string is parsed and applied in JsApiHandler.
            if (obj == null) return;
            CustomNavColorBean customNavColorBean = JSON.parseObject(obj.toString(), CustomNavColorBean.class);
            Message message = new Message();
            message.obj = customNavColorBean;
            message.what = Config.JS_API_CUSTOMNAVCOLOR;
            jsApiHandler.sendMessage(message);
        }

        /**
         * 设置refreshlayout能否被下拉
         * @param obj
         * @param handler
         */
        @JavascriptInterface
        public void setRefreshLayoutEnable(Object obj, CompletionHandler<String> handler) {
            if (obj == null) return;
            // The bean's isEnable value turns pull-down refresh on or off in JsApiHandler.
            RefreshLayoutBean refreshLayoutBean = JSON.parseObject(obj.toString(), RefreshLayoutBean.class);
            Message message = new Message();
            message.obj = refreshLayoutBean;
            message.what = Config.JS_API_REFRESHLAYOUTENABLE;
            jsApiHandler.sendMessage(message);
        }
    }

    /**
     * Created during field initialisation with the no-argument Handler constructor, so its
     * messages run on the looper of the thread that constructs the page.
     */
    JsApiHandler jsApiHandler = new JsApiHandler();

    /**
     * Dispatches on msg.what; each case casts or parses msg.obj as the type its JsApi method
     * stored, so the Config.JS_API_* codes here must match those sent by JsApi.
     */
    public class JsApiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Config.JS_API_CUSTOMBUTTON:
                    CustomButtonParamBean customButtonParamBean = (CustomButtonParamBean) msg.obj;
                    WebPage.this.setCustomButton(customButtonParamBean);
                    break;
                case Config.JS_API_JUMPNATIVE:
                    // "login" and "mine" open activities; "home", "classify" and "cart" switch to
                    // bottom tabs 0, 1 and 3 through NavChangeEvent, passing getParam along; any
                    // other type is ignored.
                    CustomButtonParamBean jumpParam = JSON.parseObject(msg.obj.toString(), CustomButtonParamBean.class);
                    if (jumpParam.getType().contentEquals("login")) {
                        LoginActivity.start(WebPage.this.context);
                    } else if (jumpParam.getType().contentEquals("mine")) {
                        MineSettingsActivity.start(WebPage.this.context);
                    } else if (jumpParam.getType().contentEquals("home")) {
                        // 首页
                        EventBus.getDefault().post(new NavChangeEvent(0, jumpParam.getParam()));
                    } else if (jumpParam.getType().contentEquals("classify")) {
                        //分类
                        EventBus.getDefault().post(new NavChangeEvent(1, jumpParam.getParam()));
                    } else if (jumpParam.getType().contentEquals("cart")) {
                        //购物车
                        EventBus.getDefault().post(new NavChangeEvent(3, jumpParam.getParam()));
                    }
                    break;
                case Config.JS_API_GOBACK:
                    CustomButtonParamBean param = JSON.parseObject(msg.obj.toString(), CustomButtonParamBean.class);
                    // Only type "-1" is handled: a BackLevelEvent of one level whose flag is true
                    // when param is non-null and non-empty.
                    if (param.getType().contentEquals("-1")) {
                        EventBus.getDefault().post(new BackLevelEvent(1,param.getParam()!=null && param.getParam().size()!=0));
                    }
                    break;
                case Config.JS_API_UPLOAD:
                    // The bean is stored first because askPermission builds the
                    // PhotoResultCallback from uploadParamBean. The dialog's main listener leads
                    // to the camera and its cancel listener to the gallery.
                    UploadParamBean uploadParamBean = (UploadParamBean) msg.obj;
                    WebPage.this.setUploadParam(uploadParamBean);
                    ChosePhotoDialog dialog = new ChosePhotoDialog(context);
                    dialog.setListener(v -> {
                        WebPage.this.askPermission("camera");
                    });

                    dialog.setCancelListener(v -> {
                        WebPage.this.askPermission("picture");
                    });
                    dialog.show();
                    break;
                case Config.JS_API_PAY:
                    PayParamBean payParam = (PayParamBean) msg.obj;
                    PayPlatformActivity.start(context, payParam);
                    break;
                case Config.JS_API_REFRESHCART:
                    CartRefreshParamBean refreshBean = (CartRefreshParamBean) msg.obj;
                    // The same index 3 that the "cart" jump uses.
                    String count = refreshBean.getCount();
                    EventBus.getDefault().post(new TabNumChangeEvent(3, count));
                    break;
                case Config.JS_API_SHARE:
                    ShareParamBean shareParamBean = (ShareParamBean) msg.obj;
                    EventBus.getDefault().post(new ShareEvent(shareParamBean));
                    break;
                case Config.JS_API_LOGOUT:
                    EventBus.getDefault().post(new LogoutEvent());
                    break;


                case Config.JS_API_KEFU:
                    SetKefuInfoBean bean = (SetKefuInfoBean)msg.obj;
                    EventBus.getDefault().post(new KefuEvent(bean));
                    break;

                case Config.JS_API_MAPLOCATION:
                    MapLocationBean locationBean = (MapLocationBean)msg.obj;
                    mapLocationAction(locationBean);
                    break;

                //打开地图导航
                case Config.JS_API_OPENMAP:
                    MapLocationBean destinationBean = (MapLocationBean)msg.obj;
                    EventBus.getDefault().post(new OpenMapEvent(destinationBean));
                    break;

                case Config.JS_API_SCAN:
                    // The event carries the WebView of this page.
                    EventBus.getDefault().post(new ScanEvent(webView));
                    break;

                case Config.JS_API_REFRESHWHENBACK:
                    // Takes effect on the next viewDidLoad.
                    needReload = true;
                    break;

                case Config.JS_API_CUSTOMNAVCOLOR:
                    CustomNavColorBean navColorBean = (CustomNavColorBean)msg.obj;
                    // Returning here instead of breaking has the same effect, since nothing
                    // follows the switch.
                    if (navColorBean == null) return;
                    String navBarColor = navColorBean.getNavColor();
                    if (TextUtils.isEmpty(navBarColor)) return;

                    if (webpage_layout_title != null) {
                        int color;

                        try {
                            // Accepts colours with or without a leading "#", for example "ff0000"
                            // becomes "#ff0000". parseColor throws on text it cannot parse; that
                            // is caught and the bar keeps its colour.
                            if (navBarColor.startsWith("#")) {
                                color = Color.parseColor(navBarColor);
                            } else {
                                color = Color.parseColor("#".concat(navBarColor));
                            }
                            webpage_layout_title.setBackgroundColor(color);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case Config.JS_API_REFRESHLAYOUTENABLE:
                    RefreshLayoutBean refreshLayoutBean = (RefreshLayoutBean) msg.obj;
                    if (refreshLayoutBean == null) return;
                    if (mRefreshLayout != null) {
                        // Nothing follows this last case, so leaving out the break changes
                        // nothing.
                        mRefreshLayout.setPullDownRefreshEnable(refreshLayoutBean.isEnable());
                    }

            }
        }
    }

    /**
     * 地图 自定义定位事件
     * @param mapLocationBean
     */
    public void mapLocationAction(MapLocationBean mapLocationBean) {
        // Sticky posting keeps this event on the bus, so a subscriber registering later still
        // receives it, together with webView.
        EventBus.getDefault().postSticky(new MapLocationEvent(mapLocationBean, webView));
    }


    /**
     * A null bean or an empty type hides both the reload area and the text button. Otherwise the
     * button shows the type, replaced by a fixed label for known types compared in lower case;
     * "setting" and the chat type show the image button instead. The close icon is then hidden,
     * and any stored bridge callback for the type is completed and removed.
     */
    public void setCustomButton(CustomButtonParamBean customButtonParamBean) {
        String type = "";
        if (customButtonParamBean != null) {
            type = customButtonParamBean.getType();
        }
        if (TextUtils.isEmpty(type)) {
            rlbtn.setVisibility(View.GONE);
            txtCloseButton.setVisibility(View.GONE);
            return;
        }
        rlbtn.setVisibility(View.VISIBLE);
        txtCloseButton.setVisibility(View.VISIBLE);
        // Starts with the raw type; the branches below overwrite it, and the tag is what the click
        // listener in initView reads.
        txtCloseButton.setText(type);
        txtCloseButton.setTag(customButtonParamBean);
        // Example: "Add" and "add" both match here and get the same fixed label.
        if (type.toLowerCase().equals("add")) {
            txtCloseButton.setText("添加");
        } else if (type.toLowerCase().equals("edit")) {
            txtCloseButton.setText("编辑");
        } else if (type.toLowerCase().equals("search")) {
            txtCloseButton.setText("查找");
        } else if (type.toLowerCase().equals("stop")) {
            txtCloseButton.setText("关闭");
        } else if (type.toLowerCase().equals("refresh")) {
            txtCloseButton.setText("刷新");
        } else if (type.toLowerCase().equals("list")) {
            txtCloseButton.setText("列表");
        } else if (type.toLowerCase().equals("filter")) {
            txtCloseButton.setText("筛选");
        } else if (type.toLowerCase().equals("more")) {
            txtCloseButton.setText("更多");
        } else if (type.toLowerCase().equals("save")) {
            txtCloseButton.setText("保存");
        } else if (type.toLowerCase().equals("submit")) {
            txtCloseButton.setText("发布");
        } else if (type.toLowerCase().equals("update")) {
            txtCloseButton.setText("更新");
        } else if (type.toLowerCase().equals("send")) {
            txtCloseButton.setText("发送");
        } else if (type.toLowerCase().equals("complete")) {
            txtCloseButton.setText("完成");
        } else if (type.toLowerCase().equals("cancel")) {
            txtCloseButton.setText("取消");
        } else if (type.toLowerCase().equals("setting")) {
            txtCloseButton.setVisibility(View.GONE);
            rightimageBtn.setVisibility(View.VISIBLE);
            rightimageBtn.setImageResource(R.drawable.setting);
        } else if (type.toLowerCase().equals("share")) {
            txtCloseButton.setText("分享");
        } else if (type.equals("发起聊天")) {
            txtCloseButton.setText(type);
            txtCloseButton.setVisibility(View.GONE);
            rightimageBtn.setVisibility(View.VISIBLE);
            rightimageBtn.setImageResource(R.drawable.map_icon_add);

        }
        else if (type.toLowerCase().equals("withdrawhelp")) {
            // 提现帮助
            txtCloseButton.setText("提现帮助");
        }
        else {
            txtCloseButton.setText(type);
        }
        // The custom button takes the close icon's place.
        btnClose.setVisibility(View.GONE);


        // The lookup uses the original type, the same key JsApi stored, so a type in any case
        // still finds its callback.
        CompletionHandler<String> completionHandler = completionHandlers.get(type);
        if (completionHandler != null) {
            completionHandler.complete();
            completionHandlers.remove(type);
        }
    }


    /**
     * Receives the picker result; it holds only the WebView and the upload bean, and as a static
     * class it keeps no reference to the page.
     */
    static class PhotoResultCallback implements OnResultCallbackListener<LocalMedia> {

        DWebView webView;
        UploadParamBean uploadParamBean;

        public PhotoResultCallback(DWebView webView, UploadParamBean uploadParamBean) {
            this.webView = webView;
            this.uploadParamBean = uploadParamBean;
        }

        @Override
        @SuppressLint("CheckResult")
        public void onResult(List<LocalMedia> result) {
            // Each picked image is uploaded on its own; the path used is the cropped one, else the
            // compressed, else the real, else the original path.
            for (LocalMedia localMedia : result) {
                String imgPath = !TextUtils.isEmpty(localMedia.getCutPath()) ? localMedia.getCutPath() : !TextUtils.isEmpty(localMedia.getCompressPath()) ? localMedia.getCompressPath() : !TextUtils.isEmpty(localMedia.getRealPath()) ? localMedia.getRealPath() : localMedia.getPath();

                // compressImage gives the path that is uploaded; when no file exists there, that
                // image is skipped without any message.
                String photoPath = BitmapUtils.compressImage(String.valueOf(imgPath));
                File file = new File(photoPath);

                if (!file.exists()) {
                    continue;
                }

                // Sent as multipart field "file" with "_" put before the file name and an
                // image/png media type whatever the image format.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", "_" + file.getName(), requestBody);
                // One request per image; the upload type from the page is passed to uploadFile,
                // and the results arrive on the main thread through Flo_io_main.
                ApiUtil.getApiService()
                        .uploadFile(uploadParamBean.getType(), part)
                        .compose(RxScheduler.Flo_io_main())
                        .subscribe((BaseEntity<List<UploadBean>> listBaseEntity) -> {

                                // "ERR_0000" marks success. Each returned path is reported to the
                                // page's imgUploaded handler together with the upload type and the
                                // page's original param, one call per returned item.
                                if (listBaseEntity.getReturnCode().equals("ERR_0000")) {
                                    List<UploadBean> data = listBaseEntity.getData();
                                    if (data != null && data.size() > 0) {
                                        for (UploadBean uploadBean : data) {
                                            webView.callHandler("imgUploaded", new Object[]{uploadParamBean.getType(), uploadBean.getPath(), uploadParamBean.getParam()}, new OnReturnValue<String>() {
                                                @Override
                                                public void onValue(String retValue) {

                                                }
                                            });
                                        }
                                    } else {
                                        MyToast.show("上传失败");
                                    }
                                } else {
                                    MyToast.show("上传失败");
                                }
                        }, (Throwable throwable) -> {
                            // Network or parsing failures get the same failure toast as an
                            // unsuccessful return code.
                            throwable.printStackTrace();
                            MyToast.show("上传失败");
                        });
            }
        }

        @Override
        public void onCancel() {

        }
    }



    public void setUploadParam(UploadParamBean uploadParamBean) {
        this.uploadParamBean = uploadParamBean;
    }

    /**
     * Only the four media types go further, and all of them need CAMERA, gallery included. Without
     * it the permission is requested when context is an Activity, and the user has to start the
     * action again; with it, "video" opens nothing.
     */
    private void askPermission(String type) {
        switch (type) {
            case "camera":
            case "ofVideo":
            case "picture":
            case "video":
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    switch (type) {
                        case "camera":
                            // The callback captures webView and the current uploadParamBean, so a
                            // later upload request does not change where these results go.
                            MediaUtil.openCamera((Activity) WebPage.this.context, PictureConfig.TYPE_IMAGE, new PhotoResultCallback(webView, uploadParamBean));
                            break;
                        case "picture":
                            try {
                                MediaUtil.openGallery((Activity) WebPage.this.context, 6, PictureConfig.MULTIPLE, new ArrayList(), true, new PhotoResultCallback(webView, uploadParamBean));
                            } catch (Exception e) {
                                // A failure while opening the gallery is caught and only logged.
                                e.printStackTrace();
                            }
                            break;
                        case "video":
                            break;
                        case "ofVideo":
                            MediaUtil.openOfVideo((Activity) WebPage.this.context);
                            break;
                        default:

                            break;
                    }
                } else {
                    if (context instanceof Activity) {
                        // The request is made only for an Activity context; otherwise nothing
                        // happens.
                        ComUtil.requestCameraPermission((Activity) context);
                    }
                }
                break;
            default:
                break;
        }
    }
}
