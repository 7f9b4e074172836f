/*
 * Lets a list row slide left to reveal a menu. When a row's root has two or more children, the
 * last child is the menu, and its width limits the slide. onInterceptTouchEvent records the down
 * point and the touched row, then claims the gesture once the horizontal move passes the touch
 * slop and outweighs the vertical one. onTouchEvent then scrolls that row and, on release, snaps
 * it fully open or closed. openedItem holds the row left open; closeMenu, a touch on another row,
 * or vertical list scrolling scrolls it back.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可左滑出菜单的列表：行的根布局若有两个以上子控件，最后一个子控件是放在行宽之外的菜单，
 * 左滑把这一行滚出菜单宽度，松手时过半则打开、否则收回。同一时间只开一行，closeMenu 收回。
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    private View touchedItem;      //正在滑动的行
    private View openedItem;       //已打开菜单的行
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 收回已打开的菜单
     */
    public void closeMenu() {
        if (openedItem != null) {
            openedItem.scrollTo(0, 0);
            openedItem = null;
        }
    }

    /**
     * A row with fewer than two children gives 0, which makes it not slidable. Otherwise the
     * result is the menu's laid-out width.
     */
    private static int menuWidth(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX starts at the down point, so the first move handled in onTouchEvent
                // scrolls by the whole distance moved since the down.
                downX = lastX = e.getX();
                downY = e.getY();
                sliding = false;
                touchedItem = findChildViewUnder(e.getX(), e.getY());
                // 点到别的行时先收回已打开的菜单
                if (openedItem != null && openedItem != touchedItem) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Both distances are measured from the down point, so the slop test looks at the
                // gesture so far rather than the last step.
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                if (touchedItem != null && menuWidth(touchedItem) > 0
                        && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    return true;
                } else if (openedItem != null && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // 列表上下滚动时收回已打开的菜单
                    closeMenu();
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Touches not claimed as a row slide keep the normal list scrolling and clicks.
        if (!sliding || touchedItem == null) {
            return super.onTouchEvent(e);
        }
        int max = menuWidth(touchedItem);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left (x smaller than lastX) increases scrollX, and the result is clamped
                // to 0..max. For example, with a 200px menu, scrollX 150 and an 80px left move
                // give 230, which is clamped to 200.
                int x = (int) (touchedItem.getScrollX() + (lastX - e.getX()));
                touchedItem.scrollTo(Math.max(0, Math.min(max, x)), 0);
                lastX = e.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half the menu width the row opens, otherwise it closes: with max 200,
                // scrollX 101 opens and 100 closes.
                if (touchedItem.getScrollX() > max / 2) {
                    touchedItem.scrollTo(max, 0);
                    openedItem = touchedItem;
                } else {
                    touchedItem.scrollTo(0, 0);
                    if (openedItem == touchedItem) {
                        openedItem = null;
                    }
                }
                sliding = false;
                return true;
        }
        return true;
    }
}
