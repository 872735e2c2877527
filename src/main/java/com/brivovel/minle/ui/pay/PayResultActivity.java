/*
 * Result page shown after a payment. The success flag passed to start picks the title, icon, hint
 * and button text. On success the button posts a navigation event before closing; on failure it
 * only closes. The back key and the title's left button both simply close the page, so the user
 * returns to the screen beneath it.
 */
package com.brivovel.minle.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovel.minle.R;
import com.brivovel.minle.bean.eventbus.NavChangeEvent;
import com.brivovel.minle.common.BaseMvpActivity;
import com.brivovel.minle.ui.pay.contract.PayResultContract;
import com.brivovel.minle.ui.pay.presenter.PayResultPresenter;
import com.brivovel.minle.view.radius.RadiusTextView;
import com.brivovel.uikit.statusbar.Eyes;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付结果页面
 */
public class PayResultActivity extends BaseMvpActivity<PayResultPresenter> implements PayResultContract.View {
    @BindView(R.id.iv_icon)
    AppCompatImageView ivIcon;
    @BindView(R.id.tv_hint)
    AppCompatTextView tvHint;
    @BindView(R.id.tv_see)
    RadiusTextView tvSee;
    /**
     * 是否成功
     */
    private boolean isSuccess;
    @BindView(R.id.tv_hint2)
    AppCompatTextView tvHint2;

    /**
     * 打开支付结果页面
     *
     * @param isSuccess 是否成功
     */
    public static void start(Context context, boolean isSuccess) {
        // The key "isSuccess" must match the one read in initView.
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("isSuccess", isSuccess);
        context.startActivity(intent);
    }

    @Override
    protected PayResultPresenter initPresenter() {
        return new PayResultPresenter();
    }


    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {

        setContentView(R.layout.act_payresult);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Eyes.setStatusBarColor(this, getColor(R.color.color_D00000));
        // A missing extra counts as failure because of the false default.
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        if (isSuccess) {
            setTitleAndLeft("支付成功");
            ivIcon.setImageResource(R.mipmap.ic_succeed);
            tvHint.setText("恭喜您支付成功");
            tvSee.setText("再逛逛");

        } else {
            setTitleAndLeft("支付失败");
            ivIcon.setImageResource(R.mipmap.ic_failure);
            tvHint.setText("支付失败");
            tvSee.setText("重新支付");
        }
        tvSee.setOnClickListener(this);
    }

    @Override
    public void onRequestData() {

    }

    @Override
    public void onViewClick(View v) {
        // On success an event for navigation index 0 with an empty parameter map is posted before
        // closing. On failure the page only closes, which shows the cashier again when it was left
        // open.
        if (isSuccess) {
            EventBus.getDefault().post(new NavChangeEvent(0,new HashMap<>()));
            finish();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        // Sends the system back key through the same handler as the title bar's left button.
        onLeftClick();
    }

    @Override
    public void onLeftClick() {

        finish();
    }

    @Override
    public void initData() {

    }
}
