/*
 * Inserts a rule-plus-text object, such as rule "#" with text "春游", into the text at the cursor as
 * one blue run and then moves the cursor past it. The inserted characters remain ordinary text and
 * carry only a color span.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.galravio.module_base.Bean.RObject;

/**
 * 可插入特殊对象（如 "#话题"）的输入框：setObject 把 规则+文本 以蓝色插到光标处。
 * 插入的文字就是普通文字，发布时由调用方按 "#话题名" 在文本里查找。
 */
public class REditText extends AppCompatEditText {

    private static final int OBJECT_COLOR = Color.parseColor("#4D80FF");

    public REditText(Context context) {
        super(context);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 在光标处插入对象文字，例如 rule "#"、text "春游" 插入 "#春游"
     */
    public void setObject(RObject object) {
        if (object == null || object.getObjectText() == null) {
            return;
        }
        // A null rule becomes empty, so an object with text "春游" and no rule inserts just "春游".
        String rule = object.getObjectRule() == null ? "" : object.getObjectRule();
        SpannableString span = new SpannableString(rule + object.getObjectText());
        span.setSpan(new ForegroundColorSpan(OBJECT_COLOR), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = getText();
        if (editable == null) {
            setText(span);
            return;
        }
        // getSelectionStart can be -1 when there is no cursor, so it is clamped to 0 and the
        // object goes at the start. The cursor then lands right after the run: inserting "#春游" (3
        // chars) at 5 puts it at 8.
        int start = Math.max(getSelectionStart(), 0);
        editable.insert(start, span);
        setSelection(Math.min(start + span.length(), editable.length()));
    }
}
