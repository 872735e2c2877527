/*
 * ButterKnife-style binding for MainActivity. The constructor looks up the five bottom-tab radio
 * buttons under a root view and stores them in the activity's fields. unbind nulls those fields so
 * the binding no longer holds the views, and it may be called only once per binding.
 */
package com.brivovel.minle;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.main_rb_main = Utils.findRequiredViewAsType(source, R.id.main_rb_main, "field 'main_rb_main'", RadioButton.class);
    target.main_rb_category = Utils.findRequiredViewAsType(source, R.id.main_rb_category, "field 'main_rb_category'", RadioButton.class);
    // The field main_rb_activity is bound to the view whose id is main_rb_cart, so renaming either
    // one breaks this lookup at runtime.
    target.main_rb_activity = Utils.findRequiredViewAsType(source, R.id.main_rb_cart, "field 'main_rb_activity'", RadioButton.class);
    target.main_rb_message = Utils.findRequiredViewAsType(source, R.id.main_rb_message, "field 'main_rb_message'", RadioButton.class);
    target.main_rb_user = Utils.findRequiredViewAsType(source, R.id.main_rb_user, "field 'main_rb_user'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_rb_main = null;
    target.main_rb_category = null;
    target.main_rb_activity = null;
    target.main_rb_message = null;
    target.main_rb_user = null;
  }
}
