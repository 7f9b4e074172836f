/*
 * Runs a countdown on a TextView. It disables the view and replaces its text on each tick with
 * colored HTML showing the remaining seconds. At the end it restores the original text, colors and
 * enabled state, and applies a given background. A single lazily created instance holds all
 * settings. Each startTimer overload saves the view's current text and colors, plus whatever
 * settings it receives, into fields, then calls countDownTimer, which copies them into locals and
 * starts an Android CountDownTimer. Any setting an overload does not receive keeps the value from
 * an earlier call, or its default.
 */
package com.galravio.module_base.utils;

import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;

public class CountDownTimerUtil {

    /**
     * These restore values are captured from the view on each startTimer call: the text and colors
     * the view shows at that moment.
     */
    private String onFinishText;
    private ColorStateList onFinishTextColor;
    private int onFinishTextBackgroundResource;
    /**
     * The defaults are 60 s in total and one tick per second. An overload that sets them leaves
     * them changed for later calls that do not pass them.
     */
    private long millisInFuture = 60 * 1000L;
    private long countDownInterval = 1 * 1000L;
    private String beforeText = "获取验证码(";
    private String afterText = ")";
    private String beforeTextColor = "#FFFFFF";
    private String afterTextColor = "#FFFFFF";

    /**
     * Created on the first getInstance call and then reused, so stored settings carry over between
     * all callers.
     */
    private static CountDownTimerUtil instance;

    private CountDownTimerUtil() {
    }

    public static CountDownTimerUtil getInstance() {
        if (instance == null) {
            instance = new CountDownTimerUtil();
        }
        return instance;
    }

    /**
     * Uses the stored labels, colors and timing. The background resource is applied only when the
     * countdown ends, not at the start.
     */
    public void startTimer(final TextView textView, int onFinishTextBackgroundResource) {
        this.onFinishText = textView.getText().toString();
        this.onFinishTextColor = textView.getTextColors();
        this.onFinishTextBackgroundResource = onFinishTextBackgroundResource;
        countDownTimer(textView);
    }

    public void startTimer(final TextView textView, String beforeText, String afterText, int onFinishTextBackgroundResource) {
        this.onFinishText = textView.getText().toString();
        this.onFinishTextColor = textView.getTextColors();
        this.onFinishTextBackgroundResource = onFinishTextBackgroundResource;
        this.beforeText = beforeText;
        this.afterText = afterText;
        countDownTimer(textView);
    }

    public void startTimer(final TextView textView, String beforeText, String afterText, String beforeTextColor, String afterTextColor, int onFinishTextBackgroundResource) {
        this.onFinishText = textView.getText().toString();
        this.onFinishTextColor = textView.getTextColors();
        this.onFinishTextBackgroundResource = onFinishTextBackgroundResource;
        this.beforeText = beforeText;
        this.afterText = afterText;
        this.beforeTextColor = beforeTextColor;
        this.afterTextColor = afterTextColor;
        countDownTimer(textView);
    }

    /**
     * Sets a custom total duration and tick interval in ms. Both values also apply to later calls
     * of the overloads that take no timing arguments.
     */
    public void startTimer(final TextView textView, String beforeText, String afterText, long millisInFuture, long countDownInterval, int onFinishTextBackgroundResource) {
        this.onFinishText = textView.getText().toString();
        this.onFinishTextColor = textView.getTextColors();
        this.onFinishTextBackgroundResource = onFinishTextBackgroundResource;
        this.beforeText = beforeText;
        this.afterText = afterText;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        countDownTimer(textView);
    }

    public void startTimer(final TextView textView, String beforeText, String afterText, String beforeTextColor, String afterTextColor, long millisInFuture, long countDownInterval, int onFinishTextBackgroundResource) {
        this.onFinishText = textView.getText().toString();
        this.onFinishTextColor = textView.getTextColors();
        this.onFinishTextBackgroundResource = onFinishTextBackgroundResource;
        this.beforeText = beforeText;
        this.afterText = afterText;
        this.beforeTextColor = beforeTextColor;
        this.afterTextColor = afterTextColor;
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        countDownTimer(textView);
    }

    private void countDownTimer(final TextView textView) {
        // A disabled view does not react to clicks. The view stays unclickable until onFinish
        // enables it again.
        textView.setEnabled(false);
        final String beforeText = this.beforeText;
        final String afterText = this.afterText;
        final String beforeTextColor = this.beforeTextColor;
        final String afterTextColor = this.afterTextColor;
        final String onFinishText = this.onFinishText;
        final ColorStateList onFinishTextColor = this.onFinishTextColor;
        final int onFinishTextBackgroundResource = this.onFinishTextBackgroundResource;
        // The Android timer calls onTick every countDownInterval ms with the time left, and calls
        // onFinish once when millisInFuture has elapsed.
        new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Settings are captured when the countdown starts, so a later startTimer call does
                // not change the text of a running countdown. Seconds are floored: 59,400 ms shows 59.
                String str = "";
                // With an empty beforeText, only the colored count and afterText appear, for
                // example " 30)". Otherwise beforeText comes first in its own color, followed by "
                // 30)" in the after color.
                if (TextUtils.isEmpty(beforeText)) {
                    str = "<font color='" + afterTextColor + "'>" + " " + millisUntilFinished / 1000 + afterText + "</font>";
                } else {
                    str = "<font color='" + beforeTextColor + "'>" + beforeText + "</font>" + "<font color='" + afterTextColor + "'>" + " " + (millisUntilFinished / 1000) + afterText + "</font>";
                }
                // Html.fromHtml turns the font tags into color styling. The color strings are
                // inserted exactly as stored, such as the default #FFFFFF.
                textView.setText(Html.fromHtml(str));
            }

            @Override
            public void onFinish() {
                // Restores the text and the ColorStateList saved at start, sets the background
                // resource, and enables the view again.
                textView.setText(onFinishText);
                textView.setTextColor(onFinishTextColor);
                textView.setBackgroundResource(onFinishTextBackgroundResource);
                textView.setEnabled(true);
            }
        }.start();
    }
}
