/*
 * A GSY standard player subclass that keeps the video surface but hides the control widgets. It
 * hides them right after init and again after every state change, so only the picture shows.
 */
package com.fentato.module_broadcast.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 广播直播页的播放器：不显示任何控制按钮，只有画面。点画面由 VideoAllCallBack.onClickBlank
 * 交给 PlayBroadcastActivity 暂停/继续并转动封面。
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    /**
     * fullFlag is passed straight to the base constructor unchanged.
     */
    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 不用布局：播放器自带的画面区域就够了，按钮都隐藏 */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Hidden once here, after the base init has created the widgets.
        hideAllWidget();
    }

    @Override
    protected void setStateAndUi(int state) {
        // The hide call runs after the base call, so whatever the base sets for the new state is
        // overridden.
        super.setStateAndUi(state);
        // 任何状态下都不显示开始按钮、顶栏和底栏
        hideAllWidget();
    }
}
