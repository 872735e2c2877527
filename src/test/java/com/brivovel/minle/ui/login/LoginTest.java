/*
 * Runs each login screen against the server that startServer brings up, typing into fields,
 * clicking, and checking where the screen goes next and which user the app presenter then holds.
 * tearDown destroys every screen Screens.open opened, so no screen from one test reacts during the
 * next. A login counts as done when DecideMainActivity is the next started screen and the expected
 * uid or nickname is stored.
 */
package com.brivovel.minle.ui.login;

import static com.brivovel.minle.ApiTestSupport.*;
import static com.brivovel.minle.ui.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivovel.minle.DecideMainActivity;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.UserBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** B1-B4: password, third-party, quick and SMS-code login from their screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Reads the user the app presenter currently holds; null means nobody is logged in.
     */
    private static UserBean user() {
        return MyApp.getAppPresenter().getUser();
    }

    @Test
    public void passwordLoginStoresTheUserAndGoesOn() {
        LoginActivity activity = open(LoginActivity.class);
        type(activity, R.id.et_phone, "13800138000");
        type(activity, R.id.et_password, "abc12345");
        click(activity, R.id.bt_login);
        assertEquals(DecideMainActivity.class.getName(), nextName(activity));
        assertEquals(1001, user().getUid());
        // With a user stored, checkLogin answers false. RegisterTest sees it answer true when no
        // login took place.
        assertFalse(MyApp.getAppPresenter().checkLogin());
    }

    @Test
    public void badPhoneAndWrongPasswordLogNobodyIn() {
        LoginActivity activity = open(LoginActivity.class);
        // This number has ten digits, one short of the valid number used elsewhere. The refusal
        // toast is read straight away with no await.
        type(activity, R.id.et_phone, "1380013800");
        type(activity, R.id.et_password, "abc12345");
        click(activity, R.id.bt_login);
        assertEquals("请输入正确的手机号", toast());

        type(activity, R.id.et_phone, "13800138000");
        type(activity, R.id.et_password, "wrong123");
        click(activity, R.id.bt_login);
        awaitToast("用户名或密码错误");
        assertEquals(3, ShadowToast.shownToastCount()); // ERR_0006's own toast, then the server's message
        // A failed login must leave no stored user and must start no next screen.
        assertNull(user());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sinaAndQqSignInCreateTheirUsers() {
        LoginActivity activity = open(LoginActivity.class);
        // No package is installed in this test, so tv_wx is refused. tv_wb and tv_qq sign in
        // anyway.
        click(activity, R.id.tv_wx);
        assertEquals("您的手机还没有安装微信", toast());
        click(activity, R.id.tv_wb);
        assertEquals(DecideMainActivity.class.getName(), nextName(activity));
        assertEquals("sina用户", user().getNickname());
        // The uid is kept so it can be compared with the user the second sign-in creates.
        int sina = user().getUid();

        // A fresh LoginActivity is opened for the second sign-in, because the first one has
        // already started its next screen.
        activity = open(LoginActivity.class);
        click(activity, R.id.tv_qq);
        assertEquals(DecideMainActivity.class.getName(), nextName(activity));
        assertEquals("qq用户", user().getNickname());
        // Different uids show that each third-party sign-in made an account of its own.
        assertTrue(user().getUid() != sina);
    }

    @Test
    public void quickLoginWithACode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.quick_login);
        // awaitNext hands over the intent LoginActivity started, so QuickLoginActivity opens with
        // exactly the extras the click gave it.
        QuickLoginActivity activity = open(QuickLoginActivity.class, awaitNext(login));
        type(activity, R.id.et_phone, "13800138000");
        // awaitCode clicks tv_verify, waits until the server holds a new code for this phone, and
        // returns that code to be typed.
        type(activity, R.id.et_code, awaitCode(activity, R.id.tv_verify, "13800138000"));
        click(activity, R.id.bt_login);
        assertEquals(DecideMainActivity.class.getName(), nextName(activity));
        assertEquals(1001, user().getUid());
    }

    @Test
    public void smsLoginWithACode() {
        SMSLoginActivity activity = open(SMSLoginActivity.class);
        type(activity, R.id.et_phone, "13800138000");
        // A code typed before one has been requested is refused on the spot.
        type(activity, R.id.et_code, "123456");
        click(activity, R.id.bt_login);
        assertEquals("请获取验证码", toast());

        String code = awaitCode(activity, R.id.tv_verify, "13800138000");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.advanceClock(60_000); // the server would send again, but the countdown still runs
        click(activity, R.id.tv_verify);
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The code is still the first one, which shows the second tv_verify click produced no new
        // code.
        assertEquals(code, server.lastCode("13800138000"));
        type(activity, R.id.et_code, code);
        click(activity, R.id.bt_login);
        assertEquals(DecideMainActivity.class.getName(), nextName(activity));
        assertEquals(1001, user().getUid());
        // After a successful SMS login the screen finishes itself.
        assertTrue(activity.isFinishing());
    }
}
