/*
 * Fills InterestedActivity's two tag layouts and finish button by id and type under a root view,
 * without adding click listeners. unbind nulls the three fields once; a second call throws.
 */
package com.brivovel.minle.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovel.minle.R;
import com.brivovel.minle.view.radius.RadiusRadioButton;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Binds the two tag layouts and the finish button; InterestedActivity wires bt_finish's click itself.
 */
public class InterestedActivity_ViewBinding implements Unbinder {
  private InterestedActivity target;

  @UiThread
  public InterestedActivity_ViewBinding(InterestedActivity target) {
    // Uses the window's decor view, so every id from the content layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestedActivity_ViewBinding(InterestedActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or of another type.
    target.tflContent = Utils.findRequiredViewAsType(source, R.id.tfl_content, "field 'tflContent'", TagFlowLayout.class);
    target.tflGroup = Utils.findRequiredViewAsType(source, R.id.tfl_group, "field 'tflGroup'", TagFlowLayout.class);
    target.btFinish = Utils.findRequiredViewAsType(source, R.id.bt_finish, "field 'btFinish'", RadiusRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestedActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tflContent = null;
    target.tflGroup = null;
    target.btFinish = null;
  }
}
