/*
 * Implements a live-stream video player view on top of StandardGSYVideoPlayer, with its own top
 * and bottom control bars, a loading layer showing a thumbnail and network speed, a clarity
 * picker, a share panel and a casting layer driven by LelinkSourceSDK. setData is the entry point.
 * It either sends the URL to the selected cast device, or resets and sets up the local player (or
 * the full-screen copy when one exists), shows the loading layer and installs one
 * VideoAllCallBack. That callback hides the loading layer when the stream is prepared and restarts
 * the stream on completion or error. On entering and leaving full screen it copies title, clarity,
 * mute, loading, share and collection state between this view and the full-screen instance kept in
 * fullVideoPlayer. The Context must be a BaseAppCompatActivity, because init and several handlers
 * cast it.
 */
package com.galravio.module_base.view.MyWidgetView.video;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.SwitchRadioAdapter;
import com.galravio.module_base.adapter.TvVideoShareGridRecAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.AnimUtils;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Gsy 直播视频控件，支持乐联投屏
 */

public class Gsy_Small_LeLink_Live extends StandardGSYVideoPlayer {

    /**
     * Holds the full-screen instance that GSY passes to onEnterFullscreen, and is cleared at the
     * end of onQuitFullscreen; while it is non-null, setData sends new URLs to it instead of to
     * this view.
     */
    private Gsy_Small_LeLink_Live fullVideoPlayer;           //全屏后的视频控件
    /**
     * Its touch listener feeds every event to gestureDetector, which is how taps on the video
     * toggle the control bars.
     */
    private FrameLayout surface_container;
    /**
     * Disabled right after creation, so the only rotation this view requests is the resolveByClick
     * call in the full-screen button handler.
     */
    private OrientationUtils orientationUtils;               //控制横竖屏切换方向，sensor控制开始的方向

    /**
     * Created at most once by setVideoCallBack; because getCallBack returns it, a later setData
     * does not build a second callback.
     */
    private VideoAllCallBack gsyLiveVideoCallBack;          //视频回调
    private Context mContext;                               //上下文对象

    private RelativeLayout gsyLive_RootView;                //视频Gsy底层根布局
    private ImageView gsyLive_back;                         //返回按钮
    private ImageView gsyLive_moreFunction;                 //更多按钮
    private ImageView gsyLive_full;                         //全屏按钮
    private ImageView gsyLive_mute;                         //静音按钮
    private ImageView gsyVideoMore;                         //更多按钮
    private TextView gsyLive_videoName;                     //视频名称
    private ImageView gsyLive_shareLayout_Collection;       //收藏视频按钮
    private ImageView gsyLive_playCtrl;                     //播放按钮

    private RelativeLayout gsyLive_thumb;                   //加载缩略图
    private LinearLayout gsyLive_netSpeedLayout;            //网络速度条
    private ImageView gsyLive_netSpeedImg;                  //网络速度图片
    private TextView gsyLive_netSpeedText;                  //网络速度文本

    private RelativeLayout gsyLive_shareLayout;             //视频分享界面
    private RecyclerView gsyLive_shareLayout_ShareRec;      //分享列表
    private RelativeLayout gsyLive_topRootView;             //视频控件顶部布局
    private RelativeLayout gsyLive_bottomRootView;          //视频控件底部布局

    /**
     * Started in init and by showCtrlLayout and cancelled by hideCtrlLayout, so the bars hide 5
     * seconds after they were last shown unless a tap hides them first.
     */
    private CountDownTimer countDownTimer;                  //倒计时器

    /**
     * Chooses which branch setData takes, and is changed only through setLeState.
     */
    private boolean isLeLinkPlay = false;                                  //是否乐联在播放
    private ImageView gsyLiveEventLeLink;                                   //乐联按钮
    private RelativeLayout gsyLiveEventLeLinkLayout;                        //乐联布局
    private ImageView gsyLiveEventLeLinkBack;                               //返回按钮
    private TextView gsyLiveEvent_leLink_mediaName;                         //乐联视频名称
    private TextView gsyLiveEventLeLinkTVName;                              //乐联电视设备名称
    private LinearLayout gsyLiveEventLeLinkStopLink;                        //停止按钮
    private LinearLayout gsyLiveEventLeLinkChangeLink;                      //切换按钮
    private ImageView fullLiveEventLeLink;                                  //全屏的乐联

    /**
     * Read when entering and leaving full screen to decide whether the other instance shows or
     * hides its loading layer, and by onAttachedToWindow to decide whether the speed loop may
     * resume.
     */
    private boolean isLoadingShowing = true;                    //是否显示加载界面
    /**
     * Flipped only when hideCtrlLayout or showCtrlLayout returns true, that is, when both
     * AnimUtils.ofFloatY calls report true.
     */
    private boolean isCtrlShowing = true;                       //是否显示控制ui
    /**
     * Remembered so that onEnterFullscreen can give the full-screen copy the same centre button
     * visibility.
     */
    private boolean isCtrlViewShowing = true;                   //是否显示播放居中按钮
    /**
     * While true, setData keeps the title set by setVideoViewTitle instead of replacing it with
     * the name passed in.
     */
    private boolean isFixedVideoTitle = false;                  //是否指定了视频的标题
    /**
     * Only the first entry's "shareData" map is read, by the more button in non-full-screen mode;
     * the list is also handed to the full-screen copy.
     */
    private JsonList shareList;                                 //分享列表
    /**
     * A UI flag kept in step with GSYVideoManager's mute setting; setData clears it, and
     * upDateMuteState sets it again each time a stream is prepared.
     */
    private boolean isMute = false;                                 //是否静音

    private TextView gsyLive_switchSize;                    //切换尺寸
    /**
     * Label of the current clarity; setClarity replaces this default with the first name it
     * receives.
     */
    private String mTypeText = "标准";                                      //当前清晰度
    private RelativeLayout gsyLive_switchRadio;             //切换布局
    private RecyclerView switchRadio_recycler;              //切换列表
    private SwitchRadioAdapter switchRadioAdapter;          //列表适配器
    /**
     * nowUrl, nowName and videoThumbnailUrl are kept so setLeState(false) can replay the same
     * stream locally after casting stops.
     */
    private String nowUrl;                                                 //当前视频地址
    private String nowName;                                                //当前视频标题
    private String videoThumbnailUrl;                                      //当前视频缩略图
    private AttachListPopupView attachPopupView;            //列表

