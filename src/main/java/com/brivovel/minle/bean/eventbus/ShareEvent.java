/*
 * Wraps one ShareParamBean by reference. The no-argument constructor leaves it null until
 * setShareParam is called.
 */
package com.brivovel.minle.bean.eventbus;

import com.brivovel.minle.bean.ShareParamBean;

/**
 * 需要分享的事件
 */
public class ShareEvent {
    private ShareParamBean shareParam;

    public ShareEvent() {
    }

    public ShareEvent(ShareParamBean shareParam) {
        this.shareParam = shareParam;
    }

    public ShareParamBean getShareParam() {
        return shareParam;
    }

    public void setShareParam(ShareParamBean shareParam) {
        this.shareParam = shareParam;
    }
}
