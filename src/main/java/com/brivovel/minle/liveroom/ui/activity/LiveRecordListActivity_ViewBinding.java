/*
 * Binds LiveRecordListActivity's empty label and refresh layout by view id, and clears them again.
 * The one-argument constructor searches the activity window's decor view. unbind nulls both fields
 * and works only once, since a second call finds target already cleared and throws
 * IllegalStateException.
 */
package com.brivovel.minle.liveroom.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovel.minle.R;

public class LiveRecordListActivity_ViewBinding implements Unbinder {
  private LiveRecordListActivity target;

  @UiThread
  public LiveRecordListActivity_ViewBinding(LiveRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRecordListActivity_ViewBinding(LiveRecordListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.empty = Utils.findRequiredViewAsType(source, R.id.tv_listview_empty, "field 'empty'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_list, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.refreshLayout = null;
  }
}
