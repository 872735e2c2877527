/*
 * Runs a web-page shell behind a bottom tab bar: each tab owns a stack of web pages inside an
 * AnimationViewFlipper, and the tabs carry count badges. Tab switches go through showView, which
 * creates a tab's root page once, caches it in webPages under the radio-button id and switches the
 * flipper. Pushing a sub-page hides the tab bar, and popping back to the root shows it again. Web
 * pages and other components reach the activity through EventBus events or through messages posted
 * to commandHandler, whose handleMessage switch does navigation, dialogs, reloads, logout and
 * JavaScript callbacks. Results from the date picker, map picker and other activities go back to
 * the current page as JavaScript calls.
 */
package com.brivovel.minle;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.VersionInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovel.minle.bean.MapLocationBean;
import com.brivovel.minle.bean.ShareParamBean;
import com.brivovel.minle.bean.eventbus.BackLevelEvent;
import com.brivovel.minle.bean.eventbus.JumpWebEvent;
import com.brivovel.minle.bean.eventbus.LogoutEvent;
import com.brivovel.minle.bean.eventbus.MapLocationEvent;
import com.brivovel.minle.bean.eventbus.MineInfo;
import com.brivovel.minle.bean.eventbus.NavChangeEvent;
import com.brivovel.minle.bean.eventbus.OpenMapEvent;
import com.brivovel.minle.bean.eventbus.ScanEvent;
import com.brivovel.minle.bean.eventbus.ScanResultEvent;
import com.brivovel.minle.bean.eventbus.ShareEvent;
import com.brivovel.minle.bean.eventbus.TabNumChangeEvent;
import com.brivovel.minle.config.Config;
import com.brivovel.minle.config.Constant;
import com.brivovel.minle.liveroom.ui.activity.LiveRoomActivity;
import com.brivovel.minle.retrofit.ApiService;
import com.brivovel.minle.ui.dialog.ShareDialog;
import com.brivovel.minle.ui.map.PoiCitySerarchActivity;
import com.brivovel.minle.ui.scan.ScanActivity;
import com.brivovel.minle.view.AnimationViewFlipper;
import com.brivovel.minle.view.IPage;
import com.brivovel.minle.view.LoadingDialog;
import com.brivovel.minle.view.WebActivity;
import com.brivovel.minle.view.WebPage;
import com.brivovel.minle.view.WebPageCreator;
import com.brivovel.minle.widget.BadgeView;

