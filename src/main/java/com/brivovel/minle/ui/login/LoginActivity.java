/*
 * Signs a user in, either by account and password or through a third-party authorization, and then
 * logs the returned account into the EMClient chat service before opening the next screen. Clicks
 * arrive in onViewClick, which either builds a parameter map and hands it to presenter.login, or
 * starts an authorization whose callback builds that map. The presenter answers through
 * loginSucceed, which stores the user and calls Emlogin. Emlogin's success callback loads chat
 * data, starts DecideMainActivity and finishes this screen. mHandler drives both the two-press
 * back exit and the handling of a result delivered as message 2.
 */
package com.brivovel.minle.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovel.minle.DecideMainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.AuthResult;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.bean.UserInfo;
import com.brivovel.minle.chat.dao.DemoDBManager;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.minle.ui.login.contract.LoginContract;
import com.brivovel.minle.ui.login.presenter.LoginPresenter;
import com.brivovel.minle.utils.AppManager;
import com.brivovel.minle.utils.ComUtil;
import com.brivovel.minle.utils.MyLog;
import com.brivovel.minle.utils.MyToast;
import com.brivovel.minle.utils.PayUtils;
import com.brivovel.minle.utils.StringUtil;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;
import com.brivovel.uikit.statusbar.Eyes;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

  private static final String TAG = "LoginActivity";

  @BindView(R.id.head_vLeft) AppCompatImageView ivBack;
  @BindView(R.id.et_phone) XEditText etPhone;
  @BindView(R.id.et_password) XEditText etPassword;
  @BindView(R.id.tv_forget) AppCompatTextView tvForget;
  @BindView(R.id.bt_login) RadiusRadioButton btLogin;
  @BindView(R.id.tv_wx) AppCompatTextView tvWx;
  @BindView(R.id.tv_qq) AppCompatTextView tvQq;
  @BindView(R.id.tv_wb) AppCompatTextView tvWb;
  @BindView(R.id.tv_zfb) AppCompatTextView tvZfb;
  /**
   * Tag of the sign-in route last clicked ("psw", "wx", "qq", "wb" or "zfb"), set in onViewClick
   * before any request starts.
   */
  private String type = "";
  /**
   * Request parameters shared by the password path and the message-2 path; the authorization
   * callbacks build their own local map instead.
   */
  HashMap<String, String> map;

  /**
   * True only during the 2000 ms window after a first back press, while a second press exits the
   * app.
   */
  private boolean isExit;

  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // Message 0 is the one exit() sends with a delay; it closes the window, so a later back
      // press starts over with the toast.
      if (msg.what == 0) {
        isExit = false;
      }
      else if (msg.what == 2) {
        // msg.obj must be a Map or the cast throws. Only when the status equals "9000" and the
        // code equals "200" is the auth code sent to the presenter as login_type "4"; any other
        // pair is only logged.
        AuthResult result = new AuthResult((Map<String, String>) msg.obj, true);
        if (TextUtils.equals(result.getResultStatus(), "9000") && TextUtils.equals(result.getResultCode(), "200")) {
          MyLog.e("授权成功" + result);
          map = new HashMap<>();
          map.put("login_type", "4");
          map.put("login_ali", result.getAuthCode());
          presenter.login(map);
        }
        else {
          // 其他状态值则为授权失败
          MyLog.e("授权失败:" + result);
        }
      }
    }
  };

  /**
   * Opens the login screen with no extras; exitStart does exactly the same.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
  }

  public static void exitStart(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState, Intent intent) {
    // Binding must follow setContentView, because the views are looked up in the content just set.
    setContentView(R.layout.act_login);
    ButterKnife.bind(this);
    // The app-level logout runs on every creation, before any sign-in on this screen begins.
    MyApp.getInstance().logout();
    Eyes.setStatusBarLightMode(this, getColor(R.color.bg_white));//设置状态栏颜色
  }

  @Override
  public void initView() {
    hideHeader();
    setOnClickListener(R.id.head_vLeft);
  }

  @Override
  public void initData() {
  }

  @Override
  public void onRequestData() {
  }

  @OnClick({ R.id.bt_login, R.id.quick_login, R.id.tv_forget, R.id.tv_wx, R.id.tv_register, R.id.tv_wb, R.id.tv_qq, R.id.tv_zfb })
  @Override
  public void onViewClick(View view) {
    // Each clicked id either starts a request, opens another screen, or only records the route in
    // type.
    switch (view.getId()) {
      case R.id.bt_login:
        String userAccount = etPhone.getTextEx();
        String userPwd = etPassword.getTextEx();
        // If either check fails the click ends here and no request is sent.
        if (!ComUtil.checkUserAccount(userAccount)) return;
        if (!ComUtil.checkUserPwd(userPwd, true)) return;
        type = "psw";
        map = new HashMap<>();
        map.put("username", userAccount);
        map.put("password", userPwd);
        // The password request also carries rookie "1" and an empty passcode alongside the
        // credentials.
        map.put("rookie", "1");
        map.put("passcode", "");
        presenter.login(map);
        break;
      case R.id.tv_register:
        // Registration opens only if all three permissions are already granted; otherwise they are
        // requested and the user has to tap again after granting.
        if (hasPermission()) {
          RegisterActivity.start(context, 1);
        }
        break;
      case R.id.tv_forget:
        ChangePasswordActivity.start(context);
        break;
      case R.id.quick_login:
        QuickLoginActivity.start(context, 1);
        break;
      case R.id.tv_wx:
        type = "wx";
        // Only this route checks that the app is installed; QQ and the SINA route go straight to
        // authorization.
        if (!PayUtils.isWeiXinAvailable(context)) {
          MyToast.show(context, "您的手机还没有安装微信");
        }
        else {
          authorization(SHARE_MEDIA.WEIXIN, "1");
        }
        break;
      case R.id.tv_qq:
        type = "qq";
        authorization(SHARE_MEDIA.QQ, "2");
        break;
      case R.id.tv_wb:
        type = "wb";
        authorization(SHARE_MEDIA.SINA, "3");
        break;
      // This route records the type only and starts no request.
      case R.id.tv_zfb:
        type = "zfb";
        break;
    }
  }

  @Override
  protected LoginPresenter initPresenter() {
    return new LoginPresenter();
  }

  @Override
  public void loginSucceed(UserBean bean) {
    // Both chat credentials are required; if either is empty a failure toast is shown and nothing
    // is stored.
    if (!TextUtils.isEmpty(bean.getEm_username()) && !TextUtils.isEmpty(bean.getEm_password())) {
      // The user is stored and the avatar and chat name saved before the chat login starts, so
      // they are in place when Emlogin succeeds.
      MyApp.getAppPresenter().login(bean);
      EaseUserUtils.putString("avatar", bean.getAvatar());
      EaseUserUtils.putString("emUsername", bean.getEm_username());
      Emlogin(bean.getEm_username(), bean.getEm_password());
    }
    else {
      MyToast.show("登录失败，请重试");
    }
  }

  @Override
  public void yunxinLoginSucceed(UserBean bean) {
  }

  @Override
  public void getUserInfoSucceed(UserInfo info) {
    // Copies the phone and avatar from the fetched profile into the stored user and saves it. The
    // nickname is pushed to the chat service only when a current chat user name is set; a failed
    // push is only logged.
    UserBean userBean = MyApp.getAppPresenter().getUser();
    userBean.setPhone(info.getTelephone());
    userBean.setFace(info.getAvatar());
    MyApp.getAppPresenter().update(userBean);
    if (!StringUtil.empty(DemoHelper.getInstance().getCurrentUsernName())) {
      if (!EMClient.getInstance().pushManager().updatePushNickname(info.getNickname())) {
        Log.e(TAG, "update current user nick fail");
      }
    }
  }

  /**
   * Fetches the user's info from the chosen platform, then maps it by flag. "1" sends the openid
   * twice, as wechat_openid and login_wechat. "2" sends it as login_qq. "3" sends the access token
   * as login_sina. Each of these also sends the name and iconurl values; any other flag sends
   * nothing.
   */
  private void authorization(SHARE_MEDIA type, final String flag) {
    UMShareAPI.get(this).getPlatformInfo(this, type, new UMAuthListener() {
      @Override
      public void onStart(SHARE_MEDIA platform) {
        MyLog.e("onStart" + " 授权开始");
      }

      @Override
      public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        MyLog.e("onComplete" + " 授权完成");
        // A key the platform did not return reads as null and is put into the map as a null value.
        String uid = data.get("uid");
        String openid = data.get("openid");
        String unionid = data.get("unionid");
        String accessToken = data.get("access_token");
        String refreshToken = data.get("refresh_token");
        String expiration = data.get("expires_in");
        String nickname = data.get("name");
        String sex = data.get("gender");
        String face = data.get("iconurl");

        if (flag.equals("1")) {
          MyLog.e("微信登录成功");
          //开始调接口的登录
          HashMap<String, String> map = new HashMap<>();
          map.put("login_type", "1");
          map.put("wechat_openid", openid);
          map.put("login_wechat", openid);
          map.put("nickname", nickname);
          map.put("face", face);
          presenter.login(map);
        }
        else if (flag.equals("2")) {
          MyLog.e("QQ登录成功");
          //开始调接口的登录
          HashMap<String, String> map = new HashMap<>();
          map.put("login_type", "2");
          map.put("login_qq", openid);
          map.put("nickname", nickname);
          map.put("face", face);
          presenter.login(map);
        }
        else if (flag.equals("3")) {
          HashMap<String, String> map = new HashMap<>();
          map.put("login_type", "3");
          map.put("login_sina", accessToken);
          map.put("nickname", nickname);
          map.put("face", face);
          presenter.login(map);
        }
      }

      // Errors and cancels are only logged; no request is made and the screen stays as it is.
      @Override
      public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        MyLog.e("onError" + " 授权失败");
      }

      @Override
      public void onCancel(SHARE_MEDIA platform, int action) {
        MyLog.e("onCancel" + " 授权取消");
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Stays true until the user cancels the progress dialog; onError reads it to decide whether to
   * show the failure toast.
   */
  private boolean progressShow;

  /**
   * Shows a non-dismissable-by-outside-touch progress dialog and switches the current chat user
   * name. It then logs into EMClient, whose callback either moves on to the main flow or rolls
   * back the app-level login.
   */
  public void Emlogin(String userName, String pwd) {
    progressShow = true;
    final ProgressDialog pd = new ProgressDialog(this);
    pd.setCanceledOnTouchOutside(false);
    pd.setOnCancelListener((dialog) -> progressShow = false);
    pd.setMessage(getString(R.string.Is_landing));
    pd.show();
    // reset current user name before login
    DemoDBManager.getInstance().closeDB();
    DemoHelper.getInstance().setCurrentUserName(userName);
    EMClient.getInstance().login(userName, pwd, new EMCallBack() {

      @Override
      public void onSuccess() {
        pd.dismiss();
        // ** manually load all local groups and conversation
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        if (!LoginActivity.this.isFinishing() && pd.isShowing()) {
          pd.dismiss();
        }
        // get user's info (this should be get from App's server or 3rd party service)
        DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
        // Finishing right after starting the next screen keeps the login screen off the back
        // stack.
        DecideMainActivity.start(context);
        finish();
      }

      @Override
      public void onProgress(int progress, String status) {
      }

      @Override
      public void onError(int code, String message) {
        // A failed chat login undoes the app-level login that loginSucceed stored, so the user is
        // not left half signed in.
        MyApp.getAppPresenter().logout();
        if (!LoginActivity.this.isFinishing() && pd.isShowing()) {
          pd.dismiss();
        }
        // show login failed message
        if (!progressShow) {
          return;
        }
        // The toast is posted to the UI thread because this callback may arrive off the main
        // thread.
        LoginActivity.this.runOnUiThread(() -> {
          pd.dismiss();
          MyToast.show("登录失败，请重试");
        });
      }
    });
  }

  /**
   * Returns true only if all three permissions are granted. Otherwise it requests all three with
   * request code 1 and returns false, even if some are already granted.
   */
  private boolean hasPermission() {
    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_WIFI_STATE)
        != PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(getApplicationContext(),
        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        || ContextCompat.checkSelfPermission(getApplicationContext(),
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(LoginActivity.this, new String[] {
          Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION }, 1);
      return false;
    }
    return true;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // super is skipped for the back key, so back never closes this screen directly; exit() decides
    // instead.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      exit();
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void exit() {
    // A press at t=0 shows the toast and schedules message 0 for t=2s. A second press at t=1.5s
    // exits the app; a press at t=2.5s finds isExit reset and shows the toast again.
    if (!isExit) {
      isExit = true;
      MyToast.show(context, "再按一次退出程序");
      // 利用handler延迟发送更改状态信息
      mHandler.sendEmptyMessageDelayed(0, 2000);
    }
    else {
      AppManager.getInstance().AppExit(context);
    }
  }
}
