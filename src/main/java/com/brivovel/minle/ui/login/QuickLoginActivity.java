/*
 * Logs a user in with a phone number and an SMS code in three server round trips. onViewClick
 * checks the input and asks the presenter to send a code, and the send-success callback starts a
 * 60-second countdown. A second click checks the code on the server, and validateSMSSucceed then
 * calls fastLogin with the same phone and code. The returned user goes to finishLogin, which saves
 * it, signs in to the EMClient chat service and opens the main screen. Two flags gate the taps:
 * flag blocks resending while a send is pending or counting down, and flagCode blocks login until
 * a send has been requested on this page.
 */
package com.brivovel.minle.ui.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivovel.minle.DecideMainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.chat.dao.DemoDBManager;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.minle.ui.login.contract.QuickLoginContract;
import com.brivovel.minle.ui.login.presenter.QuickLoginPresenter;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.view.XEditText;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.HashMap;

/**
 * 快捷登录：手机号 + 短信验证码。发送验证码 → 校验验证码 → fastLogin，登录成功后与密码登录一样保存用户并登录环信。
 */
public class QuickLoginActivity extends BaseMvpActivity<QuickLoginPresenter> implements QuickLoginContract.View {

    private XEditText etPhone;
    private XEditText etCode;
    private AppCompatTextView tvVerify;

    /**
     * 验证码类型，随 sendCode 发给服务器
     */
    private int type;
    /**
     * flag: 可以发送验证码（倒计时中为 false）；flagCode: 本页已获取过验证码
     */
    private boolean flag = true;
    private boolean flagCode = false;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, QuickLoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected QuickLoginPresenter initPresenter() {
        return new QuickLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_quick_login);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvVerify = findViewById(R.id.tv_verify);
    }

    @Override
    public void initView() {
        setTitleAndLeft("快捷登录");
        setOnClickListener(R.id.tv_verify);
        setOnClickListener(R.id.bt_login);
    }

    @Override
    public void initData() {
        // Falls back to 1 when the launching intent has no "type" extra, which happens if the
        // screen is started without start().
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void onRequestData() {
    }

    @Override
    public void onViewClick(View view) {
        // The phone is trimmed for both buttons, while the code read below is not trimmed, so a
        // code with a trailing space fails the six-digit check.
        String phone = etPhone.getTextEx().trim();
        switch (view.getId()) {
            case R.id.tv_verify:
                if (!flag) {
                    return;
                }
                if (!ComUtil.checkUserAccount(phone)) {
                    return;
                }
                // Both flags change before the server answers. flag stays false until sendCodeFail
                // or the countdown's onFinish sets it back, and flagCode stays true for the rest
                // of the page's life.
                flagCode = true;
                flag = false;
                presenter.sendCode(phone, type);
                break;
            case R.id.bt_login:
                String code = etCode.getTextEx();
                if (!ComUtil.checkUserAccount(phone)) {
                    return;
                }
                // flagCode only shows that a send was requested here; whether the code is right is
                // decided by the validateSMS request.
                if (!flagCode) {
                    MyToast.show("请获取验证码");
                    return;
                }
                if (!ComUtil.checkUserCode(code)) {
                    return;
                }
                // Login is two requests: validateSMS first, and only its success callback builds
                // the fastLogin request.
                presenter.validateSMS(phone, code);
                break;
        }
    }

    @Override
    public void sendCodeSucceed(String bean) {
        // The countdown starts only after the server accepts the send, so the button stays blocked
        // for the request time plus 60 seconds.
        timer.start();
    }

    @Override
    public void sendCodeFail() {
        // Unblocks the send button without starting the timer, so the user can tap again at once.
        flag = true;
    }

    /**
     * 验证码正确，用手机号和验证码登录
     */
    @Override
    public void validateSMSSucceed(String bean) {
        HashMap<String, String> map = new HashMap<>();
        // Reads the fields again instead of reusing the values checked in onViewClick, so edits
        // made between the two requests change what fastLogin receives.
        map.put("phone", etPhone.getTextEx().trim());
        map.put("code", etCode.getTextEx());
        presenter.fastLogin(map);
    }

    @Override
    public void validateSMSFail() {
        MyToast.show("验证码无效");
    }

    @Override
    public void fastLogin(UserBean bean) {
        finishLogin(this, bean);
    }

    /**
     * 登录成功，同 LoginActivity.loginSucceed：保存用户，登录环信，成功后进入主页（短信登录也用它）
     */
    static void finishLogin(Activity activity, UserBean bean) {
        // Both chat credentials must be present for the EMClient login below; if either is
        // missing, nothing is saved and a toast is shown.
        if (TextUtils.isEmpty(bean.getEm_username()) || TextUtils.isEmpty(bean.getEm_password())) {
            MyToast.show("登录失败，请重试");
            return;
        }
        // The app-level user is saved before the chat login starts, which is why onError logs it
        // out again.
        MyApp.getAppPresenter().login(bean);
        EaseUserUtils.putString("avatar", bean.getAvatar());
        EaseUserUtils.putString("emUsername", bean.getEm_username());
        final ProgressDialog pd = new ProgressDialog(activity);
        pd.setCanceledOnTouchOutside(false);
        pd.setMessage(activity.getString(R.string.Is_landing));
        pd.show();
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(bean.getEm_username());
        EMClient.getInstance().login(bean.getEm_username(), bean.getEm_password(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // These loads run on whatever thread the callback arrives on; only the dialog,
                // navigation and finish are posted to the UI thread, because they touch views.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                activity.runOnUiThread(() -> {
                    pd.dismiss();
                    DecideMainActivity.start(activity);
                    activity.finish();
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // 环信登录失败时把刚保存的用户也退出，不留半登录状态
                MyApp.getAppPresenter().logout();
                activity.runOnUiThread(() -> {
                    pd.dismiss();
                    MyToast.show("登录失败，请重试");
                });
            }
        });
    }

    /**
     * 验证码60秒倒计时
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvVerify.setText(millisUntilFinished / 1000 + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that onTick and onFinish cannot touch tvVerify after the
        // activity is destroyed.
        timer.cancel();
    }
}
