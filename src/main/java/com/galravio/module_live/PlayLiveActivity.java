/*
 * Plays one live stream with its details, likes, favorites, comments, ads and casting through the
 * Lelink SDK. initView wires views and listeners, then calls initData, which posts the detail
 * request and attaches the comment fragment. The first good response fills data, which later steps
 * read, and, unless the page was reopened from the cast float, calls loadADData. loadADData shows
 * a cached pre-roll ad; when the ad ends, is skipped or is absent, playLiveData checks for mobile
 * data and confirmPlayLive starts the player. The timer Handler, onPause and onResume share
 * isADPlaying, isWaiting and countdownSeconds so playback waits while the page is hidden.
 */
package com.galravio.module_live;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.NetworkUtils;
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
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.UMShareAPI;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.LeLinkUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.video.EmptyControlVideo;
import com.galravio.module_base.view.MyWidgetView.video.Gsy_LeLink_Live;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;
import com.galravio.module_live.bean.PlayLiveReleaseInfoBean;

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

@Route(path = "/module_live/PlayLiveActivity")
public class PlayLiveActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Resource id of the live item. It comes from the intent extra through the ARouter injector,
     * or from the deep link's sourceId in initData, and is sent as resourceId and ownerId.
     */
    public String resourceId;

    /**
     * Set to either TV or Event when the page opens from a deep link; sendComment picks the
     * comment type from whether it equals TV.
     */
    public String liveType;

    /**
     * Content type sent with the detail request and the comment fragment setup; that setup marks 5
     * as live, and a deep link forces 5.
     */
    public int type;

    /**
     * True when the page is reopened from the cast float. initView then copies the cast state from
     * the view held by LeLinkUtils, and ads wait until casting is stopped.
     */
    public boolean isForFloat = false;

    private ImageView PlayLive_LeLink;
    private ImageView PlayLive_More;
    private ImageView PlayLive_Back;
    /**
     * Its back, cast and more buttons, plus the cast overlay buttons, all route to onClick, which
     * tells them apart by view id.
     */
    private Gsy_LeLink_Live playLive_videoView;//视频view
    private OrientationUtils orientationUtils;//屏幕方向控制

    private RelativeLayout playLive_Video_Layout;//新闻视频+标题+简介布局
    private FrameLayout playLive_Comment_Layout;

    private RelativeLayout playLive_sendComment_layout;//发表评论布局
    private ImageView playLive_Zan;//点赞
    private ImageView playLive_Collection;//点收藏
    private ImageView playLive_sendComment;//发表评论
    private EditText playLive_edComment;//编辑评论
    private TextView playLive_edComment_size;//编辑评论  评论字数

    private SmartRefreshLayout playLive_comment_SmartRefreshLayout;//媒体新闻Activity评论布局

    private SimpleDraweeView playLive_creatorHead;//媒体信息 头像
    private TextView playLive_TV_creatorName;//媒体信息 频道名称
    private TextView playLive_TV_Msg;//媒体信息 简介
    private RelativeLayout playLive_creatorMsg_Layout;//媒体信息布局
    private RelativeLayout playLive_Layout;

    private RelativeLayout playLive_AD_Video_Layout;//视频广告
    private EmptyControlVideo playLive_Live_AD_videoView;//视频广告播放view
    private RelativeLayout playLive_NetStatus_Layout;//视频非WIFI环境图
    private TextView playLive_NetStatus_Msg;// 视频非WIFI环境图
    private TextView playLive_NetStatus_Continue;//视频非WIFI环境图 继续
    private ImageView playLive_Live_AD_pic;//视频广告图片
    private TextView playLive_Live_AD_Close;//视频广告叉号

    private RelativeLayout playLive_AD_BR_Layout;//BR广告
    private ImageView playLive_AD_BR_Pic;//BR广告图片
    private ImageView playLive_AD_BR_Close;//BR广告叉号

    /**
     * Created in initView before the detail request and reused by sendComment as a progress
     * indicator; it is the TipDialog that WaitDialog.show returns.
     */
    private TipDialog waitDialog;//加载等待框控件

    /**
     * Set by onRefresh for one detail request. The callbacks clear it and finish the refresh
     * header, and initData skips re-adding the comment fragment while it is set.
     */
    private boolean isRefresh = false;
    /**
     * Set on each tap of the send icon from data.getComment(). The Enter-key listener sends only
     * when it is true, so pressing Enter before any tap shows the not-commentable toast.
     */
    private boolean isCanComment = false;
    /**
     * Local mirrors of the server's favorite and like flags; the toggle requests flip them on
     * success without reading the server again.
     */
    private boolean isCollection = false;
    private boolean isZan = false;
    /**
     * True while an ad countdown or a video ad is running. onPause turns it into isWaiting, and
     * the countdown end uses it to decide whether to release the ad player.
     */
    private boolean isADPlaying = false;
    /**
     * Marks that the cached ad is played as a video rather than shown as an image.
     */
    private boolean isADVideo = false;

    /**
     * Null until the first successful detail response. Click handlers check it, but playLiveData,
     * confirmPlayLive and the like, favorite and comment requests expect it to be set.
     */
    private PlayLiveReleaseInfoBean.DataBean data;//获取的视频详情数据

    /**
     * Timer made by Countdown; it ticks on its own thread and only posts message 200 to handler,
     * which updates the label and cancels the timer when done.
     */
    private Timer timer;
    /**
     * Seconds left on the ad label. It drops below zero only once the countdown has finished,
     * which onAutoComplete uses to tell that the skip point has passed.
     */
    private int countdownSeconds;
    /**
     * playLiveData does nothing while this is true. onResume clears it and calls playLiveData, so
     * a countdown that ends while the page is paused starts playback when the user returns.
     */
    private boolean isWaiting = false;//视频广告播放时  手动点击退出该页面标志

    private Pattern pattern;

    @Override
    protected int getLayoutId() {
        // The status bar theme is set as a side effect of this call, before the layout id is
        // returned.
        setDarkStatusBarTheme(true);//设置状态栏黑色字体
        return R.layout.activity_play_live;
    }

    @Override
    protected void initView() {
        // The dialog stays up until initData's detail request succeeds or fails.
        openWaiteDialog();
        playLive_Video_Layout = findViewById(R.id.playLive_Video_Layout);
        playLive_Zan = findViewById(R.id.playLive_Zan);
        playLive_Zan.setOnClickListener(this);
        playLive_Collection = findViewById(R.id.playLive_Collection);
        playLive_Collection.setOnClickListener(this);
        playLive_sendComment = findViewById(R.id.playLive_sendComment);
        playLive_sendComment.setOnClickListener(this);
        playLive_edComment = findViewById(R.id.playLive_edComment);
        playLive_edComment_size = findViewById(R.id.playLive_edComment_size);
        playLive_sendComment_layout = findViewById(R.id.playLive_sendComment_layout);
        playLive_creatorHead = findViewById(R.id.playLive_creatorHead);
        playLive_TV_creatorName = findViewById(R.id.playLive_TV_creatorName);
        playLive_TV_Msg = findViewById(R.id.playLive_TV_Msg);
        playLive_creatorMsg_Layout = findViewById(R.id.playLive_creatorMsg_Layout);
        playLive_Layout = findViewById(R.id.playLive_Layout);
        playLive_Comment_Layout = findViewById(R.id.playLive_Comment_Layout);
        playLive_comment_SmartRefreshLayout = findViewById(R.id.playLive_comment_SmartRefreshLayout);
        playLive_AD_Video_Layout = findViewById(R.id.playLive_AD_Video_Layout);
        playLive_Live_AD_videoView = findViewById(R.id.playLive_Live_AD_videoView);
        playLive_NetStatus_Layout = findViewById(R.id.playLive_NetStatus_Layout);
        playLive_NetStatus_Msg = findViewById(R.id.playLive_NetStatus_Msg);
        playLive_NetStatus_Continue = findViewById(R.id.playLive_NetStatus_Continue);
        playLive_Live_AD_pic = findViewById(R.id.playLive_Live_AD_pic);
        playLive_Live_AD_Close = findViewById(R.id.playLive_Live_AD_Close);
        playLive_AD_BR_Layout = findViewById(R.id.playLive_AD_BR_Layout);
        playLive_AD_BR_Pic = findViewById(R.id.playLive_AD_BR_Pic);
        playLive_AD_BR_Close = findViewById(R.id.playLive_AD_BR_Close);
        playLive_videoView = findViewById(R.id.playLive_Live_videoView);

        // These buttons belong to the player view, so they are fetched from it rather than found
        // by id.
        PlayLive_Back = playLive_videoView.getBackButton();
        PlayLive_LeLink = playLive_videoView.getLeLinkButton();
        PlayLive_More = playLive_videoView.getMoreButton();
        // The player view here is new, so the cast flag and the media and device names are copied
        // from the view that LeLinkUtils kept when the page was left. The mobile-data prompt is
        // hidden as well.
        if (isForFloat) {
            Gsy_LeLink_Live live = (Gsy_LeLink_Live) LeLinkUtils.getInstance().getVideoView();
            playLive_videoView.setLeState(true);
            playLive_videoView.setLeMediaName(live.getLeMediaName());
            playLive_videoView.setLeEquipmentName(live.getLeEquipmentName());
            playLive_NetStatus_Layout.setVisibility(View.GONE);
        }
        PlayLive_Back.setOnClickListener(this);
        PlayLive_LeLink.setOnClickListener(this);
        PlayLive_More.setOnClickListener(this);
        playLive_comment_SmartRefreshLayout.setOnRefreshListener(this);//下拉刷新
        playLive_comment_SmartRefreshLayout.setOnLoadMoreListener(this);
        playLive_comment_SmartRefreshLayout.setRefreshHeader(new CustomHeader(this));//下拉刷新布局
        playLive_comment_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));//上拉加载布局

        // The cast overlay's back, change-device and stop buttons also go to onClick.
        playLive_videoView.getLeLinkBackButton().setOnClickListener(this);
        playLive_videoView.getLeLinkChangeLinkButton().setOnClickListener(this);
        playLive_videoView.getLeLinkStopButton().setOnClickListener(this);
        playLive_sendComment.setImageResource(AppResource.AppMipmap.play_news_send_img);
        addTextChangedListener();
        // Shows the more (share) button only when a live share setting is configured; the UMKey
        // check below can still hide it.
        if (Api.shareLive.length() > 0) {
            playLive_videoView.getMoreButton().setVisibility(View.VISIBLE);
        } else {
            playLive_videoView.getMoreButton().setVisibility(View.GONE);
        }

        // Only loading and stop are handled. They set the player view's cast flag, which onPause,
        // onResume and onBackPressed read so the stream keeps running on the device instead of
        // pausing locally.
        ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {
            @Override
            public void onPositionUpdate(final long duration, final long position) {
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onInfo(final int what, final int extra) {
            }

            @Override
            public void onLoading() {
                // Posted with runOnUiThread so the view is changed only on the main thread.
                PlayLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playLive_videoView.setLeState(true);
                    }
                });
            }

            @Override
            public void onPause() {
            }
            @Override
            public void onStop() {
                PlayLiveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playLive_videoView.setLeState(false);
                    }
                });
            }

            @Override
            public void onSeekComplete(final int pPosition) {
            }

            @Override
            public void onVolumeChanged(final float percent) {
            }

            @Override
            public void onError(final int what, final int extra) {
            }

            @Override
            public void onInfo(final int type, final String info) {
            }

        };
        // The listener is registered on the SDK singleton, so onDestroy clears it again to stop
        // callbacks into this finished activity.
        LelinkSourceSDK.getInstance().setPlayListener(mPlayerListener);
        // Runs after the share check above, so an empty UMKey hides the more button even when
        // sharing is configured.
        if (AppConstant.UMKey.isEmpty()) {
            PlayLive_More.setVisibility(View.GONE);
        }

        // Starts the detail request; ads and playback follow from its response.
        initData();

    }

    //加载广告
    private void loadADData() {
        // Reads cached ads for area 3 under the current baseUrl and uses only the first row. With
        // no row, the ad layout is hidden and the live stream starts at once.
        List<ADCacheTable> adCacheTables = LitePal.where("webAdvertArea = ? and baseUrl = ?", "3", BaseApp.baseUrl).find(ADCacheTable.class);
        if (adCacheTables != null && adCacheTables.size() > 0) {
            if (playLive_AD_Video_Layout.getVisibility() != View.VISIBLE) {
                playLive_AD_Video_Layout.setVisibility(View.VISIBLE);
            }
            // A positive duration starts the countdown; for example, 5 shows 5 down to 0 seconds
            // before the label turns to skip. A duration of zero or less makes the ad skippable at
            // once.
            if (adCacheTables.get(0).getWebAdvertDuration() > 0) {
                Countdown(adCacheTables.get(0).getWebAdvertDuration());
            } else {
                playLive_Live_AD_Close.setText("跳过");
            }
            // Types 1 and 2 are shown as an image; any other type is played as a video ad.
            if (adCacheTables.get(0).getWebAdvertType() == 1 || adCacheTables.get(0).getWebAdvertType() == 2) {
                if (playLive_Live_AD_pic.getVisibility() != View.VISIBLE) {
                    playLive_Live_AD_pic.setVisibility(View.VISIBLE);
                }
                // For an image ad, the video view is hidden and its reference dropped, so the
                // countdown end takes the branch for image ads.
                if (playLive_Live_AD_videoView != null && playLive_Live_AD_videoView.getVisibility() != View.GONE) {
                    playLive_Live_AD_videoView.setVisibility(View.GONE);
                    playLive_Live_AD_videoView = null;
                }
                final String adUrl = adCacheTables.get(0).getWebAdvertPath();
                GlideUtils.getInstance().setImg(PlayLiveActivity.this, playLive_Live_AD_pic, adUrl, R.mipmap.perch_pic_small);
                // A tap opens the ad link as a type-5 script through PageUtils. It goes ahead only
                // when ClickUtils.isFastClick returns true.
                playLive_Live_AD_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        ScriptsBean scriptsBean = new ScriptsBean();
                        scriptsBean.setWebSrcLink(adCacheTables.get(0).getWebAdvertLinkurl());
                        scriptsBean.setWebSrcType(5);
                        PageUtils.getInstance().selectActivity(PlayLiveActivity.this, scriptsBean);
                    }
                });
            } else {
                // Both flags are set so the countdown end and onAutoComplete can tell whether the
                // video has finished.
                isADVideo = true;
                if (playLive_Live_AD_pic.getVisibility() != View.GONE) {
                    playLive_Live_AD_pic.setVisibility(View.GONE);
                }
                if (playLive_Live_AD_videoView.getVisibility() != View.VISIBLE) {
                    playLive_Live_AD_videoView.setVisibility(View.VISIBLE);
                }
                isADPlaying = true;
                GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
                // The ad plays from its path without caching and with an empty title.
                gsyVideoOption.setUrl(adCacheTables.get(0).getWebAdvertPath())
                        .setCacheWithPlay(false)
                        .setVideoTitle("")
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                                // If the countdown has already ended, the video's end hides the ad
                                // and starts the stream. Otherwise it only clears isADPlaying, and
                                // the countdown end later releases the player and plays. With no
                                // positive duration, countdownSeconds stays zero on a first load,
                                // so completion only clears the flag and the skip label waits for
                                // a tap.
                                if (countdownSeconds < 0) {
                                    if (playLive_Live_AD_videoView.getGSYVideoManager() != null) {
                                        playLive_Live_AD_videoView.getGSYVideoManager().releaseMediaPlayer();
                                    }
                                    if (playLive_AD_Video_Layout.getVisibility() != View.GONE) {
                                        playLive_AD_Video_Layout.setVisibility(View.GONE);
                                    }
                                    playLiveData();
                                } else {
                                    isADPlaying = false;
                                }
                            }

                            @Override
                            public void onClickBlank(String url, Object... objects) {
                                // A tap on the playing video opens the ad link the same way as the
                                // image ad, but without the fast-click check.
                                super.onClickBlank(url, objects);
                                ScriptsBean scriptsBean = new ScriptsBean();
                                scriptsBean.setWebSrcLink(adCacheTables.get(0).getWebAdvertLinkurl());
                                scriptsBean.setWebSrcType(5);
                                PageUtils.getInstance().selectActivity(PlayLiveActivity.this, scriptsBean);
                            }
                        })
                        .build(playLive_Live_AD_videoView);
                playLive_Live_AD_videoView.startPlayLogic();
            }

            // The label acts as a skip button only once it reads skip, which is set when the
            // countdown ends or when there is no duration; taps during the countdown are ignored.
            playLive_Live_AD_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playLive_Live_AD_Close.getText().equals("跳过")) {
                        if (playLive_Live_AD_videoView != null && playLive_Live_AD_videoView.getGSYVideoManager() != null) {
                            playLive_Live_AD_videoView.getGSYVideoManager().releaseMediaPlayer();
                        }
                        if (playLive_AD_Video_Layout.getVisibility() != View.GONE) {
                            playLive_AD_Video_Layout.setVisibility(View.GONE);
                        }
                        playLiveData();
                    }
                }
            });
        } else {
            if (playLive_AD_Video_Layout.getVisibility() != View.GONE) {
                playLive_AD_Video_Layout.setVisibility(View.GONE);
            }
            playLiveData();
        }

        // A second banner ad comes from area 24, independent of the first. Its close button only
        // hides it and does not affect playback.
        List<ADCacheTable> adCacheTablesBR = LitePal.where("webAdvertArea = ? and baseUrl = ?", "24", BaseApp.baseUrl).find(ADCacheTable.class);
        if (adCacheTablesBR != null && adCacheTablesBR.size() > 0) {
            if (playLive_AD_BR_Layout.getVisibility() != View.VISIBLE) {
                playLive_AD_BR_Layout.setVisibility(View.VISIBLE);
            }
            final String adUrl = adCacheTablesBR.get(0).getWebAdvertPath();
            GlideUtils.getInstance().setImg(PlayLiveActivity.this, playLive_AD_BR_Pic, adUrl, R.mipmap.perch_pic_small);
            playLive_AD_BR_Pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ScriptsBean scriptsBean = new ScriptsBean();
                    scriptsBean.setWebSrcLink(adCacheTablesBR.get(0).getWebAdvertLinkurl());
                    scriptsBean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(PlayLiveActivity.this, scriptsBean);
                }
            });

            playLive_AD_BR_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (playLive_AD_BR_Layout.getVisibility() != View.GONE) {
                        playLive_AD_BR_Layout.setVisibility(View.GONE);
                    }
                }
            });

        } else {
            if (playLive_AD_BR_Layout.getVisibility() != View.GONE) {
                playLive_AD_BR_Layout.setVisibility(View.GONE);
            }
        }
    }

    //倒计时
    private void Countdown(int countDown) {
        // Runs a per-second countdown, with the first tick after 1 ms. With 3, the ticks show 3,
        // 2, 1 and 0 seconds, and the fourth tick leaves -1, so the countdown ends about three
        // seconds after it starts.
        isADPlaying = true;
        countdownSeconds = countDown;
        // A new Timer is made on each call; the handler cancels it when the count drops below
        // zero.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // The tick only posts a message, since the views must be changed on the main
                // thread.
                handler.sendEmptyMessage(200);
            }
        };
        timer.schedule(task, 1, 1000);
    }

    //倒计时回调
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    playLive_Live_AD_Close.setText(countdownSeconds + " 秒后跳过");
                    countdownSeconds--;
                    // Below zero means the countdown is over: the timer stops, the label becomes
                    // skip, the ad layout is hidden and live playback starts.
                    if (countdownSeconds < 0) {
                        timer.cancel();
                        playLive_Live_AD_Close.setText("跳过");
                        // A video ad that has already finished (onAutoComplete cleared
                        // isADPlaying) also has its player released here; in the other case only
                        // the layout is hidden.
                        if (isADVideo && !isADPlaying) {
                            if (playLive_Live_AD_videoView.getGSYVideoManager() != null) {
                                playLive_Live_AD_videoView.getGSYVideoManager().releaseMediaPlayer();
                            }
                            if (playLive_AD_Video_Layout.getVisibility() != View.GONE) {
                                playLive_AD_Video_Layout.setVisibility(View.GONE);
                            }
                            playLiveData();
                        } else {
                            if (playLive_AD_Video_Layout.getVisibility() != View.GONE) {
                                playLive_AD_Video_Layout.setVisibility(View.GONE);
                            }
                            playLiveData();
                        }
                        // Cleared so that onPause no longer treats the page as waiting on an ad.
                        isADPlaying = false;
                    }
                    break;
            }
        }
    };

    private void openWaiteDialog() {
        waitDialog = WaitDialog.show(this, "加载中...");
        // Kept non-cancelable so the back key cannot dismiss it while details load.
        waitDialog.setCancelable(false);
    }

    /**
     * 获取详情
     */
    private void initData() {
        try {
            Intent intent = getIntent();
            // A deep link overrides the injected extras: the URI prefix picks TV or Event,
            // sourceId becomes resourceId and type is forced to 5. Any exception here is
            // swallowed, and the injected values stay.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                final Uri uri = intent.getData();
                if (uri != null) {
                    if (uri.toString().startsWith("aynewsmedia://tvLiveDetail")) {
                        liveType = "TV";
                    } else {
                        liveType = "Event";
                    }
                    resourceId = uri.getQueryParameter("sourceId");
                    type = 5;
                }
            }
        } catch (Exception e) {
        }
        Map<String, Object> params = new HashMap<>();
        // userId falls back to an empty string when no user is stored.
        params.put("userId", BaseApp.userSP.getString("userId", ""));
        params.put("resourceId", resourceId);
        params.put("type", type);
        Log.d("PlayLiveActivity", "获取直播详情 参数 resourceId --> " + resourceId);
        Log.d("PlayLiveActivity", "获取直播详情 参数 type --> " + type);
        Log.d("PlayLiveActivity", "获取直播详情 接口 Api.GetDetails --> " + Api.GetDetails);

        OkhttpUtils.getInstener().doPostJson(Api.GetDetails, params, new OnNetListener() {
            @Override
            public void OnSuccess(String json) {
                // Dismissed first so that a parse failure or an error status does not leave the
                // dialog up.
                waitDialog.doDismiss();
                Log.d("PlayLiveActivity", "获取直播详情 成功 --> " + json);
                try {
                    PlayLiveReleaseInfoBean contentsReleasedInfo = JSON.parseObject(json, PlayLiveReleaseInfoBean.class);
                    // Status 0 is success. Any other status shows the server's desc as a toast and
                    // leaves data unchanged.
                    if (contentsReleasedInfo.getStatus() == 0) {
                        boolean isFirstDetails = data == null;
                        data = contentsReleasedInfo.getData();
                        // When reopened from the cast float, ads are skipped. They only load if
                        // casting is later stopped. A refresh after loaded details skips them too.
                        if (!isForFloat && isFirstDetails) {
                            loadADData();//加载广告数据
                        }
                        // A flag of 1 means already favorited; null or any other value shows the
                        // plain icon. The like flag below works the same way.
                        if (data.getCollectionFlag() != null && data.getCollectionFlag().equals("1")) {
                            isCollection = true;
                            playLive_Collection.setImageResource(R.mipmap.playlive_iscollection);
                        } else {
                            isCollection = false;
                            playLive_Collection.setImageResource(R.mipmap.playlive_collection);
                        }
                        if (data.getLoveFlag() != null && data.getLoveFlag().equals("1")) {
                            isZan = true;
                            playLive_Zan.setImageResource(R.mipmap.playlive_iszan);
                        } else {
                            isZan = false;
                            playLive_Zan.setImageResource(R.mipmap.playlive_zan);
                        }

                        String releaseImgUrl = "";
                        String releaseTitle = data.getTitle();
                        String releaseMsg = data.getNews();
                        // Prefers the first low-resolution cover. If that list is null or empty,
                        // the exception falls back to the full-size list; an exception there is
                        // caught by the outer handler.
                        try {
                            releaseImgUrl = data.getCoverimgLowPathList().get(0);
                        } catch (Exception e) {
                            releaseImgUrl = data.getCoverimgPathList().get(0);
                        }
                        playLive_creatorHead.setImageURI(releaseImgUrl);
                        playLive_TV_creatorName.setText(releaseTitle);
                        playLive_TV_Msg.setText(releaseMsg);
                        // Counted on every successful response, refreshes included.
                        addBrowseNum();

                        if (Api.shareLive.length() > 0) {
                            // Replaces the onClick listener that initView set on this button with
                            // a live share dialog. The new listener uses the title from this
                            // response's contentsReleasedInfo.
                            playLive_videoView.getMoreButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BottomDialog bottomDialog = new BottomDialog();
                                    String imageUrl = "";
                                    try {
                                        imageUrl = data.getCoverimgLowPathList().get(0);
                                    } catch (Exception e) {
                                        imageUrl = data.getCoverimgPathList().get(0);
                                    }
                                    try {
                                        // A null or empty cover passes null as the image to the
                                        // share dialog.
                                        if (imageUrl != null && imageUrl.length() > 0) {
                                            bottomDialog.showShareDialog(PlayLiveActivity.this, "shareLive", resourceId, "", imageUrl, contentsReleasedInfo.getData().getTitle(), "");
                                        } else {
                                            bottomDialog.showShareDialog(PlayLiveActivity.this, "shareLive", resourceId, "", null, contentsReleasedInfo.getData().getTitle(), "");
                                        }
                                    } catch (Exception e) {
                                        Log.d("PlayLiveActivity", "分享 分享异常 --> " + e, e);
                                    }
                                }
                            });
                        }

                    } else {
                        Toast.makeText(PlayLiveActivity.this, contentsReleasedInfo.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.d("PlayLiveActivity", "获取直播详情 解析异常 --> " + e, e);
                }
                // Runs whether parsing succeeded or not, so the refresh header stops in both
                // cases.
                if (isRefresh) {
                    playLive_comment_SmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
            }

            @Override
            public void OnFailed(Exception e) {
                waitDialog.doDismiss();
                Log.d("PlayLiveActivity", "获取直播详情 失败 --> " + e);
                if (isRefresh) {
                    playLive_comment_SmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                } else {
                    playLive_comment_SmartRefreshLayout.finishLoadMore();
                }
            }
        });

        // The fragment is added only when isRefresh is false. The first load therefore attaches
        // it, while a pull-to-refresh, which sets the flag before calling initData, does not
        // attach another, provided the response callback has not already cleared the flag.
        if (!isRefresh) {
            //视频评论部分
            Map<String, String> commentFragmentMap;
            commentFragmentMap = new HashMap<>();
            commentFragmentMap.put("pageType", "CommentFragment");//页面标识 评论页面
            commentFragmentMap.put("ownerId", resourceId);//资源id
            commentFragmentMap.put("type", type + "");//直播 5
            commentFragmentMap.put("pubId", "");//直播不需要传
            commentFragmentMap.put("detailType", "");//直播不需要传
            // Places the comment list into playLive_Comment_Layout; the list talks back to this
            // page through CommentStatusEB events.
            PageUtils.getInstance().selectFragment(PlayLiveActivity.this, getSupportFragmentManager(), R.id.playLive_Comment_Layout, commentFragmentMap);
        }
    }

    //播放
    private void playLiveData() {
        // Nothing happens while the page is paused during an ad; onResume calls this again. Reads
        // data, so it must run after the detail response.
        if (!isWaiting) {
            String liveImgUrl = "";
            // Uses the same low-res then full-size cover fallback as the header, here as the
            // player's thumbnail.
            try {
                liveImgUrl = data.getCoverimgLowPathList().get(0);
            } catch (Exception e) {
                liveImgUrl = data.getCoverimgPathList().get(0);
            }
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loaded with memory and disk caching in RGB_565, which uses two bytes per pixel
            // instead of four.
            ImageLoader.getInstance().displayImage(liveImgUrl, imageView,
                    new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                            .considerExifParams(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                            .bitmapConfig(Bitmap.Config.RGB_565).build());
            playLive_videoView.setThumbImageView(imageView);

            // On mobile data, the stream starts only if canPlayVideoIn4G is already set. Otherwise
            // the start button is hidden and a prompt offers to continue.
            if (NetworkUtils.isMobileData()) {
                if (BaseApp.canPlayVideoIn4G) {
                    confirmPlayLive();
                } else {
                    playLive_videoView.getStartButton().setVisibility(View.GONE);
                    playLive_NetStatus_Layout.setVisibility(View.VISIBLE);
                    playLive_NetStatus_Continue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playLive_videoView.getStartButton().setVisibility(View.VISIBLE);
                            // The flag lives on BaseApp, so once the user continues it also
                            // applies to later playback in the same app process.
                            BaseApp.canPlayVideoIn4G = true;
                            confirmPlayLive();
                        }
                    });
                }
            } else {
                confirmPlayLive();
            }
        }
    }

    private void confirmPlayLive() {
        // Hides the mobile-data prompt, then loads the live URL into the player and starts it.
        playLive_NetStatus_Layout.setVisibility(View.GONE);
        playLive_videoView.setUp(data.getLiveUrl(), true, "");

        // A new OrientationUtils is made on each call with automatic rotation disabled, so only
        // the fullscreen button rotates the screen.
        orientationUtils = new OrientationUtils(this, playLive_videoView);
        orientationUtils.setEnable(false);

        playLive_videoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                playLive_videoView.startWindowFullscreen(PlayLiveActivity.this, true, true);
                // Fullscreen shows a separate player instance, so its cast and more buttons are
                // pointed at this activity's onClick after it opens.
                playLive_videoView.getFullVideo().getLeLinkButton().setOnClickListener(PlayLiveActivity.this);
                playLive_videoView.getFullVideo().getMoreButton().setOnClickListener(PlayLiveActivity.this);
            }
        });
        playLive_videoView.startPlayLogic();
    }

    //下拉刷新回调
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // isRefresh must be set before initData so the comment fragment is not added again and the
        // callbacks finish the refresh header.
        isRefresh = true;
        initData();
    }

    //上拉加载回调
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more is delegated to the comment fragment through EventBus. The footer is finished
        // when the fragment posts isLoadMoreFinish back to Event.
        CommentStatusEB commentStatusEB = new CommentStatusEB();
        // CommentFragment 只认 "isCommentLoadMore"
        commentStatusEB.setCommentStatus("isCommentLoadMore");
        EventBus.getDefault().post(commentStatusEB);//上拉加载通知列表
    }

    //控件点击事件
    @Override
    public void onClick(View v) {
        // The back id comes from the GSY player library's resources. Back leaves fullscreen first
        // and otherwise finishes the page.
        if (v.getId() == com.shuyu.gsyvideoplayer.R.id.back) {
            if (playLive_videoView.isIfCurrentIsFullscreen()) {
                playLive_videoView.onBackFullscreen();
            } else {
                finish();
            }
        }
        // Like and favorite need loaded data; each method also sends the user to login when signed
        // out.
        if (v.getId() == R.id.playLive_Zan && data != null) {//点赞
            newsZan();
        }
        if (v.getId() == R.id.playLive_Collection && data != null) {//收藏
            newsCollection();
        }
        if (v.getId() == R.id.playLive_sendComment && data != null) {//发表评论
            // A comment value of 1 allows comments and sends the typed text. Any other value
            // clears and disables the field, and isCanComment stays false for the Enter key.
            if (data.getComment() == 1) {
                isCanComment = true;
                checkComment();
            } else {
                isCanComment = false;
                playLive_edComment.setText("");
                playLive_edComment.setClickable(false);
                playLive_edComment.setFocusable(false);
                playLive_edComment.setEnabled(false);
                ToastUtils.show("当前直播不可评论", Gravity.CENTER);
            }
        }
        if (v.getId() == R.id.gsyVideo_leLink) {//投屏
            // Casting needs loaded data and a ready Lelink setup. Fullscreen is left first, then
            // the device picker opens with request code 666 and media type video, which
            // onActivityResult reads back.
            if (data != null && AppConstant.isLeLinkInit) {
                if (playLive_videoView.isIfCurrentIsFullscreen()) {
                    playLive_videoView.onBackFullscreen();
                }
                ARouter.getInstance()
                        .build("/module_base/LeLinkSearchActivity")
                        .withString("url", data.getLiveUrl())
                        .withString("mediaType", "video")
                        .navigation(me, 666);
            }
        }
        // Reached from the fullscreen player's more button, and from the inline one until initData
        // replaces its listener. It shares as shareVideo with the full-size cover, title and news
        // text.
        if (v.getId() == R.id.gsyVideo_more) {//分享
            if (playLive_videoView.isIfCurrentIsFullscreen()) {
                playLive_videoView.onBackFullscreen();
            }
            if (data != null) {
                BottomDialog bottomDialog = new BottomDialog();
                try {
                    if (data.getCoverimgPathList() != null && data.getCoverimgPathList().size() > 0) {
                        bottomDialog.showShareDialog(this, "shareVideo", resourceId, "", data.getCoverimgPathList().get(0), data.getTitle(), data.getNews());
                    } else {
                        bottomDialog.showShareDialog(this, "shareVideo", resourceId, "", null, data.getTitle(), data.getNews());
                    }
                } catch (Exception e) {
                    Log.d("PlayLiveActivity", "分享 分享异常 --> " + e, e);
                }
            }
        }
        if (v.getId() == R.id.gsyVideo_leLink_back) {//返回
            // Leaving the cast overlay while casting shows the cast float and keeps this player
            // view in LeLinkUtils, from which a page opened with isForFloat reads the cast names.
            if (playLive_videoView.getLeState()) {
                FloatingViewUtils.showLeLinkFloat(me, resourceId, "playLive");
                LeLinkUtils.getInstance().setVideoView(playLive_videoView);
            }
        }
        if (v.getId() == R.id.gsyVideo_leLink_changeLink) {//切换投屏
            // Same as the cast button, but with media type live and without leaving fullscreen
            // first.
            if (data != null && AppConstant.isLeLinkInit) {
                ARouter.getInstance()
                        .build("/module_base/LeLinkSearchActivity")
                        .withString("url", data.getLiveUrl())
                        .withString("mediaType", "live")
                        .navigation(me, 666);
            }
        }
        if (v.getId() == R.id.gsyVideo_leLink_stopLink) {//停止投屏
            if (data != null && AppConstant.isLeLinkInit) {
                // Stopping clears the cast flag. A page reopened from the float skipped its ads,
                // so it loads them now, which leads on to local playback through playLiveData.
                playLive_videoView.setLeState(false);
                if (isForFloat) {
                    loadADData();//加载广告数据
                }
            }
        }
    }

    //点赞、取消点赞
    private void newsZan() {
        // Signed-out users go to login; for others, the same request toggles the like on the
        // server.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(PlayLiveActivity.this);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", BaseApp.userSP.getString("userId", ""));
            params.put("sourceId", data.getReleaseSourceId());
            Log.d("PlayLiveActivity", "图文新闻 点赞 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
            Log.d("PlayLiveActivity", "图文新闻 点赞 参数 sourceId --> " + data.getReleaseSourceId());
            Log.d("PlayLiveActivity", "图文新闻 点赞 接口 Api.News_Zan --> " + Api.News_Zan);

            OkhttpUtils.getInstener().doPostJson(Api.News_Zan, params, new OnNetListener() {
                @Override
                public void OnSuccess(String json) {
                    Log.d("PlayLiveActivity", "图文新闻 点赞 成功 --> " + json);
                    Map<String, Object> map = GsonUtils.getInstance().fromJson(json);
                    // The cast expects the parsed status to be a boxed Double. On status 0, the
                    // icon and isZan flip from their current local value; for example, false
                    // becomes true with the filled icon.
                    if ((double) map.get("status") == 0.0) {
                        if (isZan) {
                            playLive_Zan.setImageResource(R.mipmap.playlive_zan);
                            isZan = false;
                        } else {
                            playLive_Zan.setImageResource(R.mipmap.playlive_iszan);
                            isZan = true;
                        }
                    }
                }

                @Override
                public void OnFailed(Exception e) {
                    Log.d("PlayLiveActivity", "图文新闻 点赞 失败 --> " + e);
                }
            });
        }
    }

    //收藏、取消收藏
    private void newsCollection() {
        // Same flow as newsZan, but with the favorite endpoint and a toast that says which way the
        // favorite was toggled.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(PlayLiveActivity.this);
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", BaseApp.userSP.getString("userId", ""));
            params.put("sourceId", data.getReleaseSourceId());
            Log.d("PlayLiveActivity", "图文新闻 收藏 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
            Log.d("PlayLiveActivity", "图文新闻 收藏 参数 sourceId --> " + data.getReleaseSourceId());
            Log.d("PlayLiveActivity", "图文新闻 收藏 接口 Api.News_Zan --> " + Api.News_Collection);

            OkhttpUtils.getInstener().doPostJson(Api.News_Collection, params, new OnNetListener() {
                @Override
                public void OnSuccess(String json) {
                    Log.d("PlayLiveActivity", "图文新闻 收藏 成功 --> " + json);
                    Map<String, Object> map = GsonUtils.getInstance().fromJson(json);
                    if ((double) map.get("status") == 0.0) {
                        if (isCollection) {
                            Toast.makeText(PlayLiveActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            playLive_Collection.setImageResource(R.mipmap.playlive_collection);
                            isCollection = false;
                        } else {
                            Toast.makeText(PlayLiveActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            playLive_Collection.setImageResource(R.mipmap.playlive_iscollection);
                            isCollection = true;
                        }
                    }
                }

                @Override
                public void OnFailed(Exception e) {
                    Log.d("PlayLiveActivity", "图文新闻 收藏 失败 --> " + e);
                }
            });
        }
    }

    //验证点击评论是否登录了
    private void checkComment() {
        // Signed-out users go to login. Signed-in users send the trimmed text, and whitespace-only
        // text gives an empty-comment toast.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (playLive_edComment.getText().toString().trim().length() > 0) {
                sendComment(playLive_edComment.getText().toString().trim());
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    //发送评论
    private void sendComment(final String content) {
        // Login and emptiness are checked again here because this method does the posting.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            // hasText is true when the trimmed content is not empty.
            boolean hasText = content.trim().length() > 0;
            if (hasText) {
                // The shared wait dialog is reused as a progress indicator and dismissed in both
                // callbacks.
                waitDialog.show();
                HashMap<String, String> map = new HashMap<>();
                map.put("webCommentInfo", content);
                map.put("webOwnerId", resourceId);
                map.put("webDeviceType", "1");
                // The title is sent as the comment object only when present.
                if (data.getTitle() != null && data.getTitle().length() > 0) {
                    map.put("webCommentObject", data.getTitle());
                }
                // TV live items use comment type 6 and all others use 8; liveType must already be
                // set when this runs.
                if (liveType.equals("TV")) {
                    map.put("webCommentType", "6");
                } else {
                    map.put("webCommentType", "8");
                }

                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD,
                        map,
                        new OnLoadListener<CommonBean>() {
                            @Override
                            public void success(CommonBean success) {
                                waitDialog.doDismiss();
                                Toast.makeText(PlayLiveActivity.this, "评论成功", Toast.LENGTH_SHORT).show();

                                // After success, the first stored task with module id 5, if one
                                // exists, is credited for this resource and title.
                                List<IntegralTask> lists = LitePal.where("module_id = ?", "5").find(IntegralTask.class);//查找任务
                                if (lists != null && lists.size() > 0) {
                                    IntegralTask integralTask;
                                    integralTask = lists.get(0);
                                    IntegralTaskUtils.add(me, integralTask.getTask_id(), resourceId, data.getTitle(), "5", false, "", "");
                                }
                                playLive_edComment.setText("");
                                // The refreshData event tells the comment fragment to reload, so
                                // the new comment appears.
                                CommentStatusEB commentStatusEB = new CommentStatusEB();
                                commentStatusEB.setCommentStatus("refreshData");
                                EventBus.getDefault().post(commentStatusEB);//通知刷新评论列表
                            }

                            @Override
                            public void fail(OkHttpException failuer) {
                                waitDialog.doDismiss();
                            }
                        },
                        CommonBean.class);
            } else {
                Toast.makeText(this, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(PlayLiveActivity.this);
        }
    }

    //监听发送评论
    private void addTextChangedListener() {
        // Sets the keyboard's action to send; the key listener below reacts when Enter is
        // released.
        playLive_edComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        playLive_edComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!isCanComment) {
                        ToastUtils.show("当前视频不可评论", Gravity.CENTER);
                        return false;
                    } else {
                        checkComment();
                    }
                }
                // Always returns false, so the key event still reaches the field after the check
                // or the send.
                return false;
            }
        });
        playLive_edComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // For a signed-out user, releasing a tap opens login and consumes the event, so
                // the field does not take focus.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && !UserStatusUtils.getInstance().checkLogingStatus()) {
                    LoginUtils.getInstance().toLogin(PlayLiveActivity.this);
                    return true;
                }
                return false;
            }
        });
        playLive_edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 50; for example, 12 characters gives 12/50. It
                // only displays the count.
                playLive_edComment_size.setText(s.toString().length() + "/50");
            }
        });
    }

    //添加新闻浏览量
    private void addBrowseNum() {
        // Keeps a local view count for each release source id in LitePal and announces it with
        // BrowseEB.
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", data.getReleaseSourceId()).find(BrowseTable.class);
        if (browseTables != null && browseTables.size() > 0) {
            // An existing row gets its count raised by one (for example, 3 becomes 4) and a fresh
            // time; updateAll writes those set fields to every row with this id.
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTables.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", data.getReleaseSourceId());
        } else {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNewsId(data.getReleaseSourceId());
            browseTable.setNum(1);//当新闻id不存在浏览量表中时  新增一条
            browseTable.setTime(System.currentTimeMillis());
            if (!browseTable.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }
        // Posted in both cases so listeners can update the count for this id.
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(data.getReleaseSourceId());
        EventBus.getDefault().post(browseEB);
    }

    //手动点 返回事件
    @Override
    public void onBackPressed() {
        // backFromWindowFull returns true when it closed the fullscreen player, and in that case
        // the page stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // While casting, leaving the page keeps the cast alive through the float and LeLinkUtils,
        // as the cast back button does.
        if (playLive_videoView.getLeState()) {
            FloatingViewUtils.showLeLinkFloat(me, resourceId, "playLive");
            LeLinkUtils.getInstance().setVideoView(playLive_videoView);
        }
        super.onBackPressed();
    }

    //Activity pause状态回调
    @Override
    protected void onPause() {
        super.onPause();
        if (data != null) {
            Log.d("PlayLiveActivity", "视频页面 id -> " + data.getReleaseSourceId() + "  onPause");
        } else {
            Log.d("PlayLiveActivity", "视频页面 无视频数据  onPause");
        }
        // An ad in progress marks the page as waiting, so playLiveData will not start the stream
        // while the page is hidden.
        if (isADPlaying) {
            isWaiting = true;
        }

        // The local player pauses only when not casting, so a cast keeps running while the page is
        // hidden.
        if (!playLive_videoView.getLeState()) {
            playLive_videoView.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a pause during an ad, the player resumes unless casting, and playLiveData runs to
        // start the stream.
        if (isWaiting) {
            if (data != null) {
                Log.d("PlayLiveActivity", "视频页面 id -> " + data.getReleaseSourceId() + "  onResume  --> " + isWaiting);
            } else {
                Log.d("PlayLiveActivity", "视频页面 无视频数据  onPause");
            }
            isWaiting = false;
            if (!playLive_videoView.getLeState()) {
                playLive_videoView.getGSYVideoManager().start();
            }
            playLiveData();
        } else {
            // Otherwise, once details exist, the local player resumes unless casting.
            if (data != null) {
                if (data != null) {
                    Log.d("PlayLiveActivity", "视频页面 id -> " + data.getReleaseSourceId() + "  onResume  --> " + isWaiting);
                } else {
                    Log.d("PlayLiveActivity", "视频页面 无视频数据  onPause");
                }
                if (!playLive_videoView.getLeState()) {
                    playLive_videoView.getGSYVideoManager().start();
                }
            }
        }
    }

    //事件传递  乐播投屏 获取 分享信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the device picker launched with 666. The returned mediaType chooses the Lelink
        // type: video gives 102, live gives 1, and anything else gives 103.
        if (requestCode == 666 && resultCode == LeLinkSearchActivity.RESULT_DEVICE_SELECTED) {
            String url = data.getStringExtra("url");
            String mediaType = data.getStringExtra("mediaType");
            LelinkPlayerInfo info = new LelinkPlayerInfo();
            info.setUrl(url);
            if (mediaType.equals("video")) {
                info.setType(102);
            } else if (mediaType.equals("live")) {
                info.setType(1);
            } else {
                info.setType(103);
            }
            info.setLoopMode(1);
            MediaAssetBean mediaAsset = new MediaAssetBean();
            mediaAsset.setName(data.getStringExtra("equipmentName"));
            info.setMediaAsset(mediaAsset);
            // The target device is the one DeviceManager holds as selected.
            info.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());
            // this.data is the live details, not the result intent that shadows it inside this
            // method.
            playLive_videoView.setLeMediaName(this.data.getTitle());
            playLive_videoView.setLeEquipmentName(data.getStringExtra("equipmentName"));
            LelinkSourceSDK.getInstance().startPlayMedia(info);
        } else {
            // Other results go to UMShareAPI so that its share callbacks complete.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    //Activity 销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the shared GSY players, the ad player included, after leaving EventBus.
        GSYVideoManager.releaseAllVideos();
        LelinkSourceSDK.getInstance().setPlayListener(null);
    }

    //EventBus 通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentStatusEB commentStatusEB) {
        Log.d("我的Event", "调用case " + commentStatusEB.getCommentStatus());
        // Only isLoadMoreFinish is acted on, ending the footer started by onLoadMore; other
        // statuses such as refreshData are ignored here.
        if (commentStatusEB.getCommentStatus().equals("isLoadMoreFinish")) {//结束上拉控件
            playLive_comment_SmartRefreshLayout.finishLoadMore();
        }
    }
}
