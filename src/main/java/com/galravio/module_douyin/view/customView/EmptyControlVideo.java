/*
 * A GSY standard player subclass that keeps the stock layout but hides the control widgets, once
 * right after initialization and again after every state change, so only the video surface shows.
 */
package com.galravio.module_douyin.view.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 短视频列表里的播放器：没有任何控制按钮，只有画面。点画面时由 VideoAllCallBack.onClickBlank
 * 交给列表去暂停/继续；播放、循环、封面都由 DouYinRecAdapter 管。
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 沿用播放器自带的标准布局，按钮在下面都隐藏掉 */
    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Runs after super.init so the widgets the parent has set up already exist when they are
        // hidden.
        hideAllWidget();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // 任何状态下都不显示开始按钮、顶栏和底栏
        hideAllWidget();
    }
}
