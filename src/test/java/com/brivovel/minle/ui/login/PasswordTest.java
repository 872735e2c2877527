/*
 * Drives the three password screens against the server and checks each change with passwordWorks,
 * which logs in through the API and tests for status 1. Screens are opened with Screens.open,
 * except where the test needs its own controller to destroy the screen. Every screen open() opened
 * is closed after each test.
 */
package com.brivovel.minle.ui.login;

import static com.brivovel.minle.ApiTestSupport.*;
import static com.brivovel.minle.ui.login.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** B7-B9: reset a forgotten password by SMS, change it old to new, bind a phone to a third-party account. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    /**
     * This phone's old password, abc12345, must stop working once the reset succeeds.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() {
        startServer();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget);
        ChangePasswordActivity activity = open(ChangePasswordActivity.class, awaitNext(login));
        type(activity, R.id.et_phone, PHONE);
        type(activity, R.id.et_code, awaitCode(activity, R.id.tv_verify, PHONE));
        type(activity, R.id.et_password, "newpass1");
        type(activity, R.id.et_password2, "newpass1");
        click(activity, R.id.bt_confirm);
        awaitToast("修改成功");
        assertTrue(activity.isFinishing());
        // Both sides are checked: the new password logs in, and abc12345 no longer does.
        assertTrue(passwordWorks(PHONE, "newpass1"));
        assertFalse(passwordWorks(PHONE, "abc12345"));
    }

    @Test
    public void passwordIsChangedOldToNew() {
        // ForgetActivity is used here with a logged-in user, and passwordWorks then checks the
        // change against that same phone.
        login(PHONE);
        // The screen is built by hand rather than with open, so the test holds the controller and
        // can destroy the screen itself.
        ActivityController<ForgetActivity> controller = Robolectric.buildActivity(ForgetActivity.class).setup();
        ForgetActivity activity = controller.get();
        type(activity, R.id.et_pwd_original, "abc12345");
        type(activity, R.id.et_password, "newpass2");
        // The confirmation differs from the new password, and the refusal toast is read at once
        // without waiting.
        type(activity, R.id.et_password2, "newpass3");
        click(activity, R.id.bt_confirm);
        assertEquals("两次输入的密码不一致", toast());
        type(activity, R.id.et_password2, "newpass2");
        click(activity, R.id.bt_confirm);
        if (activity.isFinishing()) controller.destroy(); // as Android would; Robolectric keeps a finished screen
        awaitToast("密码重置成功");
        assertTrue(activity.isFinishing());
        assertTrue(passwordWorks(PHONE, "newpass2"));
    }

    @Test
    public void phoneIsBoundToAThirdPartyAccount() {
        // signIn with login_type 3 makes a third-party account. Its answer is turned into JSON and
        // cast to the JSONObject that BindingActivity.start takes.
        Object user = JSON.toJSON(signIn("login_type", "3", "login_sina", "sina_token_20002", "nickname", "微博用户", "face", ""));
        // started calls BindingActivity.start from a throwaway activity and keeps the intent it
        // fires. The screen therefore gets its extras the way a real caller would pass them.
        BindingActivity activity = open(BindingActivity.class, started(c -> BindingActivity.start(c, (JSONObject) user)));
        type(activity, R.id.et_phone, "13500135000");
        type(activity, R.id.et_code, awaitCode(activity, R.id.tv_verify, "13500135000"));
        type(activity, R.id.et_password, "bind1234");
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        // The agreement box is ticked just above. Success is judged only by the toast and by the
        // new phone logging in with bind1234.
        click(activity, R.id.bt_confirm);
        awaitToast("注册成功");
        assertTrue(passwordWorks("13500135000", "bind1234"));
    }
}
