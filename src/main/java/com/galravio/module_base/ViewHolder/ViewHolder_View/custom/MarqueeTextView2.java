/*
 * A TextView that paints its own text with the TextView's paint, centering the text when it fits
 * and otherwise looping through pause, scroll and pause. setText and setTextColor refresh the
 * cached string, width and color and then call start. onDraw advances the offset drawTextX by
 * invalidating itself each frame and uses postDelayed for the pauses, with isStarting controlling
 * whether a draw moves anything.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * Draws its own text. Text that fits is centered. Longer text pauses for waitTime, scrolls left by
 * scrollStep px per frame until its end is visible, pauses again, then restarts.
 */
public class MarqueeTextView2  extends TextView {
    private float baseLineX;
    private int baseline;
    private float textLength = 0f;
    private float drawTextX = 0f;
    public boolean isStarting = false;
    private Paint paint = null;
    private String text = "";

    private long waitTime = 1000;

    private int scrollStep = 1;

    public MarqueeTextView2(Context context) {
        super(context);
        initView(context);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    @Override
    public void invalidate() {
        super.invalidate();
    }

    /**
     * Field initializers run after super(...) returns, so they reset any text and width that the
     * overridden setText stored while the TextView constructor ran; this method reads the text
     * again and measures it.
     */
    private void initView(Context context) {
        int maxWidth = context.getResources().getDisplayMetrics().widthPixels;
        setMaxWidth(maxWidth);
        paint = getPaint();
        paint.setColor(getTextColors().getColorForState(getDrawableState(), 0));
        text = getText().toString();
        if (TextUtils.isEmpty(text)) return;
        textLength = paint.measureText(text);
        isStarting = true;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);

        paint.setColor(color);
        start();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        this.text = text.toString();
        textLength = getPaint().measureText(text.toString());
        drawTextX = 0.0f;
        start();

    }

    public void start() {
        Log.i("99999999", "start: ");
        isStarting = true;
        invalidate();
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
    }

    public void stop() {
        isStarting = false;
        invalidate();
    }



    @Override
    public void onDraw(Canvas canvas) {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Vertically centers the glyphs, since top is negative: with height 100, top -30 and
        // bottom 8, the baseline is (100 - 8 + 30) / 2 = 61.
        baseline = (getHeight() - fontMetrics.bottom - fontMetrics.top) / 2;
        if (textLength <= getWidth()) {
            // 文本未超出宽度时居中绘制
            baseLineX = (getWidth() / 2) - textLength / 2;
            canvas.drawText(text, baseLineX, baseline, paint);
            return;
        }
        canvas.drawText(text, -drawTextX, baseline, paint);
        if (!isStarting) {
            return;
        }
        // An offset of zero starts a cycle: one delayed callback is posted, and isStarting is
        // cleared so redraws during the pause post nothing more. The callback sets the offset to
        // 1, so the next draw scrolls instead of pausing again.
        if (drawTextX == 0.0f) {
            postDelayed(() -> {
                drawTextX = 1.0f;
                isStarting = true;
                invalidate();
            }, waitTime);
            isStarting = false;
            return;
        }
        drawTextX += scrollStep;
        // With textLength 600 and width 400, the frame drawn at offset 200 is the last to move,
        // because the step to 201 exceeds 200 and no further invalidate is requested; after
        // waitTime the offset returns to 0 and a new cycle begins.
        if (drawTextX > textLength - getWidth()) {
            //文本超出  把文本设为起始  并等待开始
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    drawTextX = 0.0f;
                    stop();
                    start();
                }
            }, waitTime);
        } else {
            invalidate();
        }
    }
}
