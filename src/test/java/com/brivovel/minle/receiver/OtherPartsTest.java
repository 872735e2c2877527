/*
 * Covers three small pieces. The first is the headset receiver declared in the manifest, reached
 * through a real broadcast and checked by its log line. The others are the static loading-dialog
 * helpers and BaseObserver's split between success and failure answers.
 */
package com.brivovel.minle.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.BaseObserver;
import com.brivovel.minle.view.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J1: the headset receiver, the loading dialog and BaseObserver. */
@RunWith(RobolectricTestRunner.class)
public class OtherPartsTest {

    @Test
    public void headsetPlugIsLoggedFromTheManifestReceiver() {
        // With state 1 and microphone 1, the log line should report both as true.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG)
                .putExtra("state", 1).putExtra("microphone", 1));
        // Idling the main looper delivers the broadcast to the manifest receiver.
        shadowOf(Looper.getMainLooper()).idle();
        boolean logged = false;
        // Any matching entry under the tag counts, and other log lines are ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HeadsetReceiver")) {
            logged |= item.msg.equals("耳机插入: true, 有麦克风: true");
        }
        assertTrue(logged);
    }

    @Test
    public void loadingDialogShowsAndCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.showLoadingDialog(activity);
        assertTrue(LoadingDialog.isDialogShowing());
        LoadingDialog.cancelLoadingDialog();
        assertFalse(LoadingDialog.isDialogShowing());
    }

    @Test
    public void baseObserverHandsOnStatusZeroAndToastsTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> handled = new ArrayList<>();
        // Only onHandleSuccess is overridden, and each value it receives is recorded.
        BaseObserver<String> observer = new BaseObserver<String>(activity, null) {
            @Override
            public void onHandleSuccess(String s) {
                handled.add(s);
            }
        };
        // onSubscribe comes first, as the Observer contract requires it before onNext.
        observer.onSubscribe(io.reactivex.disposables.Disposables.empty());
        BaseEntity<String> entity = new BaseEntity<>();
        // Status is not set here, and the data is handed on, as the test's name expects for status
        // zero.
        entity.setData("ok");
        observer.onNext(entity);
        assertEquals("[ok]", handled.toString());
        // With status 1, the message is shown as a toast and onHandleSuccess is not called.
        entity.setStatus(1);
        entity.setMsg("失败了");
        observer.onNext(entity);
        assertEquals("失败了", ShadowToast.getTextOfLatestToast());
        // Any error shows a fixed network message as a toast instead of the exception's text.
        observer.onError(new RuntimeException());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, handled.size());
    }
}
