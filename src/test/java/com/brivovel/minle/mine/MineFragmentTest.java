/*
 * Hosts each web tab fragment alone in a minimal BaseActivity and checks what it loads. Each tab
 * must load its base URL, and opening the mine tab must refresh the stored user from the server
 * and copy the avatar and nickname into the chat UI's stored strings. host() hands the fragment to
 * the activity through its controller before setup. Every host built is torn down after the test.
 */
package com.brivovel.minle.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.cart.CartFragment;
import com.brivovel.minle.category.CategoryFragment;
import com.brivovel.minle.common.BaseActivity;
import com.brivovel.minle.common.BaseWebviewFragment;
import com.brivovel.minle.retrofit.ApiService;
import com.brivovel.minle.retrofit.ApiUtil;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** C7: the web tab fragments in a fragment host of their own. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** A BaseActivity that shows one fragment. */
    public static class Host extends BaseActivity {
        /**
         * Set by host() before setup, since onCreate adds it.
         */
        BaseWebviewFragment<?> fragment;

        @Override
        public void onCreate(Bundle savedInstanceState, Intent intent) {
            // commitNow attaches the fragment synchronously, so its views exist by the time setup
            // returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }

        @Override
        public void initView() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onRequestData() {
        }

        @Override
        public void onViewClick(View v) {
        }
    }

    @Before
    public void setUp() {
        ApiTestSupport.startServer();
        ApiTestSupport.login("13800138000");
    }

    /** Hosts destroyed after each test: their web pages stay on the EventBus until then. */
    private final List<ActivityController<Host>> hosts = new ArrayList<>();

    @After
    public void tearDown() {
        // Walks each host back through pause, stop and destroy, the reverse of setup.
        for (ActivityController<Host> host : hosts) host.pause().stop().destroy();
    }

    private void host(BaseWebviewFragment<?> fragment) {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
        // The fragment goes into the activity object before setup runs onCreate.
        controller.get().fragment = fragment;
        hosts.add(controller.setup());
    }

    @Test
    public void eachTabLoadsItsPage() {
        BaseWebviewFragment<?>[] fragments = {new CategoryFragment(), new CartFragment(), new MineFragment()};
        String[] urls = {ApiService.CATEGORY_URL, ApiService.CART_URL, ApiService.MAIN_URL};
        for (int i = 0; i < fragments.length; i++) {
            host(fragments[i]);
            // Reads the URL that the WebView of the flipper's current page loaded last. A prefix
            // check allows parameters after the tab's base URL.
            String url = shadowOf(fragments[i].viewFlipper.getCurrentWebPage().getWebView()).getLastLoadedUrl();
            assertTrue(url, url.startsWith(urls[i]));
        }
    }

    @Test
    public void mineRefreshesTheStoredUser() {
        // The profile is changed on the server first, so the stored user matches it only if the
        // mine tab fetches it again.
        ApiUtil.getApiService().user_edit(ApiTestSupport.form("nickname", "张小三", "avatar", "http://127.0.0.1/a.png")).blockingFirst();
        host(new MineFragment());
        ApiTestSupport.await(() -> "张小三".equals(MyApp.getAppPresenter().getUser().getNickname()));
        UserBean user = MyApp.getAppPresenter().getUser();
        assertEquals("13800138000", user.getPhone());
        assertEquals("http://127.0.0.1/a.png", user.getFace());
        // The same avatar and nickname must also be written to the chat UI's string store under
        // these keys.
        assertEquals("http://127.0.0.1/a.png", EaseUserUtils.getString("avatar"));
        assertEquals("张小三", EaseUserUtils.getString("emUsername"));
    }
}
