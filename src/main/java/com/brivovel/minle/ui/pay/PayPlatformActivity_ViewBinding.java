/*
 * Connects PayPlatformActivity to its layout. The constructor finds each required view under a
 * root and stores the amount label, balance label and both option lists into the activity's
 * fields. It also attaches click listeners that forward to payOptionSelectChanged and submitPay.
 * The clicked views are kept here so unbind can detach their listeners and drop every reference,
 * after which the binder cannot be reused.
 */
package com.brivovel.minle.ui.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;

public class PayPlatformActivity_ViewBinding implements Unbinder {
  private PayPlatformActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this row.
   */
  private View settlePayAliView;

  private View settlePayWxView;

  private View settlePayMoneyView;

  private View orderSubmitView;

  @UiThread
  public PayPlatformActivity_ViewBinding(PayPlatformActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPlatformActivity_ViewBinding(final PayPlatformActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has another type; the quoted text
    // names the field or method in that error.
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_settlement_balance_lab, "field 'tvPayAmount'", TextView.class);
    target.moneyLable = Utils.findRequiredViewAsType(source, R.id.act_money_lable, "field 'moneyLable'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.settle_pay_ali, "method 'payOptionSelectChanged'");
    settlePayAliView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in a burst, so a fast double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the tapped row so the activity can read its enum tag.
        target.payOptionSelectChanged(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settle_pay_wx, "method 'payOptionSelectChanged'");
    settlePayWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payOptionSelectChanged(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.settle_pay_money, "method 'payOptionSelectChanged'");
    settlePayMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payOptionSelectChanged(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_submit, "method 'submitPay'");
    orderSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitPay();
      }
    });
    // The list order ali, wx, money is what the activity's index-based tagging and check marks
    // rely on; these rows are the same views that got click listeners above.
    target.layoutSelectOptionList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.settle_pay_ali, "field 'layoutSelectOptionList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.settle_pay_wx, "field 'layoutSelectOptionList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.settle_pay_money, "field 'layoutSelectOptionList'", LinearLayout.class));
    target.imgSelectStatusList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_settle_pay_ali, "field 'imgSelectStatusList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_settle_pay_wx, "field 'imgSelectStatusList'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_settle_pay_money, "field 'imgSelectStatusList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPlatformActivity target = this.target;
    // A second unbind fails fast instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayAmount = null;
    target.moneyLable = null;
    target.layoutSelectOptionList = null;
    target.imgSelectStatusList = null;

    // The listeners capture the activity, so clearing them stops taps from reaching it after
    // unbinding.
    settlePayAliView.setOnClickListener(null);
    settlePayAliView = null;
    settlePayWxView.setOnClickListener(null);
    settlePayWxView = null;
    settlePayMoneyView.setOnClickListener(null);
    settlePayMoneyView = null;
    orderSubmitView.setOnClickListener(null);
    orderSubmitView = null;
  }
}
