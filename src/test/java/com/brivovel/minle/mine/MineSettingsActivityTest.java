/*
 * Tests the settings screen of a logged-in user against the local test API server. It covers the
 * profile the screen loads, the rows that open web pages or the chat settings, logout, and back.
 * setUp logs in with a second phone number and waits for the nickname to be filled, so every test
 * starts with a loaded profile. The test class itself can subscribe to EventBus to count web-page
 * events.
 */
package com.brivovel.minle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.eventbus.WebPageEvent;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.view.WebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsActivityTest {

    private MineSettingsActivity activity;
    /**
     * Counts the WebPageEvent posts received while this object is registered on EventBus.
     */
    private int pageEvents;

    @Before
    public void setUp() {
        ApiTestSupport.startServer();
        ApiTestSupport.login("13900139000");
        activity = Robolectric.buildActivity(MineSettingsActivity.class).setup().get();
        // An empty nickname means the profile answer has not arrived yet.
        ApiTestSupport.await(() -> text(R.id.tv_nickname).length() > 0);
    }

    private String text(int id) {
        return ApiTestSupport.text(activity, id);
    }

    /**
     * Clicks through the shared helper, then returns the next intent the activity started, or null
     * if it started none.
     */
    private Intent clickAndNext(int id) {
        ApiTestSupport.click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Subscribe
    public void onWebPageEvent(WebPageEvent event) {
        pageEvents++;
    }

    @Test
    public void showsTheProfileFromTheServer() {
        assertEquals("乐享推荐官", text(R.id.tv_nickname));
        assertEquals("13900139000", text(R.id.tv_phone));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_usermember).getVisibility());
        assertEquals("金牌会员", text(R.id.tv_usermember));
    }

    @Test
    public void rowsOpenTheirPages() {
        int[] rows = {R.id.fl_member, R.id.fl_number, R.id.cl_realname};
        String[] pages = {"会员资料 userdata", "账号与安全 account", "实名认证 wxMy_real_name"};
        for (int i = 0; i < rows.length; i++) {
            Intent next = clickAndNext(rows[i]);
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            // Title and url are joined so that one assert checks both; the url's common prefix is
            // stripped first.
            assertEquals(pages[i], next.getStringExtra("title") + " " + next.getStringExtra("url").replace("https://wx.app.example/", ""));
        }
        assertEquals(SettingsActivity.class.getName(), clickAndNext(R.id.emchat_setting).getComponent().getClassName());
    }

    @Test
    public void settingsShowsTheChatUser() {
        DemoHelper.getInstance().setCurrentUserName("u1000");
        // recreate() rebuilds the activity, and the container must still hold one child
        // afterwards, not a second copy.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().recreate().get();
        assertTrue(ApiTestSupport.text(settings, R.id.tv_chat_user).contains("u1000"));
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.settingsfragment)).getChildCount());
    }

    @Test
    public void logoutEndsBothSessionsAndOpensLogin() {
        DemoHelper.getInstance().setCurrentUserName("u1000");
        ApiTestSupport.click(activity, R.id.tv_exit);
        assertEquals(LoginActivity.class.getName(), ApiTestSupport.awaitNext(activity).getComponent().getClassName());
        // checkLogin returning true means no app session is left, and the chat user name is
        // cleared as well.
        assertTrue(MyApp.getAppPresenter().checkLogin());
        assertNull(DemoHelper.getInstance().getCurrentUsernName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backRefreshesTheWebPages() {
        EventBus.getDefault().register(this);
        // The try/finally keeps this object from staying registered on the default bus if back
        // throws.
        try {
            activity.back(null);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Back must post exactly one page event and finish the screen.
        assertEquals(1, pageEvents);
        assertTrue(activity.isFinishing());
    }
}
