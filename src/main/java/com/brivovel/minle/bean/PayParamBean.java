/*
 * Payment request from a page: an order number plus the amount. The amount is a BigDecimal so
 * decimal money keeps exact precision, and the class is Serializable so it can travel in an Intent
 * or Bundle.
 */
package com.brivovel.minle.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 网页发起支付的参数
 */
public class PayParamBean implements Serializable {
    private String orderNo;
    private BigDecimal realPay;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getRealPay() {
        return realPay;
    }

    public void setRealPay(BigDecimal realPay) {
        this.realPay = realPay;
    }

}
