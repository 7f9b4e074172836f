/*
 * Lays items out on pages of mRows × mColumns cells and places the pages one usable width
 * (horizontal) or one usable height (vertical) apart. Scrolling is tracked as a single pixel
 * offset along that axis. onLayoutChildren and both scroll methods clamp the offset into range and
 * then call fill, which lays out only the cells that intersect the view and recycles the rest. The
 * page helpers turn that offset into page numbers, snap distances and fling targets for
 * PagerGridSnapHelper. computeScrollVectorForPosition gives a smooth scroller its direction.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.PageRecHelper;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页网格布局：每页 rows 行 × columns 列，按页横向（或纵向）排列，条目在页内按行从左到右。
 * 配合 PagerGridSnapHelper 一次滑动一页。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Pass one of these to the constructor. The layout code tests only for HORIZONTAL.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    private final int mOrientation;

    /*** 当前滚动距离（像素） */
    private int mOffsetX = 0;
    /**
     * Scroll methods run only on the allowed axis, so in practice just one of the two offsets ever
     * moves.
     */
    private int mOffsetY = 0;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns are clamped to at least 1, so mOnePageSize and the per-cell divisions
        // never divide by zero.
        this.mRows = Math.max(1, rows);
        this.mColumns = Math.max(1, columns);
        this.mOnePageSize = mRows * mColumns;
        this.mOrientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Ceiling division. For example, 10 items with 2 rows × 3 columns gives (10 + 5) / 6 = 2
     * pages, and 0 items gives 0 pages.
     */
    private int getPageCount() {
        int count = getItemCount();
        return count == 0 ? 0 : (count + mOnePageSize - 1) / mOnePageSize;
    }

    /*** 一页的跨度（横向为可用宽度，纵向为可用高度） */
    private int getPageStride() {
        return mOrientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
    }

    /**
     * The start of the last page. With 3 pages and a stride of 720 px the offset runs from 0 to
     * 1440. With 0 or 1 page it is 0.
     */
    private int getMaxOffset() {
        return Math.max(0, (getPageCount() - 1) * getPageStride());
    }

    /**
     * 高度为 wrap_content 时按第一个条目的高度算出一页的高度
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // An EXACTLY height is used unchanged. Otherwise the height of one page is derived from
        // item 0.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            int wanted = getPaddingTop() + getPaddingBottom();
            // Both counts are checked so an empty adapter skips getViewForPosition(0), leaving
            // only the vertical padding.
            if (getItemCount() > 0 && state.getItemCount() > 0) {
                View child = recycler.getViewForPosition(0);
                // The probe item is measured at one column's width with unlimited height. For
                // example, 720 px of usable width over 3 columns measures it at 240 px wide.
                int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
                child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Assumes every row is as tall as item 0. A 150 px item with 2 rows wants 300 px
                // plus padding.
                wanted += child.getMeasuredHeight() * mRows;
                // The probe view was never added to the layout, so it goes straight back to the
                // recycler.
                recycler.recycleView(child);
            }
            // AT_MOST caps the wanted height at the parent's limit. UNSPECIFIED takes it as is.
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is recycled and both offsets are reset, so the next fill
        // starts at page 0.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mOffsetY = 0;
            return;
        }
        // Nothing is placed during pre-layout. Views are positioned only in the real layout pass.
        if (state.isPreLayout()) {
            return;
        }
        // 数据变少时页数变少，滚动距离不超出最后一页
        if (mOrientation == HORIZONTAL) {
            mOffsetX = Math.min(mOffsetX, getMaxOffset());
        } else {
            mOffsetY = Math.min(mOffsetY, getMaxOffset());
        }
        fill(recycler);
    }

    /**
     * 第 position 个条目在整个内容中的位置（未减去滚动距离）
     */
    private int[] getItemOrigin(int position) {
        // Example: with 2 rows × 3 columns on a horizontal 720 × 400 usable area, position 8 is
        // page 1, in-page index 2, row 0, column 2. That gives x = 2 × 240 + 1 × 720 = 1200 and y
        // = 0.
        int page = position / mOnePageSize;
        int inPage = position % mOnePageSize;
        int row = inPage / mColumns;
        int column = inPage % mColumns;
        // Integer division can leave up to mColumns − 1 pixels empty at the page's right edge,
        // while pages still step by the full usable width.
        int itemWidth = getUsableWidth() / mColumns;
        int itemHeight = getUsableHeight() / mRows;
        int x = column * itemWidth;
        int y = row * itemHeight;
        if (mOrientation == HORIZONTAL) {
            x += page * getUsableWidth();
        } else {
            y += page * getUsableHeight();
        }
        return new int[]{x, y};
    }

    /**
     * 只摆放与可见区域相交的条目，其余回收
     */
    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view is scrapped first, so each call rebuilds the visible set. Views
        // still on screen come back from scrap in the loop below.
        detachAndScrapAttachedViews(recycler);
        int itemWidth = getUsableWidth() / mColumns;
        int itemHeight = getUsableHeight() / mRows;
        // Before the view has a usable size, nothing is laid out and all scrap is recycled.
        if (itemWidth > 0 && itemHeight > 0) {
            // Every item's cell is tested, not just those of the current page. The bounds check
            // below decides what gets a view.
            for (int i = 0; i < getItemCount(); i++) {
                int[] origin = getItemOrigin(i);
                int left = origin[0] - mOffsetX;
                int top = origin[1] - mOffsetY;
                // Skips cells fully outside the view plus its padding. For example, at offset 720
                // on a 720 px page with no left padding, the cell at x = 0 has left = −720 and
                // right edge −480, so it is skipped.
                if (left + itemWidth <= -getPaddingLeft() || left >= getUsableWidth() + getPaddingRight()
                        || top + itemHeight <= -getPaddingTop() || top >= getUsableHeight() + getPaddingBottom()) {
                    continue;
                }
                View child = recycler.getViewForPosition(i);
                addView(child);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Margins come out of the cell size, so the child plus its margins fills exactly
                // one cell.
                int widthUsed = lp.leftMargin + lp.rightMargin;
                int heightUsed = lp.topMargin + lp.bottomMargin;
                child.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - widthUsed), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, itemHeight - heightUsed), View.MeasureSpec.EXACTLY));
                // Padding is added back because cell origins are measured from the top-left of the
                // content area.
                int l = getPaddingLeft() + left + lp.leftMargin;
                int t = getPaddingTop() + top + lp.topMargin;
                layoutDecorated(child, l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            }
        }
        // The scrap list is copied first, because recycling a scrapped view removes it from the
        // live list that would otherwise be iterated.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the new offset to [0, getMaxOffset()] and reports only the distance actually
        // moved. At 1400 of a 1440 maximum, dx = 100 moves 40 and returns 40, which tells
        // RecyclerView an edge was reached.
        int target = Math.max(0, Math.min(getMaxOffset(), mOffsetX + dx));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Same clamping as the horizontal case, applied to mOffsetY.
        int target = Math.max(0, Math.min(getMaxOffset(), mOffsetY + dy));
        int consumed = target - mOffsetY;
        mOffsetY = target;
        fill(recycler);
        return consumed;
    }

    private int getOffset() {
        return mOrientation == HORIZONTAL ? mOffsetX : mOffsetY;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return getUsableWidth();
    }

    /**
     * The range is all pages laid end to end on the scroll axis, and one viewport across it, so
     * offset plus extent never exceeds the range.
     */
    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? getPageCount() * getUsableWidth() : getUsableWidth();
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOffsetY;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return getUsableHeight();
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getPageCount() * getUsableHeight() : getUsableHeight();
    }

    /**
     * 当前页（按滚动距离四舍五入到最近的一页）
     */
    public int getCurrentPage() {
        // Rounds to the nearest page. With a stride of 720, an offset of 359 gives (359 + 360) /
        // 720 = 0 and 360 gives 1. The result is capped at the last page, and is 0 before
        // measuring.
        int stride = getPageStride();
        if (stride <= 0) {
            return 0;
        }
        return Math.min(Math.max(0, getPageCount() - 1), (getOffset() + stride / 2) / stride);
    }

    /**
     * 把 position 所在页滚到正好对齐还需要的距离 {dx, dy}
     */
    public int[] getSnapOffset(int position) {
        // Negative positions such as NO_POSITION count as page 0. Example: position 8 with 6 per
        // page, a stride of 720 and an offset of 900 gives 720 − 900 = −180, a move back of 180
        // px.
        int page = Math.max(0, position) / mOnePageSize;
        int distance = page * getPageStride() - getOffset();
        return mOrientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /**
     * 当前页第一个条目的 View（不在屏幕上时取第一个子 View）
     */
    public View findSnapView() {
        // fill adds views in ascending position order, so the fallback child is the lowest visible
        // position, and the snap follows that item's page.
        View view = findViewByPosition(getCurrentPage() * mOnePageSize);
        if (view == null && getChildCount() > 0) {
            view = getChildAt(0);
        }
        return view;
    }

    /**
     * 按滑动方向取下一页（或上一页）的第一个条目
     */
    public int findTargetPosition(boolean forward) {
        // Uses floor division, unlike getCurrentPage. At offset 1000 with a stride of 720 the page
        // is 1, so a forward fling targets page 2 and a backward fling returns to page 1.
        int stride = getPageStride();
        if (stride <= 0 || getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        int page = getOffset() / stride;
        if (forward) {
            page = page + 1;
        }
        // Clamped to the pages that exist, so a forward fling on the last page returns that page's
        // first item.
        page = Math.max(0, Math.min(getPageCount() - 1, page));
        return page * mOnePageSize;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        // Only the sign of each distance is used, because the scroller needs just the direction
        // toward the target page, for example (−1, 0) when it lies to the left.
        int[] offset = getSnapOffset(targetPosition);
        return new PointF(Math.signum(offset[0]), Math.signum(offset[1]));
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Targets the start of the position's page rather than the item. The move takes effect in
        // the next layout, where onLayoutChildren clamps and fills.
        int target = (position / mOnePageSize) * getPageStride();
        if (mOrientation == HORIZONTAL) {
            mOffsetX = target;
        } else {
            mOffsetY = target;
        }
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made per call. Its speed and stopping come from
        // PagerGridSmoothScroller.
        PagerGridSmoothScroller scroller = new PagerGridSmoothScroller(recyclerView);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
