/*
 * Builds a small dialog entirely in code: a white, rounded, padded column holding an indeterminate
 * spinner and a title line. It sits on a transparent window, so only the rounded card shows. The
 * spinner is visible only for PROGRESS_TYPE, and any other alertType gives a box with just the
 * title. ProgressHelper wraps that spinner so callers can tint it.
 */
package com.brivovel.minle.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示框；PROGRESS_TYPE（5）为带转圈的加载框
 */
public class SweetAlertDialog extends Dialog {

    public static final int PROGRESS_TYPE = 5;

    private final ProgressHelper progressHelper;
    private final TextView titleView;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding scales with density; for example, 20dp at density 3 is 60 px, and the title gets
        // half of that as top spacing.
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        root.addView(progressBar);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(16);
        titleView.setPadding(0, padding / 2, 0, 0);
        root.addView(titleView);

        setContentView(root);
        // A transparent window background keeps the default dialog frame from showing around the
        // rounded corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressHelper = new ProgressHelper(progressBar);
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public static class ProgressHelper {
        private final ProgressBar progressBar;

        ProgressHelper(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        public void setBarColor(int color) {
            // Tints the indeterminate spinner drawable with one color for every state.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
