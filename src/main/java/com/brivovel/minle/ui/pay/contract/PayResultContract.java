/*
 * Declares an empty view contract for the payment result page, which makes no requests.
 */
package com.brivovel.minle.ui.pay.contract;

import com.brivovel.minle.common.BaseContract;

/**
 * 支付结果页：没有网络请求。
 */
public interface PayResultContract {
    interface View extends BaseContract.Baseview {
    }
}
