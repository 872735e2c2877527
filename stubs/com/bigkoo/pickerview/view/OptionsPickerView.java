// Stand-in for Android-PickerView's OptionsPickerView: one to three linked columns (the second lists the
// children of the first's pick, the third those of the second's), reporting the picked positions.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final String[] labels;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                             String[] labels, OnOptionsSelectListener listener) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        this.labels = labels;
        for (int i = 0; i < 3; i++) wheels[i] = wheel("options" + (i + 1));
        wheels[0].setOnValueChangedListener((p, o, n) -> fillChildren(1));
        wheels[1].setOnValueChangedListener((p, o, n) -> fillChildren(2));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items2 = options2Items;
        items3 = options3Items;
        wheels[1].setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheels[2].setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        fill(0, options1Items);
        fillChildren(1);
    }

    private void fillChildren(int column) {
        int i1 = wheels[0].getValue();
        if (column == 1) fill(1, items2 == null || i1 >= items2.size() ? null : items2.get(i1));
        List<List<T>> level3 = items3 == null || i1 >= items3.size() ? null : items3.get(i1);
        int i2 = wheels[1].getValue();
        fill(2, level3 == null || i2 >= level3.size() ? null : level3.get(i2));
    }

    private void fill(int column, List<T> items) {
        int n = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(n, 1)];
        texts[0] = "";
        String label = labels == null || labels[column] == null ? "" : labels[column];
        for (int i = 0; i < n; i++) {
            T item = items.get(i);
            // The label is appended to every item's text. The library does this only when
            // isCenterLabel is false, and otherwise draws the label once beside the centre item;
            // that setting has no effect here.
            texts[i] = (item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item)) + label;
        }
        NumberPicker wheel = wheels[column];
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    /** Reports the positions now picked (0 for a column not shown). */
    public void returnData() {
        listener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), root);
    }
}
