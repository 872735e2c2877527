/*
 * A TextView whose plain-color background is replaced with a rounded shape once the superclass
 * constructor has applied the XML attributes. The static round helper is also used by
 * RadiusCheckBox and RadiusRadioButton.
 */
package com.brivovel.minle.view.radius;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角 TextView：纯色背景（android:background 为颜色时）画成圆角
 */
public class RadiusTextView extends AppCompatTextView {

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run after super(context, attrs), because that is when android:background has been
        // set.
        round(this);
    }

    /**
     * 把纯色（或颜色 selector）背景换成同色、4dp 圆角的 GradientDrawable；其它背景不变
     */
    static void round(View view) {
        Drawable background = view.getBackground();
        GradientDrawable drawable = new GradientDrawable();
        if (background instanceof ColorDrawable) {
            drawable.setColor(((ColorDrawable) background).getColor());
        } else if (background instanceof ColorStateListDrawable) {
            // 颜色 selector（如 checked 状态不同色）
            drawable.setColor(((ColorStateListDrawable) background).getColorStateList());
        } else {
            return;
        }
        // For example, 4dp at density 2 gives an 8 px radius. A background set later replaces this
        // drawable and loses the rounding.
        drawable.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        view.setBackground(drawable);
    }
}
