package com.brivovel.minle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.standin.ApiServer;
import com.brivovel.minle.utils.AppUtil;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server for a test and points the app at it; waits for answers that
 * arrive from other threads on the main looper.
 */
public class ApiTestSupport {

    public static ApiServer server;

    /** Starts a fresh server (stopping the one an earlier test started). */
    public static ApiServer startServer() {
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(0);
        System.setProperty("minle.api.base", server.getBaseUrl());
        return server;
    }

    /** Logs a seeded user (password abc12345) in at the server and stores the session as the login screen does. */
    public static UserBean login(String phone) {
        return signIn("username", phone, "password", "abc12345");
    }

    /** Logs in at the server with these passport fields (name, value, ...) and stores the session. */
    public static UserBean signIn(String... passport) {
        UserBean user = ApiUtil.getApiService().login(form(passport)).blockingFirst().getData();
        MyApp.getAppPresenter().login(user);
        EaseUserUtils.putString("emUsername", user.getEm_username());
        return user;
    }

    public static HashMap<String, String> form(String... kv) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /**
     * Clicks a view of a BaseActivity screen, whose onClick drops a tap within 500 ms of the last one
     * (AppUtil.isFastClick). The clock restarts with every test but that last-tap time does not, so it
     * is set back first; then the looper idles.
     */
    public static void click(View view) {
        resetClickGuard();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the next screen the activity starts and answers it. */
    public static Intent awaitNext(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void resetClickGuard() {
        try {
            Field last = AppUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, -1000);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds, failing after about ten seconds. */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
