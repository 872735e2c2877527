/*
 * Holds the path string returned for one uploaded file.
 */
package com.brivovel.minle.bean;

/**
 * 上传文件结果
 */
public class UploadBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
