// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a popup attached to an
// anchor view and drawn as a speech bubble (a rounded box with a triangle pointing at the
// anchor). The app's CustomBubbleAttachPopup (see LoginActivity) sets its colour and sizes.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class BubbleAttachPopupView extends BasePopupView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private int arrowWidth;
    private int arrowHeight;
    private float bubbleRadius;

    public BubbleAttachPopupView(Context context) {
        super(context);
        setWillNotDraw(false);
        paint.setColor(0xFFFFFFFF);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        setArrowWidth(10 * dp);
        setArrowHeight(6 * dp);
        setBubbleRadius(6 * dp);
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        paint.setColor(color);
        invalidate();
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        invalidate();
        return this;
    }

    /** The arrow's height; the same space is kept free on the anchor side of the content. */
    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        setPadding(getPaddingLeft(), placedAbove ? 0 : height, getPaddingRight(), placedAbove ? height : 0);
        return this;
    }

    /** Rounds the arrow's tip. */
    public BubbleAttachPopupView setArrowRadius(int radius) {
        paint.setPathEffect(radius > 0 ? new CornerPathEffect(radius) : null);
        invalidate();
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleRadius = radius;
        invalidate();
        return this;
    }

    @Override
    void onPlaced() {
        setArrowHeight(arrowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = placedAbove ? 0 : arrowHeight;
        float bottom = getHeight() - (placedAbove ? arrowHeight : 0);
        box.set(0, top, getWidth(), bottom);
        canvas.drawRoundRect(box, bubbleRadius, bubbleRadius, withoutEffect());
        float tipX = Math.max(bubbleRadius + arrowWidth / 2f, Math.min(anchorCenterX, getWidth() - bubbleRadius - arrowWidth / 2f));
        path.reset();
        if (placedAbove) {
            path.moveTo(tipX - arrowWidth / 2f, bottom);
            path.lineTo(tipX, getHeight());
            path.lineTo(tipX + arrowWidth / 2f, bottom);
        } else {
            path.moveTo(tipX - arrowWidth / 2f, top);
            path.lineTo(tipX, 0);
            path.lineTo(tipX + arrowWidth / 2f, top);
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    private Paint withoutEffect() {
        Paint plain = new Paint(paint);
        plain.setPathEffect(null);
        return plain;
    }
}
