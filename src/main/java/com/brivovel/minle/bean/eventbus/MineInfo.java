/*
 * Empty marker object with only a no-argument constructor.
 */
package com.brivovel.minle.bean.eventbus;

/**
 * desc 更新用户信息事件
 */

public class MineInfo {
    public MineInfo() {
    }

}
