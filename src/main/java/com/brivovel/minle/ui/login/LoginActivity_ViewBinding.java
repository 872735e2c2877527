/*
 * Connects LoginActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and attaches click listeners that forward to onViewClick. Eight views get
 * listeners; tv_register and quick_login are held only here, because the activity has no field for
 * them. The listener views are kept in fields so unbind can detach them. unbind may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  private View tvForgetView;

  private View btLoginView;

  private View tvWxView;

  private View tvQqView;

  private View tvWbView;

  private View tvZfbView;

  private View tvRegisterView;

  private View quickLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView has
    // filled the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error. ivBack gets no listener here, because initView registers the click for
    // head_vLeft itself.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.head_vLeft, "field 'ivBack'", AppCompatImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", AppCompatTextView.class);
    tvForgetView = view;
    // The debouncing listener ignores a click that follows too closely on one it just handled, so
    // a double tap triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClick'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", RadiusRadioButton.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClick'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", AppCompatTextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClick'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", AppCompatTextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wb, "field 'tvWb' and method 'onViewClick'");
    target.tvWb = Utils.castView(view, R.id.tv_wb, "field 'tvWb'", AppCompatTextView.class);
    tvWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zfb, "field 'tvZfb' and method 'onViewClick'");
    target.tvZfb = Utils.castView(view, R.id.tv_zfb, "field 'tvZfb'", AppCompatTextView.class);
    tvZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the listener is bound here, since LoginActivity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.quick_login, "method 'onViewClick'");
    quickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second call finds null and throws
    // IllegalStateException.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivBack = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvForget = null;
    target.btLogin = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvWb = null;
    target.tvZfb = null;
    // Removing each listener drops the views' reference back to the activity through target.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    tvWbView.setOnClickListener(null);
    tvWbView = null;
    tvZfbView.setOnClickListener(null);
    tvZfbView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    quickLoginView.setOnClickListener(null);
    quickLoginView = null;
  }
}
