/*
 * Checks the pay result screen in its failed and successful forms: each round reads the button's
 * label, taps it, requires the screen to be finishing, and counts the NavChangeEvents posted on
 * the default EventBus through this test's own subscriber.
 */
package com.brivovel.minle.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.eventbus.NavChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayResultActivityTest {

    private final List<NavChangeEvent> events = new ArrayList<>();

    @Subscribe
    public void onNavChange(NavChangeEvent event) {
        events.add(event);
    }

    @Test
    public void buttonLeavesTheResultPage() {
        EventBus.getDefault().register(this);
        try {
            // Both rounds share the events list, so the failure round must run first; expecting 0
            // and then 1 holds only in this order.
            for (boolean success : new boolean[]{false, true}) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayResultActivity.class).putExtra("isSuccess", success);
                PayResultActivity activity = Robolectric.buildActivity(PayResultActivity.class, intent).setup().get();
                TextView button = activity.findViewById(R.id.tv_see);
                assertEquals(success ? "再逛逛" : "重新支付", button.getText().toString());
                // ApiTestSupport.click first clears the fast-tap guard, so this tap is not dropped
                // as coming within 500 ms of an earlier one.
                ApiTestSupport.click(button);
                assertTrue(activity.isFinishing());
                // Only "再逛逛" sends the user back to the first tab.
                assertEquals(success ? 1 : 0, events.size());
            }
            assertEquals(0, events.get(0).getCheckedId());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this instance
            // subscribed to the shared default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
