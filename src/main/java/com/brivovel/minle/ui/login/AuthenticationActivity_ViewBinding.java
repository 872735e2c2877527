/*
 * Connects the views of the AuthenticationActivity layout to the activity's fields and sends taps
 * on four of them to its onViewClick, following ButterKnife's Unbinder contract. The constructor
 * looks up each view by id inside a source view. The lookup fails if an id is absent or the view
 * has the wrong type. The binding keeps its own reference to every clickable view so that unbind
 * can later remove their listeners. unbind may run only once; it clears the activity's fields and
 * the listeners so the views stop pointing back at the activity.
 */
package com.brivovel.minle.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private AuthenticationActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the listener after that
   * field has been nulled; the same holds for the three view fields below.
   */
  private View etAttributeView;

  private View etTypeView;

  private View ivLocationView;

  private View btVerifyView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the search root, so every required id must already exist in
    // the activity's content, which means setContentView has to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an AppCompatEditText;
    // the quoted text only names the field in that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.et_attribute, "field 'etAttribute' and method 'onViewClick'");
    target.etAttribute = Utils.castView(view, R.id.et_attribute, "field 'etAttribute'", AppCompatEditText.class);
    etAttributeView = view;
    // All four clickable views call the same onViewClick, which has to tell them apart by view id;
    // the debouncing listener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_type, "field 'etType' and method 'onViewClick'");
    target.etType = Utils.castView(view, R.id.et_type, "field 'etType'", AppCompatEditText.class);
    etTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", AppCompatImageView.class);
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_verify, "field 'btVerify' and method 'onViewClick'");
    target.btVerify = Utils.castView(view, R.id.bt_verify, "field 'btVerify'", RadiusRadioButton.class);
    btVerifyView = view;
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
    AuthenticationActivity target = this.target;
    // The target is copied to a local and the field is cleared first, so a repeat call throws
    // instead of working on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etCode = null;
    target.etAttribute = null;
    target.etType = null;
    target.etUsername = null;
    target.etPhone = null;
    target.etAddress = null;
    target.ivLocation = null;
    target.btVerify = null;

    // The listeners are removed after the activity's fields are nulled; the separately held view
    // references are what make this possible.
    etAttributeView.setOnClickListener(null);
    etAttributeView = null;
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    btVerifyView.setOnClickListener(null);
    btVerifyView = null;
  }
}
