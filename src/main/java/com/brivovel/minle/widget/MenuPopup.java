/*
 * Builds a dropdown menu as a popup window whose content is a vertical list of text rows, one row
 * per added action. addAction stores the action and builds its row at once, fixing the row's
 * index; tapping a row first dismisses the popup and then, if a listener is set, passes it the
 * action and that index. show drops the popup below the anchor, aligned to the anchor's end edge.
 */
package com.brivovel.minle.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角的下拉菜单
 */
public class MenuPopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private final Context context;
    private final LinearLayout listLayout;
    private final List<ActionItem> actions = new ArrayList<>();
    private OnItemOnClickListener itemOnClickListener;

    public MenuPopup(Context context, int width, int height) {
        super(width, height);
        this.context = context;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        setContentView(listLayout);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        // Being focusable and touchable outside lets a tap outside the popup or the back key close
        // it without picking a row.
        setOutsideTouchable(true);
    }

    public void addAction(ActionItem action) {
        // The index is read before the add, so the first action gets 0 and the second gets 1,
        // matching the row's place in listLayout.
        final int position = actions.size();
        actions.add(action);
        float density = context.getResources().getDisplayMetrics().density;
        TextView item = new TextView(context);
        item.setText(action.mTitle);
        item.setTextColor(Color.parseColor("#333333"));
        item.setTextSize(15);
        item.setGravity(Gravity.CENTER_VERTICAL);
        // dp values are converted to pixels by multiplying by density: at density 2.0, 16 dp left
        // becomes 32 px and 12 dp top and bottom become 24 px.
        item.setPadding((int) (16 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
        if (action.mDrawable != null) {
            int size = (int) (20 * density);
            // setCompoundDrawables draws a drawable only with explicit bounds, so it is sized here
            // to a 20 dp square.
            action.mDrawable.setBounds(0, 0, size, size);
            item.setCompoundDrawables(action.mDrawable, null, null, null);
            item.setCompoundDrawablePadding((int) (10 * density));
        }
        // The listener field is read at click time, so setItemOnClickListener can be called before
        // or after the actions are added.
        item.setOnClickListener(v -> {
            dismiss();
            if (itemOnClickListener != null) {
                itemOnClickListener.onItemClick(action, position);
            }
        });
        listLayout.addView(item);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    /**
     * 显示在 anchor 下方、右对齐
     */
    public void show(View anchor) {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
