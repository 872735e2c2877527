/*
 * Plays the video whose path arrives in the LIVE_PLAYER_PATH extra, in a VideoView with standard
 * media controls. Playback starts straight away in onCreate and is stopped in onDestroy.
 */
package com.brivovel.minle.liveroom.ui.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivovel.minle.R;

/**
 * 播放一个本地录制的视频，路径在 extra "LIVE_PLAYER_PATH"。
 */
public class LivePlayerActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_player);
        videoView = findViewById(R.id.live_player_video);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("LIVE_PLAYER_PATH"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback stops the video and releases the player that the VideoView holds.
        videoView.stopPlayback();
    }
}
