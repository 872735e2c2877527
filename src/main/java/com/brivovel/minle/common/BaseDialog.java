/*
 * Base class for dialogs that use the progress_dialog style. onCreate sets the subclass layout,
 * then calls initWindow, initView and initData in that order, so window and view setup can rely on
 * the content view. Every view wired through getViewAndClick or setOnClickListener reports its
 * clicks to the dialog itself, and onClick forwards them to onViewClick. The confirm and cancel
 * listeners are only stored and returned here, never called.
 */
package com.brivovel.minle.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.brivovel.minle.R;

/**
 * Dialog基类: setContentView(initLayoutId) → initWindow → initView → initData
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    public interface OnDlgConfirm {
        void onDlgConfirm(BaseDialog dialog);
    }

    public interface OnDlgCancel {
        void onDlgCancel(BaseDialog dialog);
    }

    private OnDlgConfirm confirmListener;
    private OnDlgCancel cancelListener;

    public BaseDialog(Context context) {
        super(context, R.style.progress_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, because getView, getViewAndClick and setOnClickListener
        // all look ids up in this content view.
        setContentView(initLayoutId());
        initWindow();
        initView();
        initData();
    }

    @LayoutRes
    protected abstract int initLayoutId();

    protected abstract void initWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onViewClick(View v);

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * 窗口宽、高、位置
     */
    protected void windowDeploy(int width, int height, int gravity) {
        // width and height take pixel sizes or the WindowManager.LayoutParams constants such as
        // MATCH_PARENT and WRAP_CONTENT. Gravity places the window inside the screen.
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    protected View getView(@IdRes int id) {
        return findViewById(id);
    }

    protected View getViewAndClick(@IdRes int id) {
        View v = findViewById(id);
        // findViewById returns null for an id that is not in the layout, so a missing id throws
        // NullPointerException here.
        v.setOnClickListener(this);
        return v;
    }

    protected void setOnClickListener(@IdRes int id) {
        findViewById(id).setOnClickListener(this);
    }

    public void setListener(OnDlgConfirm listener) {
        this.confirmListener = listener;
    }

    public OnDlgConfirm getListener() {
        return confirmListener;
    }

    public void setCancelListener(OnDlgCancel listener) {
        this.cancelListener = listener;
    }

    public OnDlgCancel getCancelListener() {
        return cancelListener;
    }
}
