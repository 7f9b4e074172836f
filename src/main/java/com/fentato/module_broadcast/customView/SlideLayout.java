/*
 * Stacks its children vertically, each sized to the whole container. It switches between the first
 * two by scrolling its own content a full height: scrollY 0 shows the first child, and scrollY
 * equal to the height shows the second. While dragging, the scroll follows the finger, clamped to
 * that range. On release, scrollToStatus either animates or jumps to a resting position, records
 * the new status, and notifies the listener only when the status actually changed.
 */
package com.fentato.module_broadcast.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两屏的容器：第一个子视图是播放页（CLOSE），第二个子视图是详情面板（OPEN），各占满整个容器。
 * 在播放页上往上拖、或调用 smoothOpen 打开详情；在详情顶部四分之一处往下拖、或调用 smoothClose 收回。
 * setEnabled(false) 时不响应拖动。状态改变时回调 OnSlideDetailsListener。
 */
public class SlideLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    /**
     * Animation length in milliseconds.
     */
    private static final int DURATION = 300;

    // A ValueAnimator (driven by frame callbacks) rather than a Scroller, which moves only as the
    // view is drawn: the panel opens even where nothing draws the window.
    private ValueAnimator animator;
    /**
     * The distance a move must exceed before this layout takes the gesture away from its children.
     */
    private final int touchSlop;
    /**
     * Set when a move starts, not when it ends, so getStatus already reports the target while the
     * animation is running.
     */
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    /**
     * downY and downScrollY are recorded in both touch paths so a drag is always measured from
     * where the finger went down.
     */
    private float downY;
    private int downScrollY;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void smoothOpen(boolean smooth) {
        // Opening needs a second child to show. Closing has no such check because scrollY 0 is
        // always valid.
        if (getChildCount() > 1) {
            scrollToStatus(Status.OPEN, smooth);
        }
    }

    public void smoothClose(boolean smooth) {
        scrollToStatus(Status.CLOSE, smooth);
    }

    private void scrollToStatus(Status target, boolean smooth) {
        // Before the first layout, getHeight() is 0, so an OPEN target scrolls to 0 while status
        // still becomes OPEN. The first layout with changed set then moves the scroll to the
        // matching height.
        int targetY = target == Status.OPEN ? getHeight() : 0;
        // Cancels a running animation so two animators never write scrollY at the same time.
        if (animator != null) {
            animator.cancel();
        }
        if (smooth) {
            // The animation starts from the current scroll, so a release partway through a drag
            // continues from where the finger left it.
            animator = ValueAnimator.ofInt(getScrollY(), targetY).setDuration(DURATION);
            animator.addUpdateListener(a -> scrollTo(0, (Integer) a.getAnimatedValue()));
            animator.start();
        } else {
            scrollTo(0, targetY);
        }
        // The listener is called synchronously, before any animation finishes.
        if (status != target) {
            status = target;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes are taken from the specs whatever their mode, and each child is given exactly the
        // container's size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i occupies rows i*height to (i+1)*height. For example, with a height of 1000,
            // child 0 is at 0–1000 and child 1 at 1000–2000. Any further child is unreachable
            // because the scroll never exceeds the height.
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
        // 尺寸变了以后停在当前状态对应的位置
        if (changed && (animator == null || !animator.isRunning())) {
            scrollTo(0, status == Status.OPEN ? height : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downScrollY = getScrollY();
                // Returning false on down lets the children still receive the down event and
                // handle taps.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (status == Status.CLOSE) {
                    // When closed, only an upward drag (dy negative) longer than the slop is
                    // taken.
                    return dy < -touchSlop;
                }
                // When open, only a downward drag longer than the slop that began in the top
                // quarter is taken. For example, with a height of 2000, the finger must have gone
                // down above y 500.
                return dy > touchSlop && downY < getHeight() / 4f;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getChildCount() < 2) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downScrollY = getScrollY();
                // Returning true on down keeps the following move and up events coming here when
                // no child handled the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger movement is subtracted from the starting scroll. For example, from
                // scrollY 0, moving the finger up 200 gives y 200, which is then clamped to
                // between 0 and the height.
                int y = downScrollY - (int) (event.getY() - downY);
                scrollTo(0, Math.max(0, Math.min(getHeight(), y)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖过三分之一就换到另一屏，否则退回
                int moved = getScrollY() - (status == Status.OPEN ? getHeight() : 0);
                if (Math.abs(moved) > getHeight() / 3) {
                    scrollToStatus(status == Status.OPEN ? Status.CLOSE : Status.OPEN, true);
                } else {
                    scrollToStatus(status, true);
                }
                return true;
            default:
                return true;
        }
    }
}
