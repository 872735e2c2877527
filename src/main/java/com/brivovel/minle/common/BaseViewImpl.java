/*
 * Loading-dialog implementation of the base view that the MVP base classes forward to. The
 * constructor builds a single Dialog showing "加载中..." and hooks a dismiss listener that clears the
 * CompositeDisposable. Dismissing the dialog, including a user cancel since it is cancelable,
 * therefore disposes every registered Disposable. showLoading and hideLoading toggle that same
 * dialog, and onDestroy disposes the container and drops the dialog and the activity.
 */
package com.brivovel.minle.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.brivovel.minle.R;
import com.brivovel.minle.utils.AppUtil;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewImpl implements BaseContract.Baseview {

    private BaseActivity mContext;
    private CompositeDisposable mCompositeDisposable;
    private Dialog progressDialog;
    private DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (mCompositeDisposable != null) {
                // clear disposes the current members but keeps the container usable for later
                // registrations.
                mCompositeDisposable.clear();
            }
        }
    };

    public BaseViewImpl(BaseActivity baseActivity) {
        // Must be set before buildProgressDialog, which passes it to the Dialog constructor and
        // uses it as the retry click listener.
        mContext = baseActivity;
        progressDialog = buildProgressDialog(true);
        mCompositeDisposable = new CompositeDisposable();
        progressDialog.setOnDismissListener(mOnDismissListener);
    }

    @Override
    public void showLoading() {
        if ((progressDialog != null) && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return null;
    }

    @Override
    public void showFaild(int code, String msg) {
    }

    @Override
    public void showException(String text) {

    }

    public void registerDisposable(Disposable subscription) {
        mCompositeDisposable.add(subscription);
    }

    public void unregisterDisposable(Disposable disposable) {
        // delete only removes the Disposable; unlike remove, it does not dispose it.
        mCompositeDisposable.delete(disposable);
    }

    public void onDestroy() {
        if (mCompositeDisposable != null) {
            // After this the container is null, so registerDisposable would throw
            // NullPointerException.
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        mContext = null;
    }

    /**
     * 设置加载框
     */
    public Dialog buildProgressDialog(boolean loading) {
        return buildProgressDialog(loading, "");
    }

    /**
     * Reuses the existing dialog and picks its content: non-empty text wins, otherwise the loading
     * flag chooses between the loading text and the error layout. For example, (false, "") shows
     * the network error layout, whose retry button sends clicks to the activity.
     */
    public Dialog buildProgressDialog(boolean loading, String text) {
        if (progressDialog == null) {
            progressDialog = new Dialog(mContext, R.style.progress_dialog);
        }
        // Dismissing before swapping content also fires mOnDismissListener, which clears the
        // registered disposables.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (AppUtil.isNoEmpty(text)) {
            progressDialog.setContentView(R.layout.in_dialog);
            TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText(text);
        } else if (loading) {
            progressDialog.setContentView(R.layout.in_dialog);
            TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText("加载中...");
        } else {
            progressDialog.setContentView(R.layout.in_dialogerror);
            TextView msg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
            msg.setText("您的网络出现了问题...");
            progressDialog.findViewById(R.id.btn_retry).setOnClickListener(mContext);
        }
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        return progressDialog;
    }

    /***
     * 取消加载框
     */
    public void cancelProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
