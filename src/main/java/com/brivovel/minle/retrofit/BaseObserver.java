/*
 * Receives BaseEntity responses from an RxJava Observable and ties their handling to a dialog. The
 * constructor uses the given dialog, or a new ProgressDialog if none is given, and hooks its
 * dismissal to dispose the saved subscription, so closing the dialog cancels further delivery.
 * onNext sends status 0 to onHandleSuccess with the data, and any other status to onHandleError.
 * onError and onComplete each dismiss the dialog if it is showing, and onError also shows a
 * generic network-error toast.
 */
package com.brivovel.minle.retrofit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * retrofit + RxJava 集合使用的BaseObserver
 */

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>>{
    private Dialog mDialog ;
    private Disposable mDisposable ;
    private Context mContext ;
    private final int SUCCESS_CODE = 0 ;    //成功的返回码

    public BaseObserver(Context context ,Dialog dialog) {
        mContext = context;
        if (dialog==null)
            mDialog = new ProgressDialog(context) ;
        else
            mDialog = dialog ;
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {     //对话框关闭时，取消订阅
                if (!mDisposable.isDisposed())
                    mDisposable.dispose();
            }
        });
    }

    /**
     * 保存订阅，用于对话框关闭时取消
     */
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@NonNull BaseEntity<T> t) {
        // Example: status 0 hands getData() to onHandleSuccess. Status 5 with msg "x" shows "x" as
        // a long toast by default. The dialog is not closed here; it stays open until onComplete
        // or onError.
        if (t.getStatus()==SUCCESS_CODE)
            onHandleSuccess(t.getData());
         else
             onHandleError(t.getStatus() , t.getMsg());
    }

    @Override
    public void onError(@NonNull Throwable e) {
        Log.d("gesanri" , "error:"+e.toString());
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
        Toast.makeText(mContext , "网络异常，请稍后再试" ,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        Log.d("gesanri" , "onComplete");
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }

    }

    public abstract void onHandleSuccess(T t) ;
    void onHandleError(int status , String msg){
        Toast.makeText(mContext , msg ,Toast.LENGTH_LONG).show();

    } ;
}
