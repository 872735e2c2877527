/*
 * Actions the hosting activity offers its fragments: setting the title text and visibility, a
 * global log, and signalling that loading has finished.
 */
package com.brivovel.minle.liveroom;

/**
 * 直播间 Activity 提供给其中 Fragment 的操作。
 */
public interface LiveRoomActivityInterface {
    void setTitle(String title);

    void showGlobalLog(boolean enable);

    void printGlobalLog(String format, Object... args);

    void hideTitle();

    void showTitle();

    void loadFinish();
}
