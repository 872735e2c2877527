/*
 * Wallet payment outcome held in a single flag, which is false until it is set.
 */
package com.brivovel.minle.bean;

/**
 * 钱包支付结果
 */
public class MoneyBagPayBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
