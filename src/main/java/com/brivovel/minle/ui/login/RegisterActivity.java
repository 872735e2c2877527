/*
 * Runs the phone-number sign-up screen: the user requests an SMS code, fills in nickname and
 * password, scans a QR code to name a referrer, and submits. Clicks go through onViewClick to
 * RegisterPresenter, and results come back through the RegisterContract.View callbacks such as
 * sendCodeSucceed, onRecommandSuccess and registerSucceed. Scan results arrive as ScanResultEvent
 * over EventBus, registered in initView and unregistered in onDestroy. The flags flag and
 * flagCode, the 60-second timer and recommandId are shared by the click handler and those
 * callbacks, and they decide when a code may be requested and when submitting is allowed. A
 * register result carrying chat credentials leads to Emlogin, which signs into the chat client and
 * moves on to DecideMainActivity.
 */
package com.brivovel.minle.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.DecideMainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.bean.ValidateBean;
import com.brivovel.minle.bean.eventbus.ScanResultEvent;
import com.brivovel.minle.chat.dao.DemoDBManager;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.config.Constant;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.minle.ui.login.contract.LoginContract;
import com.brivovel.minle.ui.login.contract.RegisterContract;
import com.brivovel.minle.ui.login.presenter.LoginPresenter;
import com.brivovel.minle.ui.login.presenter.RegisterPresenter;
import com.brivovel.minle.ui.scan.ScanActivity;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.GlideUtil;
import com.brivovel.minle.utils.MyLog;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.utils.PreUtils;
import com.brivovel.minle.utils.StringUtil;
import com.brivovel.minle.utils.baidu.MapUtils;
import com.brivovel.minle.view.WebActivity;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;
import com.brivovel.uikit.statusbar.Eyes;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.View,LoginContract.View {


    /**
     * Passes the registration kind in the "type" extra; initData reads it back and uses 1 when the
     * extra is absent.
     */
    public static void start(Context context, int type) {

        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * Also builds and attaches a LoginPresenter, since this activity implements LoginContract.View
     * as well; the returned RegisterPresenter is the one the click handler uses as presenter.
     */
    @Override
    protected RegisterPresenter initPresenter() {
        loginPresenter=new LoginPresenter();
        loginPresenter.attachview(this);
        return new RegisterPresenter();
    }


    /**
     * These view fields are filled by RegisterActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and nulled again by its unbind, so they are only valid between the two.
     */
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.et_nicknameEdit)
    XEditText etNicknameEdit;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_service)
    AppCompatTextView tvService;
    @BindView(R.id.bt_confirm)
    RadiusRadioButton btConfirm;
    @BindView(R.id.et_recommand)
    XEditText etRecommand;
    @BindView(R.id.scan_avatar)
    AppCompatImageView scan_avatar;
    @BindView(R.id.recommand_avatar)
    AppCompatImageView recommandAvatar;
    /**
     * Last referrer code cut from a scanned text and sent to the lookup.
     */
    private String baseCode;
    /**
     * Referrer user id, set only by onRecommandSuccess; while it is empty the confirm path refuses
     * to submit.
     */
    private String recommandId = "";

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // setContentView must come before bind, because binding looks up each required view in the
        // window's views and throws on a missing one.
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("用户注册");
        setOnClickListener(R.id.head_vLeft);
        Eyes.setStatusBarColor(this, getColor(R.color.color_D00000));
        // Subscribes this activity so onScanResultEvent receives scan results.
        registerEventBus(this);
       // Logs out of the chat client on entry; every callback is empty, so the outcome is neither
       // awaited nor reported.
       DemoHelper.getInstance().logout(false,new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The right header button starts the scanner when ComUtil.requestCameraPermission returns
        // true; otherwise onRequestPermissionsResult starts it once both permissions come back
        // granted.
        switch (view.getId()) {
            case R.id.head_vRight:
                if (ComUtil.requestCameraPermission(this))
                    ScanActivity.start(context);
                break;
        }
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);

    }

    @Override
    public void onRequestData() {

    }

    @OnClick({R.id.tv_verify, R.id.bt_confirm, R.id.tv_service, R.id.scan_avatar})
    @Override
    public void onViewClick(View view) {
        // The phone is read and trimmed once for every button, since both the code request and the
        // confirm path validate it.
        String phone = etPhone.getTextEx().trim();

        switch (view.getId()) {
            case R.id.tv_verify:
                // flag is the cooldown gate: it is cleared here before the request and set again
                // only by sendCodeFail or the timer's onFinish, so taps during a send or the
                // countdown do nothing.
                if (!flag)
                    return;
                if (!ComUtil.checkUserAccount(phone))
                    return;
                // flagCode only records that a code was requested; it is set even if the send
                // later fails, and the confirm path merely checks it.
                flagCode = true;
                flag=false;
                presenter.sendCode(phone, 0);
                break;
            case R.id.bt_confirm:
                String code = etCode.getTextEx().trim();
                String password = etPassword.getTextEx().trim();
                String recommand = etRecommand.getTextEx().trim();
                String nickname = etNicknameEdit.getTextEx().trim();

                // Checks run in a fixed order and stop at the first failure, each helper or toast
                // giving its own message: agreement, phone, code requested, code format, nickname,
                // password, then referrer.
                if (!cbAgreement.isChecked()) {
                    MyToast.show(context, "请阅读并同意《用户服务协议》");
                    return;
                }
                if (!ComUtil.checkUserAccount(phone))
                    return;
                if (!flagCode) {
                    MyToast.show("请获取验证码");
                    return;
                }
                if (!ComUtil.checkUserCode(code))
                    return;
                if (AppUtil.isEmpty(nickname)) {
                    MyToast.show("请输入用户昵称");
                    return;
                }
                if (!ComUtil.checkUserPwd(password, true))
                    return;
                // A referrer name in the field is not enough on its own; the id stored by a
                // successful scan lookup is also required.
                if (AppUtil.isEmpty(recommand)) {
                    MyToast.show("请扫码获取引荐人");
                    return;
                }
                if (AppUtil.isEmpty(recommandId)) {
                    MyToast.show("请扫码获取引荐人");
                    return;
                }
                // The phone is sent as both telephone and username, enable is fixed to "true", and
                // sex, avatar, openid and birthday are sent empty; longitude and latitude come
                // from onResume and are "" when none were saved.
                HashMap<String, String> map = new HashMap<>();
                map.put("telephone", phone);
                map.put("username", phone);
                map.put("password", password);
                map.put("enable", "true");
                map.put("nickname", nickname);
                map.put("sex", "");
                map.put("avatar", "");
                map.put("openid", "");
                map.put("birthday", "");
                map.put("refererUserId", recommandId);
                map.put("authCode", code);
                map.put("longitude", longitude);
                map.put("latitude", latitude);

                presenter.register(map);
                break;
            case R.id.tv_service:
                // Opens the service agreement in WebActivity, passing its title and address as
                // extras.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "示例平台服务协议");
                intent.putExtra("url", "http://wx.shop.example/protocol");
                context.startActivity(intent);
                break;
            case R.id.scan_avatar:
                if (ComUtil.requestCameraPermission(this))
                    ScanActivity.start(context);
                break;
        }
    }

    @Override
    public void onRecommandSuccess(ValidateBean bean) {
        etRecommand.setText(bean.getNickname());
        recommandId = bean.getUid();
        if (!StringUtil.empty(bean.getAvatar())) {
            scan_avatar.setVisibility(View.GONE);
            recommandAvatar.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleImage(bean.getAvatar(), recommandAvatar);
        } else {
            scan_avatar.setVisibility(View.GONE);
            recommandAvatar.setVisibility(View.VISIBLE);
            GlideUtil.loadCircleImage(R.drawable.ease_default_avatar, recommandAvatar);
        }
    }

    @Override
    public void onRecommandFaild(int ret, String msg) {
        MyToast.show("无法找到引荐人");
    }

    /**
     * Refreshed from preferences on every onResume and sent with the register request.
     */
    private String longitude;
    private String latitude;

    @Override
    public void cloundRegisterSucceed(JSONObject jsonObject) {

    }

    @Override
    public void getUserInfoSucceed(UserInfo userInfo) {
        UserBean user = MyApp.getAppPresenter().getUser();
        user.setPhone(userInfo.getTelephone());
        user.setFace(userInfo.getAvatar());
        MyApp.getAppPresenter().update(user);
        if (!StringUtil.empty(DemoHelper.getInstance().getCurrentUsernName())) {
            if (!EMClient.getInstance().pushManager().updatePushNickname(userInfo.getNickname())) {
                Log.e("LoginActivity", "update current user nick fail");
            }
        }
    }

    @Override
    public void yunxinLoginSucceed(UserBean user) {

    }

    @Override
    public void registerSucceed(UserBean em) {
        if (!TextUtils.isEmpty(em.getEm_username()) && !TextUtils.isEmpty(em.getEm_password())) {
            MyApp.getAppPresenter().login(em);
            Emlogin(em.getEm_username(), em.getEm_password());
        } else {
            MyToast.show("注册成功");
            finish();
        }
    }

    @Override
    public void sendCodeSucceed(String msg) {
        timer.start();
    }

    @Override
    public void sendCodeFail() {
        flag = true;
    }

    @Override
    public void validateSMSSucceed(String msg) {
    }

    @Override
    public void validateSMSFail() {
        MyToast.show("验证码验证失败");
    }

    boolean flagCode = false;
    /**
     * Registration kind set by initData, 1 when the extra is absent.
     */
    private int type = 1;
    /**
     * True while a new code may be requested.
     */
    private boolean flag = true;

    /**
     * Counts down 60 seconds in 1-second ticks and shows the whole seconds left on the verify
     * button; for example, 42999 ms left shows "42s".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (isFinishing())
                timer.cancel();
            tvVerify.setText((millisUntilFinished / 1000) + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            if (isFinishing())
                timer.cancel();
            // Re-enables requesting and relabels the button in the highlight colour.
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == Constant.REQUEST_PERMISSION_CAMERA) {// 相机权限申请
            // Reads the first two grant results, so the camera request is expected to ask for two
            // permissions; both must be granted before the scanner starts.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                ScanActivity.start(context);
            } else {
                MyToast.show(RegisterActivity.this, "权限被禁用");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop touching views after destruction, then drops
        // the EventBus subscription made in initView.
        if (timer != null)
            timer.cancel();
        unregisterEventBus(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a location request and reads the coordinates saved under "longitude" and
        // "latitude" right now, "" when none; values saved after this call are picked up only on
        // the next resume.
        MapUtils.getInstance(getApplicationContext()).startlocation();
        longitude = PreUtils.getString("longitude", "");
        latitude = PreUtils.getString("latitude", "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Delivered on the main thread, so the handler can touch views and call the presenter
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScanResultEvent(ScanResultEvent event) {
        String result;
        result = event.getResult();
        // Empty scan results are ignored without any message.
        if (!TextUtils.isEmpty(result)) {
            MyLog.e("RegisterActivity", result);
            // 9 is the length of "basecode=", so the code is everything after that marker, e.g.
            // "x?basecode=AB12" gives "AB12". A text without the marker names no referrer.
            if (!result.contains("basecode=")) {
                onRecommandFaild(0, "");
                return;
            }
            baseCode = result.substring(result.indexOf("basecode=") + 9, result.length());
            // Sends the extracted code with a fixed first argument; the answer arrives in
            // onRecommandSuccess or onRecommandFaild.
            presenter.getRecommand("vaPETb8KC7K3k/69ZUoJIC9ErVdnXgp/8Oi0rimwz3TOLUbvFPjowQ==", baseCode);
        }
    }

    /**
     * Cleared when the login dialog is cancelled; onError reads it to decide whether to close the
     * screen.
     */
    boolean progressShow;

    /**
     * Created and attached in initPresenter.
     */
    LoginPresenter loginPresenter;
    /**
     * 环信登录
     */
    public void Emlogin(String username, String password) {
        // Shows a progress dialog that outside touches cannot dismiss, then resets the local chat
        // state for this user name and logs into the chat client.
        progressShow = true;
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        pd.setOnCancelListener(dialog -> progressShow = false);
        pd.setMessage(getString(R.string.Is_landing));
        pd.show();

        DemoDBManager.getInstance().closeDB();
        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(username);
        EMClient.getInstance().login(username, password, new EMCallBack() {

            @Override
            public void onSuccess() {
                // On success, groups and conversations are loaded, the profile is fetched
                // asynchronously, and DecideMainActivity replaces this screen.
                pd.dismiss();

                // manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                if (!RegisterActivity.this.isFinishing() && pd.isShowing()) {
                    pd.dismiss();
                }
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                DecideMainActivity.start(context);
                finish();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {
                // On failure the dialog is closed, and the screen is closed on the UI thread only
                // if the user did not cancel the dialog.
                if (!RegisterActivity.this.isFinishing() && pd.isShowing()) {
                    pd.dismiss();
                }
                if (!progressShow) {
                    return;
                }
                runOnUiThread(() -> {
                    pd.dismiss();
                    RegisterActivity.this.finish();
                });
            }
        });
    }

    @Override
    public void loginSucceed(UserBean user) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Logs every key press and otherwise keeps the default handling.
        MyLog.e(RegisterActivity.class.getName() + "onKeyDown");
        return super.onKeyDown(keyCode, event);
    }
}
