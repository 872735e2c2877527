/*
 * Connects RegisterActivity's fields to views in its layout and routes clicks on the verify,
 * service, confirm and scan-avatar views to onViewClick. The constructor looks up each view by id
 * under the given root and casts it to the field's type. For the four clickable views it also
 * keeps the view and installs a debouncing listener. unbind clears the fields and listeners, so it
 * must be called once and only after construction. ButterKnife.bind(this) in onCreate builds this
 * binding from the activity's decor view.
 */
package com.brivovel.minle.ui.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivovel.minle.R;
import com.brivovel.minle.view.XEditText;
import com.brivovel.minle.view.radius.RadiusRadioButton;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private RegisterActivity target;

    /**
     * Clickable views are kept apart from the activity fields so unbind can still remove their
     * listeners after those fields are nulled.
     */
    private View btConfirmView;

    private View scanAvatarView;

    private View tvServiceView;

    private View tvVerifyView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws an exception naming the field, so the layout
        // and the field types must agree.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", XEditText.class);
        // The view is fetched once, cast for the field, remembered for unbind and given a listener
        // that forwards to onViewClick; the same steps repeat for the other clickable views.
        View view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tvVerify' and method 'onViewClick'");
        target.tvVerify = Utils.castView(view, R.id.tv_verify, "field 'tvVerify'", AppCompatTextView.class);
        tvVerifyView = view;
        // DebouncingOnClickListener ignores a repeated click that arrives before the previous one
        // has been processed, so a double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
        target.etNicknameEdit = Utils.findRequiredViewAsType(source, R.id.et_nicknameEdit, "field 'etNicknameEdit'", XEditText.class);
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
        target.etRecommand = Utils.findRequiredViewAsType(source, R.id.et_recommand, "field 'etRecommand'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.scan_avatar, "field 'scan_avatar' and method 'onViewClick'");
        target.scan_avatar = Utils.castView(view, R.id.scan_avatar, "field 'scan_avatar'", AppCompatImageView.class);
        scanAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.recommandAvatar = Utils.findRequiredViewAsType(source, R.id.recommand_avatar, "field 'recommandAvatar'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvVerify = null;
        target.etPassword = null;
        target.etNicknameEdit = null;
        target.cbAgreement = null;
        target.tvService = null;
        target.btConfirm = null;
        target.etRecommand = null;
        target.scan_avatar = null;
        target.recommandAvatar = null;

        // Listeners are removed so the views stop calling into the old activity.
        tvVerifyView.setOnClickListener(null);
        tvVerifyView = null;
        tvServiceView.setOnClickListener(null);
        tvServiceView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        scanAvatarView.setOnClickListener(null);
        scanAvatarView = null;
    }
}
