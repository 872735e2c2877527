/*
 * Shows one live room: its name and host nickname from the arguments, plus a text log fed by room
 * messages, errors and member changes. When requestCreateRoom is set, initData asks the presenter
 * to create the room on the server. Leaving then goes through switchPusher, and the fragment only
 * pops itself once that call succeeds or fails. A viewer pops at once. Leaving also shows the
 * activity title again, which initView hid, and the host activity must implement
 * LiveRoomActivityInterface.
 */
package com.brivovel.minle.liveroom.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivovel.minle.R;
import com.brivovel.minle.chat.contract.LiveListContract;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.chat.presenter.LiveListPresenter;
import com.brivovel.minle.common.BaseMvpFragment;
import com.brivovel.minle.liveroom.LiveRoomActivityInterface;
import com.brivovel.minle.liveroom.ui.model.PlayerInfo;
import com.brivovel.minle.liveroom.ui.model.PusherInfo;
import com.brivovel.minle.utils.MyToast;

import java.util.List;

/**
 * 直播间：显示房间信息、文字消息和成员变动。创建者进入时在服务端建房，离开时结束直播。
 */
public class LiveRoomChatFragment extends BaseMvpFragment<LiveListPresenter> implements LiveListContract.View {

    private LiveList roomInfo;
    private String userId;
    /**
     * True when this user created the room. It decides both that the room is created on start and
     * that the end-live call is made on leave.
     */
    private boolean requestCreateRoom;
    /**
     * Set once the end-live request has been sent. From then on, any failure reported through
     * showFaild also leaves the room, while earlier failures, such as a failed room creation, only
     * show their message.
     */
    private boolean leaving;
    private TextView tvMessages;
    private ScrollView messageContainer;

    /**
     * Packs the room, the user id and the creator flag into the arguments. The arguments survive
     * fragment recreation and are read back in onInitView.
     */
    public static LiveRoomChatFragment newInstance(LiveList roomInfo, String userID, boolean requestCreateRoom) {
        LiveRoomChatFragment fragment = new LiveRoomChatFragment();
        Bundle args = new Bundle();
        args.putParcelable("roomInfo", roomInfo);
        args.putString("userId", userID);
        args.putBoolean("requestCreateRoom", requestCreateRoom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LiveListPresenter initPresenter() {
        return new LiveListPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_chat, container, false);
        // putParcelable and getParcelable require LiveList to implement Parcelable.
        roomInfo = getArguments().getParcelable("roomInfo");
        userId = getArguments().getString("userId");
        requestCreateRoom = getArguments().getBoolean("requestCreateRoom");
        ((TextView) view.findViewById(R.id.tv_room_name)).setText(roomInfo.roomName);
        ((TextView) view.findViewById(R.id.tv_room_nick)).setText(roomInfo.nickName);
        tvMessages = view.findViewById(R.id.tv_room_messages);
        messageContainer = view.findViewById(R.id.room_message_container);
        view.findViewById(R.id.btn_leave_room).setOnClickListener(this);
        return view;
    }

    @Override
    public void initView() {
        // The title is hidden here and shown again only in leaveRoom, so every way out of the room
        // has to pass through leaveRoom to bring it back.
        activity().hideTitle();
    }

    @Override
    public void initData() {
        if (requestCreateRoom) {
            // 按接口字段名传：userID, roomName, nickName, pushURL, headPicUrl
            presenter.getCreateRoom(userId, roomInfo.roomName, roomInfo.nickName, roomInfo.pushUrl, roomInfo.imageurl);
        }
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_leave_room) {
            onBackPressed();
        }
    }

    /**
     * 离开直播间：创建者先结束直播，观众直接回到列表。
     */
    public void onBackPressed() {
        if (requestCreateRoom) {
            leaving = true;
            // The fragment stays on screen until switchPusherSucc or showFaild answers this
            // request.
            presenter.switchPusher(userId);
        } else {
            leaveRoom();
        }
    }

    private void leaveRoom() {
        activity().showTitle();
        // popBackStack is asynchronous. It undoes the last back-stack transaction, for example the
        // replace that LiveRoomListFragment makes when entering a room.
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    private LiveRoomActivityInterface activity() {
        // A host that does not implement LiveRoomActivityInterface throws ClassCastException here.
        // getActivity returns null once the fragment is detached.
        return (LiveRoomActivityInterface) getActivity();
    }

    private void appendMessage(String line) {
        tvMessages.append(line + "\n");
        // The scroll is posted so it runs after layout has included the new line. Scrolling
        // immediately would stop above the last line.
        messageContainer.post(new Runnable() {
            @Override
            public void run() {
                messageContainer.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    public void onRoomClosed(String roomId) {
        MyToast.show(context, "直播已结束");
        leaveRoom();
    }

    public void onRecvRoomTextMsg(String roomId, String userId, String userName, String headPic, String text) {
        // Only the sender name and the text are shown. The room id, user id and avatar are not
        // used.
        appendMessage(userName + "：" + text);
    }

    public void onError(int errorCode, String errorMessage) {
        appendMessage("错误[" + errorCode + "]：" + errorMessage);
    }

    public void onMemberChanged() {
        appendMessage("直播间成员有变动");
    }

    @Override
    public void getCreateRoomSucc(PusherInfo pusherInfo) {
        appendMessage("直播间创建成功");
        // printGlobalLog takes a format string, and the user id fills its %s.
        activity().printGlobalLog("[Room]创建直播间成功,userID{%s}", userId);
    }

    @Override
    public void switchPusherSucc(String result) {
        leaveRoom();
    }

    @Override
    public void showFaild(int code, String msg) {
        // super shows the failure as usual before the leave check runs.
        super.showFaild(code, msg);
        // 结束直播失败也离开，房间留在服务端
        if (leaving) {
            leaveRoom();
        }
    }

    @Override
    public void getLiveListSucc(List<LiveList> list) {
    }

    @Override
    public void getPushUrlSucc(String pushUrl) {
    }

    @Override
    public void getPlayerInFoSucc(PlayerInfo playerInfo) {
    }

    @Override
    public void onRequestData() {
    }
}
