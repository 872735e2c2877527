/*
 * Hosts stacks of web pages in an AnimationViewFlipper, one tab per integer type, and caches each
 * tab's root page in webPages. Pages receive commandHandler and send it messages: open pushes a
 * page, close and back pop pages, reloads act on the page MyApp reports as current, and callbacks
 * run a checked JavaScript function name in that page. showView creates a tab's root page lazily
 * from initUrl's URL. Push and pop-to-root post BottomBarEvent on EventBus. initView must run
 * before showView.
 */
package com.brivovel.minle.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import butterknife.BindView;
import butterknife.Unbinder;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.eventbus.BottomBarEvent;
import com.brivovel.minle.common.interf.IKeyDownFragment;
import com.brivovel.minle.config.Config;
import com.brivovel.minle.home.HomeScrollFragment;
import com.brivovel.minle.view.AnimationViewFlipper;
import com.brivovel.minle.view.IPage;
import com.brivovel.minle.view.WebPageCreator;

import java.io.File;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWebviewActivity<T extends BasePresenter> extends BaseMvpActivity<T> implements BaseContract.Baseview, AnimationViewFlipper.OnPopToRootListner, AnimationViewFlipper.OnPushViewListner, IKeyDownFragment {
    //-----------------------------------------------------GlobalHandler-----------------------------------------------------
    public class GlobalHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                // Some URLs are ignored here. A URL containing "go?signed" drops all cached tab
                // pages and rebuilds the current tab's root instead of pushing a page.
                case Config.MESSAGE_OPEN_SUB_PAGE: {
                    String url = (String) msg.obj;
                    Log.i(HomeScrollFragment.class.getName(), url);
                    if (url.contains("/review/toreviewadd") || url.contains("show_writecommment")) {
                        return;
                    }
                    if (url.contains("go?signed")) {
                        webPages.clear();
                        // The flipper's current tag is parsed as the tab type, so a non-numeric
                        // tag throws NumberFormatException.
                        showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                        MyApp.getInstance().setIsUpdateToken(false);
                        Log.i("MainActivity", "用户登录了");
                        return;
                    }
                    if (url.contains("userInfo/nearByPerson")) {
                        return;
                    }
                    // The new page becomes currentWebPage and is pushed onto the current tab's
                    // stack with animation.
                    currentWebPage = WebPageCreator.newInstance(url, context, commandHandler);
                    viewFlipper.pushView(viewFlipper.getCurrentTag(), currentWebPage, true);
                }
                break;
                case Config.MESSAGE_TRIGGER_CLOSE: {
                    MyApp.getInstance().setPushPage(false);
                    viewFlipper.viewDidUnload(0, true);
                    showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                }
                break;

                case Config.MESSAGE_REFRESH_PAGE: {
                    // Acts on the page stored in MyApp, not on the currentWebPage field.
                    Log.i("MainActivity", "重新刷新本页" + MyApp.getInstance().getcurrentWebPage().getWebView().getUrl());
                    MyApp.getInstance().getcurrentWebPage().reload();
                }
                break;

                case Config.MESSAGE_TRIGGER_BACK: {
                    MyApp.getInstance().setPushPage(false);
                    boolean hasView = viewFlipper.popView(viewFlipper.getCurrentTag(), true);
                    // popView returns false when the tab has nothing left to pop, and then the
                    // whole activity finishes.
                    if (!hasView) {
                        finish();
                    }
                }
                break;
                case Config.MESSAGE_PAGE_RELOADED: {
                    Log.i("MainActivity", "重新加载：" + MyApp.getInstance().getcurrentWebPage().getUrl());
                    MyApp.getInstance().getcurrentWebPage().reload();
                }
                break;

                case Config.MESSAGE_CALLBACE: {
                    String funName = msg.obj.toString();
                    if (!isFunctionName(funName)) {
                        return;
                    }
                    MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl("javascript:" + funName + "()");
                }
                break;
                case 32: {
                    Bundle bundle = msg.getData();
                    String params = bundle.getString("result");
                    String url = bundle.getString("url");
                    String funName = bundle.getString("callback");
                    // The file named by url is deleted before the callback name is checked, so it
                    // is removed even when the callback is rejected.
                    final File file = new File(url);
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!isFunctionName(funName)) {
                        return;
                    }
                    // params is inserted as-is, so it must already be a JavaScript argument list.
                    // For example, callback app.done with result {"ok":1} loads
                    // javascript:app.done({"ok":1}).
                    MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl("javascript:" + funName + "(" + params + ")");
                }
                break;
                case 16: {
                    viewFlipper.getCurrentWebPage(viewFlipper.getCurrentTag());
                }
                break;
                case Config.MESSAGE_SET_BACK: {
                    Log.i("MainActivity", "MESSAGE_SET_BACK执行到这里来了");
                    MyApp.getInstance().setPushPage(false);
                    viewFlipper.popView(viewFlipper.getCurrentTag(), true, true);
                }
                break;
            }
        }
    }

    /**
     * Matches dot-separated JavaScript identifiers: "app.onResult" and "$cb" match, while "done()"
     * and "a;b" do not, because matches() needs the whole string to fit.
     */
    private static final Pattern FUNCTION_NAME =
            Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    private static boolean isFunctionName(String name) {
        return name != null && FUNCTION_NAME.matcher(name).matches();
    }

    @BindView(R.id.home_viewflipper)
    public AnimationViewFlipper viewFlipper;
    protected Unbinder unbinder;

    protected IPage currentWebPage;

    protected String url;

    protected SparseArray<IPage> webPages;
    protected GlobalHandler commandHandler;

    /**
     * webPages exists from construction, before initView or any handler message can use it.
     */
    public BaseWebviewActivity() {
        webPages = new SparseArray<>();
    }

    @Override
    public void initView() {
        viewFlipper.setOnPopToRootListner(this);
        viewFlipper.setOnPushViewListner(this);
        // viewFlipper must already be bound here. The handler is tied to the looper of the thread
        // running initView.
        commandHandler = new GlobalHandler();
        url = initUrl();
    }

    protected abstract String initUrl();

    /**
     * Reuses the cached root page of a tab, or creates one with the back and close buttons hidden
     * and registers it with the flipper. It then posts the bottom-bar-visible event and switches
     * to the tab.
     */
    protected void showView(int type, boolean isUserSelect) {
        currentWebPage = webPages.get(type);
        if (currentWebPage == null) {
            currentWebPage = WebPageCreator.newInstance(url, this, commandHandler);
            currentWebPage.hideBackBtn();
            currentWebPage.hideCloseBtn();
            viewFlipper.addTab(type, currentWebPage);
            webPages.put(type, currentWebPage);
        } else {
            //同步MyApp中记录的当前页面
            MyApp.getInstance().setcurrentWebPage(currentWebPage);
        }
        onPopToRoot();
        viewFlipper.changeTab(type, isUserSelect);
    }

    @Override
    public void onPopToRoot() {
        EventBus.getDefault().post(new BottomBarEvent(true));
    }

    @Override
    public void onPushView() {
        EventBus.getDefault().post(new BottomBarEvent(false));
    }

    @Override
    public void refresh(Map<String, String> params) {
    }

    @Override
    public void jumpToTop() {
        IPage page = viewFlipper.getCurrentWebPage(viewFlipper.getCurrentTag());
        page.getWebView().scrollTo(0, 0);
    }

    /**
     * 表示当前tabHost里面的View数量
     */
    public int subViewCount() {
        // Counts the flipper's controller stack, not the cached tab pages.
        return viewFlipper.getControllerStack().size();
    }

    public boolean popupView() {
        return viewFlipper.popView(viewFlipper.getCurrentTag(), true);
    }

    public void refresh() {
        IPage pageNow = viewFlipper.getCurrentWebPage(viewFlipper.getCurrentTag());
        pageNow.reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        webPages.clear();
        // unbinder is never assigned in this class, so a subclass must set it before onDestroy, or
        // this line throws NullPointerException.
        unbinder.unbind();
    }

}
