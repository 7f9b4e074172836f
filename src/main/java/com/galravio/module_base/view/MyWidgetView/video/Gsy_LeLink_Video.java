/*
 * Extends the cast-enabled live player with a mute toggle and a status line for the cast device.
 * The mute flag kept here is pushed to the GSY manager and to the button icon through
 * setMuteState, and upDateMuteState applies it again. setLePlayState and setLeProgress each store
 * their part and rebuild the whole status text, so the line shows the latest play state together
 * with the latest progress.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.galravio.module_base.R;

import java.util.Locale;

/**
 * 视频详情页的 GSY 播放器：在直播播放器的投屏功能上加静音按钮、标题，
 * 以及投屏时的播放状态和进度（"投屏播放中 01:02 / 03:04"）。
 */
public class Gsy_LeLink_Video extends Gsy_LeLink_Live {

    private ImageView gsyVideo_mute;            //静音按钮
    private TextView gsyVideo_leLink_state;     //投屏播放状态和进度
    private boolean isMute = false;             //是否静音
    private boolean lePlaying = false;          //投屏端是否在播放
    private String leProgress = "";             //投屏进度文字

    public Gsy_LeLink_Video(Context context) {
        super(context);
    }

    public Gsy_LeLink_Video(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public Gsy_LeLink_Video(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        gsyVideo_mute = findViewById(R.id.gsyVideo_mute);
        gsyVideo_leLink_state = findViewById(R.id.gsyVideo_leLink_state);
        gsyVideo_mute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setMuteState(!isMute);
            }
        });
    }

    private void setMuteState(boolean mute) {
        isMute = mute;
        // Mute is set on the shared manager, so it affects whatever the manager is currently
        // playing.
        GSYVideoManager.instance().setNeedMute(mute);
        gsyVideo_mute.setImageResource(mute ? R.mipmap.video_is_mute : R.mipmap.video_no_mute);
    }

    @Override
    public Gsy_LeLink_Video getFullVideo() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : activity.findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof Gsy_LeLink_Video ? (Gsy_LeLink_Video) full : this;
    }

    /** 标题（全屏时显示） */
    public TextView getTv_title() {
        return mTitleTextView;
    }

    public ImageView getLive_mute() {
        return gsyVideo_mute;
    }

    public boolean getIsmute() {
        return isMute;
    }

    /**
     * 播放准备好时把静音状态同步到按钮和播放管理器
     */
    public void upDateMuteState() {
        setMuteState(isMute);
    }

    /**
     * 投屏端的播放/暂停状态
     */
    public void setLePlayState(boolean playing) {
        lePlaying = playing;
        showLeState();
    }

    /**
     * 投屏端的播放进度，单位秒
     */
    public void setLeProgress(long nowTime, long timeCount) {
        // For example, 62 and 184 seconds give "01:02 / 03:04". Until this is called, the progress
        // part is empty and the status shows only the play state.
        leProgress = time(nowTime) + " / " + time(timeCount);
        showLeState();
    }

    private void showLeState() {
        gsyVideo_leLink_state.setText((lePlaying ? "投屏播放中" : "投屏已暂停") + "  " + leProgress);
    }

    private static String time(long seconds) {
        // Minutes are not split into hours, so 3725 seconds prints "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
