package com.brivovel.minle.view;

import static com.brivovel.minle.JsBridgeTest.openLink;
import static com.brivovel.minle.JsBridgeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.brivovel.minle.MainActivity;
import com.brivovel.minle.bean.eventbus.WebPageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Loading, retry and refresh of a web page, its JavaScript calls; WebActivity's own page stack. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void offlineLoadShowsRetryAndRetryReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        IPage page = page();
        assertEquals(null, shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.mStateView.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        page.mStateView.getChildAt(0).performClick();
        assertEquals(1, shadowOf(page.getWebView()).getReloadInvocations());
        controller.pause().stop().destroy();
    }

    @Test
    public void webPageEventRefreshesThePagesLeft() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        IPage root = page();
        openLink("https://www.baidu.com/settings");
        IPage settings = page();
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(settings));
        EventBus.getDefault().post(new WebPageEvent());
        assertEquals(1, shadowOf(root.getWebView()).getReloadInvocations());
        controller.pause().stop().destroy();
    }

    @Test
    public void invokeJavascriptCallsThePageFunction() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        WebPage page = (WebPage) page();
        page.invokeJavascript("imgUploaded", new String[]{"'1'", "'/files/f1.jpg'"});
        assertEquals("javascript:imgUploaded('1','/files/f1.jpg')", shadowOf(page.getWebView()).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    @Test
    public void webActivityBackPopsOnePageThenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "https://wx.shop.example/wxMy");
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();
        assertTrue(shadowOf(page().getWebView()).getLastLoadedUrl().startsWith("https://wx.shop.example/wxMy?iden=1&deviceId="));
        openLink("https://wx.shop.example/a");
        openLink("https://wx.shop.example/b");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(2, activity.viewFlipper.getChildCount());
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }
}
