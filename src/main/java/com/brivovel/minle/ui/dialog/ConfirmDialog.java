/*
 * Shows a centred message dialog with a left cancel button and a right confirm button. The
 * constructors and the chainable setters only store text, visibility flags and colors. initView
 * then applies them to the inflated views, and onViewClick reports a tap to the matching listener
 * when it is set, then always dismisses.
 */
package com.brivovel.minle.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseDialog;
import com.brivovel.minle.utils.AppUtil;

public class ConfirmDialog extends BaseDialog {
    /**
     * A true value hides the matching button. Both default to false, so both buttons show unless
     * setBtnGone is called.
     */
    boolean confirmFlag,cancelFlag;
    private String content, cancel, confirm;
    /**
     * Zero means "keep the layout's color". leftColor is applied to btn_confirm and rightColor to
     * btn_cancel.
     */
    int leftColor;
    int rightColor;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    public ConfirmDialog(Context context, String content, String cancel, String confirm) {
        super(context);
        this.content = content;
        this.cancel = cancel;
        this.confirm = confirm;
    }

    /**
     * Chainable setters only store values. They have effect when initView reads them, which is the
     * only place these fields are applied to views.
     */
    public ConfirmDialog setBtnGone(boolean confirmFlag,boolean cancelFlag){
        this.confirmFlag = confirmFlag;
        this.cancelFlag = cancelFlag;
        return this;
    }
    public ConfirmDialog setBtnConfirm(String confirm){
        this.confirm = confirm;
        return this;
    }
    public ConfirmDialog setBtnColor(int leftColor,int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_confirm;
    }

    @Override
    protected void initWindow() {
        windowDeploy(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Adds 45 dp in pixels to the vertical offset that windowDeploy set for the centred
        // window.
        attributes.y += AppUtil.dip2px(getContext(), 45);
        getWindow().setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    AppCompatTextView btn_cancel;
    AppCompatTextView btn_confirm;

    @Override
    protected void initView() {
        // Kept as fields and registered through getViewAndClick so their taps reach onViewClick.
        btn_cancel = (AppCompatTextView) getViewAndClick(R.id.btn_cancel);
        btn_confirm = (AppCompatTextView) getViewAndClick(R.id.btn_confirm);
        TextView tv_content = (TextView) getView(R.id.tv_content);
        // Each text is applied only when non-empty, so null or "" leaves the layout's default
        // wording.
        if (AppUtil.isNoEmpty(content)) tv_content.setText(content);
        if (AppUtil.isNoEmpty(cancel)) btn_cancel.setText(cancel);
        if (AppUtil.isNoEmpty(confirm)) btn_confirm.setText(confirm);
        // Visibility is set explicitly in both branches, so the result follows the flags, whatever
        // the layout declares.
        if (confirmFlag){
            btn_confirm.setVisibility(View.GONE);
        }else {
            btn_confirm.setVisibility(View.VISIBLE);
        }
        if (cancelFlag){
            btn_cancel.setVisibility(View.GONE);
        }else {
            btn_cancel.setVisibility(View.VISIBLE);
        }
        // Because zero is the "unset" marker, a color int of exactly 0 can never be applied
        // through setBtnColor.
        if (leftColor != 0){
            btn_confirm.setTextColor(leftColor);
        }
        if (rightColor != 0){
            btn_cancel.setTextColor(rightColor);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // Listeners are null-checked here, so a dialog with no listeners still just
                // dismisses on either button.
                if (getCancelListener() !=null) getCancelListener().onDlgCancel(this);
                break;
            case R.id.btn_confirm:
                if (getListener() !=null)getListener().onDlgConfirm(this);
                break;
        }
        dismiss();
    }
}
