/*
 * Shows a video-topic page: a player at the top plays one script item while a column fragment
 * below, chosen from the topic detail response, lists more items. initView wires the player
 * buttons, a screen-casting listener and a PageUtils click callback, then initData fetches the
 * topic detail and installs the column fragment. Every path that supplies a ScriptsBean stores it
 * in newsDataBean and calls playVideoData. These paths are the fragment's first-video callback, a
 * VideoSpecialEvent and the PageUtils callback. playVideoData sets the cover and schedules
 * startPlayVideoRunnable. Lifecycle methods save the position on pause, reschedule the start on
 * resume and clear the shared isVideoSpecial flag on stop and destroy.
 */
package com.galravio.module_service;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.UMShareAPI;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.VideoSpecialEvent;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.utils.LeLinkUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.video.Gsy_LeLink_Video;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;
import com.galravio.module_base.view.fragment.ComponentViewFragment;
import com.galravio.module_service.bean.DissertationBean;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * Registered under this ARouter path so the page can be opened by path; callers pass the topic id
 * as the "personSpecialId" string extra, which initData reads.
 */
@Route(path = "/module_service/BoutiqueVideoActivity")
public class BoutiqueVideoActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Inline player; its cast state from getLeState decides whether onPause, onResume,
     * onBackPressed and the cast back button touch local playback.
     */
    private Gsy_LeLink_Video playVideoView;
    /**
     * Topic detail from the last successful request, null until then; the share branch of onClick
     * reads its logo.
     */
    private DissertationBean dissertationBean;
    /**
     * Created with automatic rotation disabled, so orientation only changes through resolveByClick
     * in the fullscreen button handler.
     */
    private OrientationUtils orientationUtils;
    /**
     * Script item currently shown; playVideoData, confirmPlayVideo and addBrowseNum dereference
     * it, so each caller sets it first.
     */
    private ScriptsBean newsDataBean;
    private ImageView playVideoBack;
    private ImageView playVideoLeLink;
    private ImageView playVideoMore;
    private RelativeLayout playVideo_NetStatus_Layout;
    private TextView playVideo_NetStatus_Msg;
    private TextView playVideo_NetStatus_Continue;
    /**
     * Loading dialog opened in initView; dismissed by playVideoData or by a failed detail request.
     */
    private TipDialog waitDialog;
    /**
     * Set true when confirmPlayVideo schedules playback and false when onPause pauses local
     * playback.
     */
    private boolean isStartPlay = false;
    /**
     * When true, onResume resumes the player manager directly and clears the flag instead of
     * posting startPlayVideoRunnable.
     */
    private boolean isWaiting = false;
    /**
     * Set in onDestroy so a delayed startPlayVideoRunnable that fires after the page closes does
     * not start playback.
     */
    private boolean isClosedPage = false;
    private TextView boutique_title;
    /**
     * Position saved in onPause from the player manager; onPrepared seeks to it when positive,
     * e.g. a saved 45000 is passed to seekTo once the video is prepared again, while 0 plays from
     * the start.
     */
    private long currentPosition = 0;

    /**
     * Topic id read from the intent in initData and sent as the "webSpId" request parameter.
     */
    public String personSpecialId;

    /**
     * Container that receives the fragment chosen by getLoadFragment.
     */
    private FrameLayout fl_boutique_video;

    /**
     * Returns the layout resource and, as a side step, switches off the dark status bar theme.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(false);
        return R.layout.activity_boutique_video;
    }

    /**
     * Order matters here: EventBus registration, the shared flag, the dialog and all listeners are
     * set before initData, so they exist when the detail response arrives.
     */
    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shared flag on the PageUtils singleton marking this page active; onStop and onDestroy
        // clear it and onResume sets it again.
        PageUtils.getInstance().isVideoSpecial = true;
        openWaiteDialog();
        boutique_title = findViewById(R.id.boutique_title);
        fl_boutique_video = findViewById(R.id.fl_boutique_video);

        playVideoView = findViewById(R.id.playVideo);
        playVideo_NetStatus_Layout = findViewById(R.id.playVideo_NetStatus_Layout);
        playVideo_NetStatus_Msg = findViewById(R.id.playVideo_NetStatus_Msg);
        playVideo_NetStatus_Continue = findViewById(R.id.playVideo_NetStatus_Continue);

        // The back, cast and more buttons live inside the player view, so this activity's onClick
        // tells them apart by view id.
        playVideoBack = playVideoView.getBackButton();
        playVideoLeLink = playVideoView.getLeLinkButton();
        playVideoMore = playVideoView.getMoreButton();
        playVideoBack.setOnClickListener(this);
        playVideoLeLink.setOnClickListener(this);
        playVideoMore.setOnClickListener(this);
        playVideoView.getLeLinkBackButton().setOnClickListener(this);
        playVideoView.getLeLinkChangeLinkButton().setOnClickListener(this);
        playVideoView.getLeLinkStopButton().setOnClickListener(this);
        orientationUtils = new OrientationUtils(this, playVideoView);
        orientationUtils.setEnable(false);
        // Fullscreen handler: rotates by click, then opens a separate fullscreen player from
        // getFullVideo.
        playVideoView.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("playVideoVideoVideoView", "playVideoVideoVideoView");
                orientationUtils.resolveByClick();
                playVideoView.startWindowFullscreen(BoutiqueVideoActivity.this, true, true);
                // The fullscreen player has its own buttons, so cast and more must be wired to
                // this activity each time it opens, or taps there would do nothing.
                playVideoView.getFullVideo().getLeLinkButton().setOnClickListener(BoutiqueVideoActivity.this);
                playVideoView.getFullVideo().getMoreButton().setOnClickListener(BoutiqueVideoActivity.this);
            }
        });
        //监听乐联播放
        ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
            @Override
            public void onLoading() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playVideoView.setLeState(true);
                    }
                });
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onError(int what, int extra) {
            }

            @Override
            public void onInfo(int what, int extra) {
            }

            @Override
            public void onInfo(int what, String extra) {
            }

            @Override
            public void onPositionUpdate(final long duration, final long position) {
                playVideoView.setLePlayState(true);
            }

            @Override
            public void onSeekComplete(int seekEnd) {
            }

            @Override
            public void onStart() {
                playVideoView.setLePlayState(true);
            }

            @Override
            public void onVolumeChanged(float percent) {
            }

            @Override
            public void onPause() {
                playVideoView.setLePlayState(false);
            }

            @Override
            public void onStop() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playVideoView.setLeState(false);
                    }
                });
            }
        };
        // Registered on the SDK singleton; onDestroy sets it back to null so callbacks stop
        // reaching this page.
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
        // With no share key configured, the more (share) button is hidden.
        if (AppConstant.UMKey.isEmpty()) {
            playVideoMore.setVisibility(View.GONE);
        }
        // Item clicks reported through PageUtils switch the current item, count a view and play
        // it; this is the only caller of addBrowseNum.
        PageUtils.getInstance().setVideoCallBack(new PageUtils.ClickVideoCallBack() {
            @Override
            public void videoClick(ScriptsBean dataBean) {
                newsDataBean = dataBean;
                addBrowseNum();
                playVideoData();
            }
        });
        initData();
    }


    private void openWaiteDialog() {
        waitDialog = WaitDialog.show(this, "加载中...");
        waitDialog.setCancelable(true);
    }

    /**
     * 加载当前视频封面并开始播放
     */
    private void playVideoData() {
        // Without a network connection nothing is set up or played, but the dialog below is still
        // dismissed.
        if (NetworkUtils.isConnected()) {
            // A new center-cropped thumbnail view is built on each call and handed to the player
            // as its cover.
            ImageView thumbnailView = new ImageView(this);
            thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String imgUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                // RGB_565 stores two bytes per pixel instead of four, and IN_SAMPLE_INT
                // downsamples by whole factors, which keeps cover bitmaps small.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .resetViewBeforeLoading(true)//设置图片在加载前是否重置、复位
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(true)// 是否考虑JPEG图像EXIF参数（旋转，翻转）。
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 设置图片以如何的编码方式显示
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .build();

                ImageLoader.getInstance().displayImage(imgUrl, thumbnailView, options);
                playVideoView.setThumbImageView(thumbnailView);
            confirmPlayVideo();
        }
        // Dismissed whether or not playback was set up.
        if (waitDialog != null)
            waitDialog.doDismiss();
    }

    /**
     * Delayed start task built in initData; confirmPlayVideo posts it after 2000 ms and onResume
     * after 1000 ms.
     */
    private Runnable startPlayVideoRunnable;

    /**
     * Hides the network notice, sets the source, installs the player callbacks and schedules the
     * start rather than playing at once.
     */
    private void confirmPlayVideo() {
        playVideo_NetStatus_Layout.setVisibility(View.GONE);
        String videoUrl = PathUtils.getFileUrl(newsDataBean.getWebSrcFilePath());
        // setUp is skipped when the file path is empty; a non-empty path is first turned into a
        // full URL by PathUtils.
        if (!TextUtils.isEmpty(newsDataBean.getWebSrcFilePath()))
            playVideoView.setUp(videoUrl, true, newsDataBean.getWebSrcTitle());
        // A new callback object replaces the previous one on every call.
        playVideoView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                // Restores the position saved in onPause once the source is prepared.
                if (currentPosition > 0) {
                    playVideoView.getGSYVideoManager().seekTo(currentPosition);
                }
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
                // The fullscreen player shows the item title; onQuitFullscreen hides it again.
                playVideoView.getFullVideo().getTv_title().setText(newsDataBean.getWebSrcTitle());
                playVideoView.getFullVideo().getTv_title().setVisibility(View.VISIBLE);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                playVideoView.getFullVideo().getTv_title().setVisibility(View.GONE);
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
                // The view tag marks a retry: the first error, when the tag is empty or not "1",
                // restarts playback and stores "1", so later errors on this view are not retried.
                String hasPlayingError = (String) playVideoView.getTag();
                if (TextUtils.isEmpty(hasPlayingError) || !"1".equals(hasPlayingError)) {
                    playVideoView.startPlayLogic();
                    playVideoView.setTag("1");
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
        ThreadUtils.runOnUiThreadDelayed(startPlayVideoRunnable, 2000);
        isStartPlay = true;
    }

    /**
     * Requests the topic detail, then builds the column fragment from the style, id, count and
     * config in the response.
     */
    private void initData() {
        HashMap<String, String> requestParams = new HashMap<>();
        personSpecialId = getIntent().getStringExtra("personSpecialId"); // no generated injector: read the extra
        requestParams.put("webSpId", personSpecialId);
        // Asynchronous GET; the response is parsed into DissertationBean and passed to success,
        // and errors go to fail.
        BaseServiceImp.getInstance().doGet(UrlConstant.SPECIAL_DETAIL, requestParams, new OnLoadListener<DissertationBean>() {
            @Override
            public void success(DissertationBean dissertationBeans) {
                dissertationBean = dissertationBeans;
                // A response without data leaves the title and the fragment container empty.
                if (dissertationBean != null && dissertationBean.getData() != null) {
                    boutique_title.setText(dissertationBean.getData().getWebSpTitle());

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                            .beginTransaction();
                    String webColId = dissertationBean.getData().getWebColId();
                    int webColStyle = dissertationBean.getData().getWebColStyle();
                    String webColNum = dissertationBean.getData().getWebColNum();
                    String jumpWebUrl = dissertationBean.getData().getWebColConf();
                    Fragment fragment;
                    // The column config is a JSON string; when it parses, jumpWebUrl becomes its
                    // jump URL, and when Gson returns null (null or empty input) jumpWebUrl keeps
                    // the raw config string.
                    ColumnConfigItemBean columnConfigBean = new Gson().fromJson(jumpWebUrl, ColumnConfigItemBean.class);
                    if (columnConfigBean != null) {
                        jumpWebUrl = columnConfigBean.getColJumpUrl();
                    }

                    // The HTML5 style receives the jump URL parsed from the column config.
                    fragment = getLoadFragment(webColStyle, webColId, jumpWebUrl, webColNum);

                    if (fragment != null) {
                        fragmentTransaction.replace(R.id.fl_boutique_video, fragment).commit();
                        // Only ComponentViewFragment reports a first video; with other styles the
                        // player waits for a PageUtils click or a VideoSpecialEvent.
                        if (fragment instanceof ComponentViewFragment) {
                            ((ComponentViewFragment) fragment).setFirstVideoData(new ComponentViewFragment.FirstVideoData() {
                                @Override
                                public void videoData(ScriptsBean bean) {
                                    // Sets the shared flag again before the first item plays.
                                    PageUtils.getInstance().isVideoSpecial = true;
                                    newsDataBean = bean;
                                    playVideoData();
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the dialog is closed and the server message is shown as a toast.
                if (waitDialog != null)
                    waitDialog.doDismiss();
                ToastUtils.show(error.getEmsg());
            }
        }, DissertationBean.class);
        // Assigned after the request is issued; when it runs it checks isClosedPage so a start
        // posted before onDestroy does nothing.
        startPlayVideoRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isClosedPage)
                    playVideoView.startPlayLogic();
            }
        };
    }

    //页面根据对应的栏目样式加载内容
    private Fragment getLoadFragment(int webColStyle, String webColId, String jumpWebUrl, String webColNum) {
        //通过栏目样式判断页面加载布局
        Fragment fragment;
        // Maps the column style to a fragment through the PageUtils singleton; e.g.
        // ColumnStyle_Web yields getWebViewFragment(jumpWebUrl, 0), the only branch using the jump
        // URL.
        if(webColStyle== ComponentStyle.ColumnStyle_ListPage){//单图新闻列表
            fragment = PageUtils.getInstance().getComponentViewFragment(webColId, webColNum, 0, 0, "", "", new String[0]);
        }else if(webColStyle== ComponentStyle.ColumnStyle_GroupPage){//纯文字新闻列表
            fragment = PageUtils.getInstance().getComponentViewGroupFragment(webColId,webColNum, 0, "");
        }else if(webColStyle== ComponentStyle.ColumnStyle_VideoGrid){//短视频
            fragment = PageUtils.getInstance().getVideoGridFragment(webColId,webColNum, 0, 0);
        }else if(webColStyle== ComponentStyle.ColumnStyle_Web){//HTML5
            fragment = PageUtils.getInstance().getWebViewFragment(jumpWebUrl, 0);
        }else if(webColStyle== ComponentStyle.ColumnStyle_AskPolitics){//政务信息
            fragment = PageUtils.getInstance().getNetPoliticsFragment(0);
        }else if(webColStyle== ComponentStyle.ColumnStyle_PracticeCenter){//实践中心
            fragment = PageUtils.getInstance().getPracticeCenterFragment(0);
        }else if(webColStyle== ComponentStyle.ColumnStyle_LBS){//周边
            // The LBS fragment receives webColId in both its first and third arguments.
            fragment = PageUtils.getInstance().getLBSFragment(webColId,webColNum, webColId, 0);
        }else if(webColStyle== ComponentStyle.ColumnStyle_Exposed){//天天爆料
            fragment = PageUtils.getInstance().getFactFragment(0);
        }else if(webColStyle==ComponentStyle.ColumnStyle_Subscription){//新闻订阅
            fragment = PageUtils.getInstance().getSubscriptionFragment(0);
        }else if(webColStyle==ComponentStyle.ColumnStyle_ExposedRecommend){//爆料新闻
            fragment = PageUtils.getInstance().getFactListFragment(0, "");
        }else if(webColStyle==ComponentStyle.ColumnStyle_ExposedRelation){//关注新闻
            fragment = PageUtils.getInstance().getFactAttentionFragment(0);
        }else {
            // Any unmatched style falls back to a ComponentViewFragment with "0" ids.
            fragment = PageUtils.getInstance().getComponentViewFragment("0", "0", 0, new String[]{""});
        }
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Back leaves fullscreen first and only closes the page when already inline.
        if (v.getId() == com.shuyu.gsyvideoplayer.R.id.back) {
            if (playVideoView.isIfCurrentIsFullscreen()) {
                playVideoView.onBackFullscreen();
            } else {
                finish();
            }
        }
        // Casting needs a current item and an initialised cast SDK; fullscreen is closed, then the
        // device search opens with request code 666, answered in onActivityResult.
        if (v.getId() == R.id.gsyVideo_leLink && newsDataBean != null && AppConstant.isLeLinkInit) {
            if (playVideoView.isIfCurrentIsFullscreen()) {
                playVideoView.onBackFullscreen();
            }
            String url = PathUtils.getFileUrl(newsDataBean.getWebSrcFilePath());
            ARouter.getInstance()
                    .build("/module_base/LeLinkSearchActivity")
                    .withString("url", url)
                    .withString("mediaType", "video")
                    .navigation(me, 666);
        }

        // Share leaves fullscreen, copies the item's id and time into a
        // ManuscriptDetailBean.DataBean and opens the bottom share dialog.
        if (v.getId() == R.id.gsyVideo_more) {
            if (playVideoView.isIfCurrentIsFullscreen()) {
                playVideoView.onBackFullscreen();
            }
            if (newsDataBean != null) {
                try {
                    String webSoleId = newsDataBean.getWebSoleId();
                    ManuscriptDetailBean.DataBean shareDataBean = new ManuscriptDetailBean.DataBean();
                    shareDataBean.setWebSoleId(webSoleId);
                    shareDataBean.setCreateTime(newsDataBean.getCreateTimeStr());
                    // Share image is the base file URL, the topic logo and the transcode suffix
                    // joined; this reads dissertationBean, so any exception from it is caught
                    // below and only logged.
                    String shareImage = UrlConstant.FILE_BASE_URL + dissertationBean.getData().getWebSpLogo() + UrlConstant.TYPE_TRANSCODE;
                    BottomDialog bottomDialog = new BottomDialog();
                    bottomDialog.showShareDialog(me, "shareVideo", newsDataBean.getWebPubId(), "", shareImage, newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary(), webSoleId, 1, shareDataBean);
                } catch (Exception e) {
                    Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
                }
            }
        }

        //乐联播放
        if (v.getId() == R.id.gsyVideo_leLink_back) {
            // While casting, the player view is handed to LeLinkUtils before the page closes.
            if (playVideoView.getLeState()) {
                LeLinkUtils.getInstance().setVideoView(playVideoView);
            }
            finish();
        }

        // Picking another device reopens the search with the same request code and URL.
        if (v.getId() == R.id.gsyVideo_leLink_changeLink && newsDataBean != null && AppConstant.isLeLinkInit) {
            ARouter.getInstance()
                    .build("/module_base/LeLinkSearchActivity")
                    .withString("url", PathUtils.getFileUrl(newsDataBean.getWebSrcFilePath()))
                    .withString("mediaType", "video")
                    .navigation(me, 666);
        }

        // Stopping only switches the player's cast state off.
        if (v.getId() == R.id.gsyVideo_leLink_stopLink && newsDataBean != null && AppConstant.isLeLinkInit) {
            //结束
            playVideoView.setLeState(false);
        }
    }

    /**
     * Back first leaves window fullscreen and stops there; otherwise it hands over a casting
     * player as the cast back button does, then closes.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (playVideoView.getLeState()) {
            LeLinkUtils.getInstance().setVideoView(playVideoView);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When not casting, local playback is paused and its position saved for the next
        // onPrepared seek.
        if (!playVideoView.getLeState()) {
            playVideoView.onVideoPause();
            currentPosition = playVideoView.getGSYVideoManager().getCurrentPosition();
            isStartPlay = false;
        }
        if (playVideoView != null)
            playVideoView.onVideoPause();
    }

    /**
     * Sets the shared flag again, then resumes or reschedules playback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PageUtils.getInstance().isVideoSpecial = true;
        // The isWaiting path resumes the manager directly unless casting.
        if (isWaiting) {
            isWaiting = false;
            if (!playVideoView.getLeState()) {
                playVideoView.getGSYVideoManager().start();
            }
        } else {
            // Otherwise, if an item exists and nothing is casting, playback restarts 1000 ms later
            // through startPlayVideoRunnable.
            if (newsDataBean != null && !playVideoView.getLeState()) {
                ThreadUtils.runOnUiThreadDelayed(startPlayVideoRunnable, 1000);
            }
        }
        if (playVideoView != null)
            playVideoView.onVideoResume();
    }

    /**
     * Clears the shared flag while the page is hidden; onResume sets it again.
     */
    @Override
    protected void onStop() {
        PageUtils.getInstance().isVideoSpecial = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        PageUtils.getInstance().isVideoSpecial = false;
        // Set before release so a pending startPlayVideoRunnable sees the page as closed.
        isClosedPage = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (playVideoView != null) {
            playVideoView.release();
        }
        // Releases every GSY player, including the fullscreen one, and detaches the cast listener
        // from the SDK.
        GSYVideoManager.releaseAllVideos();
        LelinkSourceSDK.getInstance().setPlayListener(null);
        super.onDestroy();
    }

    /**
     * Request 666 with a selected device starts casting; any other result goes to UMShareAPI so
     * the share SDK gets its callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && resultCode == LeLinkSearchActivity.RESULT_DEVICE_SELECTED) {//投屏返回
            String mediaUrl = data.getStringExtra("url");
            String mediaType = data.getStringExtra("mediaType");
            LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
            playerInfo.setUrl(mediaUrl);
            // The returned "mediaType" picks the type code: "video" gives 102, "live" gives 1 and
            // anything else 103; this page always sends "video".
            if (mediaType.equals("video")) {
                playerInfo.setType(102);
            } else if (mediaType.equals("live")) {
                playerInfo.setType(1);
            } else {
                playerInfo.setType(103);
            }
            playerInfo.setLoopMode(1);
            final MediaAssetBean mediaAssetBean = new MediaAssetBean();
            mediaAssetBean.setName(data.getStringExtra("equipmentName"));
            playerInfo.setMediaAsset(mediaAssetBean);
            // The target device is the one DeviceManager recorded as selected during the search.
            playerInfo.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());

            // newsDataBean is non-null here because both buttons that open the search check it
            // first.
            playVideoView.setLeMediaName(newsDataBean.getWebSrcTitle());
            playVideoView.setLeEquipmentName(data.getStringExtra("equipmentName"));
            LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Delivered on the main thread; a null event is ignored and only type "firstVideoSpecial"
     * replaces the item and plays it, without counting a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(VideoSpecialEvent event) {
        if (event == null)
            return;
        if ("firstVideoSpecial".equals(event.getType())) {
            newsDataBean = event.getBean();
            playVideoData();
        }
    }

    /**
     * 增加浏览量
     */
    private void addBrowseNum() {
        // Counts a local view per item id: if rows exist, every row with that id gets the first
        // row's count plus one and the current time (3 becomes 4); otherwise a new row starts at
        // 1.
        List<BrowseTable> tables = LitePal.where("newsid = ?", newsDataBean.getWebSoleId()).find(BrowseTable.class);
        if (tables != null && tables.size() > 0) {
            BrowseTable table = new BrowseTable();
            table.setNum(tables.get(0).getNum() + 1);
            table.setTime(System.currentTimeMillis());
            table.updateAll("newsid = ?", newsDataBean.getWebSoleId());
        } else {

            BrowseTable table = new BrowseTable();
            table.setNewsId(newsDataBean.getWebSoleId());
            table.setNum(1);
            table.setTime(System.currentTimeMillis());
            // save returns false when the insert fails; the failure is only logged and the event
            // below is still posted.
            if (!table.save()) {
                Log.d("PlayVideoActivity", "数据保存失败");
            }
        }
        // Posts the item id so subscribers can refresh their view counts.
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(newsDataBean.getWebSoleId());
        EventBus.getDefault().post(browseEB);
    }

}
