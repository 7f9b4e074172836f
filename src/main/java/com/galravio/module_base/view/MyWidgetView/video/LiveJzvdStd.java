/*
 * JZ standard player that, after the library sets the visibility of all its controls, applies the
 * bottom bar's visibility to the progress bar and both time views through
 * setBottomControlsVisiblity. Subclasses can override that one method to change those three views.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 直播用 JZ 播放器：每次库刷新控件显隐时，底部的进度条、当前时间、总时长再经
 * setBottomControlsVisiblity 设一遍，子类覆盖它即可（直播没有进度）。
 */
public class LiveJzvdStd extends cn.jzvd.JzvdStd {

    public LiveJzvdStd(Context context) {
        super(context);
    }

    public LiveJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout);
        // This runs after super, so these three views follow bottomCon rather than whatever the
        // library just set them to.
        setBottomControlsVisiblity(bottomCon, bottomCon, bottomCon);
    }

    /**
     * 底部进度条、当前时间、总时长的显隐
     */
    public void setBottomControlsVisiblity(int secProgress, int curTime, int totalTime) {
        // Each view is checked for null before its visibility is set.
        if (progressBar != null) {
            progressBar.setVisibility(secProgress);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setVisibility(curTime);
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setVisibility(totalTime);
        }
    }
}
