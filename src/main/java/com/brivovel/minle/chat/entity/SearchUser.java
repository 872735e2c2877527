/*
 * Adds a userId to the same username, nickname and avatar fields that FriendList has.
 */
package com.brivovel.minle.chat.entity;

/**
 * 按昵称搜索到的用户，由 fastjson 按字段名解析。
 */
public class SearchUser {
    public String userId;
    public String username;
    public String nickname;
    public String avatar;
}
