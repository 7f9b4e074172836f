/*
 * A TextView whose isFocused always answers true. It relies on TextView's marquee for the
 * scrolling itself.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文本：TextView 的 MARQUEE 只在有焦点时滚动，这里始终报告为有焦点，
 * 让网格里的多个节目名同时滚动
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the answer to isFocused changes. Real focus, requestFocus and key handling stay with
     * TextView, so these views do not take focus away from other views.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
