package com.brivovel.minle.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.MyApp;
import com.brivovel.minle.bean.UserBean;
import com.brivovel.minle.standin.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.Consumer;

/** Drives the account screens in tests (open, type, click, toasts, next screen) and asks the stand-in server directly. */
class Screens {

    static ApiServer server;

    static void startServer() {
        server = ApiTestSupport.startServer();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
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

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        ApiTestSupport.click(activity.findViewById(id));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void awaitToast(String text) {
        ApiTestSupport.await(() -> text.equals(toast()));
    }

    /** Waits for the next screen the activity starts and answers it. */
    static Intent awaitNext(Activity activity) {
        ApiTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static String nextName(Activity activity) {
        return awaitNext(activity).getComponent().getClassName();
    }

    /** Sends for an SMS code with the view id and answers the code the server sent to phone. */
    static String awaitCode(Activity activity, int id, String phone) {
        String before = server.lastCode(phone);
        click(activity, id);
        ApiTestSupport.await(() -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before));
        return server.lastCode(phone);
    }

    /** A form POST straight to the stand-in server (with the stored user's token); answers its envelope. */
    static JSONObject api(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", MyApp.getAppPresenter().getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(s.useDelimiter("\\A").next());
        }
    }

    static boolean passwordWorks(String phone, String password) throws Exception {
        return api("authorize/security/user/passport", "username", phone, "password", password).getIntValue("status") == 1;
    }

    /** Logs in on the server with the passport fields given and stores the user, as a finished login does. */
    static UserBean signIn(String... passport) throws Exception {
        UserBean user = JSON.parseObject(api("authorize/security/user/passport", passport).getString("data"), UserBean.class);
        MyApp.getAppPresenter().login(user);
        return user;
    }
}
