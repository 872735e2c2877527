/*
 * Hosts web pages in an AnimationViewFlipper, building one root page per tab index from the URL
 * returned by initUrl and caching it in webPages. initView must run before showView or the
 * handler, because it wires the flipper listeners, creates the GlobalHandler and reads the URL.
 * Each created page is given that handler, and messages posted to it push sub-pages, pop back,
 * reload, or run JavaScript on the page held by MyApp. Push and pop-to-root post BottomBarEvent on
 * EventBus so the bottom bar hides over a sub-page and shows again at the root.
 */
package com.brivovel.minle.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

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

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWebviewFragment<T extends BasePresenter> extends BaseMvpFragment<T> implements BaseContract.Baseview, AnimationViewFlipper.OnPopToRootListner, AnimationViewFlipper.OnPushViewListner,IKeyDownFragment {


    protected Unbinder unbinder;
    protected IPage currentWebPage;
    protected GlobalHandler commandHandler;


    protected boolean isloader = false;
    protected String url;
    /**
     * Root page per tab index; entries are kept across tab switches so a page is reused, and
     * clearing the array makes the next showView build fresh pages.
     */
    protected SparseArray<IPage> webPages = new SparseArray<>();

    @BindView(R.id.home_viewflipper)
    public AnimationViewFlipper viewFlipper;


    protected abstract String initUrl();

    @Override
    public void initView() {
        viewFlipper.setOnPopToRootListner(this);
        viewFlipper.setOnPushViewListner(this);
        commandHandler = new GlobalHandler();
        url = initUrl();
    }

    /**
     * Reuses the cached page for the index or builds one from url with its back and close buttons
     * hidden; only a reused page is recorded in MyApp. The bottom-bar show event is posted before
     * the tab change.
     */
    protected void showView(int index, boolean forceChange) {


        //获取要切换的界面
        currentWebPage = webPages.get(index);
        //如果切换到的界面为空，说明该界面不存在，则创建该界面
        if (null == currentWebPage) {
            currentWebPage = WebPageCreator.newInstance(url, getContext(), commandHandler);
            currentWebPage.hideBackBtn();
            currentWebPage.hideCloseBtn();
            //将创建的界面添加到viewFlipper中
            viewFlipper.addTab(index, currentWebPage);
            //将创建的界面保存起来，方便重复利用
            webPages.put(index, currentWebPage);
        } else {

            MyApp.getInstance().setcurrentWebPage(currentWebPage);
        }
        //通知底部要显示
        onPopToRoot();
        //界面切换
        viewFlipper.changeTab(index, forceChange);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // The unbinder sets viewFlipper to null, so after this only popupView guards against a
        // missing flipper; the other flipper-based methods would throw.
        unbinder.unbind();
    }

    @Override
    public void onPopToRoot() {
        //更新底部
        EventBus.getDefault().post(new BottomBarEvent(true));
    }

    @Override
    public void onPushView() {
        EventBus.getDefault().post(new BottomBarEvent(false));
    }

    @Override
    public int subViewCount() {
        // Number of entries in the flipper's controller stack.
        return viewFlipper.getControllerStack().size();
    }

    @Override
    public boolean popupView() {
        // With no flipper bound, the call is reported as handled by returning true.
        if (null == viewFlipper) {
            return true;
        }
        return viewFlipper.popView(viewFlipper.getCurrentTag(), true);
    }

    @Override
    public void refresh() {
        viewFlipper.getCurrentWebPage().reload();
    }

    @Override
    public void refresh(Map<String, String> param) {
        viewFlipper.getCurrentWebPage().refresh(param);
    }

    @Override
    public void jumpToTop() {
        IPage webPage = viewFlipper.getCurrentWebPage();
        if(null != webPage){
            webPage.getWebView();
            webPage.onScroll(0, 5);
        }

    }


    /**
     * Created in initView with the no-argument Handler constructor, so it dispatches on the looper
     * of the thread that ran initView.
     */
    public class GlobalHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 通过msg.obj取出存放在Message中的结果数据
            switch (msg.what) {
                case Config.MESSAGE_OPEN_SUB_PAGE:
                    //新打开一个窗口（有多种情况，在当前页显示或者新打开一个页面）
                    String targetUrl = (String) msg.obj;
                    Log.i(HomeScrollFragment.class.getName(), targetUrl);
                    // Matching order matters: comment URLs and the nearby-people URL are ignored,
                    // a URL containing "go?signed" clears webPages so showView rebuilds the
                    // current tab, and any other URL is pushed as a new sub-page.
                    if (targetUrl.contains("/review/toreviewadd") || targetUrl.contains("show_writecommment")) {// 评论界面，不在此处理

                    } else if (targetUrl.contains("go?signed")) {
                        // 登录后，首页刷新
                        webPages.clear();
                        // The current tag's string form must parse as an integer tab index,
                        // otherwise Integer.valueOf throws NumberFormatException.
                        showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                        MyApp.getInstance().setIsUpdateToken(false);
                        Log.i("MainActivity", "用户登录了");

                    }  else if (targetUrl.contains("userInfo/nearByPerson")){
                        // 附近的人页面不在此处理
                    } else {
                        //调用创建窗口的方法，返回webpage，然后推入viewflipper中
                        currentWebPage = WebPageCreator.newInstance(targetUrl, context, commandHandler);
                        // Pushing under the current tag stacks the new page over this tab and
                        // updates currentWebPage.
                        viewFlipper.pushView(viewFlipper.getCurrentTag(), currentWebPage, true);
                    }
                    break;
                case Config.MESSAGE_REFRESH_PAGE:
                    // 重新刷新当前页
                    Log.i("MainActivity", "重新刷新本页" + MyApp.getInstance().getcurrentWebPage().getWebView().getUrl());
                    // The refresh and reload cases act on the page stored in MyApp, not on the
                    // flipper's current page.
                    MyApp.getInstance().getcurrentWebPage().reload();
                    break;
                case Config.MESSAGE_PAGE_RELOADED:
                    // 刷新webView网页
                    Log.i("MainActivity", "重新加载：" + MyApp.getInstance().getcurrentWebPage().getUrl());
                    MyApp.getInstance().getcurrentWebPage().reload();
                    break;
                case Config.MESSAGE_TRIGGER_BACK:
                    //返回上一页
                    MyApp.getInstance().setPushPage(false);
                    viewFlipper.popView(viewFlipper.getCurrentTag(), true);
                    break;
                case Config.MESSAGE_SET_BACK:
                    //执行返回上一界面操作
                    Log.i("MainActivity", "MESSAGE_SET_BACK执行到这里来了");
                    MyApp.getInstance().setPushPage(false);
                    // Same as the trigger-back case except for the extra flag passed to popView.
                    viewFlipper.popView(viewFlipper.getCurrentTag(), true, true);
                    break;
                case Config.MESSAGE_TRIGGER_CLOSE:
                    //卸载首个视图后重新显示当前标签页
                    MyApp.getInstance().setPushPage(false);
                    viewFlipper.viewDidUnload(0, true);
                    // After view 0 is unloaded, showView reuses the cached root page when one
                    // exists and re-posts the bottom-bar show event.
                    showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);

                    break;
                case 16:
                    //获取当前界面（未做其他处理）
                    viewFlipper.getCurrentWebPage(viewFlipper.getCurrentTag());
                    break;
                case 32:
                    //删除临时文件后回调js方法
                    Bundle data = msg.getData();
                    // Reads the "result", "url" and "callback" bundle keys; "url" holds a local
                    // file path, not a web address.
                    String result = data.getString("result");
                    String filePath = data.getString("url");
                    String callback = data.getString("callback");
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Builds a JavaScript call from the callback name and result, e.g. callback
                    // "cb" and result "1" load "javascript:cb(1)".
                    MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl("javascript:" + callback + "(" + result + ")");
                    break;
                case Config.MESSAGE_CALLBACE:
                    //javascript方法回调标记（回传参数为void）
                    MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl("javascript:" + msg.obj.toString() + "()");
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached pages so none are kept after the fragment is destroyed.
        webPages.clear();


    }

    /**
     * Pads the view with id main when getView finds it and does nothing otherwise.
     */
    protected void setMainWebViewPadding(int left, int top, int right, int bottom) {
        View view = getView(R.id.main);
        if (null != view) {
            view.setPadding(left,top,right,bottom);
        }

    }

}
