/*
 * ReplacementSpan that draws the text it covers as a fixed-size tag. getSize reserves room for the
 * left margin, the tag width and the right margin. draw then paints an optional drawable and
 * centres the text in that box. The setters return this so options can be chained after the
 * constructor, and every field is read again each time the span is measured or drawn.
 */
package com.galravio.module_practice_center.custom.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * 把一段文字画成固定宽高的标签（如“管理团队”“No.3”）：背景图居中于行内，文字居中。
 * 宽、高、字号、左右间距都是像素。
 */
public class TextTagSpan extends ReplacementSpan {

    private final Context context;
    private final int width;
    private final int height;
    private int leftMargin;
    private int rightMargin;
    private int textColor = Color.BLACK;
    /**
     * 0 or below keeps the text size of the paint passed into draw.
     */
    private int textSize;
    /**
     * 0 means no background, and draw skips the drawable lookup.
     */
    private int backgroundRes;

    public TextTagSpan(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public TextTagSpan setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
        return this;
    }

    public TextTagSpan setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
        return this;
    }

    public TextTagSpan setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public TextTagSpan setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public TextTagSpan setBackground(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // The width ignores the covered text, and fm is left untouched, so the line height comes
        // from the surrounding text. Example: margins of 4 and 6 around a width of 60 reserve 70
        // pixels.
        return leftMargin + width + rightMargin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        float left = x + leftMargin;
        // Centres the tag vertically in the line box. Example: top 0, bottom 40 and height 20 give
        // tagTop 10.
        float tagTop = (top + bottom - height) / 2f;
        if (backgroundRes != 0) {
            // The drawable is looked up again on each draw call; a null result simply skips the
            // background.
            Drawable bg = ContextCompat.getDrawable(context, backgroundRes);
            if (bg != null) {
                // Bounds use the int-truncated left and top, so the drawable can sit up to a pixel
                // off the float position.
                bg.setBounds((int) left, (int) tagTop, (int) left + width, (int) tagTop + height);
                bg.draw(canvas);
            }
        }
        // Works on a copy so the color, size and alignment changes do not leak into the paint the
        // layout keeps using.
        Paint textPaint = new Paint(paint);
        textPaint.setColor(textColor);
        if (textSize > 0) {
            textPaint.setTextSize(textSize);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs.
        // Example: tagTop 10, height 20, ascent -12 and descent 4 give 10 + 10 - (-4) = 24.
        float baseline = tagTop + height / 2f - (metrics.ascent + metrics.descent) / 2f;
        // CENTER alignment makes x the tag's middle, left + width / 2; text wider than the tag is
        // neither clipped nor scaled here.
        canvas.drawText(text, start, end, left + width / 2f, baseline, textPaint);
    }
}
