/*
 * Displays each LiveRecordInfo of the caller's list as a file name and a time in yyyy-MM-dd HH:mm
 * form. Rows are reused through convertView, and count and items are read straight from that list.
 */
package com.brivovel.minle.liveroom.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovel.minle.R;
import com.brivovel.minle.liveroom.ui.model.LiveRecordInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 录制视频列表：显示文件名和录制时间。持有调用方传入的列表，调用方刷新后 notifyDataSetChanged 即可。
 */
public class LiveRecordListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<LiveRecordInfo> list;
    /**
     * One formatter per adapter, used only in getView on the UI thread, because SimpleDateFormat
     * is not thread-safe. It uses the default locale and time zone.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public LiveRecordListAdapter(Context context, ArrayList<LiveRecordInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_live_record, parent, false);
        }
        LiveRecordInfo info = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_record_name)).setText(new File(info.getVideoName()).getName());
        ((TextView) convertView.findViewById(R.id.tv_record_time)).setText(format.format(new Date(info.getCreateTime() * 1000)));
        return convertView;
    }
}
