/*
 * Fields are public and have no accessors, so any code may change them directly.
 */
package com.brivovel.minle.chat.entity;

/**
 * 好友（通讯录联系人），由 fastjson 按字段名解析。
 */
public class FriendList {
    public String username;
    public String nickname;
    public String avatar;
}
