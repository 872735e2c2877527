/*
 * Drives the live-room screen against the local test API server, checking the server's room list
 * after each step. It covers the room list fragment, entering a room, creating one through
 * NewLiveRoomAvtivity and the result that form returns, and leaving the room. The second test
 * points the API base URL, held in a system property, first at a dead port and then at a one-off
 * server, then restores the test server; the title must turn into a retry button. The helper
 * methods read the server directly and poll until the container shows the expected fragment.
 */
package com.brivovel.minle.liveroom.ui.activity;

import static com.brivovel.minle.ApiTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.R;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.liveroom.ui.fragment.LiveRoomChatFragment;
import com.brivovel.minle.liveroom.ui.fragment.LiveRoomListFragment;
import com.brivovel.minle.retrofit.ApiUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomActivityTest {
    @Before
    public void setUp() {
        ApiTestSupport.startServer();
        ApiTestSupport.resetClickGuard();
    }

    private static List<LiveList> serverRooms() {
        // Calls the live-list endpoint directly and blocks for its first answer, so the checks
        // read the server's state rather than the screen.
        return ApiUtil.getApiService().getLiveList("1", "20").blockingFirst().getData();
    }

    private static Fragment shown(LiveRoomActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.rtmproom_fragment_container);
    }

    private static void awaitList(LiveRoomActivity activity, int rooms) {
        // Waits for both conditions: the list fragment is back in the container, and its ListView
        // holds the given number of rooms.
        ApiTestSupport.await(() -> shown(activity) instanceof LiveRoomListFragment
                && ((ListView) activity.findViewById(R.id.live_room_list)).getCount() == rooms);
    }

    @Test
    public void listsRoomsEntersOneCreatesOneAndLeavesIt() {
        ApiTestSupport.login("13800138000");
        LiveRoomActivity activity = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        awaitList(activity, 2);

        ListView list = activity.findViewById(R.id.live_room_list);
        // Entering the first room swaps in its chat view, whose title shows that room's name.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("亲子手工课直播", text(activity, R.id.tv_room_name));
        activity.onBackPressed();
        awaitList(activity, 2);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.rtmproom_create_room_button).performClick();
        // The create button starts the form for a result; the same intent is used later to hand
        // the form's result back.
        Intent form = shadowOf(activity).getNextStartedActivityForResult().intent;
        NewLiveRoomAvtivity newRoom = Robolectric.buildActivity(NewLiveRoomAvtivity.class, form).setup().get();
        ((EditText) newRoom.findViewById(R.id.et_room_name)).setText("周末烘焙课");
        newRoom.findViewById(R.id.btn_create_room).performClick();
        ShadowActivity result = shadowOf(newRoom);
        // Pressing create finishes the form with a result. receiveResult then delivers that result
        // to the room screen as if the system had returned it.
        assertTrue(newRoom.isFinishing());
        shadowOf(activity).receiveResult(form, result.getResultCode(), result.getResultIntent());
        // After the result, the screen creates the room and shows its chat fragment with a success
        // message.
        ApiTestSupport.await(() -> shown(activity) instanceof LiveRoomChatFragment
                && text(activity, R.id.tv_room_messages).contains("直播间创建成功"));
        assertEquals(3, serverRooms().size());
        assertEquals("周末烘焙课", serverRooms().get(2).roomName);
        // The server stores the new room's nickName as the user id u1001, while the screen shows
        // the room name.
        assertEquals("u1001", serverRooms().get(2).nickName);
        assertEquals("周末烘焙课", text(activity, R.id.tv_room_name));

        // Leaving the created room ends it on the server, which takes the list back to two.
        activity.onBackPressed();
        awaitList(activity, 2);
        assertEquals(2, serverRooms().size());
    }

    @Test
    public void failedLoginInfoTurnsTheTitleIntoARetry() throws Exception {
        // No connection, then a server message with a percent sign, then the server.
        System.setProperty("minle.api.base", "http://127.0.0.1:1/");
        LiveRoomActivity activity = Robolectric.buildActivity(LiveRoomActivity.class).setup().get();
        ApiTestSupport.await(() -> text(activity, R.id.title_textview).equals("获取登录信息失败，点击重试"));

        // Port 0 lets the system pick a free port, which is read back through getAddress. Every
        // path gets the same answer.
        HttpServer busy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        busy.createContext("/", ex -> {
            byte[] body = "{\"status\":0,\"msg\":\"名额已满100%\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        busy.start();
        System.setProperty("minle.api.base", "http://127.0.0.1:" + busy.getAddress().getPort() + "/");
        activity.findViewById(R.id.title_textview).performClick();
        // The server message must appear in braces after the failure text, with its percent sign
        // unchanged.
        ApiTestSupport.await(() -> text(activity, R.id.rtc_multi_room_global_log_textview).contains("获取登录信息失败{名额已满100%}"));
        busy.stop(0);

        // Restores the test server and logs in, so the next retry gets login info and the room
        // list loads.
        System.setProperty("minle.api.base", ApiTestSupport.server.getBaseUrl());
        ApiTestSupport.login("13800138000");
        activity.findViewById(R.id.title_textview).performClick();
        awaitList(activity, 2);
    }
}
