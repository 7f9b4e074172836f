/*
 * Watches each gesture before the pager sees it. It records the down point and flags the gesture
 * as upward or rightward once the finger passes moveOffset pixels. On release it reports that flag
 * through OnSlidingsListener. It also pauses the linked MultipleProgressView on DOWN and resumes
 * it at nowBannerPosition on UP or CANCEL, so setProgressView must be called before the first
 * touch.
 */
package com.galravio.module_base.view.MyWidgetView.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.galravio.module_base.view.MyWidgetView.custom.MultipleProgressView;

public class MyBanner extends Banner {
    private int moveOffset = 100;
    private boolean isMove = false;
    private boolean isRight;
    private boolean isUp;
    private float mStartX;
    private float mStartY;

    private OnSlidingsListener slidingsListener;
    private int nowBannerPosition = 0;
    private MultipleProgressView progressView;

    public MyBanner(Context context) {
        super(context);
    }

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 记录滑动方向，抬起时回调上滑或右滑
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When the pager's own swiping is off, the flags and the progress view are left alone and
        // the default interception applies.
        ViewPager2 viewPager = getViewPager2();
        if (!viewPager.isUserInputEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isMove = false;
                isRight = false;

                isUp = false;

                mStartX = ev.getX();
                mStartY = ev.getY();
                progressView.取消动画();
                break;
            case MotionEvent.ACTION_MOVE:
                isMove = true;

                // Each MOVE recomputes both flags against the down point, so only the latest
                // position counts. A start X of 500 and a current X of 380 gives 120 > 100, so
                // isRight is true; moving back to 450 clears it.
                if (mStartX - ev.getX() > moveOffset) {
                    isRight = true;
                } else {
                    isRight = false;
                }

                if (mStartY - ev.getY() > moveOffset) {

                    isUp = true;
                } else {

                    isUp = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                progressView.播放动画(nowBannerPosition);
                break;
            case MotionEvent.ACTION_UP:
                progressView.播放动画(nowBannerPosition);
                if (slidingsListener == null) {
                    return super.onInterceptTouchEvent(ev);
                }

                // An upward gesture takes precedence over a rightward one. Returning true
                // intercepts the UP, so the pager does not receive it.
                if (isUp) {
                    slidingsListener.onUp();
                    return true;
                }

                if (isRight) {
                    slidingsListener.onRight();
                    return true;
                }

                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public Banner setOnBannerListener(OnBannerListener listener) {
        return super.setOnBannerListener(listener);
    }

    //设置滑动多少距离算滑动 默认100
    public void setMoveOffset(int offset) {
        // Pixels, compared directly against MotionEvent coordinate differences.
        this.moveOffset = offset;
    }

    public void setOnslidingsListener(MyBanner.OnSlidingsListener onslidingsListener) {
        //设置上滑、右滑的回调
        slidingsListener = onslidingsListener;
    }

    public void setProgressView(MultipleProgressView progressView) {
        this.progressView = progressView;
    }

    /**
     * Read only when 播放动画 resumes on UP or CANCEL.
     */
    public void setNowBannerPosition(int nowBannerPosition) {
        this.nowBannerPosition = nowBannerPosition;
    }

    public interface OnSlidingsListener {
        void onUp();

        void onRight();

    }
}
