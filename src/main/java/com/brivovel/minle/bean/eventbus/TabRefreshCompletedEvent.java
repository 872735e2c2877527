package com.brivovel.minle.bean.eventbus;

/**
 * tab刷新完成了
 */
public class TabRefreshCompletedEvent {
}
