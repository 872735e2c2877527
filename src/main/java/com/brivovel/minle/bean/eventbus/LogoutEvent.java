/*
 * Empty marker object with only a no-argument constructor.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * 账号登出
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
