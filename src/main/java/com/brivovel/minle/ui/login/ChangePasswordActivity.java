/*
 * Password reset screen. The user requests an SMS code for a phone number, then submits the code
 * and a new password entered twice; ForgetPresenter makes both requests. flag blocks new code
 * requests until a send fails or the 60-second countdown ends. flagCode records that a request was
 * made, and confirm requires it. Replies come back through the ForgetContract.View callbacks: a
 * successful code send starts the countdown, a failed send re-enables requests, and a successful
 * reset shows a toast and closes the screen.
 */
package com.brivovel.minle.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.login.contract.ForgetContract;
import com.brivovel.minle.ui.login.presenter.ForgetPresenter;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;
import com.brivovel.uikit.statusbar.Eyes;

/**
 * 忘记密码
 */
public class ChangePasswordActivity extends BaseMvpActivity<ForgetPresenter>
        implements ForgetContract.View {

    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.cl_sms)
    ConstraintLayout clSms;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.cl_psw)
    ConstraintLayout clPsw;
    @BindView(R.id.et_password2)
    XEditText etPassword2;
    @BindView(R.id.cl_psw2)
    ConstraintLayout clPsw2;
    @BindView(R.id.bt_confirm)
    RadiusRadioButton btConfirm;

    /**
     * Set when a code request is sent and never reset; confirm checks it only to require that a
     * request was made.
     */
    boolean flagCode = false;
    /**
     * True while a new code may be requested; restored by sendCodeFail or by the countdown's
     * onFinish.
     */
    private boolean flag = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ForgetPresenter initPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // The views are bound after the layout is installed, since they are looked up in it.
        setContentView(R.layout.act_forget);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("忘记密码");
        // Colours the status bar with the color_D00000 resource; Context.getColor(int) requires
        // API level 23 or higher.
        Eyes.setStatusBarColor(this, getColor(R.color.color_D00000));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    @OnClick({R.id.tv_verify, R.id.bt_confirm})
    public void onViewClick(View view) {
        // The phone is trimmed here, so leading or trailing spaces reach neither the checks nor
        // the request.
        String phone = etPhone.getTextEx().trim();
        switch (view.getId()) {
            case R.id.tv_verify:
                if (flag == false) {
                    return;
                }
                if (ComUtil.checkUserAccount(phone) == false) {
                    return;
                }

                // Both flags are set before the presenter call, so repeat taps before any reply
                // are ignored.
                flagCode = true;
                flag = false;

                presenter.sendCode(phone, 1);

                break;
            case R.id.bt_confirm:
                String code = etCode.getTextEx();
                String password = etPassword.getTextEx();
                String password2 = etPassword2.getTextEx();
                if (ComUtil.checkUserAccount(phone) == false) {
                    return;
                }
                if (flagCode == false) {
                    MyToast.show("请获取验证码");
                    return;
                }
                if (ComUtil.checkUserCode(code) == false) {
                    return;
                }
                // Each password must be non-empty and 6 to 18 characters long; for example, a
                // length of 5 or 19 is rejected while 6 or 18 passes. The two passwords are not
                // compared here; both go to the presenter.
                if (AppUtil.isEmpty(password)) {
                    MyToast.show("请输入新的6-18位登录密码");
                    return;
                }
                if (password.length() < 6 || password.length() > 18) {
                    MyToast.show("请输入正确的6-18位登录密码");
                    return;
                }
                if (AppUtil.isEmpty(password2)) {
                    MyToast.show("请再次输入新的6-18位登录密码");
                    return;
                }
                if (password2.length() < 6 || password2.length() > 18) {
                    MyToast.show("请再次输入正确的6-18位登录密码");
                    return;
                }

                // Arguments are phone, new password, its repeat, and the SMS code, in that order.
                presenter.forget(phone, password, password2, code);

                break;


        }
    }

    @Override
    public void forgetSucceed(String tip) {
        MyToast.show("修改成功");
        finish();
    }

    /**
     * Left empty; this screen takes no action on SMS validation results.
     */
    @Override
    public void validateSMSSucceed(String tip) {

    }

    @Override
    public void validateSMSFail() {

    }

    @Override
    public void sendCodeSucceed(String tip) {
        // The countdown starts only after the send is accepted; flag stays false until onFinish.
        timer.start();
    }

    @Override
    public void sendCodeFail() {
        // Only re-enables requests; no message is shown, and flagCode stays true.
        flag = true;
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks; for example, 17900 ms remaining shows "17s" because
     * of integer division.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // When the activity is finishing, the timer is cancelled, but this tick still updates
            // the label.
            if (ChangePasswordActivity.this.isFinishing()) {
                timer.cancel();
            }
            tvVerify.setText(millisUntilFinished / 1000 + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            if (ChangePasswordActivity.this.isFinishing()) {
                timer.cancel();
            }
            // Ends the cooldown so that tapping tv_verify can send a new code request.
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops later ticks from updating views after the activity is destroyed.
        if (timer != null)
            timer.cancel();
    }
}
