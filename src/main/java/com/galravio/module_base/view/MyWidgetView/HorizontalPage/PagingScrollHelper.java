/*
 * Snaps a horizontally paged RecyclerView to whole pages by taking over its fling handling and
 * listening to its scroll state. A drag records the offset it started from. A fling then targets
 * the page next to that start in the fling's direction, while an idle stop with no fling rounds to
 * the nearest page. snap smooth-scrolls to the target and reports it. When the list already rests
 * on a boundary, the idle handler reports the current page instead. setUpRecycleView must run
 * first because snap reads the stored RecyclerView.
 */
package com.galravio.module_base.view.MyWidgetView.HorizontalPage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让横向分页的列表按整页停靠：滚动停下时滑到最近的一页，快速滑动时翻到下一页/上一页。
 * 页码（从 0 开始）回调两次：开始滑向目标页时一次，停稳时再一次（调用方按"防止重复调用"隔次处理）。
 */
public class PagingScrollHelper {

    private RecyclerView recyclerView;
    private onPageChangeListener pageChangeListener;
    private int startOffset = 0;            //开始拖动时的滚动位置
    private int flingDirection = 0;         //快速滑动方向：1 向后，-1 向前

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Returning true consumes the fling, so RecyclerView does no momentum scroll of
                // its own and only the smooth scroll from snap moves the list.
                flingDirection = velocityX > 0 ? 1 : (velocityX < 0 ? -1 : 0);
                snap();
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // The start offset is taken when the drag begins, so a fling counts from the
                    // page the finger started on, not from where it let go.
                    startOffset = rv.computeHorizontalScrollOffset();
                    flingDirection = 0;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When snap starts a smooth scroll, the idle state that follows lands on a
                    // boundary and reports the page here. A settle that is already aligned reports
                    // directly.
                    if (!snap()) {
                        int width = rv.getWidth();
                        report(width <= 0 ? 0 : Math.round(rv.computeHorizontalScrollOffset() / (float) width));
                    }
                }
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** 滚到目标页；已经停在页边界时返回 false */
    private boolean snap() {
        int width = recyclerView.getWidth();
        if (width <= 0) {
            return false;
        }
        int offset = recyclerView.computeHorizontalScrollOffset();
        int page;
        if (flingDirection != 0) {
            // For example, with a width of 1000, a drag that starts at offset 1000 and is flung
            // forward targets page 2, wherever the finger is released.
            page = startOffset / width + flingDirection;
        } else {
            // Without a fling, the nearest page wins: offset 1600 rounds to page 2, and offset
            // 1400 rounds to page 1.
            page = Math.round(offset / (float) width);
        }
        // The scroll range is turned into a page count by ceiling division with a minimum of 1,
        // and the target page is clamped into that count.
        int pages = Math.max(1, (recyclerView.computeHorizontalScrollRange() + width - 1) / width);
        page = Math.max(0, Math.min(page, pages - 1));
        // The direction is reset here, so the idle state after the smooth scroll rounds to a page
        // instead of applying the fling again.
        flingDirection = 0;
        int dx = page * width - offset;
        if (dx == 0) {
            return false;
        }
        report(page);
        recyclerView.smoothScrollBy(dx, 0);
        return true;
    }

    private void report(int page) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageChange(page);
        }
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
