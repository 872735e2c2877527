/*
 * Checks the main screen's navigation around its stack of web pages: tabs loading URLs with app
 * parameters appended, links pushing sub-pages and back popping them, dialing, the title-bar menu,
 * unloading pages, the date picker, notifications and the double-back exit. setUp seeds a login
 * token, a device id and a stored location before building the activity, because these values
 * appear in every loaded URL. The page and openLink helpers come from JsBridgeTest.
 */
package com.brivovel.minle;

import static com.brivovel.minle.JsBridgeTest.openLink;
import static com.brivovel.minle.JsBridgeTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.liveroom.ui.activity.LiveRoomActivity;
import com.brivovel.minle.ui.scan.ScanActivity;
import com.brivovel.minle.utils.PreUtils;
import com.brivovel.minle.view.AnimationViewFlipper;
import com.brivovel.minle.view.IPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.widget.LinearLayout;
import android.widget.PopupWindow;

/** The main screen: tabs, sub-pages, the page menu and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        // The token at-9 is what appears as token= in the loaded URLs.
        MyApp.getAppPresenter().login(JSON.parseObject("{\"uid\":1001,\"token\":{\"accessToken\":\"at-9\"}}", UserBean.class));
        // The seeded ANDROID_ID becomes deviceId=dev1 in the URLs.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        PreUtils.putString("longitude", "121.47");
        PreUtils.putString("latitude", "31.23");
        // The activity is built only after the seeding, because the first tab loads its URL during
        // setup.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private String loaded() {
        return shadowOf(page().getWebView()).getLastLoadedUrl();
    }

    @Test
    public void tabsLoadTheirPagesWithTheAppParameters() {
        // The query order is iden, deviceId, token, longitude, latitude, with the values seeded in
        // setUp.
        String params = "?iden=1&deviceId=dev1&token=at-9&longitude=121.47&latitude=31.23";
        assertEquals("https://www.baidu.com" + params, loaded());
        activity.findViewById(R.id.main_rb_category).performClick();
        assertEquals("file:////android_asset/js-call-native.html" + params, loaded());
        activity.findViewById(R.id.main_rb_cart).performClick();
        // The cart tab starts another activity instead of loading a page, yet the cart radio
        // button stays checked.
        assertEquals(LiveRoomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.main_rb_cart, ((android.widget.RadioGroup) activity.findViewById(R.id.main_rg_tab)).getCheckedRadioButtonId());
    }

    @Test
    public void linkPushesASubPageWithTheTitleOfThePageAndBackPopsIt() {
        IPage root = page();
        openLink("https://www.baidu.com/goods?id=1");
        // The link already has a query, so the app parameters are joined with & rather than ?,
        // giving goods?id=1&iden=1&deviceId=...
        assertTrue(loaded().startsWith("https://www.baidu.com/goods?id=1&iden=1&deviceId="));
        // The bottom tabs hide while a sub-page is on top and show again on return to the root.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.main_rg_tab).getVisibility());
        // A WebView whose getTitle returns a fixed title is passed to onPageFinished, which copies
        // the title into the page's title bar.
        android.webkit.WebView titled = new android.webkit.WebView(activity) {
            @Override
            public String getTitle() {
                return "商品详情";
            }
        };
        shadowOf(page().getWebView()).getWebViewClient().onPageFinished(titled, "https://www.baidu.com/goods?id=1");
        assertEquals("商品详情", ((TextView) page().getView().findViewById(R.id.webpage_txt_title)).getText().toString());

        page().getView().findViewById(R.id.webpage_layout_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(root, page());
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.main_rg_tab).getVisibility());
    }

    @Test
    public void telLinkDials() {
        // With CALL_PHONE granted, a tel: link dials directly with ACTION_CALL.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openLink("tel:10086");
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    public void pageMenuOpensChatListAndScanner() {
        page().getView().findViewById(R.id.main_img_RigthimageButton).performClick();
        // The menu's content is a LinearLayout of rows: row 0 loads the message contact list and
        // row 1 starts the scanner.
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ((LinearLayout) menu.getContentView()).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded().startsWith("https://www.baidu.com/userInfo/userPushMessageContactList?iden=1"));

        // The first tap dismissed the menu, so it is opened again to reach the second row.
        page().getView().findViewById(R.id.main_img_RigthimageButton).performClick();
        ((LinearLayout) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unloadingThePagesAboveTheRootRemovesTheirViews() {
        AnimationViewFlipper flipper = activity.findViewById(R.id.main_viewflipper);
        openLink("https://www.baidu.com/a");
        openLink("https://www.baidu.com/b");
        // viewDidUnload(0, true) removes the pages above the root, leaving only the root's view in
        // the flipper.
        flipper.viewDidUnload(0, true);
        assertEquals(1, flipper.getChildCount());
    }

    @Test
    public void pickedDateGoesToThePageInSeconds() {
        // Dialog id 0 is the date picker. Its month argument is zero-based, so 0 means January.
        activity.showDialog(0);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2024, 0, 15);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        // Stripping non-digits from the loaded URL leaves the picked date in seconds, which is
        // multiplied by 1000 to build a Date.
        long seconds = Long.parseLong(loaded().replaceAll("\\D", ""));
        assertEquals("2024-01-15", new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000)));
    }

    @Test
    public void showNotificationPostsIt() {
        activity.showNotification();
        assertEquals(1, shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        // The first back press only shows the toast; a second press within two seconds finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
