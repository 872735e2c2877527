/*
 * Wires the views of MineSettingsActivity's layout to its fields and its click handler. The
 * constructor looks up each required id under a root view, casts and stores four display views and
 * four clickable rows in the activity, and attaches a debouncing listener to six views that all
 * forward to onViewClick. It keeps its own references to those six views so unbind can detach
 * their listeners and null the activity's fields; unbind may run only once.
 */
package com.brivovel.minle.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;

public class MineSettingsActivity_ViewBinding implements Unbinder {
  private MineSettingsActivity target;

  private View flMemberView;
  private View flNumberView;
  private View clRealnameView;
  private View emchatSettingView;
  private View userDataView;
  private View tvExitView;

  @UiThread
  public MineSettingsActivity_ViewBinding(MineSettingsActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSettingsActivity_ViewBinding(final MineSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", AppCompatImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", AppCompatTextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", AppCompatTextView.class);
    target.tv_usermember = Utils.findRequiredViewAsType(source, R.id.tv_usermember, "field 'tv_usermember'", AppCompatTextView.class);
    // The view is fetched once and reused for both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.fl_member, "field 'fl_member' and method 'onViewClick'");
    target.fl_member = Utils.castView(view, R.id.fl_member, "field 'fl_member'", ConstraintLayout.class);
    flMemberView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_number, "field 'fl_number' and method 'onViewClick'");
    target.fl_number = Utils.castView(view, R.id.fl_number, "field 'fl_number'", ConstraintLayout.class);
    flNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_realname, "field 'cl_realname' and method 'onViewClick'");
    target.cl_realname = Utils.castView(view, R.id.cl_realname, "field 'cl_realname'", ConstraintLayout.class);
    clRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emchat_setting, "field 'emchat_setting' and method 'onViewClick'");
    target.emchat_setting = Utils.castView(view, R.id.emchat_setting, "field 'emchat_setting'", ConstraintLayout.class);
    emchatSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // user_data and tv_exit have no field in the activity; only the local reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.user_data, "method 'onViewClick'");
    userDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClick'");
    tvExitView = view;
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
    MineSettingsActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references.
    target.iv_head = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_usermember = null;
    target.fl_member = null;
    target.fl_number = null;
    target.cl_realname = null;
    target.emchat_setting = null;

    // Each listener holds the activity, so removing it breaks the view's link back to the
    // activity.
    flMemberView.setOnClickListener(null);
    flMemberView = null;
    flNumberView.setOnClickListener(null);
    flNumberView = null;
    clRealnameView.setOnClickListener(null);
    clRealnameView = null;
    emchatSettingView.setOnClickListener(null);
    emchatSettingView = null;
    userDataView.setOnClickListener(null);
    userDataView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
  }
}
