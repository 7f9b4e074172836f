/*
 * Shows one video manuscript: it loads the detail, fills the header, recommendations and comment
 * fragment, then runs an optional pre-roll ad before the main video. Playback flows loadADData,
 * playVideoData, confirmPlayVideo, then a delayed startPlayVideoRunnable; isStartPlay, isWaiting
 * and isPlayPending stop that chain from starting twice and defer it across a pause during the ad
 * phase. One Timer and Handler, sharing the counter i, drive either the ad countdown (message 200)
 * or the cast progress ticker (message 201). Casting runs through the Lelink listener, the device
 * picker result and a float window, while like, collect, follow, comment and share post to the
 * server and flip local state.
 */
package com.galravio.module_video;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.UMShareAPI;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuCollectLikeStateBean;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.SubscriptDetailBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.Bean.litePalTable.LearnDurationManager;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.LeLinkUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.InputCommentDialog;
import com.galravio.module_base.view.MyWidgetView.video.EmptyControlVideo;
import com.galravio.module_base.view.MyWidgetView.video.Gsy_LeLink_Video;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Registered with ARouter at this path; the Autowired helper beside this class fills resourceId,
 * type, isForFloat, webPubId, detailType and dataBean from the Intent extras.
 */
@Route(path = "/module_video/PlayVideoActivity")
public class PlayVideoActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * False while the scroll view is moving and for 200 ms after its last scroll event;
     * locateComment ignores taps until scrollCountTimer's onFinish sets it back to true.
     */
    private boolean isScrolled = true;

    /**
     * Debounce timer that the scroll listener restarts on every scroll change; only the finish
     * after 200 ms without scrolling matters, since onTick does nothing.
     */
    private CountDownTimer scrollCountTimer = new CountDownTimer(200, 1) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // A scroll the user made stores its resting position as the spot locateComment returns
            // to and clears the comment-top state; a scroll started by locateComment keeps both,
            // so the next tap can toggle back.
            if (!isLocateScroll){
                scrollPosition = playVideo_NestedScrollView.getScrollY();
                isScrollToCommentTop = false;
            }
            // The locate flag is cleared only after the programmatic smooth scroll has settled, so
            // that scroll's own change events are not taken for user scrolling.
            isLocateScroll = false;
            isScrolled = true;
        }
    };

    private TextView playVideoCreatorName; // 创建者昵称
    private TextView playVideoTime; // 发号时间
    private ImageView playVideoAttention; // 板块关注按钮
    private AppCompatTextView playVideo_watermark; //水印
    private LinearLayoutCompat playVideo_watermark_layout; //水印布局
    private TextView playVideoCreatorMsg; // 视频标题
    private TextView playVideo_news; // 视频摘要
    private TextView playVideo_CommentNum; // 评论数量
    private TextView playVideoEdComment; // 评论输入框
    private TextView playVideoEdCommentSize; // 当前评论字数
    private SmartRefreshLayout playVideoCommentSmartRefreshLayout;
    private TextView playVideoRecommendRecNoValue;
    private RecyclerView playVideoRecommendRec;

    private RelativeLayout playVideo_normal_detail;
    private RelativeLayout playVideo_go_subscription_detail;
    private SimpleDraweeView playVideo_createdUser_Head;
    private TextView playVideo_Attention_Name;
    private TextView playVideo_time2;

    private EmptyControlVideo playVideo_AD_videoView;
    private RelativeLayout playVideo_AD_Video_Layout;
    private ImageView playVideo_AD_pic;
    private TextView playVideo_AD_Close;

    private TextView play_video_edit, play_video_limit_edit;
    private LinearLayout ll_play_video_edit, ll_play_video_limit_edit;

    private ImageView playVideo_share;

    private RelativeLayout playVideo_NetStatus_Layout;
    private TextView playVideo_NetStatus_Msg;
    private TextView playVideo_NetStatus_Continue;

    private TextView playVideoRecommendTxt;
    private LinearLayout ll_editor_info;

    private NestedScrollView playVideo_NestedScrollView;
    private ImageView playVideoBack;
    private ImageView playVideoLeLink;
    private ImageView playVideoMore;
    private Gsy_LeLink_Video playVideoVideoVideoView;
    private RelativeLayout playVideo_sendComment_layout;
    private FrameLayout playVideoVideoLayout;
    private FrameLayout playVideo_Comment_Layout;
    private RelativeLayout playVideo_locateComment;
    private ImageView playVideoZan;
    private ImageView playVideoCollection;

    /**
     * When true, initView copies the media and device names from the view held in LeLinkUtils and
     * enters cast mode, and the detail callback skips loadADData.
     */
    public boolean isForFloat = false; //是否为点击悬浮窗

    public String webPubId = ""; // 稿件的pubId
    public String detailType; // 区分新闻稿件还是交换稿件

    /**
     * Used only in onDestroy, where it is passed to saveLearnRecord; it may be null when the
     * Intent carried no dataBean extra.
     */
    public ScriptsBean dataBean; // 保存上个选中的 item

    private boolean isRefresh = false; // 是否是下拉刷新

    private boolean isCanComment = false; // 是否可评论

    /**
     * Passed to the comment fragment and the comment dialog as a string; initData sets it to 2 for
     * an ACTION_VIEW deep link.
     */
    public int type;

    /**
     * Set by confirmPlayVideo as soon as the delayed start is posted and cleared in onPause when
     * not casting; playVideoData returns early while it is true.
     */
    private boolean isStartPlay = false; // 是否开始播放

    private boolean isCollection = false;
    private boolean isZan = false;
    private boolean isAttention = false;

    private OrientationUtils orientationUtils; // 全屏

    private TipDialog waitDialog;

    /**
     * Created in initData; confirmPlayVideo posts it with a 2 s delay and onResume with a 1 s
     * delay.
     */
    private Runnable startPlayVideoRunnable;

    /**
     * Set by every Countdown call, including the cast ticker, and cleared only when a non-looping
     * ad clip completes before the countdown ends; handler case 200 reads it to decide whether to
     * end the ad, and onPause to set isWaiting.
     */
    private boolean isADPlaying = false; // 是否正在播放广告
    private boolean isADVideo = false; // 广告是否为视频格式

    private Timer timer;
    /**
     * Counter shared by both timer modes: seconds left on the ad close button for message 200 and
     * ticks left for the cast ticker for message 201. The ad's onAutoComplete reads it to see
     * whether the countdown already ran out.
     */
    private int i; // 定时器时间
    /**
     * Cast position and duration come from onPositionUpdate; between updates handler case 201
     * advances nowTime by one per tick.
     */
    private long nowTime;
    private long timeCount;
    private int scrollPosition = 0; // 滚动条位置
    private boolean isScrollToCommentTop = false; // 当前是否滚动到评论位置
    private boolean isLocateScroll = false; // 是否为点击定位评论

    private Pattern pattern;

    /**
     * Null until the first successful detail response; the cast, share and onResume paths check
     * for null before using it.
     */
    private ManuscriptDetailBean.DataBean newsDataBean;

    private int commentCount = 0;
    /**
     * Set in onPause only while isADPlaying is true; playVideoData then defers, and onResume
     * clears it and either replays the deferred call or resumes the player.
     */
    private boolean isWaiting = false;
    /**
     * Set only when playVideoData returned because of isWaiting; onResume consumes it.
     */
    private boolean isPlayPending = false; // 后台期间未能开始的正片播放

    /**
     * Manuscript webSoleId, taken from the Intent or a deep-link sourceId and then replaced by the
     * id in the detail response; used as the comment owner id and passed to the float window.
     */
    public String resourceId;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(false);
        return R.layout.activity_play_video;
    }

    @Override
    protected void initView() {
        // The loading dialog opens before any view is bound; the detail request's success or fail
        // callback dismisses it, and being cancelable it can also be closed with back.
        openWaiteDialog();

        playVideoVideoLayout = findViewById(R.id.playVideo_Video_Layout);
        playVideo_NestedScrollView = findViewById(R.id.playVideo_NestedScrollView);
        playVideo_Comment_Layout = findViewById(R.id.playVideo_Comment_Layout);
        playVideo_sendComment_layout = findViewById(R.id.playVideo_sendComment_layout);

        playVideoCreatorName = findViewById(R.id.playVideo_creatorName);
        playVideoTime = findViewById(R.id.playVideo_time);
        playVideoAttention = findViewById(R.id.playVideo_attention);
        playVideo_watermark_layout = findViewById(R.id.playVideo_watermark_layout);
        playVideo_watermark = findViewById(R.id.playVideo_watermark);
        playVideoCreatorMsg = findViewById(R.id.playVideo_creatorMsg);
        playVideo_normal_detail = findViewById(R.id.playVideo_normal_detail);
        playVideoZan = findViewById(R.id.playVideo_Zan);
        playVideoCollection = findViewById(R.id.playVideo_Collection);
        playVideo_locateComment = findViewById(R.id.playVideo_locateComment);
        playVideo_CommentNum = findViewById(R.id.playVideo_CommentNum);
        playVideoEdComment = findViewById(R.id.playVideo_edComment);
        playVideoEdCommentSize = findViewById(R.id.playVideo_edComment_size);
        playVideoCommentSmartRefreshLayout = findViewById(R.id.playVideo_comment_SmartRefreshLayout);
        playVideoRecommendTxt = findViewById(R.id.playVideo_Recommend_txt);
        playVideoRecommendRecNoValue = findViewById(R.id.playVideo_Recommend_Rec_noValue);
        playVideoRecommendRec = findViewById(R.id.playVideo_Recommend_Rec);
        playVideo_share = findViewById(R.id.playVideo_share);
        playVideo_share.setOnClickListener(this);

        playVideo_go_subscription_detail = findViewById(R.id.playVideo_go_subscription_detail);
        playVideo_createdUser_Head = findViewById(R.id.playVideo_createdUser_Head);
        playVideo_Attention_Name = findViewById(R.id.playVideo_Attention_Name);
        playVideo_time2 = findViewById(R.id.playVideo_time2);

        playVideo_AD_Video_Layout = findViewById(R.id.playVideo_AD_Video_Layout);
        playVideo_AD_videoView = findViewById(R.id.playVideo_AD_videoView);
        playVideo_NetStatus_Layout = findViewById(R.id.playVideo_NetStatus_Layout);

        playVideo_NetStatus_Msg = findViewById(R.id.playVideo_NetStatus_Msg);
        playVideo_NetStatus_Continue = findViewById(R.id.playVideo_NetStatus_Continue);

        playVideo_AD_pic = findViewById(R.id.playVideo_AD_pic);
        playVideo_AD_Close = findViewById(R.id.playVideo_AD_Close);
        playVideo_news = findViewById(R.id.playVideo_news);

        ll_editor_info = findViewById(R.id.ll_editor_info);
        play_video_edit = findViewById(R.id.play_video_edit);
        play_video_limit_edit = findViewById(R.id.play_video_limit_edit);
        ll_play_video_edit = findViewById(R.id.ll_play_video_edit);
        ll_play_video_limit_edit = findViewById(R.id.ll_play_video_limit_edit);

        playVideoVideoVideoView = findViewById(R.id.playVideo_video_videoView);
        // Reopened from the float window, the player enters cast mode at once and takes its names
        // from the view LeLinkUtils kept when the float was shown; the mobile-data notice is
        // hidden.
        if (isForFloat) {
            Gsy_LeLink_Video gsy_video = (Gsy_LeLink_Video) LeLinkUtils.getInstance().getVideoView();
            playVideoVideoVideoView.setLeState(true);
            playVideoVideoVideoView.setLeMediaName(gsy_video.getLeMediaName());
            playVideoVideoVideoView.setLeEquipmentName(gsy_video.getLeEquipmentName());
            playVideo_NetStatus_Layout.setVisibility(View.GONE);
        }
        // Back, cast and more buttons live in the player's own layout, so they are fetched from
        // the view and routed to this activity's onClick, which matches them by id.
        playVideoBack = playVideoVideoVideoView.getBackButton();
        playVideoLeLink = playVideoVideoVideoView.getLeLinkButton();
        playVideoMore = playVideoVideoVideoView.getMoreButton();
        playVideoBack.setOnClickListener(this);
        playVideoLeLink.setOnClickListener(this);
        playVideoMore.setOnClickListener(this);

        playVideo_locateComment.setOnClickListener(this);
        playVideoZan.setOnClickListener(this);
        playVideoCollection.setOnClickListener(this);
        playVideoAttention.setOnClickListener(this);

        // The cast overlay's back, change-device and stop buttons also go to onClick.
        playVideoVideoVideoView.getLeLinkBackButton().setOnClickListener(this);
        playVideoVideoVideoView.getLeLinkChangeLinkButton().setOnClickListener(this);
        playVideoVideoVideoView.getLeLinkStopButton().setOnClickListener(this);

        // 刷新与加载更多
        playVideoCommentSmartRefreshLayout.setOnRefreshListener(this);
        playVideoCommentSmartRefreshLayout.setOnLoadMoreListener(this);
        playVideoCommentSmartRefreshLayout.setRefreshHeader(new CustomHeader(this));
        playVideoCommentSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, playVideoVideoVideoView);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        playVideoVideoVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick turns the screen even though automatic rotation is disabled
                // above. The fullscreen player returned by getFullVideo has its own cast and more
                // buttons, which are wired to onClick each time fullscreen opens.
                orientationUtils.resolveByClick();
                // 设置全屏
                playVideoVideoVideoView.startWindowFullscreen(PlayVideoActivity.this, true, true);
                playVideoVideoVideoView.getFullVideo().getLeLinkButton().setOnClickListener(PlayVideoActivity.this);
                playVideoVideoVideoView.getFullVideo().getMoreButton().setOnClickListener(PlayVideoActivity.this);
            }
        });

        addTextChangedListener(); // 添加文字监听事件

        playVideo_NestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll event marks scrolling as active and restarts the 200 ms debounce, so
                // onFinish fires once the view has been still for that long.
                isScrolled = false;
                scrollCountTimer.cancel();
                scrollCountTimer.start();
            }
        });
        // Lelink SDK callbacks switch to the UI thread before touching the player view: loading
        // enters cast mode, start and pause set the cast play state, stop leaves cast mode, and
        // the other events are ignored.
        ILelinkPlayerListener mILelinkPlayerListener = new ILelinkPlayerListener() {
            @Override
            public void onCompletion() {
            }

            @Override
            public void onInfo(int what, int extra) {
            }

            @Override
            public void onInfo(int what, String s) {
            }

            @Override
            public void onLoading() {
                PlayVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playVideoVideoVideoView.setLeState(true);
                    }
                });
            }

            @Override
            public void onPause() {
                PlayVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playVideoVideoVideoView.setLePlayState(false);
                    }
                });
            }

            @Override
            public void onPositionUpdate(final long duration, final long position) {
                PlayVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each position update restarts the local ticker: Countdown(3, 201) sets i
                        // to 3, so handler case 201 advances nowTime on four ticks a second apart
                        // (i going 3, 2, 1, 0, then -1 stops it). It shares the ad timer, cancels
                        // any running ad countdown and sets isADPlaying.
                        nowTime = position;
                        timeCount = duration;
                        playVideoVideoVideoView.setLePlayState(true);
                        Countdown(3, 201);
                    }
                });
            }

            @Override
            public void onSeekComplete(int what) {
            }

            @Override
            public void onStart() {
                PlayVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playVideoVideoVideoView.setLePlayState(true);
                    }
                });
            }

            @Override
            public void onStop() {
                PlayVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playVideoVideoVideoView.setLeState(false);
                    }
                });
            }

            @Override
            public void onError(int what, int extra) {
            }

            @Override
            public void onVolumeChanged(float value) {
            }
        };
        // The listener is registered on the SDK singleton; onDestroy sets it back to null.
        LelinkSourceSDK.getInstance().setPlayListener(mILelinkPlayerListener);
        // 如果友盟key为空，则更多按钮隐藏
        if (AppConstant.UMKey.isEmpty()) {
            playVideoMore.setVisibility(View.GONE);
        }
        // initData runs after all views are bound because its callbacks write to them; it also
        // creates startPlayVideoRunnable.
        initData();
    }

    /**
     * Keeps the dialog in waitDialog, which sendComment shows again and the detail and comment
     * callbacks dismiss.
     */
    private void openWaiteDialog() {
        waitDialog = WaitDialog.show(this, "加载中...");
        waitDialog.setCancelable(true);
    }

    /**
     * Reads cached ads for area "2" and the current baseUrl from LitePal and uses only the first
     * row. With no row the main video starts at once; otherwise the ad layout is shown, a
     * countdown starts when the row has a positive duration, and an image or video ad is set up by
     * webAdvertType. The main video then starts from the close button once it shows the skip
     * label, from the countdown's end, or from the ad clip's completion.
     */
    private void loadADData() {
        //查询广告数据
        final List<ADCacheTable> adCacheTables = LitePal.where("webAdvertArea = ? and baseUrl = ?",
                "2", BaseApp.baseUrl).find(ADCacheTable.class);
        if (adCacheTables != null && adCacheTables.size() > 0) {
            if (playVideo_AD_Video_Layout.getVisibility() != View.VISIBLE) {
                playVideo_AD_Video_Layout.setVisibility(View.VISIBLE);
            }
            // A duration of 0 or less skips the countdown and shows the skip label at once, so the
            // close button works immediately; a duration of 5 shows 5 down to 0 first.
            if (adCacheTables.get(0).getWebAdvertDuration() > 0) {
                Countdown(adCacheTables.get(0).getWebAdvertDuration(), 200);
            } else {
                playVideo_AD_Close.setText("跳过");
            }
            // Types 1 and 2 are shown as an image; any other type plays as a video ad.
            if (adCacheTables.get(0).getWebAdvertType() == 1 || adCacheTables.get(0).getWebAdvertType() == 2) {
                // 图片广告
                if (playVideo_AD_pic.getVisibility() != View.VISIBLE) {
                    playVideo_AD_pic.setVisibility(View.VISIBLE);
                }
                // For image ads the ad video view is hidden and the field is set to null, which
                // the skip handler tests before releasing a player.
                if (playVideo_AD_videoView != null && playVideo_AD_videoView.getVisibility() != View.GONE) {
                    playVideo_AD_videoView.setVisibility(View.GONE);
                    playVideo_AD_videoView = null;
                }
                String webAdvertPath = adCacheTables.get(0).getWebAdvertPath();
                GlideUtils.getInstance().setImg(this, playVideo_AD_pic, webAdvertPath, R.mipmap.perch_pic_small);
                playVideo_AD_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps are ignored whenever ClickUtils.isFastClick returns false.
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // The ad link opens by wrapping it in a ScriptsBean with web source type 5
                        // and handing that to PageUtils.selectActivity.
                        ScriptsBean dataBean = new ScriptsBean();
                        dataBean.setWebSrcLink(adCacheTables.get(0).getWebAdvertLinkurl());
                        dataBean.setWebSrcType(5);
                        PageUtils.getInstance().selectActivity(PlayVideoActivity.this, dataBean);
                    }
                });
            } else {
                isADVideo = true;
                // 视频广告
                if (playVideo_AD_pic.getVisibility() != View.GONE) {
                    playVideo_AD_pic.setVisibility(View.GONE);
                }
                if (playVideo_AD_videoView.getVisibility() != View.VISIBLE) {
                    playVideo_AD_videoView.setVisibility(View.VISIBLE);
                }
                // Copied into a final local so the background callback can compare against it.
                final int webAdvertDuration = adCacheTables.get(0).getWebAdvertDuration();
                // The clip is a network URL, so its duration is read off the UI thread; the loop is
                // set on the ad player once it is known.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Integer>() {
                    @Override
                    public Integer doInBackground() {
                        return getAudioDuration(adCacheTables.get(0).getWebAdvertPath());
                    }

                    @Override
                    public void onSuccess(Integer duration) {
                        // 视频时长短于广告时长时循环播放
                        if (duration / 1000 < webAdvertDuration) {
                            isLoop = true;
                        } else {
                            isLoop = false;
                        }
                        playVideo_AD_videoView.setLooping(isLoop);
                    }
                });
                // Configures the ad player without play-cache; its callbacks handle the end of a
                // non-looping clip and open the ad link on a tap on blank area.
                GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                gsyVideoOptionBuilder
                        .setUrl(adCacheTables.get(0).getWebAdvertPath())
                        .setCacheWithPlay(false)
                        .setVideoTitle("")
                        .setLooping(isLoop)
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                                // When the clip ends after the countdown already ran out, the ad
                                // is torn down and the main video starts; with time still left
                                // only isADPlaying is cleared, and handler case 200 ends the ad
                                // once the count passes zero.
                                if (i < 0) {
                                    if (playVideo_AD_videoView.getGSYVideoManager() != null) {
                                        playVideo_AD_videoView.getGSYVideoManager().releaseMediaPlayer();
                                    }
                                    if (playVideo_AD_Video_Layout.getVisibility() != View.GONE) {
                                        playVideo_AD_Video_Layout.setVisibility(View.GONE);
                                    }
                                    playVideoData();
                                } else {
                                    isADPlaying = false;
                                }
                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {
                                super.onClickBlank(url, objects);
                                ScriptsBean dataBean = new ScriptsBean();
                                dataBean.setWebSrcLink(adCacheTables.get(0).getWebAdvertLinkurl());
                                dataBean.setWebSrcType(5);
                                PageUtils.getInstance().selectActivity(PlayVideoActivity.this, dataBean);
                            }
                        }).build(playVideo_AD_videoView);

                playVideo_AD_videoView.startPlayLogic();
            }
            // The close button acts only once its text is the skip label, either after the
            // countdown or when no duration was set; while numbers are shown, taps do nothing.
            playVideo_AD_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (playVideo_AD_Close.getText().equals("跳过")) {
                        if (playVideo_AD_videoView != null && playVideo_AD_videoView.getGSYVideoManager() != null) {
                            playVideo_AD_videoView.getGSYVideoManager().releaseMediaPlayer();
                        }
                        if (playVideo_AD_Video_Layout.getVisibility() != View.GONE) {
                            playVideo_AD_Video_Layout.setVisibility(View.GONE);
                        }
                        playVideoData();
                    }
                }
            });
        } else {
            // 没有广告
            if (playVideo_AD_Video_Layout.getVisibility() != View.GONE) {
                playVideo_AD_Video_Layout.setVisibility(View.GONE);
            }
            playVideoData();
        }
    }

    /**
     * Entry to main playback after the ad phase; it needs newsDataBean from the detail response.
     * It returns early while a pause is pending, while a start is already posted, or with no
     * network, and only the first case is remembered in isPlayPending. Otherwise it sets the first
     * file's cover as the thumbnail and, on mobile data, plays at once if BaseApp.canPlayVideoIn4G
     * is set or shows the network notice, whose continue button sets that flag and plays.
     */
    private void playVideoData() {
        // 开始播放视频
        Log.d("PlayVideoActivity", "视频播放状态 准备播放视频");
        Log.d("PlayVideoActivity", "视频播放状态 isWaiting --> " + isWaiting);
        Log.d("PlayVideoActivity", "视频播放状态 isStartPlay --> " + isStartPlay);
        Log.d("PlayVideoActivity", "视频播放状态 NetworkUtils.isConnected() --> " + NetworkUtils.isConnected());
        if (isWaiting || isStartPlay || !NetworkUtils.isConnected()) {
            isPlayPending = isWaiting;
            return;
        }
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        List<ManuscriptDetailBean.DataBean.FileBeansData> fileBeans = newsDataBean.getFileBeans();
        String imgUrl = "";
        // Only the first file bean's cover becomes the thumbnail.
        if (fileBeans != null && fileBeans.size() > 0) {
            imgUrl = PathUtils.getFileUrl(fileBeans.get(0).getCoverPath());
        }
        // RGB_565 and in-sample scaling keep the thumbnail bitmap small; the image is cached both
        // in memory and on disk.
        ImageLoader.getInstance().displayImage(imgUrl, imageView,
                new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)
                        .cacheInMemory(true).cacheOnDisk(true)
                        .considerExifParams(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build());
        playVideoVideoVideoView.setThumbImageView(imageView);
        if (NetworkUtils.isMobileData()) {
            if (BaseApp.canPlayVideoIn4G) {
                confirmPlayVideo();
            } else {
                playVideoVideoVideoView.getStartButton().setVisibility(View.GONE);
                //提示当前非WiFi状态
                playVideo_NetStatus_Layout.setVisibility(View.VISIBLE);
                playVideo_NetStatus_Continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideoVideoVideoView.getStartButton().setVisibility(View.VISIBLE);
                        // Accepting once sets the static flag in BaseApp, so later videos in this
                        // process play on mobile data without the notice.
                        BaseApp.canPlayVideoIn4G = true;
                        confirmPlayVideo();
                    }
                });
            }
        } else {
            confirmPlayVideo();
        }
    }

    /**
     * Picks the source URL, preferring the uploaded file path made absolute by PathUtils over the
     * external link, sets up the player with play-cache on, and attaches its callbacks. The actual
     * start runs 2 s later through startPlayVideoRunnable, and isStartPlay is set right away so
     * repeated calls in that window return early in playVideoData.
     */
    private void confirmPlayVideo() {
        playVideo_NetStatus_Layout.setVisibility(View.GONE);
        String url;
        if (!TextUtils.isEmpty(newsDataBean.getWebSrcFilePath())) {
            url = PathUtils.getFileUrl(newsDataBean.getWebSrcFilePath());
        } else {
            url = newsDataBean.getWebSrcLink();
        }
        playVideoVideoVideoView.setUp(url, true, "");
        playVideoVideoVideoView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // currentPosition is saved in onPause, so after a pause the new prepare seeks back
                // to that point; on first play it is 0 and no seek happens.
                if (currentPosition > 0) {
                    //跳转
                    playVideoVideoVideoView.getGSYVideoManager().seekTo(currentPosition);
                }
                //更新静音状态
                playVideoVideoVideoView.upDateMuteState();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {

            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                // The fullscreen copy shows the manuscript title and mirrors the inline player's
                // mute icon; leaving fullscreen hides the title and syncs the icon again.
                playVideoVideoVideoView.getFullVideo().getTv_title().setText(newsDataBean.getWebSrcTitle());
                playVideoVideoVideoView.getFullVideo().getTv_title().setVisibility(View.VISIBLE);
                if (playVideoVideoVideoView.getIsmute()) {
                    playVideoVideoVideoView.getFullVideo().getLive_mute().setImageResource(com.galravio.module_base.R.mipmap.video_is_mute);
                } else {
                    playVideoVideoVideoView.getFullVideo().getLive_mute().setImageResource(com.galravio.module_base.R.mipmap.video_no_mute);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                playVideoVideoVideoView.getFullVideo().getTv_title().setVisibility(View.GONE);
                if (playVideoVideoVideoView.getIsmute()) {
                    playVideoVideoVideoView.getFullVideo().getLive_mute().setImageResource(com.galravio.module_base.R.mipmap.video_is_mute);
                } else {
                    playVideoVideoVideoView.getFullVideo().getLive_mute().setImageResource(com.galravio.module_base.R.mipmap.video_no_mute);
                }
            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Log.i("900090900000", "onPlayError: " + url);
                // The view's tag marks that the single retry was used; this class does not clear
                // it, so any later error after that retry is not retried.
                String tag = (String) playVideoVideoVideoView.getTag();

                // 播放出错时仅重试一次
                if (TextUtils.isEmpty(tag) || !"1".equals(tag)) {
                    playVideoVideoVideoView.startPlayLogic();
                    playVideoVideoVideoView.setTag("1");
                }

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
        // 开始播放
        ThreadUtils.runOnUiThreadDelayed(startPlayVideoRunnable, 2000);
        // If the page pauses within those 2 s, onPause clears this flag and onResume posts the
        // runnable again.
        isStartPlay = true;
    }

    /**
     * Handles timer ticks on the main thread. Case 200 drives the ad countdown; once the count
     * falls below 0 the timer stops, the button shows skip, and the ad ends at once if it loops,
     * or when it does not loop only if the video ad already completed (isADPlaying false). Image
     * ads and clips still playing stay until the user taps skip or the clip completes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // The value is shown before the decrement: with i = 3 the button reads 3, 2,
                    // 1, 0 on four ticks a second apart, and on the fourth tick i drops to -1, so
                    // the skip label replaces the 0 in the same tick.
                    playVideo_AD_Close.setText("" + i);
                    i--;
                    if (i < 0) {
                        timer.cancel();
                        playVideo_AD_Close.setText("跳过");
                        if (isLoop) {
                            if (playVideo_AD_videoView.getGSYVideoManager() != null) {
                                playVideo_AD_videoView.getGSYVideoManager().releaseMediaPlayer();
                            }
                            if (playVideo_AD_Video_Layout.getVisibility() != View.GONE) {
                                playVideo_AD_Video_Layout.setVisibility(View.GONE);
                            }
                            playVideoData();
                        } else {
                            if (isADVideo && !isADPlaying) {
                                if (playVideo_AD_videoView.getGSYVideoManager() != null) {
                                    playVideo_AD_videoView.getGSYVideoManager().releaseMediaPlayer();
                                }
                                if (playVideo_AD_Video_Layout.getVisibility() != View.GONE) {
                                    playVideo_AD_Video_Layout.setVisibility(View.GONE);
                                }

                                playVideoData();
                            }
                        }
                    }
                    break;
                case 201:
                    // Case 201 extrapolates cast progress between receiver updates: nowTime wraps
                    // to 0 once past timeCount, is shown, then moves on by one per tick until i
                    // runs out and the ticker stops until the next onPositionUpdate.
                    if (nowTime > timeCount) {
                        nowTime = 0;
                    }
                    playVideoVideoVideoView.setLeProgress(nowTime, timeCount);
                    nowTime++;
                    i--;
                    if (i < 0) {
                        timer.cancel();
                    }
                    break;
            }

        }
    };
    /**
     * Whether the ad clip loops, decided in loadADData from the clip length against the ad slot;
     * handler case 200 ends a looping ad as soon as the countdown runs out.
     */
    private boolean isLoop = false;
    /**
     * Starts a one-second ticker that sends what to handler, first cancelling any earlier timer,
     * so only one of the ad countdown and the cast ticker runs and the latest call wins. It sets i
     * to countDown and marks isADPlaying true for both modes; the first tick comes after 1 ms.
     */
    private void Countdown(int countDown, final int what) {
        isADPlaying = true;

        i = countDown;
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                Message message = new Message();
                message.what = what;
                handler.sendEmptyMessage(message.what);
            }
        };

        timer.schedule(task, 1, 1000); // 1ms后启动任务，每1s执行一次
    }

    /**
     * Loads the manuscript detail and fills the page; onRefresh calls it again with isRefresh set.
     * An ACTION_VIEW Intent with data replaces resourceId by the sourceId query parameter and sets
     * type to 2. webPubId wins over resourceId as the lookup key, and detailType "13" switches to
     * the SUBSCRIPT_NEWS_DETAIL endpoint.
     */
    private void initData() {
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Exceptions while reading the deep link are swallowed, leaving the values injected
            // from the Intent in place.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    resourceId = uri.getQueryParameter("sourceId");
                    type = 2;
                }
            }
        } catch (Exception e) {

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("isCache", String.valueOf(true));
        if (!TextUtils.isEmpty(webPubId)) {
            params.put("webPubId", webPubId);
        } else if (!TextUtils.isEmpty(resourceId)) {
            // 深链（sourceId）和投屏悬浮窗只带 resourceId（稿件 webSoleId），没有 webPubId 时按它查详情
            params.put("webSoleId", resourceId);
        }
        String url;
        // 判断是否为交换栏目
        if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
            // 交换栏目
            url = UrlConstant.SUBSCRIPT_NEWS_DETAIL;
        } else {
            // 普通栏目
            url = UrlConstant.MANUSCRIPT_DETAIL;
        }

        BaseServiceImp.getInstance().doGet(url, params, new OnLoadListener<ManuscriptDetailBean>() {
            @Override
            public void success(ManuscriptDetailBean bean) {
                playVideo_sendComment_layout.setVisibility(View.VISIBLE);
                waitDialog.doDismiss();
                // The response replaces resourceId with the returned webSoleId, so later comment,
                // float and learn-record calls use the server's id even when the page was opened
                // by webPubId.
                if (bean != null) {
                    newsDataBean = bean.getData();
                    resourceId = newsDataBean.getWebSoleId();
                    // In float mode nothing here starts playback; stopping the cast later calls
                    // loadADData instead.
                    if (!isForFloat){
                        loadADData();
                    }
                    if (newsDataBean.getWebManuscriptPublishEntities() != null && newsDataBean.getWebManuscriptPublishEntities().size() > 0) {
                        addRecommend(bean.getData().getWebManuscriptPublishEntities());
                        playVideoRecommendRecNoValue.setVisibility(View.GONE);
                        playVideoRecommendRec.setVisibility(View.VISIBLE);
                    } else {
                        playVideoRecommendRecNoValue.setVisibility(View.VISIBLE);
                        playVideoRecommendRec.setVisibility(View.GONE);
                    }
                    getCollectLoveStatus();
                    commentCount = newsDataBean.getCommentCount();
                    // The label caps at 99: a count of 100 shows "99+", a count of 99 shows "99".
                    if (commentCount > 99) {
                        playVideo_CommentNum.setText("99+");
                    } else {
                        playVideo_CommentNum.setText("" + commentCount);
                    }
                    String createTime = "";
                    // Appending "000" to the string multiplies the timestamp by 1000 for DateUtil,
                    // e.g. 123 becomes 123000, while MyTimeUtil below receives the plain value; a
                    // value of 0 or less leaves the time blank.
                    if (newsDataBean.getCreateTime() > 0) {
                        createTime = DateUtil.timeStamp2Date(newsDataBean.getCreateTime() + "000", "yyyy-MM-dd HH:mm");
                    }
                    if (!TextUtils.isEmpty(newsDataBean.getWebSrcSource())) {
                        playVideoCreatorName.setText(newsDataBean.getWebSrcSource() + "    " + createTime);
                    } else {
                        playVideoCreatorName.setText(createTime);
                    }

                    playVideoCreatorMsg.setText(newsDataBean.getWebSrcTitle());
                    String webSrcSummary = newsDataBean.getWebSrcSummary();
                    // 判断摘要是否为空
                    if (TextUtils.isEmpty(webSrcSummary)) {
                        playVideo_news.setVisibility(View.GONE);
                    } else {
                        playVideo_news.setVisibility(View.VISIBLE);
                        playVideo_news.setText(webSrcSummary);
                    }
                    String webSrcAuthor = newsDataBean.getWebSrcAuthor();
                    String webSrcReporter = newsDataBean.getWebSrcReporter();
                    // 判断编辑信息内容
                    if (TextUtils.isEmpty(webSrcAuthor) && TextUtils.isEmpty(webSrcReporter)) {
                        ll_editor_info.setVisibility(View.GONE);
                    } else {
                        ll_editor_info.setVisibility(View.VISIBLE);
                        // 判断稿件作者
                        if (!TextUtils.isEmpty(webSrcAuthor)) {
                            ll_play_video_edit.setVisibility(View.VISIBLE);
                            play_video_edit.setText("编辑: " + webSrcAuthor);
                        } else {
                            ll_play_video_edit.setVisibility(View.GONE);
                        }
                        // 判断稿件编辑
                        if (!TextUtils.isEmpty(webSrcReporter)) {
                            ll_play_video_limit_edit.setVisibility(View.VISIBLE);
                            play_video_limit_edit.setText("责任编辑: " + webSrcReporter);
                        } else {
                            ll_play_video_limit_edit.setVisibility(View.GONE);
                        }
                    }
                    // 是否为订阅栏目
                    if (newsDataBean.getWebSubsId() != -1) {
                        playVideo_normal_detail.setVisibility(View.GONE);
                        playVideo_go_subscription_detail.setVisibility(View.VISIBLE);

                        if (newsDataBean.getWebPlatLogoPath() != null) {
                            String webPlatLogoPath = PathUtils.getFileUrl(newsDataBean.getWebPlatLogoPath());
                            // On an exception Fresco loading is retried with the first URL
                            // argument emptied, and then with both emptied so only the placeholder
                            // remains.
                            try {
                                FrescoUtils.setFrescoImg(playVideo_createdUser_Head, webPlatLogoPath, webPlatLogoPath, AppResource.AppMipmap.perch_pic_small, true);
                            } catch (Exception e) {
                                try {
                                    FrescoUtils.setFrescoImg(playVideo_createdUser_Head, "", webPlatLogoPath, AppResource.AppMipmap.perch_pic_small, true);
                                } catch (Exception e1) {
                                    FrescoUtils.setFrescoImg(playVideo_createdUser_Head, "", "", AppResource.AppMipmap.perch_pic_small, true);
                                }
                            }
                        } else {
                            FrescoUtils.setFrescoImg(playVideo_createdUser_Head, "", "", AppResource.AppMipmap.userHead_default, true);
                        }
                        getSubscriptDetail(newsDataBean.getWebSubsId());
                        playVideo_Attention_Name.setText(newsDataBean.getWebPlatName());
                        if (newsDataBean.getCreateTime() > 0) {
                            playVideo_time2.setText(MyTimeUtil.getStandardDate(newsDataBean.getCreateTime() + ""));
                        } else {
                            playVideo_time2.setText("");
                        }
                    } else {
                        // 普通稿件
                        playVideo_normal_detail.setVisibility(View.VISIBLE);
                        playVideo_go_subscription_detail.setVisibility(View.GONE);

                        // 隐藏关注按钮
                        playVideoAttention.setVisibility(View.GONE);
                    }
                    // 判断是否是刷新了数据
                    if (!isRefresh) {
                        // 加载评论列表
                        Map<String, String> map = new HashMap<>();
                        map.put("pageType", "CommentFragment");
                        map.put("ownerId", resourceId);
                        map.put("type", "" + type);
                        map.put("pubId", webPubId);
                        map.put("detailType", detailType);
                        PageUtils.getInstance().selectFragment(PlayVideoActivity.this, getSupportFragmentManager(),
                                R.id.playVideo_Comment_Layout, map);
                    }
                    // A webSrcAcmt of 1 enables commenting; isCanComment gates the comment dialog,
                    // the Enter key and load-more.
                    if (newsDataBean.getWebSrcAcmt() == 1) {
                        isCanComment = true;
                    } else {
                        isCanComment = false;
                    }

                    // Every successful detail load, a refresh included, counts one more local
                    // view.
                    addBrowseNum();
                }
                // Finishes the pull-refresh animation and clears isRefresh, whether or not a bean
                // came back.
                if (isRefresh) {
                    playVideoCommentSmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
            }

            @Override
            public void fail(final OkHttpException error) {
                waitDialog.doDismiss();
                if (isRefresh) {
                    playVideoCommentSmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                } else {
                    playVideoCommentSmartRefreshLayout.finishLoadMore();
                }
                ToastUtils.show(error.getEmsg());
                playVideo_sendComment_layout.setVisibility(View.GONE);
            }
        }, ManuscriptDetailBean.class);
        // onDestroy sets isClosedPage first, so a start still pending from the 2 s or 1 s delay
        // does nothing after the page is gone.
        startPlayVideoRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isClosedPage) {
                    playVideoVideoVideoView.startPlayLogic();
                }
            }
        };
    }

    /**
     * Fetches the subscription account by id: isFollow 1 sets isAttention and the followed icon,
     * and a positive webPlatLogo id builds a logo URL from FILE_BASE_URL and TYPE_TRANSCODE that
     * replaces the logo set from the manuscript. Failures are ignored, so the follow button stays
     * hidden.
     */
    private void getSubscriptDetail(int webSubsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("webSubsId", webSubsId + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_DETAIL, params, new OnLoadListener<SubscriptDetailBean>() {
            @Override
            public void success(SubscriptDetailBean bean) {
                if (bean != null && bean.getData() != null) {
                    playVideoAttention.setVisibility(View.VISIBLE);
                    if (bean.getData().getIsFollow() == 1) {
                        isAttention = true;
                        playVideoAttention.setImageResource(R.mipmap.is_subscription);
                    } else {
                        isAttention = false;
                        playVideoAttention.setImageResource(R.mipmap.no_subscription);
                    }

                    if (bean.getData().getWebPlatLogo() > 0) {
                        String webPlatLogoPath = UrlConstant.FILE_BASE_URL + bean.getData().getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                        try {
                            FrescoUtils.setFrescoImg(playVideo_createdUser_Head, webPlatLogoPath, webPlatLogoPath, AppResource.AppMipmap.perch_pic_small, true);
                        } catch (Exception e) {
                            try {
                                FrescoUtils.setFrescoImg(playVideo_createdUser_Head, "", webPlatLogoPath, AppResource.AppMipmap.perch_pic_small, true);
                            } catch (Exception e1) {
                                FrescoUtils.setFrescoImg(playVideo_createdUser_Head, "", "", AppResource.AppMipmap.perch_pic_small, true);
                            }
                        }
                    }
                    playVideo_Attention_Name.setText(bean.getData().getWebPlatName());
                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, SubscriptDetailBean.class);
    }

    /**
     * 获取收藏，点赞状态
     */
    private void getCollectLoveStatus() {
        HashMap<String, String> params = new HashMap<>();
        // 拼接文章id
        params.put("webSoleIds", newsDataBean.getWebSoleId());
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_STATE, params, new OnLoadListener<ManuCollectLikeStateBean>() {
            @Override
            public void success(ManuCollectLikeStateBean bean) {
                if (bean != null && bean.getData() != null) {
                    // One webSoleId is sent, so only the entry at index 0 is read; a value of 1
                    // sets the filled icon and the flag that newsCollection and newsZan later
                    // toggle from.
                    ManuCollectLikeStateBean.DataBean likeState = bean.getData().get(0);
                    if (likeState.getIsCollection() == 1) {
                        isCollection = true;
                        playVideoCollection.setImageResource(R.mipmap.playnews_iscollection);
                    } else {
                        isCollection = false;
                        playVideoCollection.setImageResource(R.mipmap.playnews_collection);
                    }
                    // 是否已点赞
                    if (likeState.getIsLike() == 1) {
                        isZan = true;
                        playVideoZan.setImageResource(R.mipmap.playnews_iszan);
                    } else {
                        isZan = false;
                        playVideoZan.setImageResource(R.mipmap.playnews_zan);
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, ManuCollectLikeStateBean.class);
    }

    /**
     * 相关推荐
     *
     * @param relatedList
     */
    private void addRecommend(final List<ScriptsBean> relatedList) {
        // Derives webPubStyle for each item before passing the list to CustomLayoutAdapter: the
        // source type followed by "1" when a cover path exists or "4" when it does not, and "0"
        // for type 0. For example type 3 with a cover becomes "31" and without one "34"; the beans
        // are changed in place.
        playVideoRecommendRec.setLayoutManager(new LinearLayoutManager(this));
        List<ScriptsBean> beans = new ArrayList<>();
        for (int i = 0; i < relatedList.size(); i++) {
            ScriptsBean bean = relatedList.get(i);
            if (bean.getWebSrcType() != 0) {
                if (TextUtils.isEmpty(bean.getWebConePath())) {
                    bean.setWebPubStyle(bean.getWebSrcType() + "4");
                } else {
                    bean.setWebPubStyle(bean.getWebSrcType() + "1");
                }
            } else {
                bean.setWebPubStyle("0");
            }
            beans.add(bean);
        }
        playVideoRecommendRec.setAdapter(new CustomLayoutAdapter(this, beans));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull refresh reloads the whole detail; isRefresh keeps the comment fragment from being
        // added again and lets the callbacks finish the refresh.
        isRefresh = true;
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more is forwarded as an isCommentLoadMore event, and the footer is finished when
        // Event receives isLoadMoreFinish; without commenting it is finished at once.
        if (isCanComment) {
            CommentStatusEB commentStatusEB = new CommentStatusEB();
            commentStatusEB.setCommentStatus("isCommentLoadMore");
            EventBus.getDefault().post(commentStatusEB);
        } else {
            playVideoCommentSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        // Each id is checked in turn; back leaves fullscreen first when the player is fullscreen,
        // and only otherwise closes the page.
        if (v.getId() == com.shuyu.gsyvideoplayer.R.id.back) {
            if (playVideoVideoVideoView.isIfCurrentIsFullscreen()) {
                playVideoVideoVideoView.onBackFullscreen();
            } else {
                finish();
            }
        }
        if (v.getId() == R.id.playVideo_locateComment) {
            locateComment();
        }
        if (v.getId() == R.id.playVideo_Zan) {
            if (AppConstant.likeSwitch == 1) {
                newsZan();
            } else {
                ToastUtils.show("稿件暂不支持点赞");
            }
        }
        if (v.getId() == R.id.playVideo_Collection) {
            if (AppConstant.collectionSwitch == 1) {
                newsCollection();
            } else {
                ToastUtils.show("稿件暂不支持收藏");
            }
        }
        if (v.getId() == R.id.playVideo_attention) {
            // Following also needs the boolean Module_Pae_Number_Permission in BaseApp.AppSp; when
            // it is false the tap does nothing.
            if (BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission",false)){
                attention();
            }
        }
        if (v.getId() == R.id.gsyVideo_leLink) {
            // Casting needs the loaded detail and AppConstant.isLeLinkInit; fullscreen is left
            // first, and the device picker opens with request code 666, whose result
            // onActivityResult handles.
            if (newsDataBean == null || !AppConstant.isLeLinkInit){
                return;
            }
            if (playVideoVideoVideoView.isIfCurrentIsFullscreen()) {
                playVideoVideoVideoView.onBackFullscreen();
            }
            String mediaUrl = PathUtils.getFileUrl(newsDataBean.getWebSrcFilePath());
            String mediaType = "video";
            ARouter.getInstance().build("/module_base/LeLinkSearchActivity")
                    .withString("url", mediaUrl)
                    .withString("mediaType", mediaType)
                    .navigation(me, 666);
        }
        if (v.getId() == R.id.gsyVideo_more) {
            // The more button and the share icon below run the same flow: the share switch must be
            // 1, and the dialog gets type 2 for detailType "13" or 1 otherwise, plus the cover URL
            // when a cover path exists. Exceptions from the dialog are only logged.
            if (AppConstant.shareSwitch != 1) {
                ToastUtils.show("稿件暂不支持分享");
                return;
            }
            if (playVideoVideoVideoView.isIfCurrentIsFullscreen()) {
                playVideoVideoVideoView.onBackFullscreen();
            }
            if (newsDataBean != null) {
                BottomDialog bottomDialog = new BottomDialog();
                try {
                    int type;
                    if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                        type = 2;
                    }else {
                        type = 1;
                    }
                    if (!TextUtils.isEmpty(newsDataBean.getWebConePath())) {
                        String coverUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                        bottomDialog.showShareDialog(this, "shareVideo", webPubId, newsDataBean.getWebColId(), coverUrl,
                                newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary(),
                                newsDataBean.getWebSoleId(), type, newsDataBean);
                    } else {
                        bottomDialog.showShareDialog(this, "shareVideo", webPubId, newsDataBean.getWebColId(), null,
                                newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary(),
                                newsDataBean.getWebSoleId(), type, newsDataBean);
                    }
                } catch (Exception e) {
                    Log.d("PlayVideoActivity", "分享 分享异常 --> " + e,e);
                }
            }
        }
        // Same share flow as the player's more button, except that fullscreen is not left first.
        if (v.getId() == R.id.playVideo_share) {
            if (AppConstant.shareSwitch != 1) {
                ToastUtils.show("稿件暂不支持分享");
                return;
            }
            if (newsDataBean != null) {
                BottomDialog bottomDialog = new BottomDialog();
                try {
                    int type;
                    if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                        type = 2;
                    }else {
                        type = 1;
                    }
                    if (!TextUtils.isEmpty(newsDataBean.getWebConePath())) {
                        String coverUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                        bottomDialog.showShareDialog(this, "shareVideo", webPubId, newsDataBean.getWebColId(), coverUrl,
                                newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary(),
                                newsDataBean.getWebSoleId(), type, newsDataBean);
                    } else {
                        bottomDialog.showShareDialog(this, "shareVideo", webPubId, newsDataBean.getWebColId(), null,
                                newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary(),
                                newsDataBean.getWebSoleId(), type, newsDataBean);
                    }
                } catch (Exception e) {
                    Log.d("PlayVideoActivity", "分享 分享异常 --> " + e,e);
                }
            }
        }
        //投屏模式的退出按钮
        if (v.getId() == R.id.gsyVideo_leLink_back) {
            // Leaving cast mode by its back button keeps the cast in a float window: the float
            // gets resourceId and the player view goes to LeLinkUtils, which a page reopened with
            // isForFloat reads in initView.
            if (playVideoVideoVideoView.getLeState()) {
                FloatingViewUtils.showLeLinkFloat(me, resourceId, "playVideo");
                LeLinkUtils.getInstance().setVideoView(playVideoVideoVideoView);
            }
            finish();
        }
        //更换连接按钮
        if (v.getId() == R.id.gsyVideo_leLink_changeLink) {
            if (newsDataBean == null || !AppConstant.isLeLinkInit){
                return;
            }
            String url = PathUtils.getFileUrl(newsDataBean.getWebSrcFilePath());
            ARouter.getInstance().build("/module_base/LeLinkSearchActivity").withString("url", url).withString("mediaType","video").navigation(me, 666);
        }
        //停止投屏
        if (v.getId() == R.id.gsyVideo_leLink_stopLink) {
            if (newsDataBean == null || !AppConstant.isLeLinkInit){
                return;
            }

            // A page opened from the float never ran the ad or main video, so stopping the cast
            // starts that chain through loadADData.
            playVideoVideoVideoView.setLeState(false);
            if (isForFloat){
                loadADData();
            }
        }
    }

    /**
     * 定位评论位置
     */
    private void locateComment() {
        // Taps during scrolling or within 200 ms after are ignored. Otherwise it toggles between
        // the comment section's top and the position saved by the scroll debounce: from scrollY
        // 300 the first tap goes to the comments and the next back to 300.
        if (!isScrolled){
            return;
        }
        isLocateScroll = true;
        // 在评论位置与之前的滚动位置之间切换
        if (isScrollToCommentTop) {
            isScrollToCommentTop = false;
            playVideo_NestedScrollView.smoothScrollTo(0, scrollPosition);
        }else {
            isScrollToCommentTop = true;
            playVideo_NestedScrollView.smoothScrollTo(0, playVideo_Comment_Layout.getTop());
        }
    }

    /**
     * 关注公众号
     */
    private void attention() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            // Sends webSubsIds to SUBSCRIPT_FOLLOW; on success the handler flips isAttention,
            // swaps the icon and toast, and posts a SubscriptionStatusEB with flag 2 after
            // unfollowing or 1 after following.
            if (newsDataBean.getWebSubsId() != -1) {
                HashMap<String, String> param = new HashMap<>();
                param.put("webSubsIds", newsDataBean.getWebSubsId() + "");
                if (isAttention) {
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, param, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean bean) {
                            SubscriptionStatusEB subscriptionStatusEB = new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
                            if (isAttention) {
                                Toast.makeText(PlayVideoActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                playVideoAttention.setImageResource(R.mipmap.no_subscription);
                                subscriptionStatusEB.setFlag(2);
                                isAttention = false;
                            } else {
                                playVideoAttention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayVideoActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
                                subscriptionStatusEB.setFlag(1);
                                isAttention = true;
                            }
                            // 发送更新订阅信息广播
                            EventBus.getDefault().post(subscriptionStatusEB);
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            if (error != null) {
                                ToastUtils.show(error.getEmsg());
                            }
                        }
                    }, CommonBean.class);
                } else {
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, param, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean bean) {
                            SubscriptionStatusEB subscriptionStatusEB = new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
                            if (isAttention) {
                                Toast.makeText(PlayVideoActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                playVideoAttention.setImageResource(R.mipmap.no_subscription);
                                subscriptionStatusEB.setFlag(2);
                                isAttention = false;
                            } else {
                                playVideoAttention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayVideoActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
                                subscriptionStatusEB.setFlag(1);
                                isAttention = true;
                            }
                            // 发送更新订阅信息广播
                            EventBus.getDefault().post(subscriptionStatusEB);
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            if (error != null) {
                                ToastUtils.show(error.getEmsg());
                            }
                        }
                    }, CommonBean.class);
                }
            } else {
                Toast.makeText(this, "不是" + AppResource.AppString.subscription_Title_Name, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 点赞
     */
    private void newsZan() {
        // Posts the like with the manuscript ids and webPubId, adding detailType only when it is
        // "13"; on success the local flag and icon flip without reading the response.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // 拼接文章id
            params.put("webSoleId", newsDataBean.getWebSoleId());
            params.put("webSrcId", newsDataBean.getWebSrcId() + "");
            params.put("webSrcType", newsDataBean.getWebSrcType() + "");
            params.put("webPubId", webPubId);
            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                params.put("detailType", detailType);
            }
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_LIKE, params, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {
                    if (isZan) {
                        playVideoZan.setImageResource(R.mipmap.playnews_zan);
                        isZan = false;
                    } else {
                        playVideoZan.setImageResource(R.mipmap.playnews_iszan);
                        isZan = true;
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    if (error != null) {
                        ToastUtils.show(error.getEmsg());
                    }
                }
            }, CommonBean.class);
        }
    }

    /**
     * 收藏
     */
    private void newsCollection() {
        // Same request shape as newsZan on the collection endpoint; on success the flag and icon
        // flip with a matching toast.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            HashMap<String, String> params = new HashMap<>();
            // 拼接文章id
            params.put("webSoleId", newsDataBean.getWebSoleId());
            params.put("webSrcId", newsDataBean.getWebSrcId() + "");
            params.put("webSrcType", newsDataBean.getWebSrcType() + "");
            params.put("webPubId", webPubId);
            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                params.put("detailType", detailType);
            }
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_COLLECTION, params, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {
                    if (isCollection) {
                        Toast.makeText(PlayVideoActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        playVideoCollection.setImageResource(R.mipmap.playnews_collection);
                        isCollection = false;
                    } else {
                        Toast.makeText(PlayVideoActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                        playVideoCollection.setImageResource(R.mipmap.playnews_iscollection);
                        isCollection = true;
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    if (error != null) {
                        ToastUtils.show(error.getEmsg());
                    }
                }
            }, CommonBean.class);
        }
    }

    /**
     * 检查评论
     */
    private void checkComment() {
        // Sends the trimmed text only when logged in and non-empty, so text of only whitespace
        // counts as empty.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (playVideoEdComment.getText().toString().trim().length() > 0) {
                sendComment(playVideoEdComment.getText().toString().trim());
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    /**
     * 发布评论
     */
    private void sendComment(String commentInfo) {
        // Posts the comment as a body with owner resourceId, device type 1 and comment type 2,
        // adding the title when it is non-empty. On success it records the task from the first
        // local IntegralTask with module_id 5, clears the input and posts a refreshData
        // CommentStatusEB.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (commentInfo.trim().length() > 0) {
                waitDialog.show();
                HashMap<String, String> params = new HashMap<>();
                params.put("webCommentInfo", commentInfo);
                params.put("webOwnerId", resourceId);
                params.put("webDeviceType", "1");
                params.put("webCommentType", "2");
                if (newsDataBean.getWebSrcTitle() != null && newsDataBean.getWebSrcTitle().length() > 0) {
                    params.put("webCommentObject", newsDataBean.getWebSrcTitle());
                }
                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean bean) {
                        waitDialog.doDismiss();
                        Toast.makeText(PlayVideoActivity.this, "评论已提交审核", Toast.LENGTH_SHORT).show();
                        // 发表评论成功，查询评论积分任务并记录
                        List<IntegralTask> integralTasks = LitePal.where("module_id = ?", "5").find(IntegralTask.class);
                        if (integralTasks != null && integralTasks.size() > 0) {
                            IntegralTask integralTask = integralTasks.get(0);
                            IntegralTaskUtils.add(me, integralTask.getTask_id(), resourceId, newsDataBean.getWebSrcTitle(), "5", false, "", "");
                        }
                        playVideoEdComment.setText("");
                        CommentStatusEB commentStatusEB = new CommentStatusEB();
                        commentStatusEB.setCommentStatus("refreshData");
                        EventBus.getDefault().post(commentStatusEB);
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        waitDialog.doDismiss();
                        if (error != null) {
                            ToastUtils.show(error.getEmsg());
                        }
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(this, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(this);
        }
    }

    /**
     * 监听文字改变事件
     */
    private void addTextChangedListener() {
        // Wires four listeners on the comment field: a tap opens InputCommentDialog when
        // commenting is allowed and the comment switch is 1, Enter on key-up sends through
        // checkComment, a touch-up while logged out goes to login, and text changes update the
        // counter.
        playVideoEdComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        playVideoEdComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (isCanComment && AppConstant.commentSwitch == 1) {
                    final InputCommentDialog inputDialog = new InputCommentDialog(PlayVideoActivity.this,
                            resourceId, newsDataBean.getWebSrcTitle(), false, type + "", webPubId, detailType);
                    inputDialog.show();
                    inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            inputDialog.getCommentMsg();
                        }
                    });
                } else {
                    ToastUtils.show("稿件暂不支持评论");
                }
            }
        });

        playVideoEdComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    if (isCanComment) {
                        //处理事件
                        checkComment();
                    } else {
                        ToastUtils.show("当前视频不可评论", Gravity.CENTER);
                    }
                }
                // Returning false lets the field handle the key as well.
                return false;
            }
        });

        playVideoEdComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && (!UserStatusUtils.getInstance().checkLogingStatus())) {
                    LoginUtils.getInstance().toLogin(PlayVideoActivity.this);
                    // Consuming the touch-up while logged out keeps the tap from reaching the
                    // click listener, so the comment dialog does not open.
                    return true;
                }
                return false;
            }
        });

        playVideoEdComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.toString().length();
                // Shows the current length over 50, e.g. 12 characters give 12/50.
                playVideoEdCommentSize.setText(s.toString().length() + "/50");
            }
        });
    }

    /**
     * 增加浏览量
     */
    private void addBrowseNum() {
        //  存入浏览记录表
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", newsDataBean.getWebSoleId()).find(BrowseTable.class);
        // An existing row for this webSoleId gets num + 1 and the current time through updateAll,
        // e.g. 4 becomes 5; otherwise a new row starts at 1. Either way a BrowseEB with the id is
        // posted.
        if (browseTables != null && browseTables.size() > 0) {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTables.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", newsDataBean.getWebSoleId());
        } else {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNewsId(newsDataBean.getWebSoleId());
            browseTable.setNum(1);
            browseTable.setTime(System.currentTimeMillis());
            if (!browseTable.save()) {
                Log.d("PlayVideoActivity", "数据保存失败");
            }
        }
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(newsDataBean.getWebSoleId());
        EventBus.getDefault().post(browseEB);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves window fullscreen; only after that does an active cast hand the view
        // to the float window before the page closes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (playVideoVideoVideoView.getLeState()) {
            FloatingViewUtils.showLeLinkFloat(me, resourceId, "playVideo");
            LeLinkUtils.getInstance().setVideoView(playVideoVideoVideoView);
        }
        super.onBackPressed();
    }

    private boolean isClosedPage = false;
    /**
     * Position in the main video saved in onPause; onPrepared seeks to it when it is above 0.
     */
    private long currentPosition = 0;

    @Override
    protected void onPause() {
        super.onPause();
        // A pause during the ad phase sets isWaiting so playVideoData defers. When not casting,
        // the player is paused, its position stored for the seek in onPrepared, and isStartPlay
        // cleared so playback can be set up again on resume.
        if (isADPlaying){
            isWaiting = true;
        }
        if (!playVideoVideoVideoView.getLeState()) {
            playVideoVideoVideoView.onVideoPause();
            currentPosition = playVideoVideoVideoView.getGSYVideoManager().getCurrentPosition();
            isStartPlay = false;
        }
        if (playVideoVideoVideoView != null) {
            playVideoVideoVideoView.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断当前页面是暂停再回来
        // 判断当前页面是跳转其他页面跳转回来
        if (isWaiting) {
            if (newsDataBean != null){
                Log.d("PlayVideoActivity", "视频页面 id -> " + newsDataBean.getWebSoleId() + "  onResume  --> " + isWaiting);
            }else {
                Log.d("PlayVideoActivity", "视频页面 无视频数据  onPause");
            }
            isWaiting = false;
            if (isPlayPending) {
                isPlayPending = false;
                playVideoData();
            } else if (!playVideoVideoVideoView.getLeState()) {
                playVideoVideoVideoView.getGSYVideoManager().start();
            }
        }else {
            if (newsDataBean != null){
                if (newsDataBean != null){
                    Log.d("PlayVideoActivity", "视频页面 id -> " + newsDataBean.getWebSoleId() + "  onResume  --> " + isWaiting);
                }else {
                    Log.d("PlayVideoActivity", "视频页面 无视频数据  onPause");
                }
                if (!playVideoVideoVideoView.getLeState()) {
                    ThreadUtils.runOnUiThreadDelayed(startPlayVideoRunnable, 1000);
                }
            }
        }
        if (playVideoVideoVideoView != null) {
            playVideoVideoVideoView.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Set before anything else so delayed start runnables become no-ops; then the timers, this
        // player, all GSY videos and the Lelink listener are released, and a learn record with
        // duration 0 is saved with the Intent's dataBean.
        isClosedPage = true;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        if (scrollCountTimer != null){
            scrollCountTimer.cancel();
        }
        if (playVideoVideoVideoView != null) {
            playVideoVideoVideoView.release();
        }
        GSYVideoManager.releaseAllVideos();
        LelinkSourceSDK.getInstance().setPlayListener(null);

        // 保存浏览时间
        if (newsDataBean != null && !TextUtils.isEmpty(newsDataBean.getWebSoleId())) {
            LearnDurationManager.getInstance().saveLearnRecord(newsDataBean.getWebSoleId(),0,dataBean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_DEVICE_SELECTED is what the device picker returns for request 666.
        // Every other result goes to the share SDK.
        if (requestCode == 666 && resultCode == LeLinkSearchActivity.RESULT_DEVICE_SELECTED) { //投屏设备选择返回
            // Builds the Lelink play request from the picker's url, mediaType and device name:
            // video maps to type 102, live to 1, anything else to 103, with loop mode 1 and the
            // device chosen in DeviceManager. Cast state on the view then follows the SDK
            // listener.
            String url = data.getStringExtra("url");
            String mediaType = data.getStringExtra("mediaType");
            LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
            lelinkPlayerInfo.setUrl(url);
            if (mediaType.equals("video")) {
                lelinkPlayerInfo.setType(102);
            } else if (mediaType.equals("live")) {
                lelinkPlayerInfo.setType(1);
            } else {
                lelinkPlayerInfo.setType(103);
            }
            lelinkPlayerInfo.setLoopMode(1);
            MediaAssetBean mMediaAssetBean = new MediaAssetBean();
            mMediaAssetBean.setName(data.getStringExtra("equipmentName"));
            lelinkPlayerInfo.setMediaAsset(mMediaAssetBean);
            lelinkPlayerInfo.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());
            playVideoVideoVideoView.setLeMediaName(newsDataBean.getWebSrcTitle());
            playVideoVideoVideoView.setLeEquipmentName(data.getStringExtra("equipmentName"));
            LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
        } else {
            // 友盟分享需要实现的代码
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 统一的事件接收处理
     *
     * @param commentStatusEB
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentStatusEB commentStatusEB) {
        Log.d("视频详情事件接收", "视频详情事件接收 调用case " + commentStatusEB.getCommentStatus());
        // Only isLoadMoreFinish is handled, closing the footer opened by onLoadMore; other
        // statuses, including those this page posts, are ignored here.
        switch (commentStatusEB.getCommentStatus()) {
            case "isLoadMoreFinish":
                playVideoCommentSmartRefreshLayout.finishLoadMore();
                break;
        }
    }

    /**
     * Prepares a throwaway MediaPlayer synchronously to read the clip length in milliseconds, so
     * it blocks and runs on the IO thread in loadADData. Any failure yields 0, and the player is
     * released whenever it was created.
     */
    private int getAudioDuration(String url) {
        int duration = 0;
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(url);
            player.prepare();
            duration = player.getDuration();
            Log.i("999999", "getTestDuration: " + duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (player != null) {
                player.release();
            }
        }
        return duration;
    }
}