    /**
     * clarityData and clarityUrl are parallel lists: index i of the names matches index i of the
     * paths, and both pickers rely on that when they map a selected position to a URL.
     */
    private List<String> clarityData = new ArrayList<>();   //String 清晰度数据
    private List<String> clarityUrl = new ArrayList<>();    //String 清晰度路径

    /**
     * Copied to the full-screen copy on enter and read back from it on quit, so a change made in
     * full screen survives the switch back.
     */
    private boolean isCollectionState = false;              //当前收藏状态

    /**
     * These listeners are set by the host; viewClickListener and ratioListener are also handed to
     * the full-screen copy in onEnterFullscreen.
     */
    private OnViewClickListener viewClickListener;          //收藏点击回调
    private OnPlayStateChangeListener playStateChangeListener;  //播放状态改变监听
    private OnFullLeLinkButtonListener fullLeLinkButtonListener;    //监听全屏视频的Lelink按钮
    private ChangeRatioListener ratioListener;              //切换清晰度


    public Gsy_Small_LeLink_Live(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Gsy_Small_LeLink_Live(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public Gsy_Small_LeLink_Live(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.gsy_video_lelink_small;
    }

    @Override
    protected void init(Context context) {
        // The parent setup has to run before the findViewById calls below, because those ids come
        // from this view's layout.
        super.init(context);

        Log.d("Gsy_Small_LeLink_Live", "直播视频控件 初始化");
        //根据id找到控件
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
        gsyLive_topRootView = findViewById(R.id.gsyLive_topRootView);

        gsyLive_playCtrl = findViewById(R.id.gsyLive_playCtrl);

        gsyLive_mute = findViewById(R.id.gsyLive_mute);
        gsyLive_switchSize = findViewById(R.id.gsyLive_switchSize);
        gsyLive_switchRadio = findViewById(R.id.gsyLive_switchRadio);

        switchRadio_recycler = findViewById(R.id.switchRadio_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        switchRadioAdapter = new SwitchRadioAdapter();
        // The adapter position indexes clarityUrl directly, so the adapter list and clarityUrl
        // must keep the same order; the listener receives the path, not the display name.
        switchRadioAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                gsyLive_switchRadio.setVisibility(View.INVISIBLE);
                mTypeText = (String) adapter.getData().get(position);
                gsyLive_switchSize.setText(mTypeText);
                if (ratioListener != null) {
                    ratioListener.click(clarityUrl.get(position));
                }
            }
        });
        switchRadio_recycler.setLayoutManager(linearLayoutManager);
        switchRadio_recycler.setAdapter(switchRadioAdapter);

        gsyLive_full = findViewById(R.id.gsyLive_full);
        gsyLive_bottomRootView = findViewById(R.id.gsyLive_bottomRootView);
        gsyLive_shareLayout = findViewById(R.id.gsyLive_shareLayout);
        gsyLive_shareLayout_Collection = findViewById(R.id.gsyLive_shareLayout_Collection);
        gsyLive_shareLayout_ShareRec = findViewById(R.id.gsyLive_shareLayout_ShareRec);

        //初始化乐联
        gsyLiveEventLeLink = findViewById(R.id.gsyLive_leLink);
        gsyLiveEventLeLinkLayout = findViewById(R.id.gsyLiveEvent_leLink_Layout);
        gsyLiveEventLeLinkBack = findViewById(R.id.gsyLiveEvent_leLink_back);
        gsyLiveEvent_leLink_mediaName = findViewById(R.id.gsyLiveEvent_leLink_mediaName);
        gsyLiveEventLeLinkTVName = findViewById(R.id.gsyLiveEvent_leLink_TVName);
        gsyLiveEventLeLinkStopLink = findViewById(R.id.gsyLiveEvent_leLink_stopLink);
        gsyLiveEventLeLinkChangeLink = findViewById(R.id.gsyLiveEvent_leLink_changeLink);

        //开关乐联按钮
        if (AppConstant.isLeLinkInit) {
            gsyLiveEventLeLink.setVisibility(View.VISIBLE);
        } else {
            gsyLiveEventLeLink.setVisibility(View.GONE);
        }

        //根据umeng key 控制右上角按钮显示
        if (AppConstant.UMKey.isEmpty()) {
            gsyLive_moreFunction.setVisibility(View.GONE);
        } else {
            gsyLive_moreFunction.setVisibility(View.VISIBLE);
        }


        //分享RecyclerView方向
        gsyLive_shareLayout_ShareRec.setLayoutManager(new GridLayoutManager(context, 3));

        /**
         * 视频流播放参数
         */
        List<VideoOptionModel> list = new ArrayList<>();
        // FFmpeg format options for RTSP: TCP transport, video-only media, a 20 * 1000 = 20000
        // timeout value, a small read buffer, unlimited reading and packet flushing. The
        // player-category option turns off packet buffering to keep live latency low.
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video")); //根据媒体类型来配置
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20 * 1000));             //设置超时断开链接时间
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));                   //无限读
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));

        // The options go into the shared GSYVideoManager instance, not into this view, so they
        // also apply to any other player that uses that manager.
        GSYVideoManager.instance().setOptionModelList(list);

        //进行控件点击事件处理
        setOnClick(context);

        //5秒后自动隐藏控制层
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // If the hide animation does not report success, isCtrlShowing stays true and the
                // next single tap tries to hide again.
                if (hideCtrlLayout()) {
                    isCtrlShowing = false;
                }
            }
        }.start();

        // Throws ClassCastException unless the context is a BaseAppCompatActivity.
        orientationUtils = new OrientationUtils((BaseAppCompatActivity) context, Gsy_Small_LeLink_Live.this);
        orientationUtils.setEnable(false);

        //初始化UI
        changeCtrlState();
    }

    /********************************************************业务逻辑********************************************************/

    /**
     * 获取分享按钮
     */
    public ImageView getShareBtn() {
        return gsyLive_moreFunction;
    }

    /**
     * 设置控件点击事件
     */
    private void setOnClick(final Context context) {
        surface_container.setOnTouchListener(new OnTouchListener() {
            // Per-gesture flag: true once a MOVE has been seen, and cleared on UP so a later plain
            // tap does not run the drag-finish steps.
            private boolean onVideoTouchMove = false;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                switch (motionEvent.getAction()) {
                    // touchSurfaceDown records mDownX and mDownY, which the MOVE case subtracts to
                    // get the drag deltas.
                    case MotionEvent.ACTION_DOWN:
                        touchSurfaceDown(x, y);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        onVideoTouchMove = true;
                        float deltaX = x - mDownX;
                        float deltaY = y - mDownY;
                        float absDeltaX = Math.abs(deltaX);
                        float absDeltaY = Math.abs(deltaY);

                        // The parent's gesture classification runs only when touch gestures are
                        // enabled for the current mode and no gesture type has been picked yet;
                        // the override below clears those flags, so this check passes on every
                        // move.
                        if ((mIfCurrentIsFullscreen && mIsTouchWigetFull)
                                || (mIsTouchWiget && !mIfCurrentIsFullscreen)) {
                            if (!mChangePosition && !mChangeVolume && !mBrightness) {
                                touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                            }
                        }
                        // Receives raw deltas; with all gesture flags cleared by
                        // touchSurfaceMoveFullLogic, a drag does not seek or change volume or
                        // brightness.
                        touchSurfaceMove(deltaX, deltaY, y);
                        break;
                    case MotionEvent.ACTION_UP:
                        // The drag-finish steps run only after a drag: restart the dismiss timer,
                        // end the surface touch and resume the progress timer.
                        if (onVideoTouchMove) {
                            startDismissControlViewTimer();
                            touchSurfaceUp();

                            startProgressTimer();
                            // Returning true here stops this UP event from reaching
                            // gestureDetector, so that release cannot count as a tap.
                            if (mHideKey && mShowVKey) {
                                return true;
                            }
                        }
                        onVideoTouchMove = false;
                        break;
                }
                // Every other event reaches the detector, which turns single taps into bar toggles
                // and double taps into play/pause.
                gestureDetector.onTouchEvent(motionEvent);
                return false;
            }
        });

        //返回按钮
        gsyLive_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only in full-screen state; the button is hidden in the small view by
                // onQuitFullscreen.
                if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {
                    GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) context);
                }
            }
        });

        //更多按钮Layout
        gsyLive_moreFunction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // In full screen the button opens the share panel after hiding the bars; in the
                // small view it opens a share dialog instead.
                if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {
                    //全屏打开
                    if (hideCtrlLayout()) {
                        isCtrlShowing = false;
                    }
                    gsyLive_shareLayout.setVisibility(View.VISIBLE);
                } else {
                    //非全屏打开
                    if (shareList != null && shareList.size() > 0) {
                        // All share fields come from the "shareData" map of the first list entry;
                        // the bean carries webSoleId and createTime into the dialog alongside the
                        // other strings.
                        String webSoleId = shareList.getJsonMap(0).getJsonMap("shareData").getString("webSoleId");
                        String createTime = shareList.getJsonMap(0).getJsonMap("shareData").getString("createTime");
                        ManuscriptDetailBean.DataBean bean = new ManuscriptDetailBean.DataBean();
                        bean.setWebSoleId(webSoleId);
                        bean.setCreateTime(createTime);
                        BottomDialog dialog = new BottomDialog();
                        dialog.showShareDialog(mContext, "ShareType_Live_Event_New"
                                , shareList.getJsonMap(0).getJsonMap("shareData").getString("urlOrId"), "",
                                shareList.getJsonMap(0).getJsonMap("shareData").getString("thumbUrl")
                                , shareList.getJsonMap(0).getJsonMap("shareData").getString("title")
                                , shareList.getJsonMap(0).getJsonMap("shareData").getString("detail")
                                , webSoleId
                                , 1
                                , bean);
                    }
                }
            }
        });

        //播放按钮
        gsyLive_playCtrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("VideoPlayStyle_iqy_Simp", "getPlayTag --> " + getGSYVideoManager().isPlaying());
                // Toggles playback and then refreshes the centre icon.
                onCtrlClick();
            }
        });

        //收藏按钮
        gsyLive_shareLayout_Collection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the view id so one listener can serve several buttons.
                if (viewClickListener != null) {
                    viewClickListener.onViewClick(R.id.gsyLive_shareLayout_Collection);
                }
            }
        });

        //全屏按钮
        gsyLive_full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Gsy_Small_LeLink_Live", "当前全屏状态 --> " + GSYVideoManager.isFullState((BaseAppCompatActivity) mContext));
                // Acts as a toggle: in full screen it returns to the small view, otherwise it sets
                // the rotation state, rotates and opens the full-screen window.
                if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {
                    GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) mContext);
                } else {
                    orientationUtils.setIsLand(0);
                    //直接横屏
                    orientationUtils.resolveByClick();
                    startWindowFullscreen(mContext, true, true);
                }
            }
        });

        //静音按钮
        gsyLive_mute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the manager's mute setting are changed together, and the icon
                // follows the new state.
                if (isMute) {
                    //非静音
                    GSYVideoManager.instance().setNeedMute(false);
                    gsyLive_mute.setImageResource(R.mipmap.video_no_mute);
                    isMute = false;
                } else {
                    //静音
                    GSYVideoManager.instance().setNeedMute(true);
                    gsyLive_mute.setImageResource(R.mipmap.video_is_mute);
                    isMute = true;
                }
            }
        });

        //切换清晰度
        gsyLive_switchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the inline clarity list with the current label highlighted; choosing an
                // item hides it again through the adapter listener set in init.
                gsyLive_switchRadio.setVisibility(View.VISIBLE);
                switchRadioAdapter.setSelectText(mTypeText);
            }
        });
    }

    /**
     * Alternative clarity chooser: an attached popup above v that lists clarityData and is
     * destroyed when dismissed.
     */
    private void showPop(View v) {
        XPopup.Builder builder = new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .popupPosition(PopupPosition.Top)
                .atView(v);
        // Names are passed in list order, so the selected position maps straight to clarityUrl.
        attachPopupView = builder.asAttachList(
                clarityData.toArray(new String[clarityData.size()]),
                new int[]{0, 0}
                , new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        mTypeText = text;
                        gsyLive_switchSize.setText(mTypeText);
                        if (ratioListener != null) {
                            ratioListener.click(clarityUrl.get(position));
                        }
                    }
                }
                , 0
                , R.layout.custom_ratio_xpopup_adapter_text
                , 5);
        // The popup is kept in attachPopupView so hideCtrlLayout can dismiss it together with the
        // bars.
        attachPopupView.show();
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The parent first decides which drag gesture started; all three flags are then cleared,
        // so a live stream cannot be seeked and volume and brightness stay untouched by drags.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false;
        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false;
        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false;
    }

    /**
     * 控制层UI处理
     */
    private void onCtrlClick() {
        // Without a manager there is nothing to toggle, and the icon is left as it is.
        if (getGSYVideoManager() == null) {
            return;
        }
        // Pauses when playing and resumes otherwise; the icon update after it reads the state the
        // manager reports at that point.
        if (getGSYVideoManager().isPlaying()) {
            onVideoPause();
        } else {
            onVideoResume();
        }
        changeCtrlState();
    }

    @Override
    protected void touchDoubleUp(MotionEvent e) {
        // The parent handles the double tap; this view only resyncs its own centre icon
        // afterwards.
        super.touchDoubleUp(e);
        Log.d("VideoPlayStyle_iqy_Simp", "播放状态 --> " + getGSYVideoManager().isPlaying());
        //处理其他情况
        changeCtrlState();
    }

    /**
     * The pause image is shown while playing and the resume image while stopped, so the icon shows
     * the action a click will take.
     */
    private void changeCtrlState() {
        if (getGSYVideoManager() == null) {
            return;
        }
        if (getGSYVideoManager().isPlaying()) {
            gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_pause);
        } else {
            gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_resume);
        }
    }

    /**
     * 隐藏控制层
     */
    private boolean hideCtrlLayout() {
        Log.d("VideoPlayStyle_iqy_Simp", "控制层状态 --> 隐藏控制层UI");
        // The top bar slides from 0 to minus its height over 200, for example from 0 to -120 for a
        // 120 px bar; the bottom bar moves from the root's Y to its own Y over 150.
        boolean topMoved = AnimUtils.ofFloatY(gsyLive_topRootView, 0, -gsyLive_topRootView.getHeight(), 200, 0);
        boolean bottomMoved = AnimUtils.ofFloatY(gsyLive_bottomRootView, gsyLive_RootView.getY(), gsyLive_bottomRootView.getY(), 150, 0);
        // Any open clarity popup or inline list is closed with the bars, so neither is left
        // floating over the video.
        if (attachPopupView != null) {
            attachPopupView.dismiss();
        }
        if (gsyLive_switchRadio != null) {
            gsyLive_switchRadio.setVisibility(View.INVISIBLE);
        }
        // Cancelling stops a pending timer from firing onFinish and hiding the bars a second time.
        countDownTimer.cancel();
        // True only if both AnimUtils calls returned true; callers flip isCtrlShowing only on
        // true.
        return topMoved && bottomMoved;
    }

    /**
     * 隐藏右侧
     */
    private void hideRightLayout() {
        // Hides the share panel; single taps and each non-cast setData call this.
        gsyLive_shareLayout.setVisibility(View.GONE);
    }

    /**
     * 显示控制层
     */
    private boolean showCtrlLayout() {
        // Mirrors hideCtrlLayout with the start and end values swapped, and restarts the 5-second
        // auto-hide.
        boolean topMoved = AnimUtils.ofFloatY(gsyLive_topRootView, -gsyLive_topRootView.getHeight(), 0, 200, 0);
        boolean bottomMoved = AnimUtils.ofFloatY(gsyLive_bottomRootView, gsyLive_bottomRootView.getY(), gsyLive_RootView.getY(), 150, 0);
        countDownTimer.start();
        //恢复UI
        if (getGSYVideoManager().isPlaying()) {
            gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_pause);
        } else {
            gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_resume);
        }
        return topMoved && bottomMoved;
    }

    /**
     * 设置标题
     */
    public void setVideoViewTitle(String name) {
        // nowName is also stored, so full-screen entry and cast replay show this title.
        nowName = name;
        gsyLive_videoName.setText(name);
        isFixedVideoTitle = true;
    }

    public void cancelFixedVideoTitle() {
        // Only clears the flag; the shown title changes at the next setData.
        isFixedVideoTitle = false;
    }

    /**
     * 加载数据，同时Video开始播放
     */
    public void setData(final String name, final String url, String videoThumbnailImg, boolean isAutoPlay) {
        //重置静音状态
        isMute = false;

        //设定标题
        if (!isFixedVideoTitle) {
            //没有固定标题状态下，才设定标题
            nowName = name;
            // Without a fixed title, nowName follows each setData call and is what setUp and the
            // full-screen copy show.
            gsyLive_videoName.setText(name);
        }

        // The URL and thumbnail are stored before branching, so showLoadingLayout and
        // setLeState(false) read the latest values.
        nowUrl = url;
        videoThumbnailUrl = videoThumbnailImg;
        // While casting, the URL goes only to the cast device; the local player is neither reset
        // nor set up.
        if (isLeLinkPlay) {
            //乐联播放
            LelinkPlayerInfo info = new LelinkPlayerInfo();
            // The info combines the URL with the device DeviceManager currently has selected; the
            // type and loop values are passed as they are.
            info.setUrl(url);
            info.setType(1);
            info.setLoopMode(1);
            info.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());
            LelinkSourceSDK.getInstance().startPlayMedia(info);
            // The name passed in is shown even if a title was fixed earlier.
            gsyLive_videoName.setText(name);
        } else {
            //每次重新播放要隐藏右侧栏
            hideRightLayout();

            Log.d("Gsy_Small_LeLink_Live", "直播视频控件 --> " + url);
            Log.d("Gsy_Small_LeLink_Live", "直播视频控件 缩略图 --> " + videoThumbnailImg);

            //直接播放
            onVideoReset();
            // When a full-screen copy exists, the new stream plays there at once, whatever
            // isAutoPlay says; this branch does not show the loading layer or set up the callback.
            if (fullVideoPlayer != null) {
                //全屏
                fullVideoPlayer.onVideoReset();
                fullVideoPlayer.setUp(url, true, nowName);
                fullVideoPlayer.startPlayLogic();
            } else {
                //非全屏
                setUp(url, true, nowName);
                // With isAutoPlay false the stream is only set up, but the loading layer is still
                // shown below.
                if (isAutoPlay) {
                    //是否自动播放
                    startPlayLogic();
                    Log.i("99999999", "setData: " + url);
                }
                // The loading layer stays until onPrepared in the callback hides it.
                showLoadingLayout();
                // Does something only on the first call, because the callback is created once.
                setVideoCallBack();
            }

        }
    }

    /**
     * 加载清晰度数据
     */

    public void setClarity(JsonList clarityData) {
        // Both lists are cleared before refilling; a null or empty argument leaves them empty,
        // hides the button and does not change the adapter's list.
        this.clarityData.clear();
        clarityUrl.clear();
        if (clarityData != null && clarityData.size() > 0) {
            for (int i = 0; i < clarityData.size(); i++) {
                // Each element is turned into a string and parsed again as a JsonMap. Two entries
                // named A and B give names [A, B], paths [pathA, pathB] and the label A.
                String liveTvResolutionName = JsonMap.parse(clarityData.get(i).toString()).getString("liveTvResolutionName");
                String liveTvResolutionPath = JsonMap.parse(clarityData.get(i).toString()).getString("liveTvResolutionPath");
                this.clarityData.add(liveTvResolutionName);
                clarityUrl.add(liveTvResolutionPath);
            }
            // The adapter gets the same list object as clarityData, so later clear() calls on the
            // field also empty the adapter's backing list.
            switchRadioAdapter.setList(this.clarityData);
        }

        // Visibility follows the list size, not the argument, so the button shows only when at
        // least one entry was read.
        if (this.clarityData.size() > 0) {
            gsyLive_switchSize.setVisibility(VISIBLE);
            mTypeText = this.clarityData.get(0);
            gsyLive_switchSize.setText(mTypeText);
        } else {
            gsyLive_switchSize.setVisibility(GONE);
        }
    }

    /**
     * 载入Loading时的界面
     */
    private void showLoadingLayout() {
        isLoadingShowing = true;
        // Clears any earlier thumbnail views, shows the container again and adds a new thumbnail view.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Loads videoThumbnailUrl, with a placeholder image while it loads.
        GlideUtils.getInstance().setImg(mContext, imageView, videoThumbnailUrl, R.mipmap.perch_pic_big);
        gsyLive_thumb.removeAllViews();
        gsyLive_thumb.setVisibility(VISIBLE);
        gsyLive_thumb.addView(imageView);
        gsyLive_netSpeedLayout.setVisibility(VISIBLE);

        // The first speed update comes 100 ms later, and the handler then repeats every 1000 ms. A
        // second call while loading starts a second chain, and hideLoadingLayout's
        // removeMessages(200) ends all of them.
        Message message = new Message();
        message.what = 200;
        handler.sendMessageDelayed(message, 100);


        //加载Gif
        Glide.with(mContext)
                .asGif()
                .load(R.mipmap.video_net_load)
                .into(gsyLive_netSpeedImg);
    }

    /**
     * Variant that works on another instance's views, used when switching into and out of full
     * screen. With isNeedAddThumb false it only makes the existing thumbnail container visible;
     * with true it adds a new thumbnail without clearing old ones.
     */
    private void showLoadingLayout(Gsy_Small_LeLink_Live gsyLiveVideo, boolean isNeedAddThumb) {
        gsyLiveVideo.isLoadingShowing = true;
        if (isNeedAddThumb) {
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The thumbnail URL and context come from this view, not from the target instance.
            ImageLoader.getInstance().displayImage(videoThumbnailUrl, imageView, new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build());
            gsyLiveVideo.gsyLive_thumb.addView(imageView);
        } else {
            gsyLiveVideo.gsyLive_thumb.setVisibility(VISIBLE);
        }

        gsyLiveVideo.gsyLive_netSpeedLayout.setVisibility(VISIBLE);

        Message message = new Message();
        message.what = 200;
        // Posted to the target's own handler, so the loop updates the target's speed text.
        gsyLiveVideo.handler.sendMessageDelayed(message, 100);

        //加载Gif
        Glide.with(mContext)
                .asGif()
                .load(R.mipmap.video_net_load)
                .into(gsyLiveVideo.gsyLive_netSpeedImg);
    }

    /**
     * 加载完成，取消滚动UI
     */

    private void hideLoadingLayout() {
        // Removing message 200 also drops any pending repeat, which ends the speed loop.
        gsyLive_thumb.removeAllViews();
        gsyLive_netSpeedLayout.setVisibility(GONE);
        handler.removeMessages(200);
        isLoadingShowing = false;
    }

    private void hideLoadingLayout(Gsy_Small_LeLink_Live gsyLiveVideo, boolean isNeedRemoveThumb) {
        // With false the thumbnail views are kept and only hidden, so a later
        // showLoadingLayout(instance, false) can show them again.
        if (isNeedRemoveThumb) {
            gsyLiveVideo.gsyLive_thumb.removeAllViews();
        } else {
            gsyLiveVideo.gsyLive_thumb.setVisibility(GONE);
        }

        gsyLiveVideo.gsyLive_netSpeedLayout.setVisibility(GONE);
        gsyLiveVideo.handler.removeMessages(200);
        // The flag is cleared on this view and on the target, so both agree that loading is over.
        isLoadingShowing = false;
        gsyLiveVideo.isLoadingShowing = false;
    }

    /**
     * 设置分享列表
     */
    public void setShareData(JsonList shareList) {
        // Stored only; the share dialog and the full-screen copy read it later.
        this.shareList = shareList;
    }

    /**
     * 视频回调
     */
    private void setVideoCallBack() {
        // The callback is built and registered only while none exists.
        if (getCallBack() == null) {
            gsyLiveVideoCallBack = new VideoAllCallBack() {
                @Override
                public void onStartPrepared(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onStartPrepared url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onStartPrepared objects -> " + objects.toString());
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onPrepared url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onPrepared objects -> " + objects.toString());
                    // Each prepare mutes the player, so the isMute reset in setData lasts only
                    // until the stream is ready.
                    upDateMuteState();
                    // The player instance is taken from objects[1] and hidden with false, so its
                    // thumbnail stays available.
                    Gsy_Small_LeLink_Live gsyLiveVideo = (Gsy_Small_LeLink_Live) objects[1];
                    hideLoadingLayout(gsyLiveVideo, false);
                    // Shows the pause image because the prepared stream is now playing.
                    gsyLive_playCtrl.setImageResource(R.mipmap.video_iqy_play_pause);
                }

                @Override
                public void onClickStartIcon(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStartIcon url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStartIcon objects -> " + objects.toString());
                }

                @Override
                public void onClickStartError(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStartError url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStartError objects -> " + objects.toString());
                }

                @Override
                public void onClickStop(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStop url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStop objects -> " + objects.toString());
                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStopFullscreen url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStopFullscreen objects -> " + objects.toString());
                }

                @Override
                public void onClickResume(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickResume url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickResume objects -> " + objects.toString());
                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickResumeFullscreen url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickResumeFullscreen objects -> " + objects.toString());
                }

                @Override
                public void onClickSeekbar(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickSeekbar url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickSeekbar objects -> " + objects.toString());
                }

                @Override
                public void onClickSeekbarFullscreen(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickSeekbarFullscreen url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickSeekbarFullscreen objects -> " + objects.toString());
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    // On completion the live stream is started again first; then full screen is
                    // left if active, and only then is the host notified.
                    startPlayLogic();
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onAutoComplete url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onAutoComplete objects -> " + objects.toString());
                    if (GSYVideoManager.isFullState((BaseAppCompatActivity) mContext)) {
                        GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) mContext);
                    }
                    if (playStateChangeListener != null) {
                        playStateChangeListener.onAutoComplete();
                    }
                }

                @Override
                public void onComplete(String url, Object... objects) {
                    // Only forwards the event; it does not restart playback.
                    if (playStateChangeListener != null) {
                        playStateChangeListener.onComplete();
                    }
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onEnterFullscreen url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onEnterFullscreen objects -> " + objects.toString());
                    Log.d("Gsy_Small_LeLink_Live", "当前全屏状态 --> 进入了全屏");

                    // GSY passes the full-screen player in objects[1]; from here on it receives
                    // this view's state.
                    Gsy_Small_LeLink_Live gsyLiveVideo = (Gsy_Small_LeLink_Live) objects[1];

                    //全屏播放器
                    fullVideoPlayer = gsyLiveVideo;

                    //全屏模式下乐联功能是否需要显示
                    if (AppConstant.isLeLinkInit) {
                        // The full-screen cast button forwards its clicks to
                        // fullLeLinkButtonListener rather than handling casting itself.
                        fullVideoPlayer.gsyLiveEventLeLink.setVisibility(View.VISIBLE);
                        fullLiveEventLeLink = fullVideoPlayer.gsyLiveEventLeLink;
                        fullLiveEventLeLink.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (fullLeLinkButtonListener != null) {
                                    fullLeLinkButtonListener.OnClick();
                                }
                            }
                        });
                    } else {
                        fullVideoPlayer.gsyLiveEventLeLink.setVisibility(View.GONE);
                    }

                    // The back button is visible only in full screen, matching the back handler,
                    // which acts only in that state.
                    fullVideoPlayer.gsyLive_back.setVisibility(View.VISIBLE);


                    //设置全屏模式下“标准”按钮能够正常获取
                    //直接赋值，当前两个界面操作的数据依旧是同一个
                    fullVideoPlayer.clarityData = clarityData;
                    // Sharing list objects means a later setClarity on this view also changes what
                    // the full-screen picker reads.
                    fullVideoPlayer.clarityUrl = clarityUrl;
                    fullVideoPlayer.ratioListener = ratioListener;
                    if (clarityData.size() > 0) {
                        gsyLiveVideo.gsyLive_switchSize.setVisibility(View.VISIBLE);
                    } else {
                        gsyLiveVideo.gsyLive_switchSize.setVisibility(View.GONE);
                    }


                    //静音按钮状态
                    fullVideoPlayer.isMute = isMute;
                    if (fullVideoPlayer.isMute) {
                        //静音
                        fullVideoPlayer.gsyLive_mute.setImageResource(R.mipmap.video_is_mute);
                    } else {
                        //非静音
                        fullVideoPlayer.gsyLive_mute.setImageResource(R.mipmap.video_no_mute);
                    }

                    Log.d("Gsy_Small_LeLink_Live", "gsyLive_videoName --> " + nowName);
                    //视频名称重置
                    gsyLiveVideo.mTypeText = mTypeText;
                    gsyLiveVideo.nowName = nowName;
                    gsyLiveVideo.gsyLive_switchSize.setText(mTypeText);
                    gsyLiveVideo.gsyLive_videoName.setText(nowName);
                    gsyLiveVideo.isFixedVideoTitle = isFixedVideoTitle;

                    //设置全屏列表
                    gsyLiveVideo.switchRadioAdapter.setList(clarityData);

                    // The full-screen copy is set up with this view's current title.
                    gsyLiveVideo.setUp(url, true, nowName);

                    //设置最新的播放居中按钮状态
                    if (isCtrlViewShowing) {
                        //正在显示控制按钮
                        gsyLiveVideo.gsyLive_playCtrl.setVisibility(View.VISIBLE);
                    } else {
                        gsyLiveVideo.gsyLive_playCtrl.setVisibility(View.GONE);
                    }

                    // If this view is still loading, the full-screen copy shows its loading layer
                    // and starts its own speed loop; otherwise it is hidden there.
                    if (isLoadingShowing) {
                        showLoadingLayout(gsyLiveVideo, false);
                    } else {
                        hideLoadingLayout(gsyLiveVideo, false);
                    }

                    // Share and collection state are copied only when a share list has been set.
                    if (shareList != null) {
                        //设置全屏分享列表
                        gsyLiveVideo.shareList = shareList;
                        gsyLiveVideo.viewClickListener = viewClickListener;
                        //设置全屏收藏状态
                        gsyLiveVideo.isCollectionState = isCollectionState;
                        // This view's collection button field now points at the full-screen
                        // button, so later setCollectionState calls on this view change that
                        // button's image.
                        gsyLive_shareLayout_Collection = gsyLiveVideo.gsyLive_shareLayout_Collection;
                        if (gsyLiveVideo.isCollectionState) {
                            //收藏
                            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collectioned);
                        } else {
                            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collection);
                        }

                        // A fresh adapter is built over the shared list for the full-screen share
                        // grid.
                        TvVideoShareGridRecAdapter adapter = new TvVideoShareGridRecAdapter(mContext, gsyLiveVideo.shareList);
                        //刷新全屏的分享列表
                        gsyLiveVideo.gsyLive_shareLayout_ShareRec.setAdapter(adapter);
                    }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onQuitFullscreen url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onQuitFullscreen objects -> " + objects.toString());
                    Log.d("Gsy_Small_LeLink_Live", "当前全屏状态 --> 退出了全屏");
                    // State is read back from the player GSY passes here.
                    Gsy_Small_LeLink_Live gsyLiveVideo = (Gsy_Small_LeLink_Live) objects[1];

                    Log.d("Gsy_Small_LeLink_Live", "gsyLive_videoName --> " + gsyLiveVideo.nowName);

                    // The loading layer is shown or hidden on that instance using this view's
                    // loading flag.
                    if (isLoadingShowing) {
                        showLoadingLayout(gsyLiveVideo, false);
                    } else {
                        hideLoadingLayout(gsyLiveVideo, false);
                    }

                    gsyLiveVideo.gsyLive_back.setVisibility(View.GONE);

                    //设置收藏回调
                    viewClickListener = gsyLiveVideo.viewClickListener;
                    //设置收藏状态
                    isCollectionState = gsyLiveVideo.isCollectionState;

                    //重置标准状态
                    mTypeText = fullVideoPlayer.mTypeText;
                    gsyLive_switchSize.setText(mTypeText);


                    //退出全屏后乐联功能是否需要显示
                    if (AppConstant.isLeLinkInit) {
                        gsyLiveEventLeLink.setVisibility(View.VISIBLE);
                    } else {
                        gsyLiveEventLeLink.setVisibility(View.GONE);
                    }

                    //设置退出全屏后的静音状态
                    isMute = fullVideoPlayer.isMute;
                    if (isMute) {
                        //静音
                        gsyLive_mute.setImageResource(R.mipmap.video_is_mute);
                    } else {
                        //非静音
                        gsyLive_mute.setImageResource(R.mipmap.video_no_mute);
                    }


                    //重新设置并播放
                    setUp(url, true, nowName);
                    // The small view sets up the same URL again and restarts it; both reads from
                    // fullVideoPlayer happen before it is set to null.
                    startPlayLogic();


                    //清空全屏播放器
                    fullVideoPlayer = null;
                }

                @Override
                public void onQuitSmallWidget(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onQuitSmallWidget url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onQuitSmallWidget objects -> " + objects.toString());
                }

                @Override
                public void onEnterSmallWidget(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onEnterSmallWidget url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onEnterSmallWidget objects -> " + objects.toString());
                }

                @Override
                public void onTouchScreenSeekVolume(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onTouchScreenSeekVolume url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onTouchScreenSeekVolume objects -> " + objects.toString());
                }

                @Override
                public void onTouchScreenSeekPosition(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onTouchScreenSeekPosition url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onTouchScreenSeekPosition objects -> " + objects.toString());
                }

                @Override
                public void onTouchScreenSeekLight(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onTouchScreenSeekLight url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onTouchScreenSeekLight objects -> " + objects.toString());
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    // Each play error triggers an immediate restart of the stream.
                    startPlayLogic();
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onPlayError url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onPlayError objects -> " + objects.toString());
                }

                @Override
                public void onClickStartThumb(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStartThumb url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickStartThumb objects -> " + objects.toString());
                }

                @Override
                public void onClickBlank(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickBlank url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickBlank objects -> " + objects.toString());
                }

                @Override
                public void onClickBlankFullscreen(String url, Object... objects) {
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickBlankFullscreen url -> " + url);
                    Log.d("Gsy_Small_LeLink_Live", "视频回调 onClickBlankFullscreen objects -> " + objects.toString());
                }
            };
            // Registers the callback with the player so all the events above reach it.
            setVideoAllCallBack(gsyLiveVideoCallBack);
        }

    }

    /**
     * Null until setVideoCallBack has run once.
     */
    public VideoAllCallBack getCallBack() {
        return gsyLiveVideoCallBack;
    }

    /**
     * 设置播放居中按钮是否需要显示
     */

    public void setCtrlViewVisibility(boolean isShow) {
        // The choice is remembered so onEnterFullscreen can apply it to the full-screen copy.
        isCtrlViewShowing = isShow;
        if (isShow) {
            //显示
            gsyLive_playCtrl.setVisibility(VISIBLE);
        } else {
            gsyLive_playCtrl.setVisibility(GONE);
        }

    }


    /**
     * 把毫秒时长格式化为时间文本
     */
    private String getTime(int time) {
        // Breaks milliseconds into parts, with hours taken modulo 24. 3,725,000 ms gives 1 h 2 min
        // 5 s, shown as "01:02:05"; 125,000 ms has no hours and is shown as "02:05".
        long second = (time / 1000) % 60;
        long minute = (time / (1000 * 60) % 60);
        long hour = (time / (1000 * 60 * 60) % 24);
        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return String.format("%02d:%02d", minute, second);
    }

    public void hideBottomCtrlRootView() {
        // Hides the bottom bar's layout.
        gsyLive_bottomRootView.setVisibility(GONE);
    }


    /**
     * Reports clicks on buttons by their view id.
     */
    public interface OnViewClickListener {
        void onViewClick(int viewId);
    }

    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * Stores the state and sets the matching collected or not-collected image on whichever button
     * the field currently points to.
     */
    public void setCollectionState(boolean collectionState) {
        //设置收藏状态
        isCollectionState = collectionState;
        if (collectionState) {
            //已收藏
            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collectioned);
        } else {
            //没有收藏
            gsyLive_shareLayout_Collection.setImageResource(R.mipmap.video_live_mp_share_collection);
        }
    }

    /**
     * Non-null only between entering and leaving full screen.
     */
    public Gsy_Small_LeLink_Live getFullVideo() {
        return fullVideoPlayer;
    }


    /**
     * Built from the application context; it gets every surface touch event except an UP that the
     * listener consumes.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(),
            new GestureDetector.SimpleOnGestureListener() {
                // 双击
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // The same double-tap handling as the player: toggle playback and resync the
                    // icon.
                    touchDoubleUp(e);
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Toggles the bars according to isCtrlShowing; the flag changes only when the
                    // animations report success.
                    if (isCtrlShowing) {
                        //切换为隐藏
                        if (hideCtrlLayout()) {
                            isCtrlShowing = false;
                        }
                    } else {
                        //切换为显示
                        if (showCtrlLayout()) {
                            isCtrlShowing = true;
                        }
                    }
                    // Every confirmed single tap also closes the share panel, whichever way the
                    // bars went.
                    hideRightLayout();
                    return super.onSingleTapConfirmed(e);
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }
            });

    /**
     * Exposed so the host can wire the cast overlay's controls; this class sets no listeners on
     * the cast back, stop or change buttons.
     */
    public ImageView getLeLinkBackButton() {
        return gsyLiveEventLeLinkBack;
    }

    public ImageView getLeLinkButton() {
        return gsyLiveEventLeLink;
    }


    /**
     * Runs a self-repeating loop for message 200. Each message updates the speed text and posts
     * the next one 1000 ms later. The loop stops when hideLoadingLayout removes message 200 and
     * pauses while the view is detached, so every showLoadingLayout call needs a matching hide.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 200 is handled; other codes are ignored.
            switch (msg.what) {
                case 200:
                    //正在加载Loading
                    gsyLive_netSpeedText.setText(getNetSpeedText());
                    //更新显示速度
                    Message message = new Message();
                    message.what = 200;
                    // Each run posts the next message, so the loop continues until message 200 is
                    // removed.
                    handler.sendMessageDelayed(message, 1000);
                    break;
            }
        }
    };

    /**
     * Records whether a speed update was pending when the view was detached.
     */
    private boolean isNetSpeedPaused = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag must be read before the messages are removed, or it would always be false.
        isNetSpeedPaused = handler.hasMessages(200);
        handler.removeMessages(200);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if a loop was running at detach and loading is still shown.
        if (isNetSpeedPaused && isLoadingShowing) {
            handler.sendEmptyMessageDelayed(200, 100);
        }
        isNetSpeedPaused = false;
    }

    /**
     * 设置全屏的乐联监听按钮
     */
    public void setFullLeLinkButtonListener(OnFullLeLinkButtonListener fullLeLinkButtonListener) {
        // Called by the full-screen cast button that onEnterFullscreen wires up.
        this.fullLeLinkButtonListener = fullLeLinkButtonListener;
    }

    public interface OnFullLeLinkButtonListener {
        void OnClick();
    }

    public ImageView getMoreButton() {
        return gsyVideoMore;
    }

    /**
     * Stop and change-device controls of the cast overlay, for the host to attach behaviour to.
     */
    public LinearLayout getLeLinkChangeLinkButton() {
        return gsyLiveEventLeLinkChangeLink;
    }

    public LinearLayout getLeLinkStopButton() {
        return gsyLiveEventLeLinkStopLink;
    }

    /**
     * 设置乐联状态
     */
    public void setLeState(boolean state) {
        // The flag is set before either branch, so the setData call in the off branch takes the
        // local-play path.
        isLeLinkPlay = state;
        if (state) {
            //改变UI到乐联控件ui
            changeUIToLeLinkCtrl();
        } else {
            //取消激活乐联ui
            ((BaseAppCompatActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gsyLiveEventLeLinkLayout.setVisibility(GONE);
                }
            });
            // Casting is stopped first, then the stored title, URL and thumbnail are played
            // locally with autoplay.
            LelinkSourceSDK.getInstance().stopPlay();
            setData(nowName, nowUrl,videoThumbnailUrl,true);
        }
    }

    public boolean getLeState() {
        return isLeLinkPlay;
    }

    /**
     * 改变UI到乐联模式
     */
    private void changeUIToLeLinkCtrl() {
        // Local playback is paused and the cast overlay is shown over the video.
        onVideoPause();
        gsyLiveEventLeLinkLayout.setVisibility(VISIBLE);
        gsyLiveEventLeLinkLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps taps on the overlay from reaching the video surface
                // and its gestures.
                return true;
            }
        });
    }

    /**
     * 设置乐联投影视频名称
     */
    public void setLeMediaName(String name) {
        gsyLiveEvent_leLink_mediaName.setText(name);
    }

    public String getLeMediaName() {
        // Returns the shown cast media name with surrounding spaces removed.
        return gsyLiveEvent_leLink_mediaName.getText().toString().trim();
    }

    /**
     * 设置乐联投影设备名称
     */
    public void setLeEquipmentName(String name) {
        gsyLiveEventLeLinkTVName.setText(name);
    }

    public String getLeEquipmentName() {
        // Returns the shown cast device name with surrounding spaces removed.
        return gsyLiveEventLeLinkTVName.getText().toString().trim();
    }

    /**
     * 初始化静音状态时手动把按钮设置成静音
     */
    public void upDateMuteState() {
        // Sets flag, manager and icon together; onPrepared calls this, so each newly prepared
        // stream starts muted.
        isMute = true;
        GSYVideoManager.instance().setNeedMute(true);
        gsyLive_mute.setImageResource(R.mipmap.video_is_mute);
    }

    /**
     * 设置播放状态改变监听
     */
    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        // Receives the completion events forwarded by the callback.
        playStateChangeListener = listener;
    }

    public interface OnPlayStateChangeListener {
        /**
         * 正常播放结束
         */
        void onComplete();

        /**
         * 自动播放完成
         */
        void onAutoComplete();
    }

    /**
     * Receives the stream path of the clarity chosen in either picker; switching the stream is
     * left to the listener.
     */
    public interface ChangeRatioListener{
        void click(String url);
    }

    /**
     * The listener is also handed to the full-screen copy on entry, so picks made there reach it
     * as well.
     */
    public void setChangeRatioListener(ChangeRatioListener ratioListener){
        this.ratioListener = ratioListener;
    }

}
