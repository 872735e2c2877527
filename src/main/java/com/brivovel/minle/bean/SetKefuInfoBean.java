/*
 * Serializable holder for the three customer-service strings listed in the field comment. Each
 * starts null and is read and written only through its own getter and setter pair. The setters do
 * not check for null or empty values.
 */
package com.brivovel.minle.bean;

import java.io.Serializable;

public class SetKefuInfoBean implements Serializable {
    /**
     *  em_shop_avatar : 客服头像
     *  em_shop_nickname : 客服昵称
     *  em_shop_username : 客服账号
     */

    private String emShopUsername;
    /**
     * Field names are camel-case forms of the snake-case keys in the comment above, so any mapping
     * between the two must handle that naming difference.
     */
    private String emShopNickname;
    private String emShopAvatar;

    public String getEmShopUsername() {
        return emShopUsername;
    }

    public void setEmShopUsername(String emShopUsername) {
        this.emShopUsername = emShopUsername;
    }

    public String getEmShopNickname() {
        return emShopNickname;
    }

    public void setEmShopNickname(String emShopNickname) {
        this.emShopNickname = emShopNickname;
    }

    public String getEmShopAvatar() {
        return emShopAvatar;
    }

    public void setEmShopAvatar(String emShopAvatar) {
        this.emShopAvatar = emShopAvatar;
    }
}
