/*
 * Logs headset plug events: reads the state and microphone extras from the broadcast and records
 * whether a headset is connected and whether it has a microphone.
 */
package com.brivovel.minle.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {
    private static final String TAG = "HeadsetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra("state", 0);
        String headsetName = intent.getStringExtra("name");

        int hasMicrophone = intent.getIntExtra("microphone", 0);

        // Missing extras default to 0, which reads as unplugged with no microphone.
        boolean connected = state != 0;

        boolean hasMic = hasMicrophone != 0;

        EMLog.d(TAG, String.format("耳机插入: %b, 有麦克风: %b", connected, hasMic));
    }
}
