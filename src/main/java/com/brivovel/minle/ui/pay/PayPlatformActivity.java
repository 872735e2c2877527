/*
 * Cashier screen for an order passed in as a PayParamBean: it shows the amount due and the wallet
 * balance, lets the user pick Alipay, WeChat or wallet payment, and asks the presenter to create
 * the payment. The presenter answers through the on…Success callbacks. Wallet results go straight
 * to PayResultActivity, while Alipay and WeChat results go to PayUtils, whose callback opens the
 * result page. One selected-option field is shared by the check-mark refresh, the row taps and
 * submitPay.
 */
package com.brivovel.minle.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivovel.minle.R;
import com.brivovel.minle.bean.MoneyBagPayBean;
import com.brivovel.minle.bean.PayParamBean;
import com.brivovel.minle.bean.WxPayBean;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.dialog.ConfirmDialog;
import com.brivovel.minle.ui.pay.contract.PayPlatformContract;
import com.brivovel.minle.ui.pay.presenter.PayPlatformPresenter;
import com.brivovel.minle.utils.AppUtil;
import com.brivovel.minle.utils.PayUtils;
import com.brivovel.uikit.statusbar.Eyes;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 收银台页面
 */
public class PayPlatformActivity extends BaseMvpActivity<PayPlatformPresenter> implements PayPlatformContract.View {

    @BindViews({R.id.iv_settle_pay_ali, R.id.iv_settle_pay_wx, R.id.iv_settle_pay_money})
    List<ImageView> imgSelectStatusList;

    @BindViews({R.id.settle_pay_ali, R.id.settle_pay_wx, R.id.settle_pay_money})
    List<LinearLayout> layoutSelectOptionList;

    @BindView(R.id.tv_settlement_balance_lab)
    TextView tvPayAmount;
    @BindView(R.id.act_money_lable)
    AppCompatTextView moneyLable;

    private Unbinder bind;

    /**
     * Payment channels. Selection and check marks use ordinal(), not value. The first three
     * constants, in declaration order, line up with the ali, wx and money rows and icons, so
     * reordering them would mismatch taps, marks and the channel that gets paid.
     */
    enum PayOptionEnum {
        ALIPAY(0),
        WX(2),
        MONEY(1),
        MI(5),
        WECHAT(3),
        ALIPAY_WAP(4);

        private int value = 0;

        PayOptionEnum(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }

    }

    private PayParamBean payParamBean;
    /**
     * Starts on the first constant, so the Alipay row is checked until the user taps another.
     */
    private PayOptionEnum selectedPayOption = PayOptionEnum.ALIPAY;

    /**
     * Stores the order under the key "payParm", which onCreate reads back; the two keys must stay
     * identical.
     */
    public static void start(Context context, PayParamBean payParamBean) {
        Intent intent = new Intent(context, PayPlatformActivity.class);
        intent.putExtra("payParm", payParamBean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        setContentView(R.layout.activity_pay_option);
        // Binding must come before any bound field is touched, such as tvPayAmount just below.
        bind = ButterKnife.bind(this);
        payParamBean = (PayParamBean) intent.getSerializableExtra("payParm");
        // Always two decimals, e.g. 12.5 is shown as "12.50元".
        DecimalFormat df = new DecimalFormat("0.00");
        String payAmount = df.format(payParamBean.getRealPay());

        tvPayAmount.setText(payAmount + "元");

    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, getColor(R.color.color_D00000));
        // Tags each row with the enum constant at the same index (ali→ALIPAY, wx→WX, money→MONEY),
        // which payOptionSelectChanged turns back into the selection.
        for (int i = 0; i < layoutSelectOptionList.size(); i++) {
            layoutSelectOptionList.get(i).setTag(PayOptionEnum.values()[i]);
        }
        changePayOptionSelectStatus();
        setTitleAndLeft("收银台");
    }

    @Override
    public void initData() {
        presenter.getMoneyBag();
    }

    private void changePayOptionSelectStatus() {
        for (int i = 0; i < imgSelectStatusList.size(); i++) {
            // Only the icon whose index equals the selected ordinal gets the checked image; e.g.
            // selecting WX (ordinal 1) checks the second icon and unchecks the other two.
            int imgRes = i == selectedPayOption.ordinal() ? R.mipmap.icon_checked : R.mipmap.icon_unchecked;
            imgSelectStatusList.get(i).setImageResource(imgRes);
        }
    }

    @OnClick({R.id.settle_pay_ali, R.id.settle_pay_wx, R.id.settle_pay_money})
    void payOptionSelectChanged(View view) {
        selectedPayOption = (PayOptionEnum) view.getTag();
        changePayOptionSelectStatus();
    }

    @OnClick(R.id.order_submit)
    void submitPay() {
        PayUtils payUtils = new PayUtils(this);
        // Each branch only asks the presenter to start payment for the order number; the outcome
        // arrives later in the matching on…Success callback. Constants without a case do nothing.
        switch (selectedPayOption) {
            case ALIPAY:
                presenter.aliPay(payParamBean.getOrderNo());
                break;
            case MONEY:
                if (payParamBean != null) {
                    presenter.moneyPay(payParamBean.getOrderNo());
                }
                break;
            case WX:
                presenter.wxPay(payParamBean.getOrderNo());
                break;

        }

    }


    @Override
    protected PayPlatformPresenter initPresenter() {
        return new PayPlatformPresenter();
    }


    @Override
    public void onMoneyBagSuccess(BigDecimal balance) {
        // The balance goes through doubleValue, so trailing zeros drop: 12.50 becomes "12.5元可用".
        moneyLable.setText("".concat(balance.doubleValue() + "元可用"));
    }

    @Override
    public void onMoneyPaySuccess(MoneyBagPayBean bean) {

        // Opens the result page but leaves this cashier open underneath it.
        PayResultActivity.start(context, bean.isSuccess());

    }


    @Override
    public void onWxPaySuccess(WxPayBean wxPayBean) {
        PayUtils payUtils = new PayUtils(this);
        // The callback is set before toClassWx starts the payment. On failure the cashier stays
        // below the result page, so closing that page returns here to retry; on success the
        // cashier closes.
        payUtils.setWxBack(new PayUtils.WeChatBack() {
            @Override
            public void onResult(boolean isSuccess) {
                PayResultActivity.start(context, isSuccess);
                if (isSuccess) {
                    finish();
                }

            }
        });
        payUtils.toClassWx(wxPayBean);
    }

    @Override
    public void onAliPaySuccess(String alipayStr) {
        PayUtils payUtils = new PayUtils(this);
        // With an empty order string nothing happens and no result page is shown.
        if (AppUtil.isNoEmpty(alipayStr)) {
            payUtils.setAlipayBack(new PayUtils.AlipayBack() {
                @Override
                public void onResult(boolean isSuccess) {
                    PayResultActivity.start(context, isSuccess);
                    if (isSuccess) {
                        finish();
                    }
                }
            });
            payUtils.toAlipay(alipayStr);
        }
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onLeftClick() {
        ConfirmDialog confirmDialog = new ConfirmDialog(context, "是否放弃本次付款？", "继续支付", "确认离开");

        // The dialog's listener closes the cashier without paying.
        confirmDialog.setListener(dialog -> finish());
        confirmDialog.show();
    }

    @Override
    public void onViewClick(View v) {

    }


}
