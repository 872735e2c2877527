/*
 * Shows the signed-in user's profile summary and routes to related screens. Each onResume asks
 * LoginPresenter for fresh user info, and getUserInfoSucceed fills the avatar, nickname, phone and
 * member grade views; initData shows a default avatar until that reply arrives. onViewClick opens
 * WebActivity pages with a title and address, opens SettingsActivity, or starts logout, which
 * clears the local user, shows a progress dialog and waits for the chat logout callback before
 * moving to LoginActivity.
 */
package com.brivovel.minle.mine;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.bean.eventbus.WebPageEvent;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.ui.login.contract.LoginContract;
import com.brivovel.minle.ui.login.presenter.LoginPresenter;
import com.brivovel.minle.utils.GlideUtil;
import com.brivovel.minle.view.WebActivity;
import com.hyphenate.EMCallBack;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心设置
 */
public class MineSettingsActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.iv_head)
    AppCompatImageView iv_head;
    @BindView(R.id.tv_nickname)
    AppCompatTextView tv_nickname;
    @BindView(R.id.tv_phone)
    AppCompatTextView tv_phone;
    @BindView(R.id.tv_usermember)
    AppCompatTextView tv_usermember;
    @BindView(R.id.fl_member)
    ConstraintLayout fl_member;
    @BindView(R.id.fl_number)
    ConstraintLayout fl_number;
    @BindView(R.id.cl_realname)
    ConstraintLayout cl_realname;
    @BindView(R.id.emchat_setting)
    ConstraintLayout emchat_setting;

    /**
     * Holds the auth status from the latest getUserInfoSucceed reply.
     */
    private String authStatus;

    /**
     * Launches this screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MineSettingsActivity.class));
    }


    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent extraIntent) {
        setContentView(R.layout.activity_mine_setting);
        // Binding has to follow setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        hideHeader();
        UpdateTitle();
        setTranslucentKeepVirtualNav(this);

    }

    @Override
    public void initData() {
        // Placeholder avatar shown until getUserInfoSucceed replaces it with the user's own.
        GlideUtil.loadCircleImage(R.mipmap.em_default_avatar, iv_head);
    }

    @Override
    public void onRequestData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the summary is refreshed after returning from any of the pages
        // opened below.
        presenter.getUserInfo("vaPETb8KC7K3k/69ZUoJIC9ErVdnXgp/8Oi0rimwz3TOLUbvFPjowQ==");
    }


    @OnClick({R.id.fl_member, R.id.fl_number, R.id.tv_exit, R.id.user_data, R.id.cl_realname,R.id.emchat_setting})
    @Override
    public void onViewClick(View v) {

        switch (v.getId()) {
            case R.id.fl_member:
            // fl_member falls through to this case, so the member row and the user data row open
            // the same page.
            case R.id.user_data: {
                // 会员
                Intent intent = new Intent(context, WebActivity.class);
                // The page title and address are passed as the title and url extras.
                intent.putExtra("title", "会员资料");
                intent.putExtra("url", "https://wx.app.example/userdata");
                context.startActivity(intent);
                break;
            }
            case R.id.fl_number: {
               // 账号与安全
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "账号与安全");
                intent.putExtra("url", "https://wx.app.example/account");
                context.startActivity(intent);
                break;
            }
            case R.id.cl_realname: {
              // 实名认证
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", "实名认证");
                intent.putExtra("url", "https://wx.app.example/wxMy_real_name");
                context.startActivity(intent);
                break;
            }

            case R.id.emchat_setting:
                SettingsActivity.start(context);
                break;

            case R.id.tv_exit:
                logout();
                break;
        }
    }

    void logout() {
        // The dialog cannot be closed by tapping outside, so it stays until one of the callbacks
        // below dismisses it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(getResources().getString(R.string.Are_logged_out));
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // An empty UserBean overwrites the stored user before the app presenter's logout, so the
        // local profile is already cleared even if the chat logout below fails.
        UserBean userBean=new UserBean();
        MyApp.getAppPresenter().update(userBean);
        MyApp.getAppPresenter().logout();

        DemoHelper.getInstance().logout(true,new EMCallBack() {

            @Override
            public void onSuccess() {
                // The callback may run off the UI thread, so the dialog and activity work is
                // posted back to it.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        pd.dismiss();
                        // show login screen

                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        // Finishing removes this screen, so it is not left behind the login
                        // screen.
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // On failure only the dialog closes; the user stays on this screen with
                        // the local user already cleared.
                        pd.dismiss();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void loginSucceed(UserBean userInfo) {

    }

    @Override
    public void yunxinLoginSucceed(UserBean info) {

    }


    @Override
    public void getUserInfoSucceed(UserInfo info) {
        GlideUtil.loadCircleImage(info.getAvatar(), iv_head);
        tv_nickname.setText(info.getNickname());
        tv_phone.setText(info.getTelephone());
        authStatus = info.getAuthStatus();
        // An empty grade leaves the member label at its layout visibility; a non-empty grade makes
        // it visible and sets its text.
        if (!info.getGrade().equals("")) {
            tv_usermember.setVisibility(View.VISIBLE);
            tv_usermember.setText(info.getGrade());
        }


    }


    /**
     * Finishes first, then posts a WebPageEvent on the default EventBus so any subscriber can
     * react to the return.
     */
    public void back(View v) {
        finish();
        EventBus.getDefault().post(new WebPageEvent());

    }

}
