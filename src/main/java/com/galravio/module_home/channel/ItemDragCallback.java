/*
 * Tells ItemTouchHelper which channel rows may be dragged. It asks the adapter for edit mode and
 * the bounds of the movable range, and passes each accepted move to the adapter's itemMove.
 */
package com.galravio.module_home.channel;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_home.adapter.ChannelAdapter;

/**
 * 栏目管理的拖动排序：只在编辑模式下、只在“我的频道”里非固定的那一段（fixSize+1 .. selectedSize）
 * 长按拖动，换位交给 ChannelAdapter.itemMove。不支持滑动删除。
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {

    private final ChannelAdapter adapter;

    public ItemDragCallback(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    /** 位置是否在可拖动的一段里 */
    private boolean isMovable(int position) {
        // A position is movable if it is strictly after the fixed count and no later than the
        // selected count. For example, fixSize 2 and selectedSize 6 allow positions 3 to 6.
        return position > adapter.getFixSize() && position <= adapter.getSelectedSize();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!adapter.isCompile() || !(viewHolder instanceof ChannelAdapter.ChannelHolder)
                || !isMovable(viewHolder.getAdapterPosition())) {
            // Zero flags turn dragging off outside edit mode, for holders other than
            // ChannelHolder, and for positions outside the movable range.
            return makeMovementFlags(0, 0);
        }
        // All four directions are allowed so an item can move along a row as well as between rows.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Both ends are checked again because the dragged row can pass over a fixed or unselected
        // row. Returning false leaves the order unchanged.
        if (!isMovable(from) || !isMovable(to)) {
            return false;
        }
        adapter.itemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
