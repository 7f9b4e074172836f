/*
 * RecyclerView whose fling is replaced by a Scroller animation. A fling animates from the last
 * touch-up Y toward the top of the view (negative velocity) or its bottom, over 500 ms. Each
 * onDraw then scrolls by the change in the Scroller's Y. startY is shared: set on touch-up, used
 * as the start point, then moved to the Scroller's current Y each frame.
 */
package com.galravio.module_base.view.MyWidgetView.HorizontalPage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    Scroller mScroller;

    public MyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOnFlingListener(new MyOnFlingListener());
        mScroller = new Scroller(context);
    }

    int startX;
    int startY;

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        // computeScrollOffset is true while the animation runs; scrolling by the delta since the
        // last frame keeps the total equal to the planned distance.
        if (mScroller.computeScrollOffset()) {
            int currY = mScroller.getCurrY();
            int dy = currY - startY;
            Log.i("zzz", "dy=" + dy);

            scrollBy(0, dy);
            startY = currY;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Set before super.onTouchEvent, whose touch-up handling is where RecyclerView calls the
        // fling listener, so onFling sees this position.
        if (e.getAction() == MotionEvent.ACTION_UP) {
            startX = (int) e.getX();
            startY = (int) e.getY();
        }

        return super.onTouchEvent(e);
    }

    class MyOnFlingListener extends OnFlingListener {

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int dy = 0;
            Log.i("zzz", "vY=" + velocityY);
            // Example with height 1000 and startY 300: negative velocity gives dy -300 (to the
            // top), otherwise dy 700 (to the bottom).
            if (velocityY < 0) {
                dy = 0 - startY;
            } else {
                dy = getHeight() - startY;
            }
            mScroller.startScroll(0, startY, 0, dy, 500);
            invalidate();
            // Returning true tells RecyclerView the fling is handled, so its own fling does not
            // run.
            return true;
        }


    }
}
