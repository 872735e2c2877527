package com.brivovel.minle.bean;

/**
 * Fields are private with no accessors, so only reflection can read or set them.
 */
public class UpdateVersionBean {


    /**
     * hasUpdate : true
     * isForce : true
     * isIgnorable : true
     * versionCode : 100
     * versionName : 1.0.0
     * updateContent : 更新的内容
     * downloadUrl : 软件的下载地址
     * md5 :
     * size : 9453727
     * isSilent : true
     * isAutoInstall : true
     * isShowNotification : true
     * cacheDir : 缓存目录
     */

    private boolean hasUpdate;
    private boolean isForce;
    private boolean isIgnorable;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private String md5;
    /**
     * A boxed Long, so it stays null when unset, while the primitive fields default to false or 0.
     */
    private Long size;
    private boolean isSilent;
    private boolean isAutoInstall;
    private boolean isShowNotification;
    private String cacheDir;
}
