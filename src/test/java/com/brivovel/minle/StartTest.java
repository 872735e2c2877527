package com.brivovel.minle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brivovel.minle.config.Constant;
import com.brivovel.minle.ui.login.LoginActivity;
import com.brivovel.minle.utils.PreUtils;
import com.brivovel.minle.view.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private String started() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuide() {
        assertEquals(GuideActivity.class.getName(), started());
    }

    @Test
    public void guideSeenAndLoggedOutShowsLogin() {
        PreUtils.putBoolean(Constant.GUIDEHAS, false);
        assertEquals(LoginActivity.class.getName(), started());
    }
}
