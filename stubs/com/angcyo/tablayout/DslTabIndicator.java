// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry here): the
// indicator that DslTabLayout draws at its selected child. Style 1 is a bar at the top, 2 a bar
// at the bottom, 9 a shape behind the item, centred on it (the app uses 2 and 9); 0 draws none.
package com.angcyo.tablayout;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

public class DslTabIndicator {
    static final int STYLE_NONE = 0;
    static final int STYLE_TOP = 1;
    static final int STYLE_BOTTOM = 2;
    static final int STYLE_BACKGROUND = 9;

    private final DslTabLayout tabLayout;
    private Drawable drawable;
    private boolean colorSet;
    private int color;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height;
    private int yOffset;
    private int style = STYLE_NONE;
    boolean enableFlow;

    DslTabIndicator(DslTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    public void setIndicatorDrawable(Drawable drawable) {
        this.drawable = drawable == null ? null : drawable.mutate();
        applyTint();
        tabLayout.invalidate();
    }

    public void setIndicatorColor(int color) {
        this.color = color;
        colorSet = true;
        applyTint();
        tabLayout.invalidate();
    }

    /** A size in px, or WRAP_CONTENT for the item's content width, MATCH_PARENT for the item width. */
    public void setIndicatorWidth(int width) {
        this.width = width;
        tabLayout.invalidate();
    }

    public void setIndicatorHeight(int height) {
        this.height = height;
        tabLayout.invalidate();
    }

    /** Moves the indicator away from its edge (or down from the centre for style 9). */
    public void setIndicatorYOffset(int yOffset) {
        this.yOffset = yOffset;
        tabLayout.invalidate();
    }

    /** When on, the indicator slides from the old item to the new one. */
    public void setIndicatorEnableFlow(boolean enableFlow) {
        this.enableFlow = enableFlow;
    }

    public void setIndicatorStyle(int style) {
        this.style = style;
        tabLayout.invalidate();
    }

    boolean drawsBehind() {
        return style == STYLE_BACKGROUND;
    }

    private void applyTint() {
        if (drawable != null && colorSet) {
            drawable.setTint(color);
        }
    }

    /** Where the indicator sits for the given item, in the tab layout's content coordinates. */
    void boundsFor(View item, Rect out) {
        int contentLeft = item.getLeft() + item.getPaddingLeft();
        int contentRight = item.getRight() - item.getPaddingRight();
        int w;
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            w = item.getWidth();
        } else if (width == ViewGroup.LayoutParams.WRAP_CONTENT || width <= 0) {
            w = Math.max(0, contentRight - contentLeft);
        } else {
            w = width;
        }
        int h = height > 0 ? height : (style == STYLE_BACKGROUND ? item.getHeight() : dp(2));
        int centerX = (contentLeft + contentRight) / 2;
        int top;
        if (style == STYLE_TOP) {
            top = item.getTop() + yOffset;
        } else if (style == STYLE_BACKGROUND) {
            top = (item.getTop() + item.getBottom()) / 2 - h / 2 + yOffset;
        } else {
            top = item.getBottom() - h - yOffset;
        }
        out.set(centerX - w / 2, top, centerX - w / 2 + w, top + h);
    }

    void draw(Canvas canvas, Rect bounds) {
        if (style == STYLE_NONE || bounds.isEmpty()) {
            return;
        }
        Drawable d = drawable;
        if (d == null) {
            GradientDrawable shape = new GradientDrawable();
            DslTabLayoutConfig config = tabLayout.getTabLayoutConfig();
            shape.setColor(colorSet ? color : (config.selectColorSet ? config.selectColor : 0xFF333333));
            shape.setCornerRadius(bounds.height() / 2f);
            d = shape;
        }
        d.setBounds(bounds);
        d.draw(canvas);
    }

    private int dp(int value) {
        return (int) (value * tabLayout.getResources().getDisplayMetrics().density + 0.5f);
    }
}
