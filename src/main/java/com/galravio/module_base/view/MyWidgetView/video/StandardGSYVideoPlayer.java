/*
 * GSY standard player that stores a mute choice and applies it to the shared video manager each
 * time playback starts.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 列表里可直接播放的 GSY 标准播放器，多了静音开关：setMute 记下，开始播放时交给播放管理器。
 */
public class StandardGSYVideoPlayer extends com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer {

    private boolean mute = false;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void startPlayLogic() {
        // The choice is set on the shared manager just before starting, so each start restores
        // this player's own setting even if another player changed it.
        GSYVideoManager.instance().setNeedMute(mute);
        super.startPlayLogic();
    }
}
