package com.brivovel.minle.ui.login;

import static com.brivovel.minle.ApiTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brivovel.minle.retrofit.ApiUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** The account screens' test steps beyond ApiTestSupport: open, type, toasts, SMS codes, password checks. */
class Screens {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /**
     * Destroys the screens open() opened: RegisterActivity stays registered on the EventBus until then and
     * would answer later tests' ScanResultEvents with toasts of its own.
     */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** The intent a screen's start(...) makes when another screen calls it. */
    static Intent started(Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return shadowOf(caller).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    static String nextName(Activity activity) {
        return awaitNext(activity).getComponent().getClassName();
    }

    /** Sends for an SMS code with the view id and answers the code the server sent to phone. */
    static String awaitCode(Activity activity, int id, String phone) {
        String before = server.lastCode(phone);
        click(activity, id);
        await(() -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before));
        return server.lastCode(phone);
    }

    static boolean passwordWorks(String phone, String password) {
        return ApiUtil.getApiService().login(form("username", phone, "password", password)).blockingFirst().getStatus() == 1;
    }
}
