/*
 * Each test builds MainActivity or WebActivity under Robolectric and reaches the current page
 * through JsBridgeTest.page(). It opens further pages with JsBridgeTest.openLink, reads what the
 * ShadowWebView recorded (last loaded URL, reload count), and destroys the activity at the end.
 * Two tests swap in their own objects: a recording DWebView subclass, and a proxy
 * WebResourceRequest. The MyWebView test builds that view alone, with no activity.
 */
package com.brivovel.minle.view;

import static com.brivovel.minle.JsBridgeTest.openLink;
import static com.brivovel.minle.JsBridgeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;

import com.brivovel.minle.MainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.bean.eventbus.WebPageEvent;
import com.brivovel.minle.view.dsbridge.DWebView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Loading, retry and refresh of a web page, its JavaScript calls; WebActivity's own page stack. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void offlineLoadShowsRetryAndRetryReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved so it can be restored before the retry tap; setting it to
        // null makes the shadow report that there is no connection.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        IPage page = page();
        // Offline, the page loads no URL at all and shows its state view instead.
        assertEquals(null, shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.mStateView.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        // Child 0 of the state view is tapped as the retry control; once the connection is back,
        // retry reloads the page rather than loading a URL.
        page.mStateView.getChildAt(0).performClick();
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
        controller.pause().stop().destroy();
    }

    @Test
    public void webPageEventRefreshesThePagesLeft() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        IPage root = page();
        // A second page is stacked above the root page.
        openLink("https://www.baidu.com/settings");
        IPage settings = page();
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // After back removes the settings page it must be off the bus, so the WebPageEvent below
        // reaches only the root page, which reloads once.
        assertFalse(EventBus.getDefault().isRegistered(settings));
        EventBus.getDefault().post(new WebPageEvent());
        assertEquals(1, shadowOf(root.getWebView()).getReloadInvocations());
        controller.pause().stop().destroy();
    }

    @Test
    public void invokeJavascriptCallsThePageFunction() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebPage page = (WebPage) page();
        // The arguments carry their own quotes; the expected URL shows them joined with commas and
        // no spaces, then loaded as a javascript: URL.
        page.invokeJavascript("imgUploaded", new String[]{"'1'", "'/files/f1.jpg'"});
        assertEquals("javascript:imgUploaded('1','/files/f1.jpg')", shadowOf(page.getWebView()).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    @Test
    public void pushMessageReachesTheMessagePageAsAString() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        openLink("https://www.baidu.com/userMessage");
        WebPage page = (WebPage) page();
        List<String> loaded = new ArrayList<>();
        // The page's webView is replaced by a DWebView that records every script passed to
        // evaluateJavascript instead of running it, so the test can read what PushJs sends.
        page.webView = new DWebView(controller.get(), null) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                loaded.add(script);
            }
        };
        page.PushJs(MyApp.getInstance(), "it's \"new\"", 3);
        // The message comes out double-quoted with its inner double quotes backslash-escaped,
        // while the apostrophe stays as it is.
        assertEquals("show(\"it's \\\"new\\\"\")", loaded.get(0));
        controller.pause().stop().destroy();
    }

    @Test
    public void requestsWithoutAHostAreLeftToTheWebView() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Every method of this proxy returns the same data: URI, which has no host; a null answer
        // means the client leaves the request to the WebView.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse("data:text/html,hi"));
        assertNull(shadowOf(page().getWebView()).getWebViewClient().shouldInterceptRequest(page().getWebView(), request));
        controller.pause().stop().destroy();
    }

    @Test
    public void myWebViewReportsALoadError() {
        MyWebView web = new MyWebView(RuntimeEnvironment.getApplication(), null);
        web.initWebView();
        // A one-element array lets the anonymous listener hand the reported message back to the
        // test.
        String[] error = new String[1];
        web.setLoadingListenter(new MyWebView.LoadingListenter() {
            public void onReceivedTitle(String title) {
            }

            public void loadSuccess() {
            }

            public void loadError(String e) {
                error[0] = e;
            }
        });
        // The client installed by initWebView is driven directly with error code -2
        // (WebViewClient.ERROR_HOST_LOOKUP); its description must reach loadError unchanged.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", "https://www.baidu.com/");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", error[0]);
    }

    @Test
    public void webActivityBackPopsOnePageThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "https://wx.shop.example/wxMy");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();
        // The URL from the "url" extra is loaded with iden=1 and a deviceId query parameter added.
        assertTrue(shadowOf(page().getWebView()).getLastLoadedUrl().startsWith("https://wx.shop.example/wxMy?iden=1&deviceId="));
        openLink("https://wx.shop.example/a");
        openLink("https://wx.shop.example/b");
        page().getWebView().scrollTo(0, 40);
        activity.jumpToTop();
        // jumpToTop acts on the page now on top (page b), scrolling it back from 40 to 0.
        assertEquals(0, page().getWebView().getScrollY());
        activity.refresh();
        assertEquals(1, shadowOf(page().getWebView()).getReloadInvocations());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A back key down and up pops one of the three pages (root, a, b), leaving two children in
        // the flipper.
        assertEquals(2, activity.viewFlipper.getChildCount());
        activity.onBackPressed();
        activity.onBackPressed();
        // Of the two further back presses, the test expects the first to pop to the root page and
        // the second to finish the activity.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
