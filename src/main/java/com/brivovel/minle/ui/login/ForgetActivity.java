/*
 * Screen where the user enters the current password and a new one twice, then asks the presenter
 * to change it. On confirm, each entry must be non-empty and 6 to 18 characters, and the two new
 * entries must match. Only then are the old and new passwords passed to presenter.updateForget.
 * The presenter answers through the contract callbacks: forgetSucceed toasts and closes the
 * screen, sendCodeSucceed starts a 60-second countdown on tvVerify, and sendCodeFail resets flag.
 * The views are only usable after onCreate has inflated the layout and bound it.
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
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class ForgetActivity extends BaseMvpActivity<ForgetPresenter> implements ForgetContract.View {

    /**
     * Needs only a Context; the screen takes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ForgetActivity.class));
    }


    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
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
    @BindView(R.id.et_pwd_original)
    XEditText et_pwd_original;

    boolean flagCode = false;
    /**
     * Set back to true both when the countdown ends and when sending a code fails.
     */
    private boolean flag = true;

    /**
     * Counts 60 seconds in 1-second ticks and does not run until sendCodeSucceed starts it. For
     * example, with 42,300 ms left the integer division shows "42s".
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Cancelling here stops later ticks, but this tick still updates the label below.
            if (isFinishing()) {
                timer.cancel();
            }
            tvVerify.setText(millisUntilFinished / 1000 + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            if (isFinishing()) {
                timer.cancel();
            }
            // The countdown has ended, so the label switches to the retry text in the accent
            // colour.
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };

    @Override
    protected ForgetPresenter initPresenter() {
        return new ForgetPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // The layout must be inflated before bind, because bind looks the ids up in it.
        setContentView(R.layout.act_updata_forget);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("忘记密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    @Override
    @OnClick({R.id.bt_confirm, R.id.tv_verify})
    public void onViewClick(View view) {
        // Read before the switch, so it is read on every bound click, including tv_verify.
        String old_password = et_pwd_original.getTextEx();
        switch (view.getId()) {
            case R.id.bt_confirm:
                String pwd = etPassword.getTextEx();
                String pwd1 = etPassword2.getTextEx();
                // Checks run in order: old password, new password, repeat, then equality. The
                // first failure shows a toast and returns without calling the presenter. For
                // example, 5 characters is rejected, 18 passes and 19 is rejected.
                if (AppUtil.isEmpty(old_password)) {
                    MyToast.show("请输入旧的6-18位登录密码");
                    return;
                }
                if (old_password.length() < 6 || old_password.length() > 18) {
                    MyToast.show("请输入正确的6-18位登录密码");
                    return;
                }
                if (AppUtil.isEmpty(pwd)) {
                    MyToast.show("请输入新的6-18位登录密码");
                    return;
                }
                if (pwd.length() < 6 || pwd.length() > 18) {
                    MyToast.show("请输入正确的6-18位登录密码");
                    return;
                }
                if (AppUtil.isEmpty(pwd1)) {
                    MyToast.show("请再次输入新的6-18位登录密码");
                    return;
                }
                if (pwd1.length() < 6 || pwd1.length() > 18) {
                    MyToast.show("请再次输入正确的6-18位登录密码");
                    return;
                }
                // Equal lengths are not enough, so an exact, case-sensitive comparison decides.
                if (!pwd.equals(pwd1)) {
                    MyToast.show("两次输入的密码不一致");
                    return;
                }
                // The old password, not the SMS code, is sent along with the new one.
                presenter.updateForget(old_password, pwd);
                break;
        }
    }

    @Override
    public void forgetSucceed(String body) {
        MyToast.show("密码重置成功");
        // On success the screen closes itself after the toast.
        finish();
    }

    @Override
    public void sendCodeSucceed(String body) {
        timer.start();
    }

    @Override
    public void sendCodeFail() {
        flag = true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to this activity's views after it is
        // destroyed.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void validateSMSSucceed(String body) {

    }

    @Override
    public void validateSMSFail() {

    }
}
