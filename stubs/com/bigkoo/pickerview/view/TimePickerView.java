// Stand-in for Android-PickerView's TimePickerView: year to second columns (each shown or not), kept inside
// the allowed range, reporting the picked date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar start, end, current;

    public TimePickerView(Context context, int layoutRes, CustomListener customListener, boolean outSideCancelable,
                          boolean[] type, String[] labels, Calendar date, Calendar startDate, Calendar endDate,
                          OnTimeSelectListener listener) {
        super(context, layoutRes, customListener, outSideCancelable);
        this.listener = listener;
        start = startDate != null ? startDate : new GregorianCalendar(1900, Calendar.JANUARY, 1);
        end = endDate != null ? endDate : new GregorianCalendar(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        current = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clamp();
        for (int i = 0; i < 6; i++) {
            final int column = i;
            final String label = labels == null ? "" : labels[i];
            wheels[i] = wheel(IDS[i]);
            // When type is null, all six columns are shown; the library's default type shows only
            // year, month and day.
            wheels[i].setVisibility(type == null || type[i] ? View.VISIBLE : View.GONE);
            // The label is added to every value, which the library does only when isCenterLabel is
            // false; otherwise it draws the label once at the centre.
            wheels[i].setFormatter(v -> (FIELDS[column] == Calendar.MONTH ? v + 1 : v) + label);
            wheels[i].setOnValueChangedListener((p, o, n) -> pick(column, n));
        }
        update();
    }

    private void pick(int column, int value) {
        int day = current.get(Calendar.DAY_OF_MONTH);
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(FIELDS[column], value);
        if (FIELDS[column] != Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        clamp();
        update();
    }

    private void clamp() {
        if (current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
    }

    /** Each column's range follows from the columns before it: at the range's first (last) year only
     *  the months from (up to) its month, and so on down. */
    private void update() {
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            wheels[i].setMinValue(atStart ? start.get(f) : current.getActualMinimum(f));
            wheels[i].setMaxValue(atEnd ? end.get(f) : current.getActualMaximum(f));
            wheels[i].setValue(current.get(f));
            atStart &= current.get(f) == start.get(f);
            atEnd &= current.get(f) == end.get(f);
        }
    }

    public void returnData() {
        listener.onTimeSelect(current.getTime(), root);
    }
}
