/*
 * Drives the main screen's JS bridge without running any JavaScript. Each test calls the interface
 * object that the current page's WebView registered as _dsbridge, passing the JSON envelope
 * dsbridge.js would send. It then idles the main looper and checks the native effect: a started
 * activity, a dialog, a tab switch, a view change, or script evaluated back into the page. setUp
 * builds a fresh MainActivity for each test. The static helpers page, call, openLink and js are
 * also used by MainActivityTest.
 */
package com.brivovel.minle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brivovel.minle.bean.PayParamBean;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.eventbus.ScanResultEvent;
import com.brivovel.minle.mine.MineSettingsActivity;
import com.brivovel.minle.ui.dialog.ShareDialog;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.ui.map.PoiCitySerarchActivity;
import com.brivovel.minle.ui.pay.PayPlatformActivity;
import com.brivovel.minle.ui.scan.ScanActivity;
import com.brivovel.minle.view.AnimationViewFlipper;
import com.brivovel.minle.view.IPage;
import com.brivovel.minle.view.WebActivity;
import com.brivovel.minle.view.dsbridge.DWebView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

/** Each JS bridge method, called as dsbridge.js calls it, reaches its native result in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start, resume and visible, so the root page
        // and its WebView exist before any bridge call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The full pause, stop, destroy sequence releases each test's screen before the next test
        // builds its own.
        controller.pause().stop().destroy();
    }

    public static IPage page() {
        // page() returns whichever page the app holds as current, so the result changes as
        // sub-pages are pushed or popped.
        return MyApp.getInstance().getcurrentWebPage();
    }

    /** The page's dsBridge.call(method, data, cb): window._dsbridge.call as dsbridge.js makes it. */
    public static String call(String method, String data) {
        // The object is read under _dsbridge, the name dsbridge.js looks up on window.
        DWebView.InnerJavascriptInterface bridge = (DWebView.InnerJavascriptInterface)
                shadowOf(page().getWebView()).getJavascriptInterface("_dsbridge");
        // The data is wrapped in the envelope: for example {"count":"5"} becomes
        // {"data":{"count":"5"},"_dscbstub":"dscb1"}. dscb1 is the callback name the native side
        // answers through, which is why callback script starts with dscb1(. The synchronous return
        // value is handed back as it is.
        String ret = bridge.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"dscb1\"}");
        // Idling the main looper lets work the bridge posted to the UI thread finish before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    /** A link in the current page: the page's WebViewClient pushes a sub-page. */
    public static void openLink(String url) {
        // Calls the WebViewClient's override hook directly, as tapping a link would; the app
        // reacts by pushing a new page.
        shadowOf(page().getWebView()).getWebViewClient().shouldOverrideUrlLoading(page().getWebView(), url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String js() {
        // The last script the WebView was asked to evaluate, which holds callbacks and
        // native-to-page messages.
        return shadowOf(page().getWebView()).getLastEvaluatedJavascript();
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private TextView button() {
        // The custom button lives in the current page's title bar, so it is looked up in the
        // page's view rather than the activity.
        return page().getView().findViewById(R.id.btn_text_close);
    }

    @Test
    public void setCustomButtonShowsItsLabelAnswersAndCallsBackOnClick() {
        // Type add answers {"code":0} at once, labels the button 添加 and shows it. Clicking it
        // sends method onAdd with args ["add"] through _handleMessageFromNative. The args are a
        // JSON string nested inside the message JSON, hence the escaped quotes in the check.
        assertEquals("{\"code\":0}", call("setCustomButton", "{\"type\":\"add\",\"callBack\":\"onAdd\"}"));
        assertEquals("添加", button().getText().toString());
        assertEquals(View.VISIBLE, button().getVisibility());
        assertTrue(js(), js().startsWith("dscb1({\"code\":0}.data);"));
        button().performClick();
        assertTrue(js(), js().contains("_handleMessageFromNative({") && js().contains("\"method\":\"onAdd\"")
                && js().contains("[\\\"add\\\"]"));
    }

    @Test
    public void unknownButtonTypeShowsItsOwnName() {
        // A type the code does not know is shown as the label unchanged.
        call("setCustomButton", "{\"type\":\"收藏\"}");
        assertEquals("收藏", button().getText().toString());
    }

    @Test
    public void helpButtonOpensTheHelpPage() {
        call("setCustomButton", "{\"type\":\"withdrawhelp\"}");
        button().performClick();
        Intent next = next();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://wx.shop.example/extracthelp", next.getStringExtra("url"));
    }

    @Test
    public void jumpToNativeViewOpensScreensAndTabs() {
        // Types login and mine start activities, while classify, cart and home switch the bottom
        // tab, checked through the RadioGroup's checked id.
        call("jumpToNativeView", "{\"type\":\"login\"}");
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        call("jumpToNativeView", "{\"type\":\"mine\"}");
        assertEquals(MineSettingsActivity.class.getName(), next().getComponent().getClassName());
        android.widget.RadioGroup tabs = activity.findViewById(R.id.main_rg_tab);
        call("jumpToNativeView", "{\"type\":\"classify\"}");
        assertEquals(R.id.main_rb_category, tabs.getCheckedRadioButtonId());
        call("jumpToNativeView", "{\"type\":\"cart\"}");
        assertEquals(R.id.main_rb_cart, tabs.getCheckedRadioButtonId());
        call("jumpToNativeView", "{\"type\":\"home\"}");
        assertEquals(R.id.main_rb_main, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void goBackPopsThePageAndReloadsTheOneBelowWhenAsked() {
        AnimationViewFlipper flipper = activity.findViewById(R.id.main_viewflipper);
        IPage root = page();
        openLink("https://www.baidu.com/a");
        openLink("https://www.baidu.com/b");
        // The root page plus two pushed pages make three children in the flipper.
        assertEquals(3, flipper.getChildCount());
        // Type -1 pops one page. Without param.refresh, the page that becomes current is not
        // reloaded.
        call("goBack", "{\"type\":\"-1\"}");
        assertEquals(2, flipper.getChildCount());
        assertEquals(0, shadowOf(page().getWebView()).getReloadInvocations());
        // With refresh "1", the pop also reloads the page that becomes current (here the root)
        // exactly once.
        call("goBack", "{\"type\":\"-1\",\"param\":{\"refresh\":\"1\"}}");
        assertEquals(1, flipper.getChildCount());
        assertEquals(root, page());
        assertEquals(1, shadowOf(root.getWebView()).getReloadInvocations());
    }

    @Test
    public void uploadSendsTheCompressedPhotoAndTellsThePage() throws Exception {
        // The server and a logged-in user are set up first so the upload request has something to
        // answer it.
        ApiTestSupport.startServer();
        ApiTestSupport.login("13800138000");
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40x30 PNG on disk gives the compression step an actual image to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        call("upload", "{\"type\":\"head\",\"param\":{\"id\":7}}");
        // upload opens a chooser dialog, and tapping the album option starts the picture library's
        // picker activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        assertTrue(next().getComponent().getClassName().startsWith("com.luck.picture.lib."));
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        // The picker's result is delivered by calling the library's static result listener, as it
        // would be after a selection.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Compression and upload finish off the main thread, so the test polls until the page is
        // told imgUploaded.
        ApiTestSupport.await(() -> js() != null && js().contains("imgUploaded"));
        assertTrue(js(), js().matches(".*\\[\\\\\"head\\\\\",\\\\\"http://127\\.0\\.0\\.1:\\d+/files/f\\d+\\.jpg\\\\\",\\{\\\\\"id\\\\\":7\\}\\].*"));
    }

    @Test
    public void payOpensThePayScreen() {
        call("pay", "{\"orderNo\":\"M202401010001\",\"realPay\":88.00}");
        Intent next = next();
        assertEquals(PayPlatformActivity.class.getName(), next.getComponent().getClassName());
        // The order number reaches the pay screen inside the serializable payParm extra.
        assertEquals("M202401010001", ((PayParamBean) next.getSerializableExtra("payParm")).getOrderNo());
    }

    @Test
    public void refreshCarNumShowsTheCartBadge() {
        call("refreshCarNum", "{\"count\":\"5\"}");
        assertEquals("5", activity.main_rb_activity_badgeView.getText().toString());
        // shown is a private field of the badge view, read by reflection to check that the badge
        // was displayed.
        assertTrue(ReflectionHelpers.<Boolean>getField(activity.main_rb_activity_badgeView, "shown"));
    }

    @Test
    public void nativeShareOpensTheShareDialog() {
        // An empty image string still opens the dialog, and the shared URL is kept in the dialog's
        // url field.
        call("nativeShare", "{\"title\":\"好物\",\"content\":\"快来看\",\"url\":\"https://www.baidu.com/g\",\"image\":\"\"}");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("https://www.baidu.com/g", ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "url"));
    }

    @Test
    public void logoutLeavesForTheWelcomeScreen() {
        // A session parsed from JSON gives logout a logged-in user to work on.
        MyApp.getAppPresenter().login(JSON.parseObject("{\"uid\":1001,\"token\":{\"accessToken\":\"at-1\"}}", UserBean.class));
        call("logout", "{}");
        assertEquals(WelcomeActivity.class.getName(), next().getComponent().getClassName());
        // Logout starts the welcome screen and finishes the main screen.
        assertTrue(activity.isFinishing());
        assertTrue(MyApp.getAppPresenter().checkLogin());
    }

    @Test
    public void openMapLocationHandsThePickedPlaceToThePage() {
        // The calling page is kept because the picked place must reach the page that asked, which
        // is checked on its own WebView.
        IPage caller = page();
        call("openMapLocation", "{\"callBack\":\"onPlace\"}");
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PoiCitySerarchActivity.class.getName(), forResult.intent.getComponent().getClassName());
        Intent picked = new Intent().putExtra("longitude", "121.47").putExtra("latitude", "31.23").putExtra("address", "人民广场");
        // The result is fed back with request code 100 as if the search screen returned, carrying
        // longitude, latitude and address extras.
        shadowOf(activity).receiveResult(forResult.intent, 100, picked);
        String js = shadowOf(caller.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"method\":\"onPlace\"") && js.contains("人民广场") && js.contains("121.47"));
    }

    @Test
    public void openMapHandsThePagesPlaceToTheMapApp() {
        call("openMap", "{\"address\":\"西湖风景名胜区\",\"longitude\":\"120.14\",\"latitude\":\"30.25\"}");
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The geo URI puts latitude first: longitude 120.14 and latitude 30.25 give
        // geo:30.25,120.14?q=30.25,120.14(label). The URI is decoded so the Chinese label compares
        // as plain text.
        assertEquals("geo:30.25,120.14?q=30.25,120.14(西湖风景名胜区)", Uri.decode(intent.getData().toString()));
    }

    @Test
    public void scanOpensTheScannerAndItsResultOpensThePage() {
        // The data is JSON null because scan takes no arguments.
        call("scan", "null");
        assertEquals(ScanActivity.class.getName(), next().getComponent().getClassName());
        // Scan results arrive over EventBus. A URL opens as a page with the app parameters
        // appended, starting with iden=1, while an empty result shows the 二维码错误 toast.
        EventBus.getDefault().post(new ScanResultEvent("https://www.baidu.com/shop/9"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page().getUrl().startsWith("https://www.baidu.com/shop/9?iden=1"));
        EventBus.getDefault().post(new ScanResultEvent(""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("二维码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshWhenBackReloadsThePageWhenReturnedTo() {
        IPage root = page();
        // Marks the root page to reload when it becomes current again; pushing a page and pressing
        // back brings it back.
        call("refreshWhenBack", "{}");
        openLink("https://www.baidu.com/a");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(root.getWebView()).getReloadInvocations());
    }

    @Test
    public void setCustomNavColorColorsTheTitleBar() {
        // navColor is hex without # and is drawn opaque, so 00FF00 becomes 0xFF00FF00. A later
        // value of green leaves the bar at that same color.
        call("setCustomNavColor", "{\"navColor\":\"00FF00\"}");
        View bar = page().getView().findViewById(R.id.webpage_layout_title);
        assertEquals(0xFF00FF00, ((ColorDrawable) bar.getBackground()).getColor());
        call("setCustomNavColor", "{\"navColor\":\"green\"}");
        assertEquals(0xFF00FF00, ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void setRefreshLayoutEnableTurnsPullDownOff() {
        call("setRefreshLayoutEnable", "{\"enable\":false}");
        // mPullDownRefreshEnable is a private flag of the refresh layout, read by reflection.
        assertFalse(ReflectionHelpers.<Boolean>getField(page().getView().findViewById(R.id.refresh_layout), "mPullDownRefreshEnable"));
    }
}
