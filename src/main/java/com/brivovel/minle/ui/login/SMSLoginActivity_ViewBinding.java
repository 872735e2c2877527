/*
 * Connects the SMS login screen's views to the activity's fields and sends their clicks to the
 * activity. For each clickable view the constructor finds it, casts it, stores it in both the
 * activity and this object, and installs a listener that forwards to onViewClick. unbind undoes
 * this: it drops the activity reference, nulls the activity's view fields and removes every
 * listener. A second unbind throws.
 */
package com.brivovel.minle.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class SMSLoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a later unbind call detect that the bindings are already
     * cleared.
     */
    private SMSLoginActivity target;

    /**
     * The clickable views are kept here so unbind can detach their listeners even after the
     * activity's fields are nulled.
     */
    private View tvPswClickView;
    private View tvVerifyClickView;
    private View btLoginClickView;
    private View tvWxClickView;
    private View tvQqClickView;
    private View tvWbClickView;
    private View tvZfbClickView;

    @UiThread
    public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
        // Searches from the window's decor view, so this constructor only works after the content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException with the quoted description if the id is not found or the
        // view is not of the requested type.
        target.headVLeft = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'headVLeft'", AppCompatImageView.class);
        // Clickable views are looked up once, then cast, stored and given a listener. That is why
        // a shared local is reused.
        view = Utils.findRequiredView(source, R.id.tv_psw, "field 'tvPsw' and method 'onViewClick'");
        target.tvPsw = Utils.castView(view, R.id.tv_psw, "field 'tvPsw'", AppCompatTextView.class);
        tvPswClickView = view;
        // Every listener calls the same onViewClick. The activity tells the buttons apart by view
        // id. The debouncing base class suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The two input fields have no click handling, so they are only found and assigned.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
        target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
        tvVerifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'");
        target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", RadiusRadioButton.class);
        btLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClick'");
        target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", AppCompatTextView.class);
        tvWxClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClick'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", AppCompatTextView.class);
        tvQqClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wb, "field 'tvWb' and method 'onViewClick'");
        target.tvWb = Utils.castView(view, R.id.tv_wb, "field 'tvWb'", AppCompatTextView.class);
        tvWbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onViewClick'");
        target.tvZfb = Utils.castView(view, R.id.tv_zfb, "field 'tvZfb'", AppCompatTextView.class);
        tvZfbClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SMSLoginActivity target = this.target;
        // Guards against clearing twice. The target is captured before the field is nulled so the
        // rest of the method can still use it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so no code that reads them may run
        // after unbind.
        target.headVLeft = null;
        target.tvPsw = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvVerify = null;
        target.btLogin = null;
        target.tvWx = null;
        target.tvQq = null;
        target.tvWb = null;
        target.tvZfb = null;

        // Each listener is an anonymous class holding the activity. Removing it lets the view stop
        // referring to the activity.
        tvPswClickView.setOnClickListener(null);
        tvPswClickView = null;
        tvVerifyClickView.setOnClickListener(null);
        tvVerifyClickView = null;
        btLoginClickView.setOnClickListener(null);
        btLoginClickView = null;
        tvWxClickView.setOnClickListener(null);
        tvWxClickView = null;
        tvQqClickView.setOnClickListener(null);
        tvQqClickView = null;
        tvWbClickView.setOnClickListener(null);
        tvWbClickView = null;
        tvZfbClickView.setOnClickListener(null);
        tvZfbClickView = null;
    }
}
