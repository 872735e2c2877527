package com.brivovel.minle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivovel.minle.standin.ApiServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server for a test and points the app at it; waits for answers that
 * arrive from other threads on the main looper.
 */
public class ApiTestSupport {

    public static ApiServer startServer() {
        ApiServer server = ApiServer.start(0);
        System.setProperty("minle.api.base", server.getBaseUrl());
        return server;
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
