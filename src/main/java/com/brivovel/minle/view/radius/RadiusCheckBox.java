/*
 * A CheckBox whose solid-color background from XML is swapped for a rounded one through
 * RadiusTextView.round.
 */
package com.brivovel.minle.view.radius;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * 圆角复选框：纯色背景（android:background 为颜色时）画成圆角
 */
public class RadiusCheckBox extends AppCompatCheckBox {

    public RadiusCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        RadiusTextView.round(this);
    }
}
