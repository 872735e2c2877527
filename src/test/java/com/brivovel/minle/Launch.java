package com.brivovel.minle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn test -Dtest=Launch): starts the stand-in API server and the
 * launcher under Robolectric, follows the screens it opens and prints the one it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ApiTestSupport.startServer();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next;
        while ((next = nextScreen(activity)) != null) {
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
            shadowOf(activity.getMainLooper()).idle();
        }
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /** The next screen the activity opened, passing over intents without a component (permission requests). */
    private Intent nextScreen(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
