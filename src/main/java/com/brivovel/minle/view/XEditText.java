/*
 * An AppCompat EditText inflated from XML, since only the two-argument constructor exists, that
 * returns its content as a String.
 */
package com.brivovel.minle.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 输入框，getTextEx() 取输入内容
 */
public class XEditText extends AppCompatEditText {

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 输入的内容（按输入原样，不为 null）
     */
    public String getTextEx() {
        return getText() == null ? "" : getText().toString();
    }
}
