/*
 * Checks each chat presenter end to end against the local test API server. A presenter is attached
 * to one shared recording view, a call is made, and the test waits for the matching callback.
 * Server state carries across calls within a test, so the live-room test depends on order: the
 * room created with the push URL appears as the third list entry and is gone again after
 * switchPusher. Before every test, setUp starts the server and logs in; the answers then name user
 * u1001 for that login.
 */
package com.brivovel.minle.chat.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivovel.minle.ApiTestSupport;
import com.brivovel.minle.chat.contract.ContactContract;
import com.brivovel.minle.chat.contract.ImLoginInfoContract;
import com.brivovel.minle.chat.contract.LiveListContract;
import com.brivovel.minle.chat.contract.SearchUserContract;
import com.brivovel.minle.chat.contract.UserInfoContract;
import com.brivovel.minle.chat.entity.FriendList;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.chat.entity.SearchUser;
import com.brivovel.minle.liveroom.ui.model.PlayerInfo;
import com.brivovel.minle.liveroom.ui.model.PusherInfo;
import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Each chat presenter call reaches its endpoint and hands the answer to its view. */
@RunWith(RobolectricTestRunner.class)
public class ChatPresentersTest {
    /**
     * One view instance is shared by every presenter in a test; the keys in its map keep their
     * answers apart.
     */
    private final View view = new View();

    /** A view for all five contracts: keeps what each callback got, by name. */
    private static class View implements ContactContract.View, ImLoginInfoContract.View, LiveListContract.View,
            SearchUserContract.View, UserInfoContract.View {
        /**
         * Maps a callback key to its last argument. A later call under the same key overwrites an
         * answer that has not been awaited yet.
         */
        final Map<String, Object> got = new HashMap<>();

        /**
         * Polls until the key is present, then removes it, so the same key can be awaited again
         * for a later call, as the live list is.
         */
        Object await(String name) {
            ApiTestSupport.await(() -> got.containsKey(name));
            return got.remove(name);
        }

        @Override public void getUserNickname(List<FriendList> list) { got.put("contacts", list); }
        @Override public void getImLoginInfoSucc(SelfAccountInfo info) { got.put("imLogin", info); }
        @Override public void getLiveListSucc(List<LiveList> list) { got.put("liveList", list); }
        @Override public void getPushUrlSucc(String pushUrl) { got.put("pushUrl", pushUrl); }
        @Override public void getCreateRoomSucc(PusherInfo pusherInfo) { got.put("createRoom", pusherInfo); }
        @Override public void getPlayerInFoSucc(PlayerInfo playerInfo) { got.put("playerInfo", playerInfo); }
        @Override public void switchPusherSucc(String result) { got.put("switchPusher", result); }
        @Override public void searchUserNickname(List<SearchUser> list) { got.put("search", list); }
        @Override public void getUserInfoByUserNameSucc(FriendList friend) { got.put("userInfo", friend); }
        /**
         * Every failure lands under one key, with only the message kept and the code dropped.
         */
        @Override public void showFaild(int code, String msg) { got.put("failed", msg); }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showException(String text) { }

        /**
         * An unbound scope keeps the presenters' subscriptions alive with no lifecycle to end
         * them, since this view has none.
         */
        @Override
        public <T> AutoDisposeConverter<T> bindAutoDispose() {
            return AutoDispose.autoDisposable(ScopeProvider.UNBOUND);
        }
    }

    @Before
    public void setUp() {
        ApiTestSupport.startServer();
        ApiTestSupport.login("13800138000");
    }

    @Test
    public void contactsSearchUserInfoAndImLogin() {
        ContactPresenter contacts = new ContactPresenter();
        contacts.attachview(view);
        contacts.getUserNickname("李四");
        // A nickname search for 李四 yields exactly one contact, user u1002.
        List<FriendList> found = (List<FriendList>) view.await("contacts");
        assertEquals(1, found.size());
        assertEquals("u1002", found.get(0).username);

        SearchUserPresenter search = new SearchUserPresenter();
        search.attachview(view);
        search.searchUserNickname("乐享");
        assertEquals("u1000", ((List<SearchUser>) view.await("search")).get(0).username);

        UserInfoPresenter userInfo = new UserInfoPresenter();
        userInfo.attachview(view);
        userInfo.getUserInfoByUserName("u1000");
        assertEquals("乐享推荐官", ((FriendList) view.await("userInfo")).nickname);
        // An unknown user name comes back through showFaild, not through the success callback.
        userInfo.getUserInfoByUserName("nobody");
        assertEquals("用户不存在", view.await("failed"));

        ImLoginInfoPresenter imLogin = new ImLoginInfoPresenter();
        imLogin.attachview(view);
        imLogin.getImLoginInfo();
        SelfAccountInfo account = (SelfAccountInfo) view.await("imLogin");
        assertEquals("u1001", account.userID);
        assertEquals("sig-u1001-standin", account.userSig);
        assertEquals(1400000000, account.sdkAppID);
    }

    @Test
    public void liveRoomCallsOpenAndEndARoom() {
        LiveListPresenter live = new LiveListPresenter();
        live.attachview(view);
        live.getPushUrl("u1001");
        String pushUrl = (String) view.await("pushUrl");
        // The push URL must be an RTMP address whose path holds the user id followed by an
        // underscore. The assert message prints the URL when the check fails.
        assertTrue(pushUrl, pushUrl.startsWith("rtmp://") && pushUrl.contains("/live/u1001_"));

        // Creating the room with this push URL makes it the third room, after the two the server
        // lists at start.
        live.getCreateRoom("u1001", "周末烘焙课", "张三", pushUrl, "");
        assertEquals("u1001", ((PusherInfo) view.await("createRoom")).userID);
        live.getLiveList("1", "20");
        List<LiveList> rooms = (List<LiveList>) view.await("liveList");
        assertEquals(3, rooms.size());
        assertEquals("周末烘焙课", rooms.get(2).roomName);

        live.getPlayerInFo("u1001", 1);
        // The play URL is the push URL with its query string cut off: the regex removes everything
        // from the first question mark onward.
        assertEquals(pushUrl.replaceAll("\\?.*", ""), ((PlayerInfo) view.await("playerInfo")).playUrl);

        // Ending the push removes the room created above, so the list drops back to two.
        live.switchPusher("u1001");
        view.await("switchPusher");
        live.getLiveList("1", "20");
        assertEquals(2, ((List<LiveList>) view.await("liveList")).size());
    }
}
