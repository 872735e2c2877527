/*
 * Lists online live rooms. initData, which pull-to-refresh also runs, asks the presenter for page
 * 1 with 20 rooms. getLiveListSucc replaces the list and toggles the empty label. Tapping a row
 * replaces the room container with a LiveRoomChatFragment that joins as a viewer, adding it to the
 * back stack. hideLoading stops the refresh spinner and tells the activity that loading has
 * finished.
 */
package com.brivovel.minle.liveroom.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovel.minle.R;
import com.brivovel.minle.chat.contract.LiveListContract;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.chat.presenter.LiveListPresenter;
import com.brivovel.minle.common.BaseMvpFragment;
import com.brivovel.minle.liveroom.LiveRoomActivityInterface;
import com.brivovel.minle.liveroom.ui.model.PlayerInfo;
import com.brivovel.minle.liveroom.ui.model.PusherInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间列表：从服务端取在线直播间，点击进入。
 */
public class LiveRoomListFragment extends BaseMvpFragment<LiveListPresenter> implements LiveListContract.View {

    /**
     * Shared by the adapter and the row click handler. It only changes in getLiveListSucc, which
     * then calls notifyDataSetChanged, so row positions match list indexes.
     */
    private final ArrayList<LiveList> rooms = new ArrayList<>();
    /**
     * Created together with the fragment, before any view exists. RoomAdapter is an inner class
     * and reads this instance's rooms.
     */
    private final RoomAdapter adapter = new RoomAdapter();
    private String userId;
    private SwipeRefreshLayout refreshLayout;
    private TextView tvEmpty;

    public static LiveRoomListFragment newInstance(String userId) {
        LiveRoomListFragment fragment = new LiveRoomListFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected LiveListPresenter initPresenter() {
        return new LiveListPresenter();
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_list, container, false);
        // This user id is passed on to every room entered from the list.
        userId = getArguments().getString("userId");
        refreshLayout = view.findViewById(R.id.live_room_refresh);
        tvEmpty = view.findViewById(R.id.tv_live_room_empty);
        ListView listView = view.findViewById(R.id.live_room_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position is used as a direct index into rooms, which works because no header
                // views are added to this ListView.
                enterRoom(rooms.get(position));
            }
        });
        return view;
    }

    @Override
    public void initView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe repeats the first-page request. hideLoading later turns the spinner off.
                initData();
            }
        });
    }

    @Override
    public void initData() {
        // 接口字段是 page、page_size：第 1 页，每页 20 个
        presenter.getLiveList("1", "20");
    }

    private void enterRoom(LiveList room) {
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.rtmproom_fragment_container, LiveRoomChatFragment.newInstance(room, userId, false))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void getLiveListSucc(List<LiveList> list) {
        // The list is cleared first, so a refresh replaces the rooms instead of appending to them.
        // For example, a null or empty result leaves 0 rooms and shows tvEmpty, while 3 rooms hide
        // it.
        rooms.clear();
        if (list != null) {
            rooms.addAll(list);
        }
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the spinner that a swipe started, then tells the host activity that loading is
        // done.
        refreshLayout.setRefreshing(false);
        ((LiveRoomActivityInterface) getActivity()).loadFinish();
    }

    @Override
    public void getPushUrlSucc(String pushUrl) {
    }

    @Override
    public void getCreateRoomSucc(PusherInfo pusherInfo) {
    }

    @Override
    public void getPlayerInFoSucc(PlayerInfo playerInfo) {
    }

    @Override
    public void switchPusherSucc(String result) {
    }

    @Override
    public void onRequestData() {
    }

    @Override
    public void onViewClick(View v) {
    }

    private class RoomAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return rooms.size();
        }

        @Override
        public Object getItem(int position) {
            return rooms.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change whenever a refresh reorders the list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when convertView is null and are reused after that. Both
            // texts are set again on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room, parent, false);
            }
            LiveList room = rooms.get(position);
            ((TextView) convertView.findViewById(R.id.tv_room_name)).setText(room.roomName);
            ((TextView) convertView.findViewById(R.id.tv_room_nick)).setText(room.nickName);
            return convertView;
        }
    }
}
