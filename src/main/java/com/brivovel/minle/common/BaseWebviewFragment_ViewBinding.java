/*
 * Assigns a BaseWebviewFragment's viewFlipper from the required view with id home_viewflipper, and
 * unbind sets that field back to null.
 */
package com.brivovel.minle.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovel.minle.R;
import com.brivovel.minle.view.AnimationViewFlipper;

public class BaseWebviewFragment_ViewBinding implements Unbinder {
  private BaseWebviewFragment target;

  @UiThread
  public BaseWebviewFragment_ViewBinding(BaseWebviewFragment target, View source) {
    this.target = target;

    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.home_viewflipper, "field 'viewFlipper'", AnimationViewFlipper.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebviewFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFlipper = null;
  }
}
