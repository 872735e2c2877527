/*
 * Looks up each ForgetActivity view by id under a root view, casts it to the field's type and
 * stores it in the activity. It attaches click listeners to tv_verify and bt_confirm that forward
 * to onViewClick. The one-argument constructor uses the window's decor view as the root. unbind
 * clears the fields and both listeners and may run only once; a second call throws.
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

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View tvVerifyView;

  private View btConfirmView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // The decor view is the root of the whole window, so every id from the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, and
    // names the field in the message.
    target.et_pwd_original = Utils.findRequiredViewAsType(source, R.id.et_pwd_original, "field 'et_pwd_original'", XEditText.class);
    target.clPhone = Utils.findRequiredViewAsType(source, R.id.cl_phone, "field 'clPhone'", ConstraintLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    // Found and cast in two steps so the same view fills the field and gets the listener. It is
    // kept in tvVerifyView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    tvVerifyView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClick once.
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
    // Same pattern as tv_verify; btConfirmView holds the view for unbind.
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
    ForgetActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd_original = null;
    target.clPhone = null;
    target.etCode = null;
    target.tvVerify = null;
    target.clSms = null;
    target.etPassword = null;
    target.clPsw = null;
    target.etPassword2 = null;
    target.clPsw2 = null;
    target.btConfirm = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
