/*
 * Draws group headers for a RecyclerView. The callback gives each position a group text, and a row
 * starts a group when its text differs from the previous row's. getItemOffsets reserves header
 * space above each group start, onDraw paints a header in that space for every visible group
 * start, and onDrawOver paints one pinned header at the top for the group of the first visible
 * row. When the next row starts a new group and the first row's bottom rises into the pinned
 * header, the pinned header is shifted up by the overlap.
 */
package com.galravio.module_mine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组悬停标题：每组第一行上方留出一条标题（组名由 BindItemTextCallback 按位置给出），
 * 列表顶端总显示当前组的标题，下一组标题到来时把它顶上去。
 */
public class HoverItemDecoration extends RecyclerView.ItemDecoration {

    public interface BindItemTextCallback {
        String getItemText(int position);
    }

    /**
     * Called during every offset and draw pass, once or twice per row, so it should be cheap. A
     * null text draws a header bar with no label.
     */
    private final BindItemTextCallback callback;
    /**
     * Header height: 32dp converted to pixels once. The same value is used for the reserved offset
     * and for drawing, so the two always line up.
     */
    private final int height;
    /**
     * Left inset of the header text, 16dp in pixels.
     */
    private final int padding;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HoverItemDecoration(Context context, BindItemTextCallback callback) {
        this.callback = callback;
        this.height = dp(context, 32);
        this.padding = dp(context, 16);
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    private static int dp(Context context, float dp) {
        // The cast truncates. For example, 32dp at density 1.33 gives 42.56 px, which becomes 42.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    private String textAt(int position) {
        // Guards against negative positions so the callback never receives one.
        return position < 0 ? null : callback.getItemText(position);
    }

    /** 本行是否为一组的第一行（与上一行组名不同）。 */
    private boolean isGroupStart(int position) {
        // Position 0 always starts a group. TextUtils.equals treats two nulls as equal, so
        // consecutive rows without text form a single group.
        return position == 0 || !TextUtils.equals(textAt(position), textAt(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row with no adapter position, such as one being removed, gets no header space.
        if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
            outRect.set(0, height, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isGroupStart(position)) {
                // The header fills the offset gap, from height above the child's top down to the
                // child's top.
                int bottom = child.getTop();
                drawHeader(c, left, bottom - height, right, bottom, textAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing is pinned while no rows are attached.
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题到来时，把当前悬停的标题向上推
        int offset = 0;
        // Example: with top padding 0 and height 88, suppose the first row's bottom is at 50 and
        // the next row starts a new group. Then offset = 50 - 88 = -38, so the pinned header is
        // drawn from -38 to 50 and its bottom meets the incoming header.
        if (position + 1 < state.getItemCount() && isGroupStart(position + 1) && first.getBottom() < top + height) {
            offset = first.getBottom() - (top + height);
        }
        drawHeader(c, parent.getPaddingLeft(), top + offset, parent.getWidth() - parent.getPaddingRight(), top + offset + height, textAt(position));
    }

    private void drawHeader(Canvas c, int left, int top, int right, int bottom, String text) {
        c.drawRect(left, top, right, bottom, bgPaint);
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centers the text vertically. fm.top is negative and fm.bottom is positive. For
            // example, with a header height of 88, fm.top of -40 and fm.bottom of 10, the baseline
            // sits at top + (88 - 10 + 40) / 2 = top + 59.
            float baseline = top + (bottom - top - fm.bottom - fm.top) / 2f;
            c.drawText(text, left + padding, baseline, textPaint);
        }
    }
}
