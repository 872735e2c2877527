/*
 * Empty marker object with only a no-argument constructor.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * desc 验证成功提醒
 */

public class AuthenticationSucced {
    public AuthenticationSucced() {
    }

}
