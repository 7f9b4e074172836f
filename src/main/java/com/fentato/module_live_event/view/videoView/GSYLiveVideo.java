/*
 * Shows a live stream inside a GSY standard player that uses its own layout. It tunes the shared
 * player options for live feeds and auto-hides the top and bottom bars. It offers side panels for
 * alternate routes and sharing, and covers the video with a thumbnail and a network-speed readout
 * until the stream is prepared. It can also hand the stream to a Lelink cast device. Callers feed
 * it through setData, setMultiData, setShareData and the listener setters. Going fullscreen
 * produces a second GSYLiveVideo, and the VideoAllCallBack built in setVideoCallBack copies title,
 * loading state, lists, adapter, listener and collection state into that copy on entry and reads
 * some of them back on exit.
 */
package com.fentato.module_live_event.view.videoView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.adapter.LiveVideoShareGridRecAdapter;
import com.fentato.module_live_event.adapter.MultiPathAdapter;
import com.fentato.module_live_event.adapter.MultiPathAdapter_InFull;
import com.fentato.module_live_event.bean.MultiPathBean;
import com.fentato.module_live_event.bean.PlayLiveEventShareBean;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.AnimUtils;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosting Context must be a BaseAppCompatActivity: init passes it to OrientationUtils with
 * that cast, and the back, more, fullscreen and completion handlers cast mContext the same way, so
 * any other context throws ClassCastException.
 */
public class GSYLiveVideo extends StandardGSYVideoPlayer {
    /**
     * Views are looked up once in init. After onEnterFullscreen, gsyLive_shareLayout_Collection is
     * repointed at the fullscreen copy's icon.
     */
    private ImageView gsyVideoMore,
            gsyLiveEventLeLink, gsyLiveEventLeLinkBack,
            gsyLive_back, gsyLive_moreFunction, gsyLive_playCtrl, gsyLive_full,
            gsyLive_netSpeedImg, gsyLive_shareLayout_Collection;
    private TextView gsyLive_videoName, gsyLive_multiPath,
            gsyLive_netSpeedText,
            gsyLiveEvent_leLink_mediaName,
            gsyLiveEventLeLinkTVName;
    private LinearLayout gsyLive_netSpeedLayout,
            gsyLiveEventLeLinkStopLink, gsyLiveEventLeLinkChangeLink;
    private RelativeLayout gsyLive_RootView, gsyLive_thumb,
            gsyLive_topRootView, gsyLive_bottomRootView,
            gsyLive_multiPath_Rec_Layout, gsyLive_shareLayout,
            gsyLiveEventLeLinkLayout;
    private FrameLayout surface_container;
    private RecyclerView gsyLive_multiPath_Rec, gsyLive_shareLayout_ShareRec;
    /**
     * Both lists are kept as the given objects. The route list is read only when fullscreen is
     * entered, and the share list when the more button is tapped or fullscreen is entered.
     */
    private List<MultiPathBean> multiList;
    private List<PlayLiveEventShareBean> shareList;
    private MultiPathAdapter pathAdapter;
    private Context mContext;
    /**
     * nowUrl and nowName are what the play button and setLeState(false) reuse to reopen the
     * stream; videoThumbnailUrl feeds the loading cover.
     */
    private String nowUrl, nowName, videoThumbnailUrl;
    /**
     * One-shot 3-second timer: started in init and by showCtrlLayout, cancelled by hideCtrlLayout,
     * and on finish it hides the bars, which is how controls disappear three seconds after they
     * appear.
     */
    private CountDownTimer countDownTimer;
    /**
     * Fullscreen copy captured in onEnterFullscreen from the callback extras; getFullVideo hands
     * it out, and onPlayError stops its speed loop as well.
     */
    private GSYLiveVideo fullVideoPlayer;
    private VideoAllCallBack gsyLiveVideoCallBack;
    private OrientationUtils orientationUtils;
    private OnViewClickListener viewClickListener;
    /**
     * isLeLinkPlay routes setData to the cast device. isLoadingShowing tells whether the cover is
     * up, so fullscreen switches can mirror it. isCtrlShowing tracks the bars and flips only when
     * an animation call reports success. isCtrlViewShowing mirrors setCtrlViewVisibility.
     * isFixedVideoTitle stops setData replacing a pinned title, and isCollectionState backs the
     * collection icon.
     */
    private boolean isLeLinkPlay = false, isLoadingShowing = true, isCtrlShowing = true, isCtrlViewShowing = true,
            isFixedVideoTitle = false, isCollectionState = false;

    /**
     * Callback for clicks the view leaves to its owner; the only id passed in this class is
     * R.id.gsyLive_shareLayout_Collection.
     */
    public interface OnViewClickListener {
        void onViewClick(int vewId);
    }

