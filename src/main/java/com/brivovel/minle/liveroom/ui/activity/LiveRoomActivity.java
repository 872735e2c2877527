/*
 * Runs the live streaming screen: it fetches login info, initializes LiveRoom, then swaps
 * fragments in one container between a room list and a room chat. initView builds the views,
 * creates LiveRoom with a listener and calls initRoom; on success doInit initializes LiveRoom and
 * shows LiveRoomListFragment. The create button opens NewLiveRoomAvtivity, whose result reaches
 * createRoom, which pushes a LiveRoomChatFragment. Failures put a retry message in the title and
 * store a retry task that one title tap runs. View changes are posted to uiHandler, and the retry
 * task is shared state guarded by locking on the activity.
 */
package com.brivovel.minle.liveroom.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovel.minle.R;
import com.brivovel.minle.chat.entity.LiveList;
import com.brivovel.minle.common.BaseActivity;
import com.brivovel.minle.config.Constant;
import com.brivovel.minle.liveroom.ILiveRoomListener;
import com.brivovel.minle.liveroom.LiveRoom;
import com.brivovel.minle.liveroom.LiveRoomActivityInterface;
import com.brivovel.minle.liveroom.ui.fragment.LiveRoomChatFragment;
import com.brivovel.minle.liveroom.ui.fragment.LiveRoomListFragment;
import com.brivovel.minle.liveroom.ui.model.SelfAccountInfo;
import com.brivovel.minle.liveroom.ui.widget.NameGenerator;
import com.brivovel.minle.retrofit.ApiUtil;
import com.brivovel.minle.retrofit.BaseEntity;
import com.brivovel.minle.retrofit.RxScheduler;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.uikit.statusbar.Eyes;
import com.tencent.rtmp.TXLiveBase;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 直播Activity
 */

public class LiveRoomActivity extends BaseActivity implements LiveRoomActivityInterface {
    /**
     * Created along with the activity on the main thread, so its posts run there; setTitle,
     * setRetryRunnable and the show/hide methods post here so they can be called from any thread.
     */
    public final Handler uiHandler = new Handler();

    private LiveRoom liveRoom;
    /**
     * Pending retry stored by setRetryRunnable and run by a title tap; doSetTitle clears it, so
     * any later non-empty title removes a retry offered earlier.
     */
    private Runnable mRetryInitRoomRunnable;

    @BindView(R.id.rtmproom_create_room_button)
    Button create;

    private FrameLayout toolbarFrameLayout;
    private TextView titleTextView;
    private TextView rightTextView;
    private TextView globalLogTextview;
    private ScrollView globalLogTextviewContainer;
    /**
     * Set only when LiveRoom init succeeds and null until then; createRoom passes it to the chat
     * fragment.
     */
    private String userId;
    private String userName;
    /**
     * Taken from the login info's face field and sent to NewLiveRoomAvtivity as the userImg extra.
     */
    private String userImg;
    private ProgressBar loadingProgresBar;

