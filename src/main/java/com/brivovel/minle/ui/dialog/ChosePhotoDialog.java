/*
 * Shows a small centred two-option dialog whose two labels can be replaced through the
 * three-argument constructor. The overridden hooks supply the layout, the window placement and the
 * optional label text, and onViewClick turns each tap into one listener call followed by
 * dismissal.
 */
package com.brivovel.minle.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.brivovel.minle.R;
import com.brivovel.minle.common.BaseDialog;
import com.brivovel.minle.utils.AppUtil;

/**
 * Two-option dialog. tv_camera reports through getListener().onDlgConfirm and tv_album through
 * getCancelListener().onDlgCancel. Either tap then dismisses the dialog.
 */
public class ChosePhotoDialog extends BaseDialog {
    public ChosePhotoDialog(Context context) {
        super(context);
    }
    /**
     * Label overrides for tv_camera and tv_album. Null or empty values keep the text from the
     * layout, because initView only applies non-empty strings.
     */
    String confirm;
    String cancel;
    public ChosePhotoDialog(Context context,String confirm,String cancel) {
        super(context);
        this.confirm = confirm;
        this.cancel = cancel;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.dlg_chosephoto;
    }

    @Override
    protected void initWindow() {
        windowDeploy(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Read after windowDeploy, so the 45 dp shift (converted to pixels for the device density)
        // is added to whatever vertical offset that call left on the centred window.
        attributes.y += AppUtil.dip2px(getContext(),45);
        getWindow().setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void initView() {
        // getViewAndClick registers each view for clicks, which is how taps reach onViewClick.
        AppCompatTextView tvCamera = (AppCompatTextView) getViewAndClick(R.id.tv_camera);
        AppCompatTextView tvAlbum = (AppCompatTextView) getViewAndClick(R.id.tv_album);
        if (AppUtil.isNoEmpty(confirm)){
            tvCamera.setText(confirm);
        }
        if (AppUtil.isNoEmpty(cancel)){
            tvAlbum.setText(cancel);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            // Both listeners are called without a null check, so both need to be set before either
            // option is tapped.
            case R.id.tv_camera:
                getListener().onDlgConfirm(this);
                break;
            case R.id.tv_album:
                getCancelListener().onDlgCancel(this);
                break;
        }
        // Reached after either branch and for any other clicked id, so every handled click closes
        // the dialog.
        dismiss();
    }
}
