/*
 * Date and time picker built from five NumberPickers, each followed by a label. All wheels share
 * one Calendar: every value change rebuilds year, month, day, hour and minute into it, caps the
 * day wheel to the chosen month's length, and passes the resulting epoch milliseconds to the
 * listener. Seconds and milliseconds are fixed at zero. getMillisecond reads that same Calendar,
 * so before any change it returns the creation time rounded down to the minute.
 */
package com.galravio.module_base.customview.picker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 年 月 日 时 分 滚轮选择器，初始为当前时间。每次改动把所选时间（毫秒）交给
 * setOnDateTimeChangedListener 设置的回调。showLabel 控制是否显示“年月日时分”文字。
 */
public class DateTimePicker extends LinearLayout {

    /**
     * The only source of the selected time. It is updated in onChanged and read by getMillisecond.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker year, month, day, hour, minute;
    private final List<TextView> labels = new ArrayList<>();
    private Function1<Long, Unit> listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Zeroing these keeps every result on a whole minute.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int thisYear = calendar.get(Calendar.YEAR);
        // The year wheel covers 100 years back to 50 years ahead of the current year.
        year = add(thisYear - 100, thisYear + 50, thisYear, "年");
        month = add(1, 12, calendar.get(Calendar.MONTH) + 1, "月");
        // The day wheel starts with the current month's length and is adjusted in onChanged when
        // year or month changes.
        day = add(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), "日");
        hour = add(0, 23, calendar.get(Calendar.HOUR_OF_DAY), "时");
        minute = add(0, 59, calendar.get(Calendar.MINUTE), "分");
    }

    private NumberPicker add(int min, int max, int value, String label) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocking descendant focus keeps the wheel's text field from taking focus or opening the
        // keyboard, so values change only by scrolling.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onChanged());
        // Zero width with weight 1 gives the five wheels equal shares of the row, and the labels
        // keep their natural width.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView text = new TextView(getContext());
        text.setText(label);
        labels.add(text);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return picker;
    }

    private void onChanged() {
        // Setting day 1 first stops month overflow. From January 31, setting February directly
        // would give February 31, which lenient Calendar rolls into March, and getActualMaximum
        // would then read March's 31.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year.getValue());
        calendar.set(Calendar.MONTH, month.getValue() - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Shrinks or grows the day wheel to the chosen month. For example, a February in a
        // non-leap year gets 28.
        day.setMaxValue(maxDay);
        // A day past the month's end is moved to its last day, so day 31 becomes 30 after
        // switching to April.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), maxDay));
        calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
        calendar.set(Calendar.MINUTE, minute.getValue());
        if (listener != null) {
            // Called on every wheel change, including intermediate values while a wheel is
            // scrolling.
            listener.invoke(calendar.getTimeInMillis());
        }
    }

    public void showLabel(boolean show) {
        for (TextView label : labels) {
            label.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /** 文字标签的颜色 */
    public void setThemeColor(int color) {
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    /** 滚轮数字的颜色 */
    public void setTextColor(int color) {
        // NumberPicker.setTextColor exists only from Android 10 (API 29). On older versions this
        // call has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute}) {
                picker.setTextColor(color);
            }
        }
    }

    public void setOnDateTimeChangedListener(Function1<Long, Unit> listener) {
        this.listener = listener;
    }

    /** 当前所选时间（毫秒） */
    public long getMillisecond() {
        // Reads the shared Calendar without syncing it from the wheels, so the value is whatever
        // the last change or the constructor left there.
        return calendar.getTimeInMillis();
    }
}
