package com.brivovel.minle.model;

/**
 * 手机视频
 */

public class Video1Entity {

    /**
     * ID : 1
     * title : 视频名称
     * duration : 视频时长
     * size : 视频大小
     * filePath : 视频路径
     */

    public int ID;
    public String title;
    /**
     * Public, unchecked fields; duration and size stay 0 until assigned.
     */
    public int duration;
    public int size;
    public String filePath;
}
