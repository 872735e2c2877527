/*
 * Binds LiveRoomActivity's create button and routes its clicks to create(). The constructor finds
 * the required view, casts it to Button for target.create, and keeps the raw view so unbind can
 * remove the click listener later. unbind works only once, as a second call throws
 * IllegalStateException.
 */
package com.brivovel.minle.liveroom.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;

public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  private View createRoomButtonView;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rtmproom_create_room_button, "field 'create' and method 'create'");
    target.create = Utils.castView(view, R.id.rtmproom_create_room_button, "field 'create'", Button.class);
    createRoomButtonView = view;
    // The debouncing listener guards against a rapid second click calling create() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.create = null;

    // Removing the listener drops its captured reference to the target activity.
    createRoomButtonView.setOnClickListener(null);
    createRoomButtonView = null;
  }
}
