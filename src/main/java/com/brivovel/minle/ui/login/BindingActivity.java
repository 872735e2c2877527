/*
 * Screen that binds a phone number to a user passed in as JSON. start puts the user into the
 * "json" extra, initData parses it into a UserBean, and the confirm button sends phone, password,
 * the bean's uid and the SMS code to BindingPresenter. Two flags coordinate code requests with a
 * 60-second countdown. flag blocks new requests until the send fails or the countdown ends, and
 * flagCode records that a request was made so that confirm can require one. Presenter replies
 * arrive through the BindingContract.View callbacks, which either start the timer or re-enable
 * requests.
 */
package com.brivovel.minle.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.login.contract.BindingContract;
import com.brivovel.minle.ui.login.presenter.BindingPresenter;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.view.WebActivity;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class BindingActivity extends BaseMvpActivity<BindingPresenter> implements BindingContract.View {

    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_code)
    XEditText etCode;
    @BindView(R.id.tv_verify)
    AppCompatTextView tvVerify;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_service)
    AppCompatTextView tvService;
    @BindView(R.id.bt_confirm)
    RadiusRadioButton btConfirm;
    /**
     * User parsed from the "json" extra in initData; its login token and uid feed the binding
     * request.
     */
    UserBean bean;

    /**
     * Set when a code request is sent and never reset, so confirm only requires that a request was
     * made at some point.
     */
    boolean flagCode = false;
    /**
     * True while a new code may be requested; cleared when a request is sent and set again by
     * sendCodeFail or the timer's onFinish.
     */
    private boolean flag = true;

    public static void start(Context context, JSONObject jsonObject) {
        Intent intent = new Intent(context, BindingActivity.class);
        // jsonObject must be non-null; its string form is what initData parses back into a
        // UserBean.
        intent.putExtra("json", jsonObject.toJSONString());
        context.startActivity(intent);
    }

    @Override
    protected BindingPresenter initPresenter() {
        return new BindingPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.act_binding);
        // Binding has to come after setContentView because the views are looked up in the content
        // just installed.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleAndLeft("绑定手机号");
    }

    @Override
    public void initData() {
        bean = JSON.parseObject(getIntent().getStringExtra("json"), UserBean.class);
    }

    @Override
    public void onRequestData() {

    }

    @Override
    @OnClick({R.id.tv_verify, R.id.tv_service, R.id.bt_confirm})
    public void onViewClick(View view) {
        // Read on every click, including the service link, which does not use it.
        String phone = etPhone.getTextEx();
        switch (view.getId()) {
            case R.id.tv_verify:
                // Ignores taps while a request is pending or the countdown is running.
                if (flag == false) {
                    return;
                }
                if (ComUtil.checkUserAccount(phone) == false) {
                    return;
                }

                // Both flags change before the presenter call, so a second tap before any reply is
                // ignored; a failure reply restores only flag.
                flagCode = true;
                flag = false;

                presenter.sendCode(phone, 1);

                break;
            case R.id.bt_confirm:
                String code = etCode.getTextEx();
                String password = etPassword.getTextEx();
                // The checks run in order and stop at the first failure: phone, code requested,
                // code format, password, agreement box; only the code-requested and agreement
                // checks show a toast from this method.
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
                if (ComUtil.checkUserPwd(password, true) == false) {
                    return;
                }
                if (cbAgreement.isChecked() == false) {
                    MyToast.show(context, "请阅读并同意《用户服务协议》");
                    return;
                }

                // The token is saved before the request is sent, whatever the outcome; the + ""
                // concatenation turns a null token into the text "null".
                MyApp.getAppView().getMyShare().putString("edit_loginToken", bean.getLogintoken() + "");

                presenter.binding(phone, password, bean.getUid() + "", code);
                break;
            case R.id.tv_service:
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "用户服务协议");
                intent.putExtra("url", "http://agreement.example/protocol");
                context.startActivity(intent);
                break;

        }
    }

    @Override
    public void bindingSucceed(JSONObject object) {
        MyToast.show("注册成功");
    }

    @Override
    public void sendCodeSucceed(String tip) {
        // The countdown starts only after the send succeeds; flag stays false until onFinish.
        timer.start();
    }

    @Override
    public void sendCodeFail(String tip) {
        // Re-enables code requests without touching flagCode, and shows the presenter's message.
        flag = true;
        MyToast.show(tip);
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks; for example, 42500 ms remaining shows "42s" because
     * of integer division.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // When the activity is finishing, the timer is cancelled, but the label is still
            // updated on this tick.
            if (BindingActivity.this.isFinishing()) {
                timer.cancel();
            }
            tvVerify.setText(millisUntilFinished / 1000 + "s");
            tvVerify.setTextColor(Color.parseColor("#3E3E3E"));
        }

        @Override
        public void onFinish() {
            if (BindingActivity.this.isFinishing()) {
                timer.cancel();
            }
            // Ends the cooldown so that tapping tv_verify can send a new request.
            flag = true;
            tvVerify.setText("重新获取");
            tvVerify.setTextColor(Color.parseColor("#FFFC5C7D"));
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from updating views after the activity is destroyed.
        if (timer != null)
            timer.cancel();
    }
}
