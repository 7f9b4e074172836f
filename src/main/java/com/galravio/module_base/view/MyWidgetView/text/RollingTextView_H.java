/*
 * Single-line text view that scrolls its text endlessly as a marquee, without needing real focus.
 */
package com.galravio.module_base.view.MyWidgetView.text;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 横向滚动文本：单行跑马灯，一直滚动，不需要获得焦点。
 */
public class RollingTextView_H extends AppCompatTextView {

    public RollingTextView_H(Context context) {
        this(context, null);
    }

    public RollingTextView_H(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit, and setSelected(true) starts it.
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    /** 跑马灯只在"有焦点"时滚动，这里一直当作有焦点 */
    @Override
    public boolean isFocused() {
        return true;
    }
}
