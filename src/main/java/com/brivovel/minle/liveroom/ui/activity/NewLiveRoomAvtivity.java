/*
 * Screen for naming a new live room. It shows the avatar from the userImg extra. On the create
 * button it returns RESULT_OK with the trimmed room name, the fixed identity "pusher" and the
 * current chat user's nickname, then finishes. An empty name only shows a toast and keeps the
 * screen open.
 */
package com.brivovel.minle.liveroom.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseActivity;
import com.brivovel.minle.ui.DemoHelper;
import com.brivovel.minle.utils.MyToast;

/**
 * 新建直播间：填写直播间名称，结果里带回 "roomName"、"identity"（创建者身份）和 "truename"（主播昵称）。
 */
public class NewLiveRoomAvtivity extends BaseActivity {

    private EditText etRoomName;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_new_live_room);
        etRoomName = findViewById(R.id.et_room_name);
        // Glide shows the default avatar until the image from the userImg extra has loaded.
        Glide.with(this).load(intent.getStringExtra("userImg"))
                .placeholder(R.mipmap.em_default_avatar)
                .into((ImageView) findViewById(R.id.iv_room_avatar));
    }

    @Override
    public void initView() {
        setTitleAndLeft("创建直播间");
        setOnClickListener(R.id.btn_create_room);
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.btn_create_room) {
            // The name is trimmed first, so a name made only of spaces counts as empty and is
            // rejected.
            String roomName = etRoomName.getText().toString().trim();
            if (TextUtils.isEmpty(roomName)) {
                MyToast.show(context, "请输入直播间名称");
                return;
            }
            Intent data = new Intent();
            data.putExtra("roomName", roomName);
            data.putExtra("identity", "pusher");
            // The nickname is read from DemoHelper's stored profile at the moment the button is
            // pressed.
            data.putExtra("truename", DemoHelper.getInstance().getUserProfileManager().getCurrentUserInfo().getNickname());
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRequestData() {
    }
}
