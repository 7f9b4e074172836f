/*
 * Image view that, once enable() is called, layers its own zoom matrix over the image that
 * ScaleType has already placed. onTouchEvent feeds ScaleGestureDetector for pinches and, when no
 * pinch is running, GestureDetector for drag, double tap, click and long press. Every change to
 * zoomMatrix goes through applyZoom, which clamps the translation and redraws, and onDraw
 * concatenates the matrix onto the canvas. The scale stays between 1 and maxScale, and the shared
 * values array is reused for each matrix read.
 */
package com.galravio.module_base.view.MyWidgetView.img;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件：enable() 后双指缩放、拖动、双击放大/还原，缩放倍数 1 ~ setMaxScale。
 * 缩放叠加在 ScaleType 排好的图片上；单击、长按仍交给 setOnClickListener / setOnLongClickListener。
 */
public class PhotoView extends AppCompatImageView {

    private final Matrix zoomMatrix = new Matrix();
    private final float[] values = new float[9];
    private boolean zoomEnabled = false;
    private float maxScale = 2.5f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The requested scale is clamped first, then turned into a relative factor. For
                // example, at scale 2 with maxScale 2.5 and a pinch factor of 1.5, the target is
                // 2.5 and the factor applied around the focus is 1.25.
                float target = Math.max(1f, Math.min(maxScale, currentScale() * detector.getScaleFactor()));
                float factor = target / currentScale();
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets GestureDetector go on to deliver scroll, tap and
                // long-press events for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only when zoomed in. At scale 1, applyZoom would clamp any
                // translation back to 0 anyway.
                if (currentScale() > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyZoom();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles: from any zoom above 1 it resets to identity, otherwise it
                // scales to 2 (or to maxScale if that is lower) around the tap point.
                if (currentScale() > 1f) {
                    zoomMatrix.reset();
                } else {
                    float to = Math.min(2f, maxScale);
                    zoomMatrix.postScale(to, to, e.getX(), e.getY());
                }
                applyZoom();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /**
     * 打开缩放手势
     */
    public void enable() {
        zoomEnabled = true;
    }

    /**
     * 最大缩放倍数（至少 1）
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = Math.max(1f, maxScale);
    }

    /**
     * MSCALE_X serves as the scale because only equal X and Y factors are ever posted.
     */
    private float currentScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 限制平移，放大后的内容始终盖住控件，不露出空白边 */
    private void applyZoom() {
        zoomMatrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // The zoomed content spans width*scale, so its left edge may range from width-width*scale
        // up to 0. For example, width 1000 at scale 2 allows a translate X from -1000 to 0.
        float minX = getWidth() - getWidth() * scale;
        float minY = getHeight() - getHeight() * scale;
        values[Matrix.MTRANS_X] = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
        zoomMatrix.setValues(values);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Taps and drags are skipped during a pinch so the two detectors don't both move the
        // matrix at once.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // 放大时不让 ViewPager 等父控件抢走拖动
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(currentScale() > 1f);
        }
        // Returning true keeps the whole gesture coming to this view; clicks come only from the
        // GestureDetector callbacks.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An identity matrix skips the save and concat, so unzoomed drawing is unchanged.
        if (zoomMatrix.isIdentity()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
