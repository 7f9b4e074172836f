/*
 * Lays RecyclerView items out in one vertical column starting at x = 0 and scrolls them.
 * onLayoutChildren measures every item once, stores its rectangle in content coordinates in
 * allItemFrames, and works out the largest allowed scroll offset, totalHeight. recycleAndFillItems
 * then attaches only the items whose stored rectangle meets the visible window shifted by offsetY.
 * scrollVerticallyBy keeps offsetY between minus the top padding and totalHeight, then refills.
 * onLayoutChildren must run before any scroll or refill, because those read the stored frames.
 */
package com.galravio.module_base.view.MyWidgetView.HorizontalPage;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyLayoutManager extends RecyclerView.LayoutManager {

    //用于总体高度
    int totalHeight = 0;
    //用于垂直位移
    int offsetY = 0;

    //用于存储所有的Item的位置信息
    private SparseArray<Rect> allItemFrames = new SparseArray<>();


    /**
     * 根据位移判断返回的位移值，避免滚动出边界
     *
     * @param dy 手指在y轴上的移动大小
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every child is detached first; recycleAndFillItems below adds back the ones now in view.
        detachAndScrapAttachedViews(recycler);
        int travel = dy;
        //如果滑动到最底部
        if (offsetY + dy > totalHeight) {
            travel = totalHeight - offsetY;
        } else if (offsetY + dy < -getPaddingTop()) {//如果滑动到最顶部
            travel = -getPaddingTop() - offsetY;
        }

        //将竖直方向的偏移量+travel
        offsetY += travel;
        offsetChildrenVertical(-travel);
        recycleAndFillItems(recycler, state);
        // Returning the clamped amount rather than dy tells RecyclerView how far it actually
        // scrolled, so a drag or fling stops at the edges.
        return travel;
    }

    /**
     * 初始化摆放子控件的位置
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //如果没有item，回收所有子View后返回
        //跳过preLayout，preLayout主要用于支持动画
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        //在布局之前，将所有的子View先Detach掉，放入到Scrap缓存中
        detachAndScrapAttachedViews(recycler);

        //定义竖直方向的偏移量
        int offsetY = 0;
        // The local offsetY declared just above shadows the field, so a relayout keeps the current
        // scroll position. Every item is bound and measured here, so cost grows with item count.
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);

            measureChildWithMargins(view, 0, 0);
            //计算item宽高
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            Rect frame = allItemFrames.get(i);
            if (frame == null) {
                frame = new Rect();
            }
            frame.set(0, offsetY, width, offsetY + height);

            //将当前的Item的位置保存起来
            allItemFrames.put(i, frame);

            offsetY += height;
            // Added only to be measured: recycleAndFillItems adds the visible items again.
            removeAndRecycleView(view, recycler);
        }
        //得到总体高度，如果不够，则以recyclerView的高度为准
        totalHeight = Math.max(offsetY, getHeight());
        //重写内边距之后 会出现如果不够 会出现滑动不到底的问题 减去重写的相应的值
        totalHeight = totalHeight - getHeight() + getPaddingBottom() + getPaddingTop();
        // totalHeight example: content 2000, view height 800, top padding 20, bottom padding 30
        // gives max(2000, 800) = 2000, then 2000 - 800 + 30 + 20 = 1250.
        recycleAndFillItems(recycler, state);
    }


    /**
     * 用于分离缓存，回收和复用
     */
    private void recycleAndFillItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }

        // The window inside the padding, moved down by offsetY into content coordinates.
        Rect displayFrame = new Rect(getPaddingLeft(), getPaddingTop() + offsetY, getWidth() - getPaddingRight(), offsetY + getHeight() - getPaddingBottom());
        Rect childFrame = new Rect();
        //回收不在显示区域内的子View
        // Backwards, so removing a child does not shift the next one into the index just checked.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            childFrame.left = getDecoratedLeft(child);
            childFrame.top = getDecoratedTop(child);
            childFrame.right = getDecoratedRight(child);
            childFrame.bottom = getDecoratedBottom(child);

            //如果Item的位置和当前我们手指滑动的位置 没有重叠部分，则回收掉
            if (!Rect.intersects(displayFrame, childFrame)) {
                removeAndRecycleView(child, recycler);
            }
        }


        // Reads a stored frame for every index, so it relies on onLayoutChildren having recorded
        // one per item.
        for (int i = 0; i < getItemCount(); i++) {
            //判断所有的Item是否是显示在屏幕上了
            if (Rect.intersects(displayFrame, allItemFrames.get(i))) {
                View view = recycler.getViewForPosition(i);
                addView(view);

                measureChildWithMargins(view, 0, 0);
                Rect frame = allItemFrames.get(i);
                //将这个Item布局出来
                layoutDecorated(view, frame.left, frame.top - offsetY, frame.right, frame.bottom - offsetY);

            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }


    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }
}
