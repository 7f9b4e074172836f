/*
 * Grid item decoration that reserves a thin strip to the right of and below each item in
 * getItemOffsets, and fills those same strips with light gray in onDraw. Both methods find the
 * last column the same way, from the adapter position and the GridLayoutManager span count, so the
 * reserved and painted areas match.
 */
package com.galravio.module_base.view.MyWidgetView.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 宫格分割线：每个格子右边和下边各留 1px 并画成浅灰色，最右一列不画竖线。
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    public GridDividerItemDecoration(Context context) {
        // Thickness is half the display density, rounded, and at least 1px: density 3 gives 2px
        // (1.5 rounded), density 2 gives 1px.
        size = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Layouts that are not grids count as one column, so every item is in the last column and
        // gets only a bottom line.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item is in the last column when position plus one is a multiple of the span count;
        // with 3 spans that is positions 2, 5, 8. Position -1 (no adapter position) counts as not
        // last.
        boolean lastColumn = position >= 0 && (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            boolean lastColumn = position >= 0 && (position + 1) % spanCount(parent) == 0;
            // For columns other than the last, the bottom strip extends by size on the right so it
            // meets the vertical strip and fills the corner.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (lastColumn ? 0 : size), child.getBottom() + size, paint);
            if (!lastColumn) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