import java.io.File;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements AnimationViewFlipper.OnPopToRootListner, AnimationViewFlipper.OnPushViewListner {
    /**
     * Holds the most recently created instance, set in onCreate. showView writes mainWebPage
     * through this reference, so it has to be assigned before the first showView call.
     */
    public static MainActivity currentActivity;
    /**
     * Created in onCreate on the main thread and handed to every page that WebPageCreator builds,
     * so pages post their commands to the switch in GlobalHandler.handleMessage.
     */
    public GlobalHandler commandHandler;
    /**
     * Holds the page shown or pushed last. showView sets it to a tab's root page, the push cases
     * replace it with the new sub-page, and a result code of 100 in onActivityResult reloads it.
     */
    private IPage mainWebPage;
    /**
     * Caches root pages, keyed by tab radio-button id. The login, go-index, close and logout cases
     * clear or trim it, so the next showView builds those pages again.
     */
    private SparseArray<IPage> webPages;
    private RadioGroup tabBar;
    private AnimationViewFlipper viewFlipper;
    private String versionName = "";
    private Dialog sendDialog;
    private Dialog mdialog;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private EditText editText;
    private Button send_btn;
    /**
     * Time of the last back press at a tab root, used by onBackPressed for the
     * two-presses-within-2000-ms exit.
     */
    private long mExitTime = 0;
    /**
     * The id last passed to the private showView. The close cases use it to drop that tab's cached
     * root page.
     */
    private int currentCheckId = 0;
    private String upUrl = "";
    /**
     * Used in case 16 as the name of the JavaScript function that receives the path.
     */
    private String callBackMethodName = "";
    /**
     * Saved by onMapLocationEvent before the picker starts, and read back in onActivityResult to
     * find the web view and callback name for the picked location.
     */
    private MapLocationEvent mapLocationEvent;
    private static final String TAG = "MainActivity";
    @BindView(R.id.main_rb_main)
    RadioButton main_rb_main;
    BadgeView main_rb_main_badgeView;

    @BindView(R.id.main_rb_category)
    RadioButton main_rb_category;
    BadgeView main_rb_category_badgeView;

    /**
     * Bound to the cart tab id. onTabNumChangeEvent with tab 3, and SetNewMessageImage or
     * onNewMessage with tab 2, update this field's badge.
     */
    @BindView(R.id.main_rb_cart)
    RadioButton main_rb_activity;
    BadgeView main_rb_activity_badgeView;

    @BindView(R.id.main_rb_message)
    RadioButton main_rb_message;
    BadgeView main_rb_message_badgeView;

    @BindView(R.id.main_rb_user)
    RadioButton main_rb_user;
    BadgeView main_rb_user_badgeView;


    VersionInfo versionInfo;

    // 联系人提取字段
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private final String[] PHONES_PROJECTION = {"display_name", "data1", "photo_id", "contact_id"};


    private String token;

    /**
     * Wires the views, then shows the home tab. commandHandler and currentActivity have to exist
     * before showView runs, because pages receive the handler and showView writes through
     * currentActivity. Intent extras may then switch tabs, and the EventBus subscription is
     * registered last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        commandHandler = new GlobalHandler();
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Looks the category button up again after ButterKnife binding, so the field holds the
        // same view as the layout id.
        main_rb_category = findViewById(R.id.main_rb_category);
        tabBar = findViewById(R.id.main_rg_tab);
        // Any checked change, including the programmatic tabBar.check calls elsewhere, switches
        // tabs through showView without animation.
        tabBar.setOnCheckedChangeListener((group, checkedId) -> showView(checkedId, false));
        currentActivity = MainActivity.this;
        webPages = new SparseArray<IPage>();
        viewFlipper = findViewById(R.id.main_viewflipper);
        viewFlipper.setOnPopToRootListner(this);
        viewFlipper.setOnPushViewListner(this);
        showView(R.id.main_rb_main, false);

        Intent intent = getIntent();
        initMessageLabel();
        executeVersionDetectTask();
        // An intent "type" of 1 or 2 opens a tab at "msg_url". The default of 0 does nothing.
        tabSelected(intent.getIntExtra("type", 0), intent.getStringExtra("msg_url"));
        EventBus.getDefault().register(this);
    }

    /**
     * Acts only when the url is non-empty and passes isAppUrl. A tab of 1 checks the category tab
     * and a tab of 2 checks the message tab; the check fires the tab listener first, then the url
     * is loaded into whatever page MyApp reports as current. For example, tab 2 with an https url
     * on the app host opens the message tab and loads that url.
     */
    private void tabSelected(int tab, String url) {
        new HashMap<String, String>();
        if (!TextUtils.isEmpty(url) && isAppUrl(url)) {
            if (tab == 1) {
                tabBar.check(R.id.main_rb_category);
                MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl(url);
            } else if (tab == 2) {
                tabBar.check(R.id.main_rb_message);
                MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl(url);
            }
        }
    }

    private boolean isAppUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        String host = Uri.parse(Config.getUrlHost()).getHost();
        return host != null && host.equalsIgnoreCase(uri.getHost());
    }


    /**
     * Gives each tab button a BadgeView with text size 10. Clicking a badge resets it to "0",
     * hides it and checks its tab. For the home, category and user buttons, a badge count above
     * zero also reloads the current page. Badge text that is not an integer is caught and ignored,
     * and the badge is still reset.
     */
    private void initMessageLabel() {
        main_rb_category_badgeView = new BadgeView(this, main_rb_category);
        main_rb_category_badgeView.setTextSize(10);
        main_rb_category_badgeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                main_rb_category_badgeView.hide();
                main_rb_category_badgeView.setText("0");
                tabBar.check(R.id.main_rb_category);
            }
        });
        main_rb_category.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // For example, a badge showing "3" triggers a reload, while "0" or non-numeric
                    // text skips it.
                    int count = Integer
                            .parseInt(main_rb_category_badgeView.getText().toString());
                    if (count > 0) {
                        MyApp.getInstance().getcurrentWebPage().reload();
                    }
                } catch (NumberFormatException e) {

                }
                main_rb_category_badgeView.setText("0");
                main_rb_category_badgeView.hide();
                tabBar.check(R.id.main_rb_category);

            }
        });
        main_rb_main_badgeView = new BadgeView(this, main_rb_main);
        main_rb_main_badgeView.setTextSize(10);
        main_rb_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int count = Integer
                            .parseInt(main_rb_main_badgeView.getText().toString());
                    if (count > 0) {
                        MyApp.getInstance().getcurrentWebPage().reload();
                    }
                } catch (NumberFormatException e) {

                }
                main_rb_main_badgeView.hide();
                main_rb_main_badgeView.setText("0");
                tabBar.check(R.id.main_rb_main);
            }
        });
        main_rb_main_badgeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                main_rb_main_badgeView.setText("0");
                main_rb_main_badgeView.hide();
                tabBar.check(R.id.main_rb_main);

            }
        });
        main_rb_activity_badgeView = new BadgeView(this, main_rb_activity);
        main_rb_activity_badgeView.setTextSize(10);
        // The cart button opens LiveRoomActivity and also checks the cart tab, so the flipper
        // switches behind the started activity.
        main_rb_activity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, LiveRoomActivity.class);
                startActivity(intent);
                main_rb_activity_badgeView.hide();
                main_rb_activity_badgeView.setText("0");
                tabBar.check(R.id.main_rb_cart);
            }
        });
        main_rb_activity_badgeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                main_rb_activity_badgeView.setText("0");
                main_rb_activity_badgeView.hide();
                tabBar.check(R.id.main_rb_cart);
            }
        });
        main_rb_message_badgeView = new BadgeView(this, main_rb_message);
        main_rb_message_badgeView.setTextSize(10);
        main_rb_message_badgeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                main_rb_message_badgeView.hide();
                main_rb_message_badgeView.setText("0");
                tabBar.check(R.id.main_rb_message);

            }
        });
        // The message button resets its badge but never reloads, unlike the home, category and
        // user buttons.
        main_rb_message.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                main_rb_message_badgeView.setText("0");
                main_rb_message_badgeView.hide();
                tabBar.check(R.id.main_rb_message);
            }
        });
        main_rb_user_badgeView = new BadgeView(this, main_rb_user);
        main_rb_user_badgeView.setTextSize(10);
        main_rb_user.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    int count = Integer
                            .parseInt(main_rb_user_badgeView.getText().toString());
                    if (count > 0) {
                        MyApp.getInstance().getcurrentWebPage().reload();
                    }
                } catch (NumberFormatException e) {

                }
                main_rb_user_badgeView.hide();
                main_rb_user_badgeView.setText("0");
                tabBar.check(R.id.main_rb_user);

            }
        });
        main_rb_user_badgeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                main_rb_user_badgeView.setText("0");
                main_rb_user_badgeView.hide();
                tabBar.check(R.id.main_rb_user);
            }
        });
    }

    public class GlobalHandler extends Handler {
        /**
         * Runs on the main thread that created the handler and dispatches on msg.what. Being an
         * inner class, it reads and writes the activity's fields, such as webPages, viewFlipper
         * and mainWebPage.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Config.MESSAGE_SHOW_LOADING:
                    LoadingDialog.showLoadingDialog(MainActivity.this);
                    break;
                case Config.MESSAGE_HIDE_LOADING:
                    LoadingDialog.cancelLoadingDialog();
                    break;
                case Config.MESSAGE_TRIGGER_BACK:
                    // Clears the push flag, then pops the top page of the current tab's stack with
                    // animation.
                    MyApp.getInstance().setPushPage(false);
                    viewFlipper.popView(viewFlipper.getCurrentTag(), true);
                    break;
                case Config.MESSAGE_OPEN_SUB_PAGE:
                    // msg.obj carries a percent-encoded URL. Review-add and write-comment URLs
                    // fall through without a push.
                    String url = URLDecoder.decode((String) msg.obj);
                    Log.i("MainActivity", url);
                    if (!url.contains("/review/toreviewadd") && !url.contains("show_writecommment")) {
                        // 登录完成后重建当前标签页
                        if (url.contains("go?signed")) {
                            // A URL containing "go?signed" rebuilds the current tab instead of
                            // pushing. The flipper's current tag is parsed as the tab's
                            // radio-button id.
                            webPages.clear();
                            showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                            MyApp.getInstance().setIsUpdateToken(false);
                            Log.i("MainActivity", "用户登录了");
                            break;
                        }
                        // Near-by-person URLs are not pushed from this case.
                        if (url.contains("userInfo/nearByPerson")) {
                            break;
                        }
                        // Any other URL becomes a new page pushed onto the current tab. The
                        // flipper is registered to call onPushView, which hides the tab bar.
                        mainWebPage = WebPageCreator.newInstance(url,
                                MainActivity.this, commandHandler);
                        viewFlipper.pushView(viewFlipper.getCurrentTag(), mainWebPage, true);
                    }
                    break;
                //需要重新加载
                case Config.MESSAGE_TRIGGER_RELOAD:
                    // Marks every cached root page for reload before popping, so the page
                    // underneath picks up changed data.
                    triggerReload();
                    viewFlipper.popView(viewFlipper.getCurrentTag(), true);
                    break;
                // Posted by onScanEvent and opens the scanner.
                case 23:
                    ScanActivity.start(MainActivity.this);
                    break;
                // Posted by onScanResultEvent. A non-empty scan result is pushed as a new page; an
                // empty one only shows a toast.
                case 24:
                    if (!msg.obj.toString().equals("")) {
                        url = (String) msg.obj;
                        mainWebPage = WebPageCreator.newInstance(url,
                                MainActivity.this, commandHandler);
                        viewFlipper.pushView(viewFlipper.getCurrentTag(),
                                mainWebPage, true);
                    } else {
                        Toast.makeText(MainActivity.this, "二维码错误",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Config.MESSAGE_DATATIME_CONTROL:
                    // showDialog(0) reaches onCreateDialog on its first call, which sets mdialog.
                    // Because showDialog reuses the dialog it created, mdialog keeps that value on
                    // later calls.
                    showDialog(0);
                    findDatePicker((ViewGroup) mdialog.getWindow().getDecorView());
                    break;
                case Config.MESSAGE_ADD_COMMENT:
                    //点击去评论
                    final LinearLayout view = (LinearLayout) ((LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_window, null);
                    editText = (EditText) view.findViewById(R.id.editText);
                    editText.setHint("");

                    String urls = URLDecoder.decode(msg.obj.toString());
                    Log.i("MainActivity", urls);
                    // Reads the text after the first "?"; with no "?", indexOf returns -1 and the
                    // whole string is used. A "un" value sets the reply hint, so "...?un=abc&id=5"
                    // gives "[回复]abc", and a missing or empty value gives "[评论]". When "un"
                    // appears more than once, the last one wins.
                    String query = urls.substring(urls.indexOf("?") + 1, urls.length());
                    String[] paramArry = query.split("&");
                    String un = "";
                    for (int i = 0; i < paramArry.length; i++) {
                        String[] keyValArry = paramArry[i].split("=");
                        if ("un".equals(keyValArry[0])) {
                            if (keyValArry.length > 1) {
                                un = keyValArry[1];
                            }
                        }
                    }
                    if (un != null && !"".equals(un)) {
                        editText.setHint("[回复]" + un);
                    } else {
                        editText.setHint("[评论]");
                    }
                    send_btn = (Button) view.findViewById(R.id.send_btn);
                    // Stays disabled until the text watcher sees at least one character.
                    send_btn.setEnabled(false);
                    // The page is captured when the dialog opens, so the submitted text reaches
                    // that page even if the current page changes later.
                    final IPage page = MyApp.getInstance().getcurrentWebPage();
                    send_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            // Shows the tab bar again and dismisses the dialog before handing the
                            // text to the page.
                            MainActivity.this.tabBar.setVisibility(View.VISIBLE);
                            // 告诉web 发评论的结果
                            sendDialog.dismiss();
                            // JSONObject.quote turns the typed text into an escaped string
                            // literal, so quotes or line breaks cannot break the toSubmit call.
                            page.getWebView().loadUrl("javascript:toSubmit(" + JSONObject.quote(editText.getText().toString()) + ")");
                        }
                    });
                    editText.setFocusable(true);
                    editText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                                  int before, int count) {
                            if (s.length() > 0) {
                                send_btn.setEnabled(true);
                            } else {
                                send_btn.setEnabled(false);
                            }
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start,
                                                      int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    sendDialog = new Dialog(MainActivity.this, R.style.Dialog);
                    Window dialogWindow = sendDialog.getWindow();
                    dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    sendDialog.getWindow().setAttributes(lp);
                    sendDialog.setContentView(view);
                    sendDialog.setCancelable(true);
                    sendDialog.getWindow().setGravity(Gravity.BOTTOM);
                    sendDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @Override
                        public void onDismiss(DialogInterface dialog) {


                        }
                    });
                    sendDialog.show();
                    // The 100 ms delay lets the dialog window appear before the soft keyboard is
                    // toggled.
                    openKeyboard(new Handler(), 100);
                    break;
                case Config.MESSAGE_SET_BACK:
                    Log.i("MainActivity", "MESSAGE_SET_BACK执行到这里来了");
                    MyApp.getInstance().setPushPage(false);
                    // The same pop as the back case, but with the extra flag set. onBackLevelEvent
                    // chooses this case when the event asks for a refresh.
                    viewFlipper.popView(viewFlipper.getCurrentTag(), true, true);
                    break;
                case Config.MESSAGE_LOGOUT_HX:
                    logoutHx();
                    break;
                case Config.MESSAGE_LOGIN_HX:
                    loginHx();
                    break;
                case Config.MESSAGE_GO_SIGNED:
                    // Rebuilds the current tab with an empty cache, like the "go?signed" URL in
                    // the sub-page case.
                    webPages.clear();
                    showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                    MyApp.getInstance().setIsUpdateToken(false);
                    break;
                case Config.MESSAGE_TRIGGER_CLOSE:
                    MyApp.getInstance().setPushPage(false);
                    // Unloads the view at index 0 of the flipper, drops the cached page for
                    // currentCheckId, then rebuilds the current tab with animation.
                    viewFlipper.viewDidUnload(0, true);
                    webPages.remove(currentCheckId);
                    showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                    break;
                case 16:
                    // Calls the page's callBackMethodName function with the path in msg.obj. A
                    // null obj does nothing.
                    WebPage currentPage = ((WebPage) viewFlipper.getCurrentWebPage(viewFlipper.getCurrentTag()));
                    if (msg.obj != null) {
                        String path = (String) msg.obj;
                        currentPage.invokeJavascript(callBackMethodName, new String[]{path});
                    }
                    break;
                case 17:
                    viewFlipper.viewDidUnload(0, true);
                    // Same teardown as the close case, then checks the message tab, which fires
                    // the tab listener, before showing the flipper's current tag.
                    webPages.remove(currentCheckId);
                    ((RadioButton) findViewById(R.id.main_rb_message)).setChecked(true);
                    showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                    break;
                case Config.MESSAGE_SEND_MESSAGE:
                    // Reads the "nb", "ct" and "cb" parameters after the first "?", without
                    // URL-decoding them. For example, "x?nb=123&ct=hi&cb=done" gives number "123",
                    // body "hi" and callback "done".
                    String smsUrl = msg.obj.toString();
                    String smsQuery = smsUrl.substring(smsUrl.indexOf("?") + 1, smsUrl.length());
                    String[] smsParams = smsQuery.split("&");
                    String phoneNumber = "", smsBody = "", callbackName = "";
                    for (int i = 0; i < smsParams.length; i++) {
                        String[] keyValArry = smsParams[i].split("=");
                        if ("nb".equals(keyValArry[0])) {
                            if (keyValArry.length > 1) {
                                phoneNumber = keyValArry[1];
                            }
                        } else if ("ct".equals(keyValArry[0])) {
                            if (keyValArry.length > 1) {
                                smsBody = keyValArry[1];
                            }
                        } else if ("cb".equals(keyValArry[0])) {
                            if (keyValArry.length > 1) {
                                callbackName = keyValArry[1];
                            }
                        }
                    }
                    sendSmsWithBody(phoneNumber, smsBody, callbackName);
                    break;
                case 32:
                    // Deletes the file named by "url" if it exists, then calls the page function
                    // named by "callback" with "result" placed into the script unquoted.
                    Bundle data = msg.getData();
                    String result = data.getString("result");
                    String filePath = data.getString("url");
                    String callback = data.getString("callback");
                    // 删除临时文件后把结果回传给网页
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl("javascript:" + callback + "(" + result + ")");
                    break;
                case Config.MESSAGE_REFRESH_PAGE:
                    Log.i("MainActivity", "重新刷新本页" + MyApp.getInstance().getcurrentWebPage().getWebView().getUrl());
                    MyApp.getInstance().getcurrentWebPage().reload();
                    break;
                case Config.MESSAGE_PAGE_RELOADED:
                    Log.i("MainActivity", "重新加载：" + MyApp.getInstance().getcurrentWebPage().getUrl());
                    MyApp.getInstance().getcurrentWebPage().reload();
                    break;
                case Config.MESSAGE_GO_INDEX:
                    Log.i("MainActivity", "MESSAGE_GO_INDEX执行到这里来了");
                    // Clears the cache and checks the home tab, which fires the tab listener. It
                    // then calls the overload that sets the root page URL to Config.getUrlHost()
                    // when that overload has to create the page.
                    webPages.clear();
                    ((RadioButton) findViewById(R.id.main_rb_main)).setChecked(true);
                    showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true, Config.getUrlHost());
                    break;
                case 6:
                    // Posted by onLogoutEvent. It returns without acting when no pages are cached,
                    // for example after an earlier logout has already cleared them.
                    if ( webPages.size() == 0) {
                        return;
                    }
                    SharedPreferences preferences = getSharedPreferences("token_file",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("token");
                    editor.remove("iscommittoken");
                    // commit writes the removals synchronously before the session cookies and app
                    // state are cleared.
                    editor.commit();//将信息写入
                    CookieManager.getInstance().removeSessionCookie();
                    MyApp.getInstance().clear();
                    Log.i("MainActivity", "登出系统，回到登陆页面");
                    webPages.clear();
                    // Empties the flipper's page stacks as well as the cache, then opens
                    // WelcomeActivity and finishes this activity.
                    viewFlipper.getControllerStack().clear();
                    MyApp.getInstance().logout();
                    MainActivity.this.startActivity(new Intent(MainActivity.this, WelcomeActivity.class));
                    finish();
                    break;
                case Config.MESSAGE_CALLBACE:
                    // Calls the page function named by msg.obj with no arguments.
                    MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl("javascript:" + msg.obj.toString() + "()");
                    break;
                case Config.MESSAGE_NEARBYPERSON:
                    Log.i("MainActivity", msg.obj.toString());
                    // Pushes msg.obj as a new page without URL-decoding it, unlike the sub-page
                    // case.
                    mainWebPage = WebPageCreator.newInstance(msg.obj.toString(),
                            MainActivity.this, commandHandler);
                    viewFlipper.pushView(viewFlipper.getCurrentTag(),
                            mainWebPage, true);
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Runs when the user leaves the activity by their own choice, for example with the home key,
     * and records that the app went to the background.
     */
    @Override
    protected void onUserLeaveHint() {
        MyApp.getInstance().setBackRun(true);
        super.onUserLeaveHint();
    }


    /**
     * Unregisters the EventBus subscription made at the end of onCreate.
     */
    @Override
    protected void onDestroy() {
        Log.i("TAG", "关闭聊天。。。。。。。。。。。。。。。。。。。。");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //网页切换底部标签：0首页 1分类 3购物车
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavChangeEvent(NavChangeEvent event) {
        // A checked id of 0 selects home, 1 selects category and 3 selects the cart tab. Any other
        // value is ignored.
        if (event.getCheckedId() == 0) {
            tabBar.check(R.id.main_rb_main);
        } else if (event.getCheckedId() == 1) {
            tabBar.check(R.id.main_rb_category);
        } else if (event.getCheckedId() == 3) {
            tabBar.check(R.id.main_rb_cart);
        }
    }

    //购物车角标数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabNumChangeEvent(TabNumChangeEvent event) {
        // Only tab 3 is handled: the count becomes the cart badge text. An empty count or "0"
        // hides the badge, and any other text shows it.
        if (event.getTab() == 3) {
            main_rb_activity_badgeView.setText(event.getCount());
            if (TextUtils.isEmpty(event.getCount()) || "0".equals(event.getCount())) {
                main_rb_activity_badgeView.hide();
            } else {
                main_rb_activity_badgeView.show();
            }
        }
    }

    //网页返回上一层，需要时刷新下面的页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackLevelEvent(BackLevelEvent event) {
        // Posts to the handler instead of popping directly. A refresh request maps to the SET_BACK
        // case, and any other request to the plain back case.
        commandHandler.sendEmptyMessage(event.isRefresh() ? Config.MESSAGE_SET_BACK : Config.MESSAGE_TRIGGER_BACK);
    }

    /**
     * Forwards to handler case 6, which does the whole logout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        commandHandler.sendEmptyMessage(6);
    }

    /**
     * Opens a share dialog from the event's image, content, title and url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent event) {
        ShareParamBean param = event.getShareParam();
        new ShareDialog(this, param.getImage(), param.getContent(), param.getTitle(), param.getUrl(), null).show();
    }

    /**
     * Opens the page in a separate WebActivity, with H5_BASE_URL prepended to the event's page
     * path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpWebEvent(JumpWebEvent event) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", ApiService.H5_BASE_URL + event.getPage());
        startActivity(intent);
    }

    /**
     * Forwards to handler case 23, which opens the scanner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanEvent(ScanEvent event) {
        commandHandler.sendEmptyMessage(23);
    }

    //扫码结果：打开二维码中的地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResultEvent(ScanResultEvent event) {
        // Forwards the scan result to handler case 24 through msg.obj.
        Message message = Message.obtain();
        message.what = 24;
        message.obj = event.getResult();
        commandHandler.sendMessage(message);
    }

    //打开地图导航：网页给的位置交给手机的地图应用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenMapEvent(OpenMapEvent event) {
        // Builds a geo URI from the latitude and longitude. For example, 30.5, 114.3 and the
        // address "A B" give "geo:30.5,114.3?q=30.5,114.3(A%20B)".
        MapLocationBean place = event.getMapLocationBean();
        String point = place.getLatitude() + "," + place.getLongitude();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(place.getAddress()) + ")")));
    }

    //地图选点，选中的位置回传给打开地图的网页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapLocationEvent(MapLocationEvent event) {
        // Keeps the event so onActivityResult can find the web view and callback once the picker
        // returns with Constant.LOCATIONNUM.
        mapLocationEvent = event;
        startActivityForResult(new Intent(this, PoiCitySerarchActivity.class), Constant.LOCATIONNUM);
    }

    /**
     * Adds one to the badge chosen by tab and shows it. Tabs 0 to 4 map to home, category, cart,
     * message and user, and any other value falls back to home. For tab 1, the current page is
     * also reloaded when its URL contains "/message".
     */
    @TargetApi(17)
    public void SetNewMessageImage(boolean isShow, int tab) {
        if (tab == 0) {
            main_rb_main_badgeView.increment(1);
            main_rb_main_badgeView.show();
        } else if (tab == 1) {
            main_rb_category_badgeView.increment(1);
            main_rb_category_badgeView.show();
            Log.i(TAG, MyApp.getInstance().getcurrentWebPage().getUrl());
            if (MyApp.getInstance().getcurrentWebPage().getUrl().contains("/message")) {
                MyApp.getInstance().getcurrentWebPage().reload();
            }
        } else if (tab == 2) {
            main_rb_activity_badgeView.increment(1);
            main_rb_activity_badgeView.show();
        } else if (tab == 3) {
            main_rb_message_badgeView.increment(1);
            main_rb_message_badgeView.show();
        } else if (tab == 4) {
            main_rb_user_badgeView.increment(1);
            main_rb_user_badgeView.show();
        } else {
            main_rb_main_badgeView.increment(1);
            main_rb_main_badgeView.show();
        }
    }

    /**
     * Posts an ongoing notification with a custom layout. Tapping it starts MainActivity.
     * Notification id 0 makes repeated calls replace the earlier one, and the mutability flag is
     * required for PendingIntent on Android 12 and later.
     */
    public void showNotification() {
        long when = System.currentTimeMillis();
        mNotification = new Notification(R.drawable.notify_general, "云送正在后台运行", when);
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notify_status_bar_latest_event_view);
        contentView.setImageViewResource(R.id.icon, R.drawable.ic_launcher_background);
        contentView.setTextViewText(R.id.text, "云送正在后台运行");
        contentView.setLong(R.id.time, "setTime", when);
        mNotification.contentView = contentView;
        Intent intent = new Intent(this, MainActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mNotification.contentIntent = contentIntent;
        mNotificationManager.notify(0, mNotification);
    }

    //改变缓存需重新加载
    private void triggerReload() {
        // Walks the SparseArray by index to reach every cached root page and set its reload flag.
        for (int i = 0; i < webPages.size(); i++) {
            int key = webPages.keyAt(i);
            webPages.get(key).setNeedReload(true);
        }
    }

    /**
     * Reuses the cached page for the id and marks it current in MyApp; otherwise it creates the
     * page from the id, adds it to the flipper as a tab and caches it. It then shows the tab bar
     * through onPopToRoot and switches the flipper to the tab.
     */
    private void showView(int id, boolean useAnim) {
        currentCheckId = id;
        mainWebPage = webPages.get(id);
        currentActivity.mainWebPage = mainWebPage;
        if (mainWebPage == null) {
            mainWebPage = WebPageCreator.newInstance(id, this, commandHandler);
            viewFlipper.addTab(id, mainWebPage);
            webPages.put(id, mainWebPage);
        } else {
            MyApp.getInstance().setcurrentWebPage(mainWebPage);
        }
        onPopToRoot();
        viewFlipper.changeTab(id, useAnim);
    }

    /**
     * Works like the private overload, but a newly created page is first given the supplied URL.
     * currentCheckId is left unchanged.
     */
    public void showView(int id, boolean useAnim, String urls) {
        mainWebPage = webPages.get(id);
        currentActivity.mainWebPage = mainWebPage;
        if (mainWebPage == null) {
            mainWebPage = WebPageCreator.newInstance(id, this, commandHandler);
            mainWebPage.setUrl(urls);
            viewFlipper.addTab(id, mainWebPage);
            webPages.put(id, mainWebPage);
        } else {
            MyApp.getInstance().setcurrentWebPage(mainWebPage);
        }
        onPopToRoot();
        viewFlipper.changeTab(id, useAnim);
    }

    /**
     * Toggles the soft keyboard after the given delay in milliseconds.
     */
    private void openKeyboard(Handler mHandler, int time) {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, time);
    }

    /**
     * Uses the same badge mapping as SetNewMessageImage, without the reload for tab 1.
     */
    public void onNewMessage(int tab, String method, String methodStr) {
        if (tab == 0) {
            main_rb_main_badgeView.increment(1);
            main_rb_main_badgeView.show();
        } else if (tab == 1) {
            main_rb_category_badgeView.increment(1);
            main_rb_category_badgeView.show();
            Log.i(TAG, MyApp.getInstance().getcurrentWebPage().getUrl());
        } else if (tab == 2) {
            main_rb_activity_badgeView.increment(1);
            main_rb_activity_badgeView.show();
        } else if (tab == 3) {
            main_rb_message_badgeView.increment(1);
            main_rb_message_badgeView.show();
        } else if (tab == 4) {
            main_rb_user_badgeView.increment(1);
            main_rb_user_badgeView.show();
        } else {
            main_rb_main_badgeView.increment(1);
            main_rb_main_badgeView.show();
        }
    }

    private void logoutHx() {

        // Delegates to MyApp's logout.
        MyApp.getInstance().logout();
    }

    private void loginHx() {
        if (MyApp.getInstance().getCurrentUserId() != null) {
            "".equals(MyApp.getInstance().getCurrentUserId());
        }
    }

    /**
     * Called by the flipper when a tab returns to its root page, and by showView.
     */
    @Override
    public void onPopToRoot() {
        tabBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the flipper when a page is pushed, so sub-pages fill the screen without the tab
     * bar.
     */
    @Override
    public void onPushView() {
        tabBar.setVisibility(View.GONE);
    }

    /**
     * With more than one child in the flipper, a back press pops a page through the handler. At a
     * root page, the first press shows a toast and records the time, and a second press within
     * 2000 ms finishes. For example, presses at 10000 and 11500 ms exit, while a second press at
     * 12500 ms only shows the toast again.
     */
    @Override
    public void onBackPressed() {
        if (viewFlipper.getChildCount() > 1) {
            commandHandler.sendEmptyMessage(Config.MESSAGE_TRIGGER_BACK);
        } else if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            MyApp.getInstance().setIsUpdateToken(false);
            MyApp.getInstance().setBackRun(true);
            finish();

        }
    }

    private void startActivitySafely(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        } catch (SecurityException e) {
        }

    }

    /**
     * For id 0, builds a date picker preset to today. The picked date keeps the current time of
     * day and is sent to the page's setDateTime as whole seconds since the epoch, in a JSON "date"
     * field. Any other id returns null.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        mdialog = null;
        if (id == 0) {
            Calendar calendar = Calendar.getInstance();
            mdialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    JSONObject json = new JSONObject();
                    Calendar picked = Calendar.getInstance();
                    picked.set(year, month, dayOfMonth);
                    try {
                        json.put("date", picked.getTimeInMillis() / 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    MyApp.getInstance().getcurrentWebPage().getWebView().loadUrl("javascript:setDateTime(" + json.toString() + ")");
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                    .get(Calendar.DAY_OF_MONTH));

        }
        return mdialog;
    }

    /**
     * Searches depth first and returns the first DatePicker found, or null for a null group or no
     * match.
     */
    private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

    /**
     * Parses the SDK level from the string field Build.VERSION.SDK and returns 0 when it is not
     * numeric.
     */
    public static int getSDKVersionNumber() {
        int sdkVersion;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkVersion = 0;
        }
        return sdkVersion;
    }

    /**
     * A result code of 2 for request 1 pops the current tab when its stack holds more than one
     * page; otherwise it marks all roots for reload and rebuilds the tab. A map-picker result
     * builds a location from the extras and hands it to the stored event's JavaScript bridge
     * callback. A result code of 100 reloads mainWebPage when the "success" extra is true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 2) {
            if (requestCode == 1) {
                if (viewFlipper.getControllerStack().get(viewFlipper.getCurrentTag()).size() > 1) {
                    viewFlipper.popView(viewFlipper.getCurrentTag(), true);
                } else {
                    triggerReload();
                    showView(Integer.valueOf(viewFlipper.getCurrentTag().toString()), true);
                }
            }
        } else if (resultCode == Constant.LOCATIONNUM && requestCode == Constant.LOCATIONNUM) {
            MapLocationBean location = new MapLocationBean();
            location.setLongitude(data.getStringExtra("longitude"));
            location.setLatitude(data.getStringExtra("latitude"));
            location.setAddress(data.getStringExtra("address"));
            mapLocationEvent.getCurrentWebView().callHandler(mapLocationEvent.getMapLocationBean().getCallBack(), new Object[]{location}, null);
        } else if (resultCode == 100) {
            boolean success = data.getBooleanExtra("success", false);
            if (success) {
                mainWebPage.reload();
            }
        }

    }

    /**
     * Opens the SMS composer for the number, with the body prefilled through the "sms_body" extra,
     * using request code 200.
     */
    public void sendSmsWithBody(String phoneNumber, String message,
                                String callbackName) {
        // Create the sendIntent object
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        // Store sms message in the intent
        Uri uri = Uri.parse("smsto:" + phoneNumber);
        sendIntent.setData(uri);
        sendIntent.putExtra("sms_body", message);
        startActivityForResult(sendIntent, 200);
    }

    /**
     * Posts MineInfo before starting the activity, so only subscribers registered at that moment
     * receive it.
     */
    public static void start(Context context) {
        EventBus.getDefault().post(new MineInfo());
        context.startActivity(new Intent(context, MainActivity.class));
    }

    private void updatePhoto(String device, String json, String params) {

    }

    public void addFriends(String userId) {

    }

    //检测版本
    private void executeVersionDetectTask() {

    }

    private void installApk() {

    }

    void setVersionCode() {

    }

    private void showUpdateDialog(VersionInfo push) {

    }


}
