/*
 * Opens the cashier screen with a PayParamBean as its payParm extra and pays with each offered
 * method against the server, logged in as 13800138000. Each payment is judged by the isSuccess
 * extra of the PayResultActivity intent the submit starts. The wallet is then read back through
 * getMoneyBag. The last test walks the leave dialog through both of its buttons.
 */
package com.brivovel.minle.ui.pay;

import static com.brivovel.minle.ApiTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.brivovel.minle.R;
import com.brivovel.minle.bean.PayParamBean;
import com.brivovel.minle.retrofit.ApiUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class PayPlatformActivityTest {

    @Before
    public void setUp() {
        startServer();
        // Every test starts logged in, and the wallet shows 120.50 before any payment is made.
        login("13800138000");
    }

    /** Opens the cashier for an order as the web page's pay call does and waits for the wallet balance. */
    private PayPlatformActivity open(String orderNo, String amount) {
        PayParamBean bean = new PayParamBean();
        bean.setOrderNo(orderNo);
        // The amount is given as a string so BigDecimal keeps it exact; 88 shows as 88.00元.
        bean.setRealPay(new BigDecimal(amount));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayPlatformActivity.class).putExtra("payParm", bean);
        PayPlatformActivity activity = Robolectric.buildActivity(PayPlatformActivity.class, intent).setup().get();
        // The balance label fills only once the wallet answer arrives, so waiting for non-empty
        // text means waiting for that answer.
        await(() -> text(activity, R.id.act_money_lable).length() > 0);
        return activity;
    }

    /** Chooses a way to pay, submits and returns whether the result page it opens reports success. */
    private static boolean pay(PayPlatformActivity activity, int option) {
        click(activity, option);
        click(activity, R.id.order_submit);
        Intent next = awaitNext(activity);
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        // false is the default when the result intent carries no isSuccess extra.
        return next.getBooleanExtra("isSuccess", false);
    }

    private static BigDecimal balance() {
        // blockingFirst waits for the Observable's first item, so the balance is read
        // synchronously.
        return ApiUtil.getApiService().getMoneyBag().blockingFirst().getData();
    }

    @Test
    public void walletPaysAnOrderItCovers() {
        PayPlatformActivity activity = open("M202401010001", "88");
        assertEquals("88.00元", text(activity, R.id.tv_settlement_balance_lab));
        assertEquals("120.5元可用", text(activity, R.id.act_money_lable));
        assertTrue(pay(activity, R.id.settle_pay_money));
        // compareTo is used rather than equals, because BigDecimal equals also compares scale.
        // 120.50 - 88 = 32.5 must compare equal to 32.50.
        assertEquals(0, balance().compareTo(new BigDecimal("32.50")));
    }

    @Test
    public void walletTooSmallFailsAndKeepsTheBalance() {
        // 350 is more than the 120.50 balance, so the wallet payment fails and nothing is taken.
        assertFalse(pay(open("M202401010002", "350"), R.id.settle_pay_money));
        assertEquals(0, balance().compareTo(new BigDecimal("120.50")));
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() {
        PayPlatformActivity activity = open("M202401010001", "88");
        assertFalse(pay(activity, R.id.settle_pay_ali));
        // Both methods are tried on the same open screen. Each reports failure, and the wallet
        // stays at its starting balance.
        assertFalse(pay(activity, R.id.settle_pay_wx));
        assertEquals(0, balance().compareTo(new BigDecimal("120.50")));
    }

    @Test
    public void leavingAsksForConfirmation() {
        PayPlatformActivity activity = open("M202401010001", "88");
        click(activity, R.id.head_vLeft);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否放弃本次付款？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("继续支付", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
        // btn_cancel, labelled to continue paying, only closes the dialog and keeps the cashier
        // open.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(activity, R.id.head_vLeft);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认离开", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        // btn_confirm, labelled to leave, closes the cashier, so the screen finishes.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
    }
}
