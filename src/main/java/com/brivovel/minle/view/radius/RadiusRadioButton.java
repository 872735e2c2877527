/*
 * A RadioButton that calls RadiusTextView.round after the superclass applies the XML attributes,
 * so a color background becomes rounded.
 */
package com.brivovel.minle.view.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 圆角按钮：纯色背景（android:background 为颜色时）画成圆角
 */
public class RadiusRadioButton extends AppCompatRadioButton {

    public RadiusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        RadiusTextView.round(this);
    }
}
