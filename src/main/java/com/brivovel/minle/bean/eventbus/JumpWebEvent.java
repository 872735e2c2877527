/*
 * Immutable event naming the page to open; page is set once, in the constructor.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * 打开指定网页
 */
public class JumpWebEvent {
    private String page;

    public JumpWebEvent(String page) {
        this.page = page;
    }

    public String getPage() {
        return page;
    }
}
