/*
 * param is typed Object so whatever value the page sent can be stored unchanged next to the upload
 * type.
 */
package com.brivovel.minle.bean;

/**
 * 网页上传图片的参数，param 原样回传给网页
 */
public class UploadParamBean {
    private String type;
    private Object param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }

}
