/*
 * Snaps a list laid out by PagerGridLayoutManager to whole pages, delegating each decision to that
 * manager: which view to snap, the distance to it, and the fling target chosen by the sign of the
 * velocity on the scroll axis. With any other layout manager it returns a zero distance, no view
 * and NO_POSITION, and creates no scroller.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.PageRecHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 配合 PagerGridLayoutManager：松手后对齐到整页，快速滑动时翻到上一页 / 下一页
 */
public class PagerGridSnapHelper extends SnapHelper {

    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Kept so createScroller can build a PagerGridSmoothScroller for this list. Attaching null
        // clears it, after which no scroller is created.
        this.mRecyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            // The distance is worked out from the page of the target view's adapter position, not
            // from its current pixel bounds.
            return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
        }
        return new int[]{0, 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        // A positive velocity moves toward later pages. Zero or negative counts as backward, which
        // lands on the start of the page found by floor division.
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        return ((PagerGridLayoutManager) layoutManager).findTargetPosition(velocity > 0);
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager) || mRecyclerView == null) {
            return null;
        }
        return new PagerGridSmoothScroller(mRecyclerView);
    }
}
