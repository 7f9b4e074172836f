/*
 * Scrolls a RecyclerView downward by itself and blocks finger drags. start() runs an RxJava
 * interval that waits one second, then scrolls 20 pixels every 100 milliseconds on the main
 * thread, about 200 pixels a second; stop() disposes it. dispatchTouchEvent passes on only
 * presses, releases and moves that have not left the press point, so taps still reach the rows and
 * other events are consumed.
 */
package com.galravio.module_base.customview.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AutoScrollRecyclerView extends RecyclerView {

    private Disposable mAutoTask; //轮播任务
    private int downX = 0;//点击的点X轴坐标
    private int downY = 0;//点击的点Y轴坐标
    private boolean isClick = false;

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        //启动轮播任务
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            // Disposing the old task first keeps repeated calls from stacking intervals and
            // doubling the speed.
            mAutoTask.dispose();
        }
        mAutoTask = Observable.interval(1000, 100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        AutoScrollRecyclerView.this.smoothScrollBy(0, 20);
                    }
                });
    }

    public void stop() {
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
            mAutoTask = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        // Reset on every event, so any action not handled below, such as a cancel or a second
        // finger, ends up consumed.
        isClick = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = x - downX;
                int dy = y - downY;
                // A move of even one pixel, for example from (100, 200) to (100, 201), is
                // swallowed, so the list cannot be dragged.
                if (dx == 0 && dy == 0) {
                    isClick = true;
                } else {
                    isClick = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                isClick = true;
                break;
            default:
                break;
        }
        // Returning true without calling super marks the event handled while no child or scroll
        // logic sees it.
        return isClick ? super.dispatchTouchEvent(ev) : true;
    }
}
