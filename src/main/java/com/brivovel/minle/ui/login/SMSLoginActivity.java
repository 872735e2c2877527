/*
 * Drives an SMS-code login screen. The user enters a phone number, taps the verify label to
 * request a code, then taps login to send the phone and code to the presenter, which reports back
 * through the View callbacks. Two flags control the flow. flag blocks repeat code requests until
 * the 60-second countdown ends or sending fails. flagSMS requires a code request before a login
 * attempt. The countdown starts only after the presenter reports a successful send, and onDestroy
 * cancels it.
 */
package com.brivovel.minle.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.login.contract.SMSLoginContract;
import com.brivovel.minle.ui.login.presenter.SMSLoginPresenter;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class SMSLoginActivity extends BaseMvpActivity<SMSLoginPresenter> implements SMSLoginContract.View{

    @BindView(R.id.head_vLeft)
    AppCompatImageView headVLeft;
    @BindView(R.id.tv_psw)
    AppCompatTextView tvPsw;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.bt_login)
    RadiusRadioButton btLogin;
    @BindView(R.id.tv_wx)
    AppCompatTextView tvWx;
    @BindView(R.id.tv_qq)
    AppCompatTextView tvQq;
    @BindView(R.id.tv_wb)
    AppCompatTextView tvWb;
    @BindView(R.id.tv_zfb)
    AppCompatTextView tvZfb;

    public static void start(Context context){
        context.startActivity(new Intent(context, SMSLoginActivity.class));
    }

    @Override
    protected SMSLoginPresenter initPresenter() {
        return new SMSLoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_sms);
        // Must come after setContentView, because binding looks up the views in the inflated
        // layout and fails if a required view is absent.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        hideHeader();
        // head_vLeft is not in the @OnClick list, so its click is wired here through the base
        // class instead.
        setOnClickListener(R.id.head_vLeft);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRequestData() {
    }

    @OnClick({R.id.bt_login,R.id.tv_psw,R.id.tv_verify,R.id.tv_wx,R.id.tv_qq,R.id.tv_wb,R.id.tv_zfb})
    @Override
    public void onViewClick(View view) {
        // The phone text is read once for every branch, including those that ignore it.
        String phone=etPhone.getTextEx();

        switch (view.getId()){

            case R.id.bt_login:
                String code=etCode.getTextEx();
                // Checks run in order: phone format first, then that a code was requested, then
                // code format. The first failure stops the login.
                if (!ComUtil.checkUserAccount(phone))
                    return;
                // flagSMS turns true as soon as a code request is made for a valid phone, before
                // the server answers.
                if (!flagSMS){
                    MyToast.show("请获取验证码");
                    return;
                }
                if (!ComUtil.checkUserCode(code))
                    return;
                presenter.loginSMS(phone,code);
                break;
            case R.id.tv_psw:
                // Closing this screen returns to whichever screen launched it.
                finish();
                break;
            case R.id.tv_verify:
                // flag is false while a code request is in flight or the countdown is running, so
                // extra taps do nothing.
                if (!flag)
                    return;
                if (!ComUtil.checkUserAccount(phone))
                    return;
                // Both flags change before the request goes out, so a second tap cannot send again
                // while waiting. If sending fails, sendCodeFail restores flag.
                flagSMS=true;
                flag=false;
                presenter.sendSMS(phone,3);
                break;

            case R.id.tv_wx:

                break;
            case R.id.tv_qq:
                break;
            case R.id.tv_wb:
                break;
            case R.id.tv_zfb:
                break;
        }
    }

    /**
     * Finishes the login as LoginActivity does: store the user, log in to chat, then DecideMainActivity.
     */
    @Override
    public void loginSMSSucceed(UserBean bean) {
        QuickLoginActivity.finishLogin(this, bean);
    }

    private boolean flagSMS=false;

    @Override
    public void sendSMSSucceed(String result) {
        // The countdown starts only on a confirmed send. Until then the verify label keeps its old
        // text.
        timer.start();
    }

    /**
     * 发送短信过程中出现错误执行
     */
    @Override
    public void sendCodeFail() {
        // Re-enables code requests. The label is untouched because the timer was never started for
        // this attempt.
        flag=true;
    }

    /**
     * 验证码60秒倒计时
     */
    private boolean flag=true;
    /**
     * Runs for 60000 ms with a tick every 1000 ms. Integer division drops the fraction, so 42500
     * ms left shows "42s".
     */
    private CountDownTimer timer=new CountDownTimer(60000,1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // If the activity is closing, the timer is cancelled so no more ticks arrive. This
            // tick still updates the label.
            if(isFinishing()){
                timer.cancel();
            }
            tvVerify.setText((millisUntilFinished/1000+"s"));
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            if(isFinishing()){
                timer.cancel();
            }
            // Allows a new code request once the countdown ends and shows the retry text in the
            // accent color.
            flag=true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer touches views after the activity is
        // destroyed.
        if (timer!=null)
            timer.cancel();


    }
}
