/*
 * Holds a cart item count, stored as a string rather than a number.
 */
package com.brivovel.minle.bean;

/**
 * 购物车数量
 */
public class CartRefreshParamBean {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

}
