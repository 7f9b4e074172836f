// Stand-in for DslTabLayout (com.angcyo.tablayout, not served by any registry here): a tab strip
// whose children are the tabs. Children sit in one row (or one column when the XML sets
// android:orientation="vertical"), the row scrolls when it is wider than the strip, a tap selects
// a tab, the indicator is drawn at the selected tab, and a bound ViewPager / ViewPager2 follows.
// From XML it also reads, by name, the booleans tab_item_is_equ_width and tab_item_auto_equ_width
// (app: attributes that the app's values must declare if a layout uses them).
package com.angcyo.tablayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DslTabLayout extends ViewGroup {
    private final DslTabLayoutConfig tabLayoutConfig = new DslTabLayoutConfig(this);
    private final DslTabIndicator tabIndicator = new DslTabIndicator(this);
    private final DslSelector dslSelector = new DslSelector(this);
    private final boolean vertical;
    private boolean itemIsEquWidth;
    private boolean itemAutoEquWidth;
    private int contentLength;

    private final OverScroller scroller;
    private final GestureDetector gestures;
    private boolean dragging;

    private ViewPagerDelegate viewPagerDelegate;
    private boolean defaultSelectPosted;
    private boolean scrollToSelected;

    private final Rect indicatorFrom = new Rect();
    private final Rect indicatorTo = new Rect();
    private final Rect indicatorNow = new Rect();
    private int flowFromIndex = -1;
    private float flowFraction = 1f;
    private ValueAnimator flowAnimator;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        boolean isVertical = false;
        // Only orientation and the two equal-width booleans are read here, matched by attribute
        // name. The library reads its other tab_ attributes from XML, such as the indicator style
        // and the select and deselect colours. This stub ignores them in XML, so they take effect
        // only when set in code through the config or the indicator.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("orientation".equals(name)) {
                isVertical = attrs.getAttributeIntValue(i, LinearLayout.HORIZONTAL) == LinearLayout.VERTICAL;
            } else if ("tab_item_is_equ_width".equals(name)) {
                itemIsEquWidth = attrs.getAttributeBooleanValue(i, false);
            } else if ("tab_item_auto_equ_width".equals(name)) {
                itemAutoEquWidth = attrs.getAttributeBooleanValue(i, false);
            }
        }
        vertical = isVertical;
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int index = childAt(e.getX() + getScrollX(), e.getY() + getScrollY());
                if (index >= 0) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                    dslSelector.selector(index, true, true, true, false);
                }
                return index >= 0;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (maxScroll() <= 0) {
                    return false;
                }
                dragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scrollToClamped(getScrollX() + (vertical ? 0 : (int) dx), getScrollY() + (vertical ? (int) dy : 0));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!dragging) {
                    return false;
                }
                if (vertical) {
                    scroller.fling(0, getScrollY(), 0, (int) -vy, 0, 0, 0, maxScroll());
                } else {
                    scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
                }
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public DslTabLayoutConfig getTabLayoutConfig() {
        return tabLayoutConfig;
    }

    public DslTabIndicator getTabIndicator() {
        return tabIndicator;
    }

    public DslSelector getDslSelector() {
        return dslSelector;
    }

    /** Runs the block on the config (where the code sets its callbacks) and restyles the tabs. */
    public void configTabLayoutConfig(Function1<DslTabLayoutConfig, Unit> config) {
        config.invoke(tabLayoutConfig);
        dslSelector.updateStyle();
    }

    public int getCurrentItemIndex() {
        return dslSelector.getDslSelectIndex();
    }

    /** All tabs share the strip's width equally. */
    public void setItemIsEquWidth(boolean equWidth) {
        itemIsEquWidth = equWidth;
        requestLayout();
    }

    /** When the tabs together are narrower than the strip, they are widened to fill it. */
    public void setItemAutoEquWidth(boolean autoEquWidth) {
        itemAutoEquWidth = autoEquWidth;
        requestLayout();
    }

    /** The bound pager shows page position: select that tab (not as a user's choice). */
    public void onPageSelected(int position) {
        dslSelector.selector(position, true, true, false, false);
    }

    /** Binds a pager; called by ViewPager1Delegate / ViewPager2Delegate. */
    public void setupViewPager(ViewPagerDelegate delegate) {
        viewPagerDelegate = delegate;
        if (delegate != null && getChildCount() > 0) {
            dslSelector.selector(delegate.onGetCurrentItem(), true, true, false, false);
        }
    }

    void onSelectionChanged(int from, int to, boolean reselect, boolean fromUser) {
        startFlow(from, to);
        scrollToSelected = true;
        if (isLaidOut()) {
            scrollToSelected(true);
        } else {
            requestLayout();
        }
        if (viewPagerDelegate != null && !reselect) {
            viewPagerDelegate.onSetCurrentItem(from, to, reselect, fromUser);
        }
    }

    @Override
    public void removeAllViews() {
        dslSelector.reset();
        flowFromIndex = -1;
        super.removeAllViews();
        scrollTo(0, 0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (!defaultSelectPosted) {
            defaultSelectPosted = true;
            post(this::selectDefault);
        }
    }

    /** After tabs were added: select the pager's page (or the first tab) if none is selected. */
    private void selectDefault() {
        defaultSelectPosted = false;
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        if (dslSelector.getDslSelectIndex() >= count) {
            dslSelector.reset();
        }
        if (dslSelector.getDslSelectIndex() < 0) {
            int index = viewPagerDelegate != null ? viewPagerDelegate.onGetCurrentItem() : 0;
            dslSelector.selector(Math.max(0, Math.min(index, count - 1)), true, true, false, false);
        } else {
            dslSelector.updateStyle();
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (vertical) {
            measureVertical(widthMeasureSpec, heightMeasureSpec);
        } else {
            measureHorizontal(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void measureHorizontal(int widthSpec, int heightSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthSpec);
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : MeasureSpec.getSize(widthSpec) - padH;
        boolean fixedHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY;
        int innerHeight = Math.max(0, MeasureSpec.getSize(heightSpec) - padV);
        int count = countVisible();
        int sum = 0;
        int widest = 0;
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int margins = lp.leftMargin + lp.rightMargin;
            int childWidthSpec = itemIsEquWidth && count > 0 && available != Integer.MAX_VALUE
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, available / count - margins), MeasureSpec.EXACTLY)
                    : lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, crossSpec(lp.height, fixedHeight, innerHeight, lp.topMargin + lp.bottomMargin));
            int w = child.getMeasuredWidth() + margins;
            sum += w;
            widest = Math.max(widest, w);
            tallest = Math.max(tallest, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        if (!itemIsEquWidth && itemAutoEquWidth && count > 0 && available != Integer.MAX_VALUE && sum < available) {
            int extra = widest * count <= available ? -1 : (available - sum) / count;
            sum = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int margins = lp.leftMargin + lp.rightMargin;
                int w = extra < 0 ? available / count - margins : child.getMeasuredWidth() + extra;
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, w), MeasureSpec.EXACTLY),
                        crossSpec(lp.height, fixedHeight, innerHeight, lp.topMargin + lp.bottomMargin));
                sum += child.getMeasuredWidth() + margins;
            }
        }
        if (!fixedHeight) {
            // Wrapping tabs all take the tallest tab's height.
            innerHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST ? Math.min(tallest, innerHeight) : tallest;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (child.getVisibility() != GONE && lp.height < 0) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
                }
            }
        }
        contentLength = sum;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec)
                : widthMode == MeasureSpec.AT_MOST ? Math.min(sum + padH, MeasureSpec.getSize(widthSpec)) : sum + padH;
        int height = fixedHeight ? MeasureSpec.getSize(heightSpec) : innerHeight + padV;
        setMeasuredDimension(width, height);
    }

    private void measureVertical(int widthSpec, int heightSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        boolean fixedWidth = MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED;
        int innerWidth = Math.max(0, MeasureSpec.getSize(widthSpec) - padH);
        int sum = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int margins = lp.leftMargin + lp.rightMargin;
            int widthSpecChild = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : fixedWidth ? MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - margins), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int heightSpecChild = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpecChild, heightSpecChild);
            sum += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            widest = Math.max(widest, child.getMeasuredWidth() + margins);
        }
        contentLength = sum;
        int heightMode = MeasureSpec.getMode(heightSpec);
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec)
                : heightMode == MeasureSpec.AT_MOST ? Math.min(sum + padV, MeasureSpec.getSize(heightSpec)) : sum + padV;
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec)
                : fixedWidth ? Math.min(widest + padH, MeasureSpec.getSize(widthSpec)) : widest + padH;
        setMeasuredDimension(width, height);
    }

    private static int crossSpec(int lpSize, boolean fixed, int inner, int margins) {
        if (lpSize >= 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        if (fixed) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, inner - margins), MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private int countVisible() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (vertical) {
                int top = y + lp.topMargin;
                child.layout(x + lp.leftMargin, top, x + lp.leftMargin + w, top + h);
                y = top + h + lp.bottomMargin;
            } else {
                int left = x + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin + Math.max(0, (innerHeight - lp.topMargin - lp.bottomMargin - h) / 2);
                child.layout(left, top, left + w, top + h);
                x = left + w + lp.rightMargin;
            }
        }
        if (scrollToSelected) {
            scrollToSelected(false);
        } else {
            scrollToClamped(getScrollX(), getScrollY());
        }
    }

    // ---- scrolling ----

    private int maxScroll() {
        int visible = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentLength - visible);
    }

    private void scrollToClamped(int x, int y) {
        int max = maxScroll();
        if (vertical) {
            scrollTo(0, Math.max(0, Math.min(y, max)));
        } else {
            scrollTo(Math.max(0, Math.min(x, max)), 0);
        }
    }

    /** Brings the selected tab to the middle of the strip as far as the content allows. */
    private void scrollToSelected(boolean smooth) {
        scrollToSelected = false;
        int index = dslSelector.getDslSelectIndex();
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View child = getChildAt(index);
        int max = maxScroll();
        int target = vertical ? (child.getTop() + child.getBottom() - getHeight()) / 2
                : (child.getLeft() + child.getRight() - getWidth()) / 2;
        target = Math.max(0, Math.min(target, max));
        int current = vertical ? getScrollY() : getScrollX();
        if (!smooth) {
            scroller.forceFinished(true);
            scrollToClamped(target, target);
        } else if (target != current) {
            scroller.forceFinished(true);
            if (vertical) {
                scroller.startScroll(0, current, 0, target - current, 250);
            } else {
                scroller.startScroll(current, 0, target - current, 0, 250);
            }
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToClamped(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private int childAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            scroller.forceFinished(true);
        }
        gestures.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    // ---- indicator ----

    private void startFlow(int from, int to) {
        if (flowAnimator != null) {
            flowAnimator.cancel();
        }
        flowFraction = 1f;
        flowFromIndex = -1;
        if (!tabIndicator.enableFlow || from < 0 || from == to || !isLaidOut() || from >= getChildCount()) {
            invalidate();
            return;
        }
        flowFromIndex = from;
        flowFraction = 0f;
        flowAnimator = ValueAnimator.ofFloat(0f, 1f);
        flowAnimator.setDuration(240);
        flowAnimator.addUpdateListener(animation -> {
            flowFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        flowAnimator.start();
    }

    private boolean indicatorBounds(Rect out) {
        int index = dslSelector.getDslSelectIndex();
        if (index < 0 || index >= getChildCount()) {
            return false;
        }
        tabIndicator.boundsFor(getChildAt(index), indicatorTo);
        if (flowFromIndex >= 0 && flowFromIndex < getChildCount() && flowFraction < 1f) {
            tabIndicator.boundsFor(getChildAt(flowFromIndex), indicatorFrom);
            float f = flowFraction;
            out.set((int) (indicatorFrom.left + (indicatorTo.left - indicatorFrom.left) * f),
                    (int) (indicatorFrom.top + (indicatorTo.top - indicatorFrom.top) * f),
                    (int) (indicatorFrom.right + (indicatorTo.right - indicatorFrom.right) * f),
                    (int) (indicatorFrom.bottom + (indicatorTo.bottom - indicatorFrom.bottom) * f));
        } else {
            out.set(indicatorTo);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean has = indicatorBounds(indicatorNow);
        if (has && tabIndicator.drawsBehind()) {
            tabIndicator.draw(canvas, indicatorNow);
        }
        super.dispatchDraw(canvas);
        if (has && !tabIndicator.drawsBehind()) {
            tabIndicator.draw(canvas, indicatorNow);
        }
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }
    }
}
