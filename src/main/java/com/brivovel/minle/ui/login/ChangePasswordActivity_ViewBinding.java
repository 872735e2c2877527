/*
 * Connects the ChangePasswordActivity layout's views, including the four ConstraintLayout rows, to
 * the activity's fields and sends taps on the verify label and the confirm button to its
 * onViewClick. Each lookup fails on a missing id or a wrong type. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind may run only once; a second call
 * throws.
 */
package com.brivovel.minle.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls this field, which is how a repeat call is detected.
   */
  private ChangePasswordActivity target;

  /**
   * Held separately so that the listener can still be removed after the activity's own field is
   * cleared; btConfirmView works the same way.
   */
  private View tvVerifyView;

  private View btConfirmView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Looks up views under the decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_phone is absent or is not an XEditText; the quoted text only names the field in
    // the error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    tvVerifyView = view;
    // Both clickable views use the same onViewClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.clSms = Utils.findRequiredViewAsType(source, R.id.cl_sms, "field 'clSms'", ConstraintLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    target.clPsw = Utils.findRequiredViewAsType(source, R.id.cl_psw, "field 'clPsw'", ConstraintLayout.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", XEditText.class);
    target.clPsw2 = Utils.findRequiredViewAsType(source, R.id.cl_psw2, "field 'clPsw2'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", RadiusRadioButton.class);
    btConfirmView = view;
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
    ChangePasswordActivity target = this.target;
    // The field is cleared right after the check, so any later call fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.clPhone = null;
    target.etCode = null;
    target.tvVerify = null;
    target.clSms = null;
    target.etPassword = null;
    target.clPsw = null;
    target.etPassword2 = null;
    target.clPsw2 = null;
    target.btConfirm = null;

    // With their listeners removed, these views no longer hold references back to the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
