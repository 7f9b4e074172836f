/*
 * Makes smooth scrolls on a paged grid snap to page boundaries. When the target view is found, the
 * scroller asks the PagerGridLayoutManager for that item's snap offset and moves by it with
 * deceleration. The speed comes from PagerConfig.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.PageRecHelper;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

//自定义GridRecyclerView Grid Page Adapter专用
public class PagerGridSmoothScroller extends LinearSmoothScroller {
    private RecyclerView mRecyclerView;

    public PagerGridSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.mRecyclerView = recyclerView;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = this.mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // With any other layout manager, no final move is set for the target.
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager castLm = (PagerGridLayoutManager) layoutManager;
            int pos = this.mRecyclerView.getChildAdapterPosition(targetView);
            int[] offset = castLm.getSnapOffset(pos);
            final int dx = offset[0];
            final int dy = offset[1];
            // The duration is based on the longer axis. For example, dx=300 and dy=-500 give a
            // distance of 500 px.
            final int time = this.calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
            // A zero time means there is nothing left to move, so the action is left unchanged.
            if (time > 0) {
                action.update(dx, dy, time, this.mDecelerateInterpolator);
            }
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per inch divided by dots per inch gives milliseconds per pixel. For
        // example, 480 at 480 dpi gives 1 ms per pixel.
        return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
    }

}
