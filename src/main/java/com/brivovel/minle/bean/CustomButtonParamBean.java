/*
 * Describes a title-bar button requested by a web page: a type string, the name of the callback to
 * call, optional share content, and a map of extra parameters.
 */
package com.brivovel.minle.bean;

import java.util.Map;

/**
 * 网页设置的标题栏按钮
 */
public class CustomButtonParamBean {
    private String type;
    private String callBack;
    private ShareParamBean shareParam;
    /**
     * Both keys and values are strings, so nested objects or numbers cannot be kept in this map.
     */
    private Map<String, String> param;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCallBack() {
        return callBack;
    }

    public void setCallBack(String callBack) {
        this.callBack = callBack;
    }

    public ShareParamBean getShareParam() {
        return shareParam;
    }

    public void setShareParam(ShareParamBean shareParam) {
        this.shareParam = shareParam;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

}
