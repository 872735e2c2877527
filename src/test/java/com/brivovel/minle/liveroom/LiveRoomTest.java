/*
 * Checks that LiveRoom.init rejects an account with an empty user signature. It also checks that
 * the rejection arrives through the callback on a later main-looper turn, not during the call.
 */
package com.brivovel.minle.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    @Test
    public void anAccountWithoutUserSigFailsInit() {
        // A one-element array lets the anonymous callback record which branch ran.
        final String[] answer = new String[1];
        new LiveRoom(RuntimeEnvironment.getApplication()).init(
                new SelfAccountInfo("u1001", "张三", "", null, "36862", 1400000000, ""), new LiveRoom.InitCallback() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        answer[0] = "error";
                    }

                    @Override
                    public void onSuccess(String userId) {
                        answer[0] = "success";
                    }
                });
        // Nothing has been reported yet; the answer arrives only once the main looper runs.
        assertNull(answer[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", answer[0]);
    }
}
