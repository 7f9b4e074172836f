/*
 * A RecyclerView layout manager that gives each item a fixed frame on a grid of pages placed side
 * by side, and scrolls by shifting one horizontal offset. onLayoutChildren computes all frames up
 * front from the padded page size. fill attaches only the items whose frames meet the visible
 * window and places them at their frame minus offsetX. scrollHorizontallyBy clamps the offset to
 * the page range and then refills. The scroll offset, range and extent reported to RecyclerView
 * are offsetX, totalWidth and one page width, which PagingScrollHelper reads through the
 * RecyclerView.
 */
package com.galravio.module_base.view.MyWidgetView.HorizontalPage;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向分页宫格：每页 rows 行 columns 列，一页排满再排下一页，整页横向滚动。
 * 例如 2 行 4 列时，第 9 个条目在第二页的左上角。配合 PagingScrollHelper 按页停靠。
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    private int offsetX = 0;                                //横向滚动距离
    private int totalWidth = 0;                             //所有页的总宽度
    /**
     * Holds one frame per adapter position, in content coordinates counted from the start of the
     * first page and without padding.
     */
    private final List<Rect> itemFrames = new ArrayList<>();

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Counts below 1 become 1, so the divisions by rows and columns below never divide by
        // zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            // With an empty adapter, every view is recycled and the scroll resets to the start.
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Pre-layout passes for item animations are skipped, and frames are only rebuilt in the
        // real layout pass.
        if (state.isPreLayout()) {
            return;
        }
        // This is integer division: a 1000-pixel page with 3 columns gives 333-pixel items and
        // leaves 1 pixel unused at the right of each page.
        int itemWidth = pageWidth() / columns;
        int itemHeight = pageHeight() / rows;
        int perPage = rows * columns;
        itemFrames.clear();
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int inPage = i % perPage;
            // For example, with 2 rows, 4 columns and a 1000 by 400 page, position 9 is page 1,
            // slot 1, column 1, so left = 1000 + 250 = 1250 and top = 0.
            int left = page * pageWidth() + (inPage % columns) * itemWidth;
            int top = (inPage / columns) * itemHeight;
            itemFrames.add(new Rect(left, top, left + itemWidth, top + itemHeight));
        }
        // This is ceiling division: 9 items at 8 per page give 2 pages.
        int pages = (getItemCount() + perPage - 1) / perPage;
        totalWidth = pages * pageWidth();
        // The old offset is kept across layouts but clamped between 0 and the start of the last
        // page, so it stays valid after items are removed or the view shrinks.
        offsetX = Math.max(0, Math.min(offsetX, totalWidth - pageWidth()));
        fill(recycler);
    }

    /** 只摆放与可见区域相交的条目 */
    private void fill(RecyclerView.Recycler recycler) {
        // All attached views go to scrap first. The visible positions are then fetched again,
        // which reuses scrapped views for those positions.
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(offsetX, 0, offsetX + pageWidth(), pageHeight());
        for (int i = 0; i < itemFrames.size(); i++) {
            Rect frame = itemFrames.get(i);
            if (!Rect.intersects(visible, frame)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Setting the layout params before measuring makes each child measure to exactly its
            // frame size.
            lp.width = frame.width();
            lp.height = frame.height();
            measureChildWithMargins(view, 0, 0);
            // Frames are in content coordinates, so subtracting offsetX and adding padding gives
            // the position inside the RecyclerView.
            layoutDecoratedWithMargins(view,
                    frame.left - offsetX + getPaddingLeft(), frame.top + getPaddingTop(),
                    frame.right - offsetX + getPaddingLeft(), frame.bottom + getPaddingTop());
        }
        // 没有重新用到的旧控件回收掉
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            // The loop runs over a copy of the scrap list because recycling removes entries from
            // it.
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // dx is clamped so that offsetX stays between 0 and totalWidth - pageWidth, and returning
        // less than dx tells RecyclerView an edge was reached. For example, at offset 900 with a
        // total width of 2000 and 1000-pixel pages, a dx of 300 travels only 100.
        int travel = Math.max(-offsetX, Math.min(dx, totalWidth - pageWidth() - offsetX));
        if (travel == 0) {
            return 0;
        }
        offsetX += travel;
        fill(recycler);
        return travel;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }
}
