/*
 * Wraps one SetKefuInfoBean. It holds the same reference that was passed in, so later changes to
 * that bean are visible through getKefuInfoBean.
 */
package com.brivovel.minle.bean.eventbus;

import com.brivovel.minle.bean.SetKefuInfoBean;

/**
 * 设置客服信息
 */
public class KefuEvent {
    private SetKefuInfoBean kefuInfoBean;

    public KefuEvent() {
    }

    public KefuEvent(SetKefuInfoBean kefuInfoBean) {
        this.kefuInfoBean = kefuInfoBean;
    }

    public SetKefuInfoBean getKefuInfoBean() {
        return kefuInfoBean;
    }

    public void setKefuInfoBean(SetKefuInfoBean kefuInfoBean) {
        this.kefuInfoBean = kefuInfoBean;
    }
}