    public GSYLiveVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYLiveVideo(Context context) {
        super(context);
    }

    public GSYLiveVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gsy_video_style_live;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        Log.d("GSYLiveVideo","直播视频控件 初始化");
        mContext = context;
        gsyLive_RootView = findViewById(R.id.gsyLive_RootView);
        surface_container = findViewById(R.id.surface_container);
        gsyLive_thumb = findViewById(R.id.gsyLive_thumb);
        gsyLive_netSpeedLayout = findViewById(R.id.gsyLive_netSpeedLayout);
        gsyLive_netSpeedImg = findViewById(R.id.gsyLive_netSpeedImg);
        gsyLive_netSpeedText = findViewById(R.id.gsyLive_netSpeedText);
        gsyLive_back = findViewById(R.id.gsyLive_back);
        gsyLive_moreFunction = findViewById(R.id.gsyLive_moreFunction);
        gsyLive_videoName = findViewById(R.id.gsyLive_videoName);
        gsyLive_multiPath = findViewById(R.id.gsyLive_multiPath);
        gsyLive_topRootView = findViewById(R.id.gsyLive_topRootView);
        gsyLive_playCtrl = findViewById(R.id.gsyLive_playCtrl);
        gsyLive_full = findViewById(R.id.gsyLive_full);
        gsyLive_bottomRootView = findViewById(R.id.gsyLive_bottomRootView);
        gsyLive_multiPath_Rec_Layout = findViewById(R.id.gsyLive_multiPath_Rec_Layout);
        gsyLive_multiPath_Rec = findViewById(R.id.gsyLive_multiPath_Rec);
        gsyLive_shareLayout = findViewById(R.id.gsyLive_shareLayout);
        gsyLive_shareLayout_Collection = findViewById(R.id.gsyLive_shareLayout_Collection);
        gsyLive_shareLayout_ShareRec = findViewById(R.id.gsyLive_shareLayout_ShareRec);
        gsyLiveEventLeLink = findViewById(R.id.gsyLive_leLink);
        gsyLiveEventLeLinkLayout = findViewById(R.id.gsyLiveEvent_leLink_Layout);
        gsyLiveEventLeLinkBack = findViewById(R.id.gsyLiveEvent_leLink_back);
        gsyLiveEvent_leLink_mediaName = findViewById(R.id.gsyLiveEvent_leLink_mediaName);
        gsyLiveEventLeLinkTVName = findViewById(R.id.gsyLiveEvent_leLink_TVName);
        gsyLiveEventLeLinkStopLink = findViewById(R.id.gsyLiveEvent_leLink_stopLink);
        gsyLiveEventLeLinkChangeLink = findViewById(R.id.gsyLiveEvent_leLink_changeLink);
        // Routes are listed in one vertical column while share targets sit in a three-column grid.
        gsyLive_multiPath_Rec.setLayoutManager(new LinearLayoutManager(context));
        gsyLive_shareLayout_ShareRec.setLayoutManager(new GridLayoutManager(context, 3));
        // Category 1 entries are format options and the category 4 entry a player option in the
        // IJK option scheme GSY uses. RTSP is forced over TCP and only video streams are allowed.
        // Probing is capped at 10240 bytes, analyzemaxduration is 100 and buffer_size is 1316.
        // infbuf and flush_packets are on and packet-buffering is off.
        VideoOptionModel videoOption_rtpTransport = new VideoOptionModel(1, "rtsp_transport", "tcp");
        VideoOptionModel videoOption_rtpFlags = new VideoOptionModel(1, "rtsp_flags", "prefer_tcp");
        VideoOptionModel videoOption_mediaType = new VideoOptionModel(1, "allowed_media_types", "video");
        VideoOptionModel videoOption_timeOut = new VideoOptionModel(1, "timeout", 20000);//设置连接超时的时间
        VideoOptionModel videoOption_buffer_size = new VideoOptionModel(1, "buffer_size", 1316);
        VideoOptionModel videoOption_infbuf = new VideoOptionModel(1, "infbuf", 1);
        VideoOptionModel videoOption_analyzemaxduration = new VideoOptionModel(1, "analyzemaxduration", 100);
        VideoOptionModel videoOption_probesize = new VideoOptionModel(1, "probesize", 10240);
        VideoOptionModel videoOption_flush_packets = new VideoOptionModel(1, "flush_packets", 1);
        VideoOptionModel videoOption_packet_buffing = new VideoOptionModel(4, "packet-buffering", 0);
        List<VideoOptionModel> videoOptionModelList = new ArrayList<>();
        videoOptionModelList.add(videoOption_rtpTransport);
        videoOptionModelList.add(videoOption_rtpFlags);
        videoOptionModelList.add(videoOption_mediaType);
        videoOptionModelList.add(videoOption_timeOut);
        videoOptionModelList.add(videoOption_buffer_size);
        videoOptionModelList.add(videoOption_infbuf);
        videoOptionModelList.add(videoOption_analyzemaxduration);
        videoOptionModelList.add(videoOption_probesize);
        videoOptionModelList.add(videoOption_flush_packets);
        videoOptionModelList.add(videoOption_packet_buffing);
        // The list goes to the GSYVideoManager singleton rather than to this view, so it is shared
        // state that any later call to setOptionModelList replaces.
        GSYVideoManager.instance().setOptionModelList(videoOptionModelList);
        setOnClick(context);

