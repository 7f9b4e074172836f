/*
 * Draws a string so that both its measured width and its ascent-to-descent box are centered on a
 * given point.
 */
package com.galravio.module_base.utils;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 居中绘制文字类
 * 需要传入五个参数，画布（在onDraw内部进行处理），画笔，画布宽度/2（居中绘制中点X轴），
 * 画布高度/2+文字高度/4（居中绘制中点Y轴）,文字内容。
 */
public class CenterTextPaint {
    public static void 根据中心点绘制文本(Canvas canvas, Paint paint, int centerWidth, int centerHeight, String text) {
        float textWidth = paint.measureText(text);

        Paint.FontMetrics fontMetrics =paint.getFontMetrics();

        // The baseline is shifted by half of (|ascent| - descent). For example, ascent -30 and
        // descent 8 put the baseline at centerHeight + 11, so the glyph box runs from centerHeight
        // - 19 to centerHeight + 19 and its middle sits on centerHeight.
        canvas.drawText(text, centerWidth - textWidth / 2, centerHeight + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2, paint);
    }

}
