/*
 * Follows one session through its life: empty at start, filled by login, changed by update and
 * cleared by logout. checkLogin answers true when there is no usable session and false after a
 * login with a token. The user id is read back as the uid in string form, so 1001 becomes "1001".
 */
package com.brivovel.minle.common.app.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** B12: the session kept by MyApp.getAppPresenter(). */
@RunWith(RobolectricTestRunner.class)
public class AppControlImplTest {

    @Test
    public void sessionFollowsLoginUpdateAndLogout() {
        AppControl.Presenter session = MyApp.getAppPresenter();
        // Before any login, the token and the user id read as empty strings, not null.
        assertTrue(session.checkLogin());
        assertEquals("", session.getToken());
        assertEquals("", session.getUserId());

        UserBean user = JSON.parseObject("{\"uid\":1001,\"token\":{\"accessToken\":\"at-1\"},\"nickname\":\"张三\"}", UserBean.class);
        session.login(user);
        assertFalse(session.checkLogin());
        assertEquals("at-1", session.getToken());
        assertEquals("1001", session.getUserId());

        user.setNickname("张三丰");
        session.update(user);
        assertEquals("张三丰", session.getUser().getNickname());
        user.getToken().setAccessToken("");
        session.update(user);
        assertTrue(session.checkLogin()); // a user without a token counts as logged out
        assertEquals("", session.getToken());

        session.logout();
        assertNull(session.getUser());
        assertEquals("", session.getUserId());
    }
}
