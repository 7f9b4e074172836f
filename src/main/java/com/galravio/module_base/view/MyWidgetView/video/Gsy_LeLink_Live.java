/*
 * GSY player with a custom layout that adds a cast button, a more button and a cast panel covering
 * the picture. init looks up those views and shows the cast button only when
 * AppConstant.isLeLinkInit is set; the page wires up clicks through the getters. setLeState
 * switches between local playback and casting, and the name setters fill in the panel's text. In
 * fullscreen a separate player instance is shown, so callers reach it through getFullVideo before
 * changing its state.
 */
package com.galravio.module_base.view.MyWidgetView.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.R;

/**
 * 直播详情页的 GSY 播放器，带乐联投屏：右上角投屏按钮（gsyVideo_leLink）和更多按钮（gsyVideo_more），
 * 投屏时盖上一层投屏面板（返回、切换设备、停止投屏，显示节目名和设备名）。
 * 按钮的点击由所在页面按 id 处理。
 */
public class Gsy_LeLink_Live extends StandardGSYVideoPlayer {

    private ImageView gsyVideo_leLink;                  //投屏按钮
    private ImageView gsyVideo_more;                    //更多按钮
    private View gsyVideo_leLink_Layout;                //投屏面板
    private ImageView gsyVideo_leLink_back;             //投屏面板返回
    private TextView gsyVideo_leLink_mediaName;         //投屏节目名
    private TextView gsyVideo_leLink_TVName;            //投屏设备名
    private LinearLayout gsyVideo_leLink_stopLink;      //停止投屏
    private LinearLayout gsyVideo_leLink_changeLink;    //切换设备
    private boolean isLeLinkPlay = false;               //是否正在投屏

    public Gsy_LeLink_Live(Context context) {
        super(context);
    }

    public Gsy_LeLink_Live(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public Gsy_LeLink_Live(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gsy_video_lelink;
    }

    @Override
    protected void init(Context context) {
        // The lookups come after super.init so that the layout from getLayoutId is already in
        // place.
        super.init(context);
        gsyVideo_leLink = findViewById(R.id.gsyVideo_leLink);
        gsyVideo_more = findViewById(R.id.gsyVideo_more);
        gsyVideo_leLink_Layout = findViewById(R.id.gsyVideo_leLink_Layout);
        gsyVideo_leLink_back = findViewById(R.id.gsyVideo_leLink_back);
        gsyVideo_leLink_mediaName = findViewById(R.id.gsyVideo_leLink_mediaName);
        gsyVideo_leLink_TVName = findViewById(R.id.gsyVideo_leLink_TVName);
        gsyVideo_leLink_stopLink = findViewById(R.id.gsyVideo_leLink_stopLink);
        gsyVideo_leLink_changeLink = findViewById(R.id.gsyVideo_leLink_changeLink);
        //投屏没有初始化时不显示投屏按钮
        gsyVideo_leLink.setVisibility(AppConstant.isLeLinkInit ? VISIBLE : GONE);
        //投屏面板盖住画面，吃掉所有触摸
        gsyVideo_leLink_Layout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps taps from reaching the player controls underneath
                // while casting.
                return true;
            }
        });
    }

    /**
     * 全屏时返回全屏的那个播放器（startWindowFullscreen 生成的副本），不在全屏时返回自己
     */
    public Gsy_LeLink_Live getFullVideo() {
        // The activity is found from the context, and the fullscreen player is looked up by the
        // library's fullscreen id. If there is none, or it is another type, this instance is
        // returned.
        Activity activity = CommonUtil.scanForActivity(getContext());
        View full = activity == null ? null : activity.findViewById(GSYVideoManager.FULLSCREEN_ID);
        return full instanceof Gsy_LeLink_Live ? (Gsy_LeLink_Live) full : this;
    }

    public ImageView getLeLinkButton() {
        return gsyVideo_leLink;
    }

    public ImageView getMoreButton() {
        return gsyVideo_more;
    }

    public ImageView getLeLinkBackButton() {
        return gsyVideo_leLink_back;
    }

    public LinearLayout getLeLinkChangeLinkButton() {
        return gsyVideo_leLink_changeLink;
    }

    public LinearLayout getLeLinkStopButton() {
        return gsyVideo_leLink_stopLink;
    }

    /**
     * 设置投屏状态：投屏时暂停本地播放并显示投屏面板；取消时收起面板、停止投屏、本地继续播放
     */
    public void setLeState(boolean state) {
        isLeLinkPlay = state;
        if (state) {
            // Starting a cast pauses local playback and shows the panel, whose touch handler then
            // blocks the controls.
            onVideoPause();
            gsyVideo_leLink_Layout.setVisibility(VISIBLE);
        } else {
            gsyVideo_leLink_Layout.setVisibility(GONE);
            // Ending a cast tells the SDK to stop playing on the device before local playback
            // resumes, so the video does not play in both places.
            LelinkSourceSDK.getInstance().stopPlay();
            onVideoResume();
        }
    }

    public boolean getLeState() {
        return isLeLinkPlay;
    }

    public void setLeMediaName(String name) {
        gsyVideo_leLink_mediaName.setText(name);
    }

    public String getLeMediaName() {
        // The name is read back from the TextView and trimmed, so this returns whatever was last
        // set, without surrounding spaces.
        return gsyVideo_leLink_mediaName.getText().toString().trim();
    }

    public void setLeEquipmentName(String name) {
        gsyVideo_leLink_TVName.setText(name);
    }

    public String getLeEquipmentName() {
        return gsyVideo_leLink_TVName.getText().toString().trim();
    }
}