    private SelfAccountInfo selfAccountInfo;


    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent creationIntent) {
        setContentView(R.layout.activity_live_room);
        ButterKnife.bind(this);

        TXLiveBase.getInstance().getLicenceInfo(this);
    }

    @Override
    public void initView() {
        setTitle("直播");
        hideHeader();
        Eyes.translucentStatusBar(this, true);
        titleTextView = (TextView) findViewById(R.id.title_textview);
        rightTextView = (TextView) findViewById(R.id.right_textview);
        // Starts hidden, and initRoom hides it again on success, so its click handler is reached
        // only once the view is made visible.
        rightTextView.setVisibility(View.GONE);
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LiveRecordListActivity.class);
                startActivityForResult(intent, Constant.REQUEST_LIVE_CODE);
            }
        });
        toolbarFrameLayout = (FrameLayout) findViewById(R.id.activity_bar);
        titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the stored retry at most once: it is nulled right after running, under the
                // same lock setRetryRunnable uses.
                if (mRetryInitRoomRunnable != null) {
                    synchronized (LiveRoomActivity.this) {
                        mRetryInitRoomRunnable.run();
                        mRetryInitRoomRunnable = null;
                    }
                }
            }
        });

        globalLogTextview = (TextView) findViewById(R.id.rtc_multi_room_global_log_textview);
        globalLogTextview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveRoomActivity.this, R.style.RtmpRoomDialogTheme);
                builder.setTitle("Global Log")
                        .setMessage("清除Log")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton("清除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                globalLogTextview.setText("");
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press so it is not also treated as a click.
                return true;
            }
        });
        globalLogTextviewContainer = (ScrollView) findViewById(R.id.rtc_mutil_room_global_log_container);

        loadingProgresBar = (ProgressBar) findViewById(R.id.loading_progressbar);

        // The listener attached here is cleared again in onDestroy before unInit.
        liveRoom = new LiveRoom(getApplicationContext());
        liveRoom.setLiveRoomListener(new LiveRoomListener());

        init();
    }

    @OnClick(R.id.rtmproom_create_room_button)
    void create(){
        // The result returns through onActivityResult under REQUEST_LIVE_CODE; userImg is still
        // null if the login info has not arrived yet.
        Intent intent = new Intent(getApplicationContext(), NewLiveRoomAvtivity.class);
        intent.putExtra("userImg", userImg);
        startActivityForResult(intent, Constant.REQUEST_LIVE_CODE);
    }

    private void init() {
        initRoom();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only REQUEST_LIVE_CODE results create a room, and a result with no data intent is
        // ignored.
        if(requestCode == Constant.REQUEST_LIVE_CODE){
            if(data == null)
                return;
            String roomname = data.getStringExtra("roomName");
            String identity = data.getStringExtra("identity");
            String truename = data.getStringExtra("truename");

            // The entered room name is cleaned by NameGenerator before it becomes the room title.
            createRoom(NameGenerator.replaceNonPrintChar(roomname, -1, null, false), identity, truename);
        }
    }

    private void createRoom(String roomname, String identity, String truename) {
        LiveList liveList = new LiveList();
        // The entered room title goes into roomName, while nickName takes the current user's
        // nickname.
        liveList.roomName = roomname;
        liveList.nickName = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getNickname();
        // The avatar likewise comes from the current profile rather than from userImg.
        liveList.imageurl = DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getAvatar();
        // getSelfUserID is null unless doInit has succeeded; requestCreateRoom is passed as true.
        enterRoomFragment(liveList, getSelfUserID(), true);
    }

    private void enterRoomFragment(final LiveList roomInfo, final String userID, final boolean requestCreateRoom) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the loading bar, then replaces the container's fragment; adding to the
                // back stack means popping it returns to the fragment shown before.
                loadFinish();
                LiveRoomChatFragment roomFragment = LiveRoomChatFragment.newInstance(roomInfo, userID, requestCreateRoom);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.rtmproom_fragment_container, roomFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    public void initRoom() {
        // The bar stays visible until loadFinish, which enterRoomFragment calls.
        loadingProgresBar.setVisibility(View.VISIBLE);
        ApiUtil.getApiService().getImLoginInfo().compose(RxScheduler.<BaseEntity<SelfAccountInfo>>Flo_io_main())
                .subscribe(entity -> {
                    // Status 1 counts as success; any other status takes the retry path below and
                    // logs the server message.
                    if (entity.getStatus() == 1) {
                        rightTextView.setVisibility(View.GONE);
                        create.setVisibility(View.VISIBLE);
                        selfAccountInfo = entity.getData();
                        if (selfAccountInfo != null) {
                            userImg = selfAccountInfo.face;
                            // A fresh SelfAccountInfo is built from the response fields and handed
                            // to doInit, while face is kept separately in userImg.
                            SelfAccountInfo account = new SelfAccountInfo(selfAccountInfo.userID, selfAccountInfo.nickName,
                                    selfAccountInfo.headPicUrl, selfAccountInfo.userSig, selfAccountInfo.accType, selfAccountInfo.sdkAppID, selfAccountInfo.face);
                            userName = selfAccountInfo.nickName;
                            doInit(account);
                        } else {
                            // A success status with no data only shows a toast: no retry is set
                            // and the loading bar stays visible.
                            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // setTitle comes before setRetryRunnable because both post to
                                // uiHandler in order and doSetTitle clears any retry; the reverse
                                // order would wipe the new retry at once.
                                setTitle("获取登录信息失败，点击重试");
                                setRetryRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        initRoom();
                                    }
                                });

                                printGlobalLog("获取登录信息失败{%s}", entity.getMsg());
                            }
                        });
                    }
                }, err -> {
                    // A failed request takes the same retry as a non-success status.
                    setTitle("获取登录信息失败，点击重试");
                    setRetryRunnable(() -> initRoom());
                    printGlobalLog("获取登录信息失败{%s}", err.getMessage());
                });
    }

    /**
     * A retry calls doInit again with the same account instead of fetching the login info again.
     */
    private void doInit(final SelfAccountInfo selfAccountInfo) {
        liveRoom.init(selfAccountInfo, new LiveRoom.InitCallback() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                setTitle(errorMessage);
                setRetryRunnable(new Runnable() {
                    @Override
                    public void run() {
                        doInit(selfAccountInfo);
                    }
                });

                printGlobalLog("初始化失败：{%s}", errorMessage);
            }

            @Override
            public void onSuccess(String userId) {
                setTitle("IM初始化成功");
                // One second later closeTipRunnable restores the plain title and hides the header.
                uiHandler.postDelayed(closeTipRunnable, 1000);
                LiveRoomActivity.this.userId = userId;

                printGlobalLog("[Activity]初始化成功,userID{%s}", userId);

                // The list fragment is shown only when no chat fragment occupies the container, so
                // a re-init does not drop an open room; it is not added to the back stack.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rtmproom_fragment_container);
                if (!(fragment instanceof LiveRoomChatFragment)) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    LiveRoomListFragment listFragment = LiveRoomListFragment.newInstance(userId);
                    transaction.replace(R.id.rtmproom_fragment_container, listFragment);
                    transaction.commit();
                }
            }
        });
    }

    /**
     * Already on uiHandler after postDelayed, it posts once more, so the title reset runs after
     * anything already queued.
     */
    private Runnable closeTipRunnable = new Runnable() {
        @Override
        public void run() {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    setTitle("直播");
                    hideHeader();
                }
            });
        }
    };

    /**
     * Storing is posted rather than done directly, so it lands after any setTitle posted earlier,
     * whose doSetTitle would otherwise clear it.
     */
    public void setRetryRunnable(final Runnable runnable) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (LiveRoomActivity.this) {
                    mRetryInitRoomRunnable = runnable;
                }
            }
        });
    }

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public String getSelfUserID() {
        return userId;
    }

    public String getSelfUserName() {
        return userName;
    }

    /**
     * Formats the time-of-day prefix of each global log line.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    public void showGlobalLog(final boolean enable) {
        if (uiHandler != null) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    globalLogTextviewContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    @Override
    public void printGlobalLog(String format, Object... args) {
        // The outer "%s" passes the message through unchanged; e.g. format "x{%s}" with "42" gives
        // "[HH:mm:ss] x{42}" followed by a newline.
        String log = String.format("%s", String.format(format, args));
        log = String.format("[%s] %s\n", timeFormat.format(new Date()), log);

        Log.i("0x256", log);
        // Unlike setTitle, this appends to the view directly instead of posting to uiHandler.
        globalLogTextview.append(log);

        if (globalLogTextviewContainer.getVisibility() != View.GONE) {
            // Scrolling is posted so it runs after the appended text is laid out; a hidden
            // container is not scrolled.
            globalLogTextviewContainer.post(new Runnable() {
                @Override
                public void run() {
                    globalLogTextviewContainer.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    public void setTitle(final String title) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                titleTextView.setLinksClickable(false);
                doSetTitle(title);
            }
        });
    }

    private void doSetTitle(final String title) {
        // An empty or null title changes nothing, not even the pending retry.
        if (TextUtils.isEmpty(title)) {
            return;
        }

        // Any new title cancels a pending retry, so a tap on it no longer repeats the failed step.
        if (mRetryInitRoomRunnable != null) {
            synchronized (LiveRoomActivity.this) {
                mRetryInitRoomRunnable = null;
            }
        }

        titleTextView.setText(title);
    }

    @Override
    public void hideTitle() {
        // hideTitle and showTitle toggle the toolbar and the create button together.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                toolbarFrameLayout.setVisibility(View.GONE);
                create.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadFinish() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                loadingProgresBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showTitle() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                create.setVisibility(View.VISIBLE);
                toolbarFrameLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        liveRoom.setLiveRoomListener(null);
        liveRoom.unInit();
    }

    @Override
    public void onBackPressed() {
        // A chat fragment in the container handles Back itself; only otherwise does the default
        // handling run, which pops the back stack or finishes.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rtmproom_fragment_container);
        if (fragment instanceof LiveRoomChatFragment) {
            LiveRoomChatFragment roomFragment = (LiveRoomChatFragment) fragment;
            roomFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    /**
     * Goes through onBackPressed so an open chat fragment handles it first.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Forwards LiveRoom events to the chat fragment currently in the container, and only while it
     * is visible; when the list fragment is shown or the chat is hidden, the event is dropped.
     * Debug log lines are ignored.
     */
    private final class LiveRoomListener implements ILiveRoomListener {

        @Override
        public void onDebugLog(String line) {
        }

        @Override
        public void onRoomClosed(String roomId) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rtmproom_fragment_container);
            if (fragment instanceof LiveRoomChatFragment) {
                if (fragment.isVisible()) {
                    LiveRoomChatFragment roomFragment = (LiveRoomChatFragment) fragment;
                    roomFragment.onRoomClosed(roomId);
                }
            }
        }

        @Override
        public void onRecvRoomTextMsg(String roomId, String userId, String userName, String headPic, String text) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rtmproom_fragment_container);
            if (fragment instanceof LiveRoomChatFragment) {
                if (fragment.isVisible()) {
                    LiveRoomChatFragment roomFragment = (LiveRoomChatFragment) fragment;
                    roomFragment.onRecvRoomTextMsg(roomId, userId, userName, headPic, text);
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rtmproom_fragment_container);
            if (fragment instanceof LiveRoomChatFragment) {
                if (fragment.isVisible()) {
                    LiveRoomChatFragment roomFragment = (LiveRoomChatFragment) fragment;
                    roomFragment.onError(errorCode, errorMessage);
                }
            }
        }

        @Override
        public void onMemberChanged() {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.rtmproom_fragment_container);
            if (fragment instanceof LiveRoomChatFragment) {
                if (fragment.isVisible()) {
                    LiveRoomChatFragment roomFragment = (LiveRoomChatFragment) fragment;
                    roomFragment.onMemberChanged();
                }
            }
        }
    }
}
