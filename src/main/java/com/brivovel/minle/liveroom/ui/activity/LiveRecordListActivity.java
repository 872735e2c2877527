/*
 * Lists the recorded .mp4 videos found in a fixed Movies folder under the external storage path as
 * a two-column grid, and opens a player for the tapped one. initView wires up the grid, the
 * adapter, the tap handler and pull-to-refresh, then calls initDatas. initDatas rebuilds the
 * shared record list in place and notifies the adapter, and both the first load and every
 * pull-to-refresh go through it. A tap starts LivePlayerActivity with that video's absolute path.
 */
package com.brivovel.minle.liveroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseActivity;
import com.brivovel.minle.liveroom.ui.model.LiveRecordInfo;
import com.brivovel.minle.liveroom.ui.widget.LiveRecordListAdapter;
import com.brivovel.minle.utils.live.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class LiveRecordListActivity extends BaseActivity {

    private final String TAG = LiveRecordListActivity.class.getSimpleName();

    /**
     * Handed to the adapter once in initView; afterwards it is only cleared and refilled by
     * initDatas, never reassigned.
     */
    private ArrayList<LiveRecordInfo> liveRecordInfoList = new ArrayList<>();
    private LiveRecordListAdapter liveRecordListAdapter;
    GridView liveRecordListView;

    @BindView(R.id.tv_listview_empty)
    TextView empty;
    @BindView(R.id.refresh_layout_list)
    SwipeRefreshLayout refreshLayout;

    @Override
    public void onViewClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent creationIntent) {
        setContentView(R.layout.activity_live_record_list);
        // Assigns empty and refreshLayout, which initView and initDatas both use, so this binding
        // has to run before them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        TextView titleTextView = (TextView) findViewById(R.id.title_textview);
        titleTextView.setText("我录制的视频");
        findViewById(R.id.right_textview).setVisibility(View.GONE);
        liveRecordListView = (GridView) findViewById(R.id.live_record_list);

        // Two columns with 6-pixel gaps each way.
        liveRecordListView.setNumColumns(2);
        liveRecordListView.setHorizontalSpacing(6);
        liveRecordListView.setVerticalSpacing(6);
        liveRecordListAdapter = new LiveRecordListAdapter(this, liveRecordInfoList);
        liveRecordListView.setAdapter(liveRecordListAdapter);
        liveRecordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A null item is ignored; otherwise the stored absolute .mp4 path goes to the
                // player under LIVE_PLAYER_PATH.
                LiveRecordInfo record = (LiveRecordInfo) liveRecordListAdapter.getItem(position);

                if(record != null) {
                    Intent intent = new Intent(getApplicationContext(), LivePlayerActivity.class);
                    intent.putExtra("LIVE_PLAYER_PATH", record.getVideoName());
                    startActivity(intent);
                }
            }
        });

        // A pull rescans the folder synchronously on the UI thread.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initDatas();
            }
        });

        initDatas();
    }

    private void initDatas() {
        // The scan below is synchronous, so the spinner is stopped up front rather than after
        // loading.
        refreshLayout.setRefreshing(false);

        // Clearing first keeps a refresh from duplicating entries.
        if(liveRecordInfoList.size() > 0) {
            liveRecordInfoList.clear();
        }
        // An exception while listing or reading files is caught and ignored, leaving whatever was
        // added before it; a null array leaves the list empty.
        try {
            File[] files = FileUtils.getFileList(FileUtils.getSDPath() + "/Android/data/com.brivovel.minle/files/Movies/");
            if(files != null) {
                for (File file : files) {
                    // Only names ending in .mp4 pass, so the lastIndexOf of a dot two lines down
                    // always finds one.
                    if (!TextUtils.isEmpty(file.getName()) && file.getName().endsWith(".mp4")) {
                        LiveRecordInfo liveRecordInfo = new LiveRecordInfo();
                        liveRecordInfo.setVideoName(file.getAbsolutePath());
                        // lastModified is in milliseconds; dividing gives whole seconds, e.g. 1500
                        // ms becomes 1.
                        liveRecordInfo.setCreateTime(file.lastModified() / 1000);
                        // The cover is the sibling .jpg with the same base name, e.g. /x/clip.mp4
                        // gives /x/clip.jpg; whether that file exists is not checked.
                        liveRecordInfo.setFrontcover(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf(".")) + ".jpg");
                        // Inserting at index 0 reverses the order in which the files were
                        // returned.
                        liveRecordInfoList.add(0, liveRecordInfo);
                    }
                }
            }
        } catch (Exception e) {}
        if (liveRecordListAdapter != null && liveRecordInfoList != null) {
            liveRecordListAdapter.notifyDataSetChanged();
        }

        // The empty label shows exactly when the adapter reports no items, as after an empty or
        // failed scan.
        empty.setVisibility(liveRecordListAdapter.getCount()==0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestData() {

    }

    public void back(View view){
        finish();
    }
}