        // Ticks every second but only onFinish acts; 3000 ms after each start the bars slide away.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // isCtrlShowing flips only when both hide animations report success, so otherwise
                // the next single tap tries hiding again.
                if (hideCtrlLayout()) {
                    isCtrlShowing = false;
                }
            }
        };
        countDownTimer.start();

        // The cast to BaseAppCompatActivity is the first place a wrong host context fails. Sensor
        // rotation is switched off, so orientation changes only through resolveByClick on the
        // fullscreen button.
        orientationUtils = new OrientationUtils((BaseAppCompatActivity) context, this);
        orientationUtils.setEnable(false);

        // Sets the play icon to match the manager's current state before any stream is started.
        changeCtrlState();

        // An empty UMKey constant removes the more button, so neither the share dialog nor the
        // fullscreen share panel can be opened.
        if (AppConstant.UMKey.isEmpty()) {
            gsyLive_moreFunction.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setOnClick(final Context context) {
        // The base player's drag logic runs, but the overridden touchSurfaceMoveFullLogic clears
        // the position, volume and brightness flags, so drags never seek or change volume or
        // brightness. Every event is also fed to gestureDetector for taps, and returning false
        // lets the surface's own touch handling run too.
        surface_container.setOnTouchListener(new OnTouchListener() {
            // Set by any move, so only a drag, not a plain tap, restarts the dismiss and progress
            // timers on release.
            private boolean isChange = false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchSurfaceDown(x, y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        isChange = true;
                        // mDownX and mDownY were recorded by touchSurfaceDown on the down event; a
                        // drag from (100, 50) to (160, 55) gives deltaX 60 and deltaY 5.
                        float deltaX = x - mDownX;
                        float deltaY = y - mDownY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);

                        // The drag-mode decision is taken only while no mode has been chosen yet,
                        // and only when touch gestures are enabled for the current mode,
                        // fullscreen or inline.
                        if ((mIfCurrentIsFullscreen && mIsTouchWigetFull)
                                || (mIsTouchWiget && !mIfCurrentIsFullscreen)) {
                            if (!mChangePosition && !mChangeVolume && !mBrightness) {
                                touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                            }
                        }

                        touchSurfaceMove(deltaX, deltaY, y);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isChange) {
                            startDismissControlViewTimer();
                            touchSurfaceUp();
                            startProgressTimer();
                            // When the base player has both mHideKey and mShowVKey set, the
                            // handler returns here, leaving isChange true and skipping the gesture
                            // detector for this up event.
                            if (mHideKey && mShowVKey) return true;
                            isChange = false;
                        }
                        break;
                }
                // Reached for down, move and ordinary up events, so single and double taps are
                // recognised by the detector defined at the end of the class.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        gsyLive_back.setOnClickListener(new OnClickListener() {//返回按钮
            @Override
            public void onClick(View v) {
                // In fullscreen, back leaves the fullscreen copy and returns to the inline player;
                // inline, it finishes the hosting activity.
                if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {//如果当前是全屏状态
                    GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) context);
                }else{
                    ((BaseAppCompatActivity) context).finish();
                }
            }
        });

        gsyLive_moreFunction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fullscreen slides the bars away and shows the in-view share panel. Inline, the
                // bottom share dialog is built from the first share entry only.
                if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {//如果当前是全屏状态

                    if (hideCtrlLayout()) {
                        isCtrlShowing = false;
                    }
                    gsyLive_shareLayout.setVisibility(View.VISIBLE);
                } else {
                    // A null or empty share list makes the inline tap do nothing.
                    if (shareList != null && shareList.size() > 0) {//如果分享列表为空 则不弹出
                        new BottomDialog().showShareDialog(mContext, "ShareType_Live_Event_New",
                                shareList.get(0).getShareDataBean().getUrlOrId(), "",
                                shareList.get(0).getShareDataBean().getThumbUrl(),
                                shareList.get(0).getShareDataBean().getTitle(),
                                shareList.get(0).getShareDataBean().getDetail());
                    }
                }
            }
        });

        gsyLive_playCtrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("VideoPlayStyle_iqy_Simp", "getPlayTag --> " + getGSYVideoManager().isPlaying());
                onCtrlClick();
            }
        });

        gsyLive_multiPath.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The routes panel opens with the bars hidden; a single tap on the video closes it
                // again through hideRightLayout.
                if (hideCtrlLayout()) {
                    isCtrlShowing = false;
                }
                gsyLive_multiPath_Rec_Layout.setVisibility(View.VISIBLE);
            }
        });

        gsyLive_shareLayout_Collection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap is ignored.
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(R.id.gsyLive_shareLayout_Collection);
                }
            }
        });

        gsyLive_full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("GSYLiveVideo", "当前全屏状态 --> " + GSYVideoManager.isFullState((BaseAppCompatActivity) mContext));
                if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {
                    GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) mContext);
                }else{
                    // Marks the orientation helper as not in landscape so resolveByClick turns the
                    // screen, then opens the window fullscreen copy. onEnterFullscreen then copies
                    // state into that copy.
                    orientationUtils.setIsLand(0);
                    orientationUtils.resolveByClick();
                    startWindowFullscreen(mContext, true, true);
                }
            }
        });
    }

    /**
     * Lets the base decide first, then clears all three drag flags, so the touchSurfaceMove call
     * that follows in the touch listener never seeks or adjusts volume or brightness.
     */
    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;

        //不给触摸乱调
        mChangeVolume = false;
        mBrightness = false;
    }

    /**
     * Pauses when playing. Otherwise it calls setUp with the saved url and name and then
     * startPlayLogic, reopening the stream rather than resuming it. The icon is refreshed from the
     * manager right after, and onPrepared sets the pause icon once the stream is ready. A null
     * manager makes the tap do nothing.
     */
    private void onCtrlClick() {
        if (getGSYVideoManager() != null) {
            if (getGSYVideoManager().isPlaying()) {
                onVideoPause();
            } else {
                setUp(nowUrl, false, nowName);
                startPlayLogic();
            }
            changeCtrlState();
        }
    }

    /**
     * Double taps arrive here from gestureDetector.onDoubleTap; after the base handling the icon
     * is re-read from the manager's playing state.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {
        super.touchDoubleUp(e);
        Log.d("VideoPlayStyle_iqy_Simp", "播放状态 --> " + getGSYVideoManager().isPlaying());
        changeCtrlState();
    }

    /**
     * Does nothing while the manager is null; otherwise shows the pause icon while playing and the
     * resume icon while not.
     */
    private void changeCtrlState() {
        if (getGSYVideoManager() != null) {
            if (getGSYVideoManager().isPlaying()) {
                gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_pause);
            } else {
                gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_resume);
            }
        }
    }

    /**
     * Runs AnimUtils.ofFloatY on the top bar between 0 and minus its height, and on the bottom bar
     * between the root view's Y and its own Y; showCtrlLayout passes the same pairs reversed. For
     * a top bar 120 px tall the top pair is 0 and -120. The timer is cancelled so it cannot fire
     * on hidden bars. The result is true only when both calls return true.
     */
    private boolean hideCtrlLayout() {
        Log.d("VideoPlayStyle_iqy_Simp", "控制层状态 --> 隐藏控制层UI");
        boolean isHideTop = AnimUtils.ofFloatY(gsyLive_topRootView, 0, -gsyLive_topRootView.getHeight(), 200, 0);
        boolean isHideBottom = AnimUtils.ofFloatY(gsyLive_bottomRootView, gsyLive_RootView.getY(), gsyLive_bottomRootView.getY(), 150, 0);
        countDownTimer.cancel();
        return isHideTop && isHideBottom;
    }

    /**
     * Closes both right-side panels; setData also calls it before starting a local stream.
     */
    private void hideRightLayout() {
        gsyLive_multiPath_Rec_Layout.setVisibility(View.GONE);
        gsyLive_shareLayout.setVisibility(View.GONE);
    }

    /**
     * Restarts the 3-second timer so shown bars hide again by themselves, and resets the play icon
     * from the current playing state.
     */
    private boolean showCtrlLayout() {
        boolean isShowTop = AnimUtils.ofFloatY(gsyLive_topRootView, -gsyLive_topRootView.getHeight(), 0, 200, 0);
        boolean isShowBottom = AnimUtils.ofFloatY(gsyLive_bottomRootView, gsyLive_bottomRootView.getY(), gsyLive_RootView.getY(), 150, 0);
        countDownTimer.start();
        if (getGSYVideoManager().isPlaying()) {
            gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_pause);
        } else {
            gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_resume);
        }
        return isShowTop && isShowBottom;
    }

    /**
     * Pins the title: setData keeps it until cancelFixedVideoTitle, and onEnterFullscreen copies
     * the pin to the fullscreen copy.
     */
    public void setVideoViewTitle(String videoTitle) {
        nowName = videoTitle;
        gsyLive_videoName.setText(videoTitle);
        isFixedVideoTitle = true;
    }

    /**
     * Only lifts the pin; the displayed text stays until the next setData.
     */
    public void cancelFixedVideoTitle() {
        isFixedVideoTitle = false;
    }

    /**
     * Entry point for a new stream. The url and thumbnail are always stored so setLeState(false)
     * can replay them; the name is stored only when no title is pinned. While casting, the url
     * goes to the selected Lelink device and the local player is left alone. Otherwise the local
     * player is reset, set up and started, the loading cover is shown, and the callback is
     * installed if missing.
     */
    public void setData(String videoName, String videoUrl, String videoThumbnailImg) {
        if (!isFixedVideoTitle) {
            nowName = videoName;
            gsyLive_videoName.setText(videoName);
        }
        nowUrl = videoUrl;
        videoThumbnailUrl = videoThumbnailImg;

        if (isLeLinkPlay) {
            LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
            playerInfo.setUrl(videoUrl);
            playerInfo.setType(1);
            playerInfo.setLoopMode(1);
            // The target is whatever DeviceManager currently holds as the selected device.
            playerInfo.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());
            LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
            gsyLive_videoName.setText(nowName);
        } else {
            hideRightLayout();
            Log.d("GSYLiveVideo", "直播视频控件 --> " + videoUrl);
            Log.d("GSYLiveVideo", "直播视频控件 缩略图 --> " + videoThumbnailImg);
            // onVideoReset runs before setUp so the new setUp starts from a reset player.
            onVideoReset();
            setUp(videoUrl, false, nowName);
            startPlayLogic();

            // The cover stays until onPrepared removes it. Calling setData again before that
            // stacks another thumbnail view, and hideLoadingLayout clears them all together.
            showLoadingLayout();

            // setVideoCallBack does nothing once gsyLiveVideoCallBack exists, so repeated setData
            // calls install the callback only once per instance.
            setVideoCallBack();
        }
    }

    /**
     * Loading cover for this instance: a full-size thumbnail loaded through GlideUtils with
     * perch_pic_big as placeholder, the net-speed row, and an animated GIF loaded by Glide into
     * the speed icon.
     */
    private void showLoadingLayout() {
        isLoadingShowing = true;

        // A new ImageView is added on each call, and hideLoadingLayout removes every child of
        // gsyLive_thumb.
        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GlideUtils.getInstance().setImg(mContext, img, videoThumbnailUrl, R.mipmap.perch_pic_big);
        gsyLive_thumb.addView(img);
        gsyLive_netSpeedLayout.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.what = 200;
        // Message 200 starts the speed-text loop 100 ms from now; the handler re-posts it every
        // 1000 ms until hideLoadingLayout, a play error or detaching removes it.
        handler.sendMessageDelayed(msg, 100);
        Glide.with(mContext).asGif().load(R.mipmap.video_net_load).into(gsyLive_netSpeedImg);
    }

    /**
     * Builds the same cover on another instance, as the fullscreen callbacks need. The thumbnail
     * comes from this instance's videoThumbnailUrl through Universal Image Loader, with memory and
     * disk caching, EXIF orientation and RGB_565 bitmaps. The speed loop runs on the target's
     * handler, and only the target's isLoadingShowing is set.
     */
    private void showLoadingLayout(GSYLiveVideo video) {
        video.isLoadingShowing = true;

        ImageView img = new ImageView(mContext);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        DisplayImageOptions options = new DisplayImageOptions.Builder()// display image options
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(videoThumbnailUrl, img, options);
        video.gsyLive_thumb.addView(img);
        video.gsyLive_netSpeedLayout.setVisibility(View.VISIBLE);
        Message msg = new Message();
        msg.what = 200;
        video.handler.sendMessageDelayed(msg, 100);
        Glide.with(mContext).asGif().load(R.mipmap.video_net_load).into(video.gsyLive_netSpeedImg);
    }

    /**
     * Removes the thumbnails, hides the speed row and drops pending message 200, which ends the
     * speed loop.
     */
    private void hideLoadingLayout() {
        gsyLive_thumb.removeAllViews();
        gsyLive_netSpeedLayout.setVisibility(View.GONE);
        handler.removeMessages(200);
        isLoadingShowing = false;
    }

    /**
     * Clears isLoadingShowing on both this instance and the target, so after onPrepared the state
     * mirrored on the next fullscreen switch is not loading.
     */
    private void hideLoadingLayout(GSYLiveVideo video) {
        video.gsyLive_thumb.removeAllViews();
        video.gsyLive_netSpeedLayout.setVisibility(View.GONE);
        video.handler.removeMessages(200);
        isLoadingShowing = false;
        video.isLoadingShowing = false;
    }

    /**
     * Stored only; when fullscreen is entered, a non-null list is handed to the copy and makes its
     * route button visible.
     */
    public void setMultiData(List<MultiPathBean> MultiList) {
        multiList = MultiList;
    }

    /**
     * Inline, only the first entry is used by the share dialog; on entering fullscreen a non-null
     * list is copied over with the listener and collection state.
     */
    public void setShareData(List<PlayLiveEventShareBean> shareList) {
        this.shareList = shareList;
    }

    /**
     * Built once, because getCallBack returns the field this method sets. Most handlers only log;
     * onPrepared, onAutoComplete, onEnterFullscreen, onQuitFullscreen and onPlayError carry the
     * behaviour. The handlers that read objects[1] cast it to GSYLiveVideo, treating it as the
     * player that raised the event.
     */
    private void setVideoCallBack() {
        if (getCallBack() == null) {
            gsyLiveVideoCallBack = new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onStartPrepared url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onStartPrepared objects -> " + objects.toString());
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onPrepared url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onPrepared objects -> " + objects.toString());
                    // The prepared player may be this instance or the fullscreen copy; its cover
                    // is removed, while the pause icon is set on this instance.
                    GSYLiveVideo video = ((GSYLiveVideo) objects[1]);
                    hideLoadingLayout(video);
                    gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_pause);
                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickStartIcon url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickStartIcon objects -> " + objects.toString());
                }

                @Override
                public void onClickStartError(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickStartError url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickStartError objects -> " + objects.toString());
                }

                @Override
                public void onClickStop(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickStop url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickStop objects -> " + objects.toString());
                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickStopFullscreen url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickStopFullscreen objects -> " + objects.toString());
                }

                @Override
                public void onClickResume(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickResume url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickResume objects -> " + objects.toString());
                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickResumeFullscreen url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickResumeFullscreen objects -> " + objects.toString());
                }

                @Override
                public void onClickSeekbar(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickSeekbar url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickSeekbar objects -> " + objects.toString());
                }

                @Override
                public void onClickSeekbarFullscreen(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickSeekbarFullscreen url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickSeekbarFullscreen objects -> " + objects.toString());
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onAutoComplete url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onAutoComplete objects -> " + objects.toString());
                    // A stream that completes while fullscreen drops back to the inline player.
                    if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {//如果当前是全屏状态
                        GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) mContext);
                    }
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onEnterFullscreen url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onEnterFullscreen objects -> " + objects.toString());
                    Log.d("GSYLiveVideo", "当前全屏状态 --> 进入了全屏");
                    // video is the newly created fullscreen instance with its own default state,
                    // so everything the user should keep seeing is copied across below.
                    GSYLiveVideo video = ((GSYLiveVideo) objects[1]);
                    fullVideoPlayer = video;
                    // The cast button is hidden in fullscreen and shown again in onQuitFullscreen.
                    fullVideoPlayer.gsyLiveEventLeLink.setVisibility(View.INVISIBLE);
                    Log.d("GSYLiveVideo", "gsyLive_videoName --> " + nowName);
                    video.nowName = nowName;
                    video.gsyLive_videoName.setText(nowName);
                    video.isFixedVideoTitle = isFixedVideoTitle;
                    if (isCtrlViewShowing) {
                        video.gsyLive_playCtrl.setVisibility(View.VISIBLE);
                    } else {
                        video.gsyLive_playCtrl.setVisibility(View.GONE);
                    }
                    // The copy repeats this instance's cover state: cover and speed loop if still
                    // loading, none otherwise.
                    if (isLoadingShowing) {
                        showLoadingLayout(video);
                    } else {
                        hideLoadingLayout(video);
                    }
                    // The copy shares the route list and MultiPathAdapter, shows its route button
                    // and gets a MultiPathAdapter_InFull, built with the inline adapter when one
                    // was set.
                    if(multiList != null) {
                        video.multiList = multiList;
                        video.pathAdapter = pathAdapter;
                        video.gsyLive_multiPath.setVisibility(View.VISIBLE);
                        MultiPathAdapter_InFull adapterInFull;
                        if (video.pathAdapter != null) {
                            adapterInFull = new MultiPathAdapter_InFull(mContext, video.pathAdapter, video.multiList, video);
                        } else {
                            adapterInFull = new MultiPathAdapter_InFull(mContext, video.multiList, video);
                        }
                        video.gsyLive_multiPath_Rec.setAdapter(adapterInFull);
                    }

                    if(shareList != null){
                        video.shareList = shareList;
                        video.viewClickListener = viewClickListener;
                        video.isCollectionState = isCollectionState;
                        // From here on, this instance's collection field points at the copy's
                        // icon, so setCollectionState called on this instance updates the
                        // fullscreen icon.
                        gsyLive_shareLayout_Collection = video.gsyLive_shareLayout_Collection;
                        if (video.isCollectionState) {
                            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collectioned);
                        } else {
                            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collection);
                        }
                        LiveVideoShareGridRecAdapter shareAdapter;
                        if (video.pathAdapter != null) {
                            shareAdapter = new LiveVideoShareGridRecAdapter(mContext, video.shareList);
                        } else {
                            shareAdapter = new LiveVideoShareGridRecAdapter(mContext, video.shareList);
                        }
                        video.gsyLive_shareLayout_ShareRec.setAdapter(shareAdapter);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onQuitFullscreen url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onQuitFullscreen objects -> " + objects.toString());
                    Log.d("GSYLiveVideo", "当前全屏状态 --> 退出了全屏");
                    // video is the player reported by the quit event; its cover is set to match
                    // isLoadingShowing.
                    GSYLiveVideo video = ((GSYLiveVideo) objects[1]);
                    Log.d("GSYLiveVideo", "gsyLive_videoName --> " + video.nowName);
                    if (isLoadingShowing) {
                        showLoadingLayout(video);
                    } else {
                        hideLoadingLayout(video);
                    }
                    // Hides the route button and pulls back the route list, adapter, listener and
                    // collection state the copy may have changed. The cast button is then shown
                    // again.
                    gsyLive_multiPath.setVisibility(View.GONE);
                    multiList = video.multiList;
                    pathAdapter = video.pathAdapter;
                    viewClickListener = video.viewClickListener;
                    isCollectionState = video.isCollectionState;
                    gsyLiveEventLeLink.setVisibility(View.VISIBLE);
                }

                @Override
                public void onQuitSmallWidget(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onQuitSmallWidget url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onQuitSmallWidget objects -> " + objects.toString());
                }

                @Override
                public void onEnterSmallWidget(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onEnterSmallWidget url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onEnterSmallWidget objects -> " + objects.toString());
                }

                @Override
                public void onTouchScreenSeekVolume(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onTouchScreenSeekVolume url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onTouchScreenSeekVolume objects -> " + objects.toString());
                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onTouchScreenSeekPosition url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onTouchScreenSeekPosition objects -> " + objects.toString());
                }

                @Override
                public void onTouchScreenSeekLight(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onTouchScreenSeekLight url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onTouchScreenSeekLight objects -> " + objects.toString());
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onPlayError url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onPlayError objects -> " + objects.toString());
                    // A failed stream stops the speed loop on this instance and on the fullscreen
                    // copy, if fullscreen was ever entered.
                    handler.removeMessages(200);
                    if (fullVideoPlayer != null) fullVideoPlayer.handler.removeMessages(200);
                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickStartThumb url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickStartThumb objects -> " + objects.toString());
                }

                @Override
                public void onClickBlank(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickBlank url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickBlank objects -> " + objects.toString());
                }

                @Override
                public void onClickBlankFullscreen(String url, Object... objects) {
                    Log.d("GSYLiveVideo", "视频回调 onClickBlankFullscreen url -> " + url);
                    Log.d("GSYLiveVideo", "视频回调 onClickBlankFullscreen objects -> " + objects.toString());
                }

                @Override
                public void onComplete(String url, Object... objects) {

                }
            };
            setVideoAllCallBack(gsyLiveVideoCallBack);
        }
    }

    /**
     * Null until setVideoCallBack has run, which is the test setVideoCallBack itself uses.
     */
    public VideoAllCallBack getCallBack() {
        return gsyLiveVideoCallBack;
    }

    /**
     * Inline route adapter; handed to the fullscreen copy on entry and taken back from it on quit.
     */
    public void setPageAdapter(MultiPathAdapter pageAdapter) {
        this.pathAdapter = pageAdapter;
    }

    /**
     * The choice is remembered so onEnterFullscreen applies it to the fullscreen copy too.
     */
    public void setCtrlViewVisibility(boolean isCtrlViewShowing) {
        this.isCtrlViewShowing = isCtrlViewShowing;
        if (isCtrlViewShowing) {
            gsyLive_playCtrl.setVisibility(View.VISIBLE);
        } else {
            gsyLive_playCtrl.setVisibility(View.GONE);
        }
    }

    /**
     * Formats milliseconds as mm:ss, or hh:mm:ss when the hour part is non-zero; hours wrap at 24.
     * For 3725000: sec = 3725 % 60 = 5, min = 62 % 60 = 2, hour = 1, giving 01:02:05; 59000 gives
     * 00:59.
     */
    private String getTime(int mSec) {
        long sec = (mSec / 1000) % 60;
        long min = (mSec / 60000) % 60;
        long hour = (mSec / 3600000) % 24;
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, min, sec);
        } else {
            return String.format("%02d:%02d", min, sec);
        }
    }

    /**
     * Assigned by a field initializer, which runs after the superclass constructor returns, so
     * code reached from that constructor sees handler as null. The no-argument Handler binds to
     * the looper of the thread creating the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // Each pass writes the base player's getNetSpeedText and queues the next pass
                    // 1000 ms later, so one message keeps the loop alive.
                    gsyLive_netSpeedText.setText(getNetSpeedText());
                    Message msg1 = new Message();
                    msg1.what = 200;
                    handler.sendMessageDelayed(msg1, 1000);
                    break;
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the loop, so reattaching restarts it while the cover is still up. The
        // hasMessages check keeps a second loop from starting beside a pending one.
        if (isLoadingShowing && gsyLive_netSpeedLayout.getVisibility() == View.VISIBLE
                && !handler.hasMessages(200)) {
            handler.sendEmptyMessage(200);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(200);
    }

    /**
     * Hides only this instance's bottom bar; the fullscreen copy is not affected.
     */
    public void hideBottomCtrlRootView() {
        gsyLive_bottomRootView.setVisibility(View.GONE);
    }

    /**
     * Also handed to the fullscreen copy on entry and read back on quit.
     */
    public void setOnViewClickListener(OnViewClickListener Listener) {
        this.viewClickListener = Listener;
    }

    /**
     * Updates whichever icon the field points to: this instance's own, or the fullscreen copy's
     * once fullscreen has been entered.
     */
    public void setCollectionState(boolean isCollectionState) {
        this.isCollectionState = isCollectionState;
        if (isCollectionState) {
            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collectioned);
        } else {
            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collection);
        }
    }

    /**
     * Null until fullscreen has been entered.
     */
    public GSYLiveVideo getFullVideo() {
        return fullVideoPlayer;
    }

    /**
     * The cast controls are exposed so the owner can attach listeners; no listeners are set on
     * them in this class.
     */
    public ImageView getLeLinkBackButton() {
        return gsyLiveEventLeLinkBack;
    }

    public ImageView getLeLinkButton() {
        return gsyLiveEventLeLink;
    }

    public ImageView getMoreButton() {
        return gsyLive_moreFunction;
    }

    public LinearLayout getLeLinkChangeLinkButton() {
        return gsyLiveEventLeLinkChangeLink;
    }

    public LinearLayout getLeLinkStopButton() {
        return gsyLiveEventLeLinkStopLink;
    }

    /**
     * The flag is stored before setData runs, so turning casting off reaches setData's local
     * branch and replays the saved url, name and thumbnail after the SDK stops playing. Turning it
     * on only pauses and shows the cast overlay; the url reaches the device on the next setData.
     */
    public void setLeState(boolean isLeLinkPlay) {
        this.isLeLinkPlay = isLeLinkPlay;
        if (isLeLinkPlay) {
            changeUIToLeLinkCtrl();
        } else {
            gsyLiveEventLeLinkLayout.setVisibility(View.GONE);
            LelinkSourceSDK.getInstance().stopPlay();
            setData(nowName, nowUrl, videoThumbnailUrl);
        }
    }

    public boolean getLeState() {
        return isLeLinkPlay;
    }

    private void changeUIToLeLinkCtrl() {
        onVideoPause();
        gsyLiveEventLeLinkLayout.setVisibility(View.VISIBLE);
        // Returning true for every event means nothing under the overlay reacts while casting.
        gsyLiveEventLeLinkLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void setLeMediaName(String mediaName) {
        gsyLiveEvent_leLink_mediaName.setText(mediaName);
    }

    public String getLeMediaName() {
        // Both Lelink label getters return the displayed text trimmed.
        return gsyLiveEvent_leLink_mediaName.getText().toString().trim();
    }

    public void setLeEquipmentName(String equipmentName) {
        gsyLiveEventLeLinkTVName.setText(equipmentName);
    }

    public String getLeEquipmentName() {
        return gsyLiveEventLeLinkTVName.getText().toString().trim();
    }

    /**
     * Uses the application context, and receives only the events the surface touch listener
     * forwards.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            touchDoubleUp(e);
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap toggles the bars and always closes the side panels; the flag changes
            // only when the animation helper reports success.
            if (isCtrlShowing) {
                if (hideCtrlLayout()) {
                    isCtrlShowing = false;
                }
            } else {
                if (showCtrlLayout()) {
                    isCtrlShowing = true;
                }
            }
            hideRightLayout();
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }
    });
}
