/*
 * One menu entry pairing a title with a drawable loaded from a resource id; both fields are public
 * and can be changed.
 */
package com.brivovel.minle.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * MenuPopup 的一项：图标与文字
 */
public class ActionItem {

    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = ContextCompat.getDrawable(context, drawableId);
    }
}
