/*
 * An empty presenter for the payment result page that only inherits BasePresenter.
 */
package com.brivovel.minle.ui.pay.presenter;

import com.brivovel.minle.common.BasePresenter;
import com.brivovel.minle.ui.pay.contract.PayResultContract;

public class PayResultPresenter extends BasePresenter<PayResultContract.View> {
}
