/*
 * A SwipeRefreshLayout subclass that adds only the two-argument constructor, so it can be inflated
 * from XML layouts.
 */
package com.brivovel.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
