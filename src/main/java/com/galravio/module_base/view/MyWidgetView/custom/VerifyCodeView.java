/*
 * A horizontal layout holding one centered, single-line EditText limited to CODE_LENGTH
 * characters. After each text change it reports through InputCompleteListener whether the code is
 * complete. The listener is read when the change happens, so setting it later still works for the
 * next edit.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 图片验证码输入框：输满 CODE_LENGTH 位时回调 inputComplete，删到不满时回调 invalidContent。
 */
public class VerifyCodeView extends LinearLayout {

    /** 验证码位数 */
    public static final int CODE_LENGTH = 4;

    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.CENTER);
        editText.setSingleLine(true);
        editText.setLetterSpacing(0.8f);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // LengthFilter stops typing or pasting past CODE_LENGTH, so the length stays within 0..4
        // and the check below can be an exact equality.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, edits are still accepted but nothing is reported.
                if (inputCompleteListener == null) {
                    return;
                }
                // Every change reports again. Each edit that leaves 4 characters calls
                // inputComplete, and any shorter text, including empty, calls invalidContent.
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 当前输入的验证码
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        /** 输满位数 */
        void inputComplete();

        /** 输入不满位数 */
        void invalidContent();
    }
}
