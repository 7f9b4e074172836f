/*
 * Scroller that ignores the duration passed by its caller. Both startScroll overloads use the
 * stored duration, 1000 ms unless setDuration changed it.
 */
package com.galravio.module_base.customview.banner;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager 用的 Scroller：翻页动画时长固定（默认 1000ms），让轮播翻页更平缓。
 */
public class MyScroller extends Scroller {

    private int duration = 1000;

    public MyScroller(Context context) {
        super(context);
    }

    public MyScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Takes effect from the next scroll that starts. A scroll already running keeps its duration.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
        // The fifth argument is discarded, so a caller's requested duration has no effect.
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
