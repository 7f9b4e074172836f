/*
 * Draws a rounded horizontal bar: a light gray track across the padded area, then the same rounded
 * shape cut to the progress fraction in the theme color. The value is clamped to 0-100 when it is
 * set and read on each onDraw. Setting it does not invalidate the view by itself.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galravio.module_base.R;

/**
 * 百分比进度条：圆角灰色底条上画出进度部分（主题色），进度 0-100。
 * 调用 设置进度条进度 后由调用方 postInvalidate 重绘。
 */
public class PercentageProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int 进度 = 0;

    public PercentageProgressView(Context context) {
        this(context, null);
    }

    public PercentageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setColor(ContextCompat.getColor(context, R.color.app_theme_color));
    }

    /**
     * 设置进度，超出 0-100 的值按边界处理
     */
    public void 设置进度条进度(int progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        进度 = Math.max(0, Math.min(100, progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Using half the height as the corner radius makes both ends fully round.
        float radius = h / 2f;
        rect.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + w, getPaddingTop() + h);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (进度 > 0) {
            // Only the right edge moves. For example, at progress 40 on a 200-pixel track, the bar
            // ends 80 pixels past the left padding.
            rect.right = getPaddingLeft() + w * 进度 / 100f;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
