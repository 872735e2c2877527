/*
 * Plain holder for one group chat member: user name, nickname and avatar.
 */
package com.brivovel.minle.liveroom.ui.model;

/**
 * IM群成员（mall/emuser/get/getGroupUserContacts）。
 */
public class EmContactInfo {
    public String username;
    public String nickname;
    public String avatar;
}
