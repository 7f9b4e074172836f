/*
 * GSY standard player with every control widget hidden, both right after init and after each state
 * change. Only the video surface shows, and playback is driven by the page.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频广告用的播放器：没有任何控制按钮，只有画面；播放、释放都由所在页面管。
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

    /** 不用布局：播放器自带的画面区域就够了 */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        hideAllWidget();
    }

    @Override
    protected void setStateAndUi(int state) {
        // The superclass shows widgets for each state here, so the hiding has to come after it.
        super.setStateAndUi(state);
        // 任何状态下都不显示开始按钮、顶栏和底栏
        hideAllWidget();
    }
}
