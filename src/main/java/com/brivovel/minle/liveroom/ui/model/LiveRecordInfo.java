/*
 * Holds one recorded video: its path, its time in seconds and its cover path. The cover can be set
 * but has no getter.
 */
package com.brivovel.minle.liveroom.ui.model;

/**
 * 一条本地录制的视频：文件路径、修改时间（秒）和同名的封面图路径。
 */
public class LiveRecordInfo {
    private String videoName;
    /**
     * Stored in seconds, not milliseconds. LiveRecordListAdapter multiplies it by 1000 before
     * formatting.
     */
    private long createTime;
    private String frontcover;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }
}
