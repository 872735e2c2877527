// Stand-in for the flowlayout library's TagFlowLayout: rows of tags that a tap selects or deselects, told to
// an OnSelectListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setAdapter(TagAdapter adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> toggle(position));
            addView(tag);
            show(tag, false);
        }
    }

    private void toggle(int position) {
        if (!selected.remove(position)) selected.add(position);
        for (int i = 0; i < getChildCount(); i++) {
            show(getChildAt(i), selected.contains(i));
        }
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }

    /** A checkable tag (a CheckBox, say) shows the state as checked, any other as selected. */
    private static void show(View tag, boolean on) {
        if (tag instanceof Checkable) ((Checkable) tag).setChecked(on);
        else tag.setSelected(on);
    }
}
