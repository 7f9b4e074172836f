/*
 * Decides, event by event, whether the parent may intercept and whether the event is passed on to
 * the Banner. It also calls start() on every event dispatched to it.
 */
package com.galravio.module_base.view.MyWidgetView.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.youth.banner.Banner;

public class VSTextBanner extends Banner {

    private int downX = 0;
    private int downY = 0;

    private boolean isLeftRight = false;
    private boolean isClick = false;

    public VSTextBanner(Context context) {
        super(context);
    }

    public VSTextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSTextBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // downX and downY hold the previous event's coordinates, not the down point, so each MOVE
        // offset is the step since the last event. For example, x 200 then 212 gives offsetX 12.
        int x = (int) ev.getX();
        int y = (int) ev.getY();

        // Only DOWN, UP, CANCEL and a move with zero offset reach super. Every other move is consumed here
        // and never reaches the pager.
        isClick = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int offsetX = x - downX;
                int offsetY = y - downY;
                if (offsetY == 0 && offsetX == 0) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                // Parent interception stays blocked from DOWN until one step is mostly horizontal,
                // such as offsetX 12 against offsetY 3; that step hands the gesture back to the
                // parent.
                if (Math.abs(offsetX) > Math.abs(offsetY)) {
                    //左右滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                Log.i("99999999999999", "dispatchTouchEvent: " + downX);
                isClick = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                isClick = true;
                break;
        }

        start();

        downX = x;
        downY = y;
        return isClick ? super.dispatchTouchEvent(ev) : true;

    }
}
