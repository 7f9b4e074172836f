/*
 * Renders a resource image inside text at a fixed width and height, vertically centered on the
 * middle of the surrounding font. getSize forces the drawable's bounds, reports the width as the
 * span's advance, and stretches the line metrics so the image fits. draw then applies the same
 * bounds and translates the canvas so the image lands where getSize reserved room for it. Both
 * methods read the font metrics of the paint they are given, so the image follows the text size of
 * that paint.
 */
package com.galravio.module_base.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenterVerticalImageSpan extends ImageSpan {
    private WeakReference<Drawable> mDrawableRef;
    private int width;
    private int height;

    public CenterVerticalImageSpan(Context context, int resourceId, int verticalAlignment, int width, int height) {
        super(context, resourceId, verticalAlignment);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // The bounds are reset on every measure, so the size given to the constructor replaces the
        // resource's own size.
        rect.set(0, 0, width, height);
        drawable.setBounds(rect);
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            // vertical center of the text line, relative to the baseline
            int centerY = fmPaint.ascent + fontHeight / 2;
            int halfDrHeight = drHeight / 2;
            // Example: ascent -28 and descent 8 give fontHeight 36 and centerY -10. A
            // 40-pixel-tall image then sets ascent and top to -30, and descent and bottom to 10.
            fm.ascent = centerY - halfDrHeight;
            fm.top = fm.ascent;
            fm.bottom = centerY + halfDrHeight;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getCachedDrawable();
        Rect bounds = drawable.getBounds();
        bounds.set(0,0,width,height);
        drawable.setBounds(bounds);
        canvas.save();
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // The image's top is the baseline plus descent, minus half the font height, minus half the
        // image height. With the numbers above that is y + 8 - 18 - 20 = y - 30, which matches the
        // ascent that getSize reported.
        canvas.translate(x, y + fmPaint.descent - fontHeight / 2 - (drawable.getBounds().bottom - drawable.getBounds().top) / 2);
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * Holds the drawable only through a weak reference. It fetches the drawable again through
     * getDrawable when no reference exists yet or the old one has been cleared.
     */
    private Drawable getCachedDrawable() {
        Drawable drawable = mDrawableRef != null ? mDrawableRef.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            mDrawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }
}
