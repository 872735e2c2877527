/*
 * Drives the launch flow in Robolectric. It checks which screen the welcome screen starts,
 * depending on the stored guide flag and the session, how the last guide page leaves for login,
 * and how DecideMainActivity chooses between interests and the main screen. Preferences and the
 * app presenter's session are shared state that each test sets before building the screen under
 * test. started() is the common helper that builds a screen and reads back what it launched.
 */
package com.brivovel.minle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.common.BaseViewImpl;
import com.brivovel.minle.config.Constant;
import com.brivovel.minle.ui.login.InterestedActivity;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.utils.PreUtils;
import com.brivovel.minle.view.GuideActivity;
import com.brivovel.minle.view.GuideScrollView;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Builds the screen through its full setup, then walks its queue of started intents and skips
     * any intent with no component, because such an intent names no screen. It returns the class
     * name of the first explicit launch.
     */
    private String started(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next.getComponent() == null);
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuide() {
        assertEquals(GuideActivity.class.getName(), started(WelcomeActivity.class));
    }

    @Test
    public void guideSeenAndLoggedOutShowsLogin() {
        // Writing false marks the guide as seen. The guide test below reads the flag with a
        // default of true, which is what a first run finds.
        PreUtils.putBoolean(Constant.GUIDEHAS, false);
        assertEquals(LoginActivity.class.getName(), started(WelcomeActivity.class));
    }

    @Test
    public void tapOnTheLastGuidePageLeavesForLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewGroup content = guide.findViewById(android.R.id.content);
        // The guide's content view is a GuideScrollView whose pager holds the pages; item 2 is the
        // one treated as the last page here.
        ViewPager pager = ((GuideScrollView) content.getChildAt(0)).getViewPager();
        pager.setCurrentItem(2);
        // Every pager child with a click listener is clicked, rather than one picked by index,
        // since a ViewPager's child order need not follow page order.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                ApiTestSupport.click(pager.getChildAt(i));
            }
        }
        // The tap must both clear the guide flag and start login.
        assertFalse(PreUtils.getBoolean(Constant.GUIDEHAS, true));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void requestsAfterTheLoadingDialogClosedAreKept() {
        BaseViewImpl view = new BaseViewImpl(Robolectric.buildActivity(GuideActivity.class).setup().get());
        view.showLoading();
        view.hideLoading();
        // Idling the main looper lets whatever hideLoading posted run before the next request
        // registers. A disposable registered after that must stay alive, not be disposed at once.
        shadowOf(Looper.getMainLooper()).idle();
        Disposable later = Disposables.empty();
        view.registerDisposable(later);
        assertFalse(later.isDisposed());
    }

    @Test
    public void loggedInUserGoesOnAndChoosesInterestsFirst() {
        PreUtils.putBoolean(Constant.GUIDEHAS, false);
        // A user with an access token but no content category ids. The welcome screen sends it to
        // DecideMainActivity, which asks for interests until ids are set; after update with ids 1
        // and 3 it goes to MainActivity.
        UserBean user = JSON.parseObject("{\"uid\":1001,\"token\":{\"accessToken\":\"t1001\"}}", UserBean.class);
        MyApp.getAppPresenter().login(user);
        assertEquals(DecideMainActivity.class.getName(), started(WelcomeActivity.class));
        assertEquals(InterestedActivity.class.getName(), started(DecideMainActivity.class));
        user.setContent_cate_ids("1,3");
        MyApp.getAppPresenter().update(user);
        assertEquals(MainActivity.class.getName(), started(DecideMainActivity.class));
    }
}
