/*
 * Carries the decoded scan text. It is set once at construction and read-only after that.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * 扫码结果
 */
public class ScanResultEvent {
    private String result;

    public ScanResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
