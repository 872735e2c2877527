/*
 * Connects the BindingActivity layout's views to the activity's fields and sends taps on the
 * verify label, the service link and the confirm button to its onViewClick. The constructor looks
 * up every view by id and fails on a missing id or a wrong type. It keeps the three clickable
 * views itself so that unbind can detach their listeners after clearing the activity's fields.
 * unbind may run only once.
 */
package com.brivovel.minle.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class BindingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is nulled by unbind, and that null is what makes a second call throw.
   */
  private BindingActivity target;

  /**
   * Held separately so that the listener can be removed after the activity's field has been
   * cleared; tvServiceView and btConfirmView work the same way.
   */
  private View tvVerifyView;

  private View tvServiceView;

  private View btConfirmView;

  @UiThread
  public BindingActivity_ViewBinding(BindingActivity target) {
    // Searches from the decor view, so the activity must have set its content view before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingActivity_ViewBinding(final BindingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_phone is missing or is not an XEditText; the quoted text only labels the error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
    target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
    tvVerifyView = view;
    // Each tap on the three clickable views goes to the single onViewClick, which branches on view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", AppCompatTextView.class);
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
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
    BindingActivity target = this.target;
    // The target is captured and the field cleared before any other work, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvVerify = null;
    target.etPassword = null;
    target.cbAgreement = null;
    target.tvService = null;
    target.btConfirm = null;

    // Removing the listeners drops the last references from these views back to the activity.
    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
