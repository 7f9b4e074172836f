/*
 * RatingBar limited to five whole stars. The constructor installs a change listener that reacts
 * only to user edits. It can optionally pulse the bar's scale, and it forwards the new rating to
 * OnRatingChangeListener. Touch input is ignored when the view is not clickable, which turns it
 * into a display-only bar, and setStar clamps values set from code.
 */
package com.galravio.module_base.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RatingBar;

/**
 * 五星评分（整星）。setClickable(false) 时只显示不可点。setZoomIn(true) 时选中后星星有放大动画。
 * 用户改了评分时回调 OnRatingChangeListener。
 */
public class CustomRatingBar extends RatingBar {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private boolean zoomIn;
    private OnRatingChangeListener onRatingChangeListener;

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        // Uses the framework's ratingBarStyle, so the bar is interactive by default.
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        // A step of 1 means touch input always lands on whole stars.
        setStepSize(1f);
        setClickable(true);
        setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // fromUser is false when the rating is set from code, such as through setStar. That
            // keeps programmatic changes from animating or triggering the callback.
            if (!fromUser) {
                return;
            }
            if (zoomIn) {
                // Scales to 110% over 100 ms, then back to 100% over another 100 ms.
                animate().scaleX(1.1f).scaleY(1.1f).setDuration(100)
                        .withEndAction(() -> animate().scaleX(1f).scaleY(1f).setDuration(100).start()).start();
            }
            if (onRatingChangeListener != null) {
                onRatingChangeListener.onRatingChange(rating);
            }
        });
    }

    public void setStar(float star) {
        // Clamped to 0 to numStars, so setStar(7) shows 5 and setStar(-2) shows 0.
        setRating(Math.max(0, Math.min(getNumStars(), star)));
    }

    /** 当前星数 */
    public float getStarStep() {
        return getRating();
    }

    public void setZoomIn(boolean zoomIn) {
        this.zoomIn = zoomIn;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable bar returns false without passing the event on, so touches neither
        // change the rating nor get consumed.
        return isClickable() && super.onTouchEvent(event);
    }
}
