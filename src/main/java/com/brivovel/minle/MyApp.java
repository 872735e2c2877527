/*
 * The application object keeps a static reference to itself and starts the UI helper and the chat
 * helper at launch. It also holds process-wide state for the web-page shell: the page now shown,
 * whether a child page is pushed, whether the app runs in the background, and whether the login
 * token needs syncing. getInstance and getApp return the same object, which stays null until
 * onCreate runs.
 */
package com.brivovel.minle;

import com.brivovel.minle.common.app.BaseApp;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.minle.utils.live.UIUtils;
import com.brivovel.minle.view.IPage;

/**
 * Application：初始化工具与聊天，并记录网页外壳的当前状态
 */
public class MyApp extends BaseApp {

    public static boolean debug = true;

    private static MyApp instance;

    /**
     * 当前显示的网页
     */
    private IPage currentWebPage;
    /**
     * 是否有子页面在栈顶
     */
    private boolean pushPage;
    /**
     * 应用是否在后台
     */
    private boolean backRun;
    /**
     * 是否需要同步登录令牌
     */
    private boolean isUpdateToken;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before the helpers initialize, so any code that runs during their
        // init can already reach the app through getInstance.
        instance = this;
        UIUtils.init(this);
        DemoHelper.getInstance().init(this);
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static MyApp getApp() {
        return instance;
    }

    /**
     * 退出聊天并清除本地会话
     */
    public void logout() {
        // Chat logout runs first, and only then does the app presenter clear the local login.
        DemoHelper.getInstance().logout(true, null);
        getAppPresenter().logout();
    }

    /**
     * 清除网页外壳的状态
     */
    public void clear() {
        // backRun is left unchanged here, so the foreground/background flag survives a reset of
        // the page shell.
        currentWebPage = null;
        pushPage = false;
        isUpdateToken = false;
    }

    public String getCurrentUserId() {
        return getAppPresenter().getUserId();
    }

    public IPage getcurrentWebPage() {
        return currentWebPage;
    }

    public void setcurrentWebPage(IPage currentWebPage) {
        this.currentWebPage = currentWebPage;
    }

    public boolean getIsPushPage() {
        return pushPage;
    }

    public void setPushPage(boolean pushPage) {
        this.pushPage = pushPage;
    }

    public boolean isBackRun() {
        return backRun;
    }

    public void setBackRun(boolean backRun) {
        this.backRun = backRun;
    }

    public boolean getIsUpdateToken() {
        return isUpdateToken;
    }

    public void setIsUpdateToken(boolean isUpdateToken) {
        this.isUpdateToken = isUpdateToken;
    }
}
