/*
 * Binds RegisterTypeActivity's two row fields to their layout views and sends clicks on either row
 * to onViewClick through a debouncing listener. ButterKnife.bind(this) builds it on the activity's
 * decor view after setContentView. unbind clears the fields and listeners, and it throws if called
 * a second time.
 */
package com.brivovel.minle.ui.login;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;

public class RegisterTypeActivity_ViewBinding implements Unbinder {
    private RegisterTypeActivity target;

    /**
     * Row views are kept apart from the activity fields so unbind can still detach their
     * listeners.
     */
    private View llGroupView;

    private View llUserView;

    @UiThread
    public RegisterTypeActivity_ViewBinding(RegisterTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterTypeActivity_ViewBinding(final RegisterTypeActivity target, View source) {
        this.target = target;

        // The lookup throws with the field name if the id is missing or is not a LinearLayout.
        View view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClick'");
        target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
        llUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClick'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        llGroupView = view;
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
        RegisterTypeActivity target = this.target;
        // target becomes null here, so a second call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llUser = null;
        target.llGroup = null;

        llUserView.setOnClickListener(null);
        llUserView = null;
        llGroupView.setOnClickListener(null);
        llGroupView = null;
    }
}
