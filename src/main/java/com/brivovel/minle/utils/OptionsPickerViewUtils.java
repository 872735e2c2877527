/*
 * Builds and shows bottom pickers from the Android-PickerView library and hands the chosen indexes
 * or date to an onCallbackListener. There is a single-column list, a two- or three-level linked
 * list, and a year/month/day date picker. A caller constructs the helper with a context and
 * listener, then calls one init method, which builds the picker, loads its data and shows it, in
 * that order. Each picker uses a custom layout whose confirm button calls returnData(), which
 * fires the builder's select listener and so the callback, then dismisses it. Cancel or a tap
 * outside only dismisses.
 */
package com.brivovel.minle.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brivovel.minle.R;
import com.brivovel.minle.bean.CityData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OptionsPickerViewUtils {

    private Context context;
    private OptionsPickerView pvOptions;
    TimePickerView pvCustomTime;
    private OptionsPickerView pvCustomOptions;

    public OptionsPickerViewUtils(Context context, onCallbackListener listener) {
        this.context = context;
        this.mOnCallbackListener = listener;
    }

    /**
     * May be null or replaced through setOnListener; every select callback checks for null first,
     * so a null listener simply drops the selection.
     */
    private onCallbackListener mOnCallbackListener;

    /**
     * Results are indexes into the lists passed to the init methods, options1 for the first
     * column, options2 the second and options3 the third, or the chosen Date.
     */
    public interface onCallbackListener {
        void onOptionsCallback(int options1);

        void onOptionsTimeCallback(Date date);

        void onOptionsCityCallback(int options1, int options2);

        void onOptionsCityCallback(int options1, int options2, int options3);
    }

    /**
     * Single-column picker over dataList; confirming reports the index of the chosen entry, e.g.
     * picking "B" from ["A","B","C"] gives onOptionsCallback(1).
     */
    public void initCustomOptionPicker(String title, List<String> dataList) {
        pvCustomOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (mOnCallbackListener != null) {
                mOnCallbackListener.onOptionsCallback(options1);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            final TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            v.findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                // The lambdas read the field when clicked, not when built, so they see the picker
                // assigned by build(); returnData() is what delivers the selection, since
                // dismissing alone reports nothing.
                pvCustomOptions.returnData();
                pvCustomOptions.dismiss();
            });
            v.findViewById(R.id.tvCancel).setOnClickListener(view -> pvCustomOptions.dismiss());
        }).setOutSideCancelable(true).setLineSpacingMultiplier(3).setContentTextSize(15)
                .setTextColorOut(Color.parseColor("#999999")).setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#1F000000")).build();
        // Data is set after build() and before show(); each call builds a new picker and
        // overwrites the field.
        pvCustomOptions.setPicker(dataList);
        pvCustomOptions.show();
    }

    /**
     * Two-level linked picker: City.get(i) holds the second column shown while Province entry i is
     * selected, so City needs one list per province. Only options1 and options2 are reported,
     * through the two-argument onOptionsCityCallback.
     */
    public void initOptionPicker(String title, List<String> Province, List<ArrayList<String>> City) {

        pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (mOnCallbackListener != null) {
                    mOnCallbackListener.onOptionsCityCallback(options1, options2);
                }
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText(title);
                v.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    }
                });
                v.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pvOptions.dismiss();
                    }
                });
            }
        }).setOutSideCancelable(true).setLineSpacingMultiplier(3).setContentTextSize(15)
                .isCenterLabel(false).setLabels("", "", "").setContentTextSize(15)
                .setTextColorOut(Color.parseColor("#999999")).setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#1F000000"))
                .build();

        //把数据源放入 pickerView
        pvOptions.setPicker(Province, City);
        //显示 pickerView，这个方法放到最后面
        pvOptions.show();
    }

    /**
     * Up to three linked levels with CityData entries in the first column; which setPicker
     * overload runs depends on which lists are non-null, and the result always goes to the
     * three-argument callback.
     */
    public void initOptionPicker(String title, List<CityData> Province, List<ArrayList<String>> City, List<ArrayList<ArrayList<String>>> Land) {

        pvOptions = new OptionsPickerBuilder(context, (options1, options2, options3, v) -> {
            if (mOnCallbackListener != null) {
                mOnCallbackListener.onOptionsCityCallback(options1, options2, options3);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            final TextView tvTitle = v.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            v.findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                pvOptions.returnData();
                pvOptions.dismiss();
            });
            v.findViewById(R.id.tvCancel).setOnClickListener(view -> pvOptions.dismiss());
        }).setOutSideCancelable(true).setLineSpacingMultiplier(3).isCenterLabel(false)
                .setLabels("", "", "").setContentTextSize(15).setTextColorOut(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#333333")).setDividerColor(Color.parseColor("#1F000000"))
                .build();
        //把数据源放入 pickerView
        if (Province != null && City == null) {
            // Taken whenever Province is set and City is null, whatever Land holds; if all three
            // lists are null no branch runs and no data is set before show().
            pvOptions.setPicker(Province);
        } else if (City != null && Land == null) {
            // City present without Land gives two linked columns, e.g. 2 provinces whose lists in
            // City hold 3 and 4 cities.
            pvOptions.setPicker(Province, City);
        } else if (Land != null) {
            // Land.get(i).get(j) lists the third column for province i and city j.
            pvOptions.setPicker(Province, City, Land);
        }
        //显示 pickerView，这个方法放到最后面
        pvOptions.show();
    }

    /**
     * Date picker limited to the range st to et and opened at now. The three flags switch only the
     * year, month and day columns; hour, minute and second are always hidden. The chosen Date goes
     * to onOptionsTimeCallback.
     */
    public void initCustomTimePicker(String title, Calendar st, Calendar et, Calendar now, boolean isYear, boolean isMonth, boolean isDay) {
        pvCustomTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (mOnCallbackListener != null) {
                    mOnCallbackListener.onOptionsTimeCallback(date);
                }
            }
        })
                .setDate(now)
                .setRangDate(st, et)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvTime = v.findViewById(R.id.tv_title);
                        tvTime.setText(title);
                        v.findViewById(R.id.tvConfirm).setOnClickListener(view -> {
                            // Same confirm pattern as the option pickers: returnData() triggers
                            // onTimeSelect above, then the dialog closes.
                            pvCustomTime.returnData();
                            pvCustomTime.dismiss();
                        });
                        v.findViewById(R.id.tvCancel).setOnClickListener(view -> pvCustomTime.dismiss());
                    }
                })
                .setType(new boolean[]{isYear, isMonth, isDay, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(3)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setOutSideCancelable(true)
                .setContentTextSize(15)
                .setTextColorOut(Color.parseColor("#999999"))
                .setTextColorCenter(Color.parseColor("#333333"))
                .setDividerColor(Color.parseColor("#1F000000"))
                .build();
        // There is no data list to load here, so the picker is shown straight after build().
        pvCustomTime.show();
    }

    /**
     * Affects pickers already built as well as later ones, because every select callback reads the
     * field at selection time.
     */
    public void setOnListener(onCallbackListener listener) {
        this.mOnCallbackListener = listener;
    }
}
