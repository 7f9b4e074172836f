/*
 * Shows a live-event room. initDatas starts three requests back to back: event detail, tab menu
 * and viewer count. Each response listener fills its own part of the screen. The detail response
 * chooses the stream (the first channel's stream for a single-view event with channels, otherwise
 * the event-level stream), sets up the channel strip and shows or hides the pre-start countdown.
 * setVideoData feeds cover, title and URL into the embedded player and wires its screen-cast
 * buttons and listener. A handler polls the viewer count every DELAYED_TIME ms, and onDestroy
 * releases the player, the cast listener and both timers.
 */
package com.fentato.module_live_event.view.activity;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.ActiveDetailBean;
import com.fentato.module_live_event.bean.ActiveDetailDataBean;
import com.fentato.module_live_event.bean.ActiveLiveFrameEntryBean;
import com.fentato.module_live_event.bean.MenuTabBean;
import com.fentato.module_live_event.bean.MenuTabDataBean;
import com.fentato.module_live_event.view.fragment.LiveProgramFragment;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.livetab.LiveBuyWatchingFragment;
import com.galravio.module_base.livetab.LiveCommentFragment;
import com.galravio.module_base.livetab.LiveInteractiveChatFragment;
import com.galravio.module_base.livetab.LiveInteractiveQuestionAnswerFragment;
import com.galravio.module_base.livetab.LiveIntroductionFragment;
import com.galravio.module_base.livetab.LivePictureTextFragment;
import com.galravio.module_base.livetab.LiveRecommendFragment;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.video.Gsy_Small_LeLink_Live;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * 活动直播间
 */
@Route(path = "/module_live_event/ActiveLiveActivity")
public class ActiveLiveActivity extends BaseAppCompatActivity implements View.OnClickListener {
    //直播间类型
    private static final int LIVE_TYPE = 5;
    /**
     * Event id from the "id" extra; it is sent as liveActivityId for the detail, as liveId for the
     * menu, and handed to the chat, buy, recommend and comment tabs.
     */
    public String id_2;
    /**
     * Sent as webSoleId on every viewer-count poll and passed to the chat and comment tabs; null
     * when the extra is absent.
     */
    public String roomId;
    /**
     * Link given to the share sheet; it is read once from the intent and never reassigned.
     */
    public String webUrl;
    private ImageView back;
    private TextView active_live_status;
    private Gsy_Small_LeLink_Live activeLive_videoView;
    /**
     * activeLive_channel gets one inflated view per channel on single-view events; activeLive_tab
     * shows the menu titles and is bound to activeLive_vp2.
     */
    private DslTabLayout activeLive_channel, activeLive_tab;
    private ViewPager2 activeLive_vp2;
    /**
     * Gets the name of every menu row whose status is 1; pagesList gets a page only when that
     * row's type is 0 to 7, so index i refers to the same tab in both lists only while every
     * accepted row has one of those types.
     */
    private List<String> titleDataList = new ArrayList<>();//存放title

    //Fragment
    private ArrayList<Fragment> pagesList = new ArrayList<>();//存放fragment
    /**
     * These typed fields hold the latest instance built for each menu type; the pager itself reads
     * only pagesList.
     */
    private LiveInteractiveChatFragment chatFragment;
    private LiveCommentFragment commentFragment;
    private LiveIntroductionFragment introductionFragment;  //简介
    private LivePictureTextFragment pictureTextFragment; //图文
    private LiveProgramFragment programFragment;  //节目单
    private LiveInteractiveQuestionAnswerFragment questionAnswerFragment;  //问答
    private LiveBuyWatchingFragment buyWatchingFragment;  //购买
    private LiveRecommendFragment recommendFragment;     //推荐

    private LinearLayout ll_live_people, countdown_layout;
    private TextView people_count_txt;
    private TextView countdownHour, countdownMinute, countdownSeconds;
    private FrameLayout ll_countdown;
    private ImageView countdown_coverImg, live_back2;
    private TextView live_title;

    /**
     * Event title from the detail response; it stays null until loadData succeeds and is used as
     * both share title and share content.
     */
    private String title;
    //用于判断是否是第一次
    private boolean isFirst = true;

    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * Opened in initDatas and closed only by the menu request's success or failure callback; the
     * detail and count requests do not touch it.
     */
    private TipDialog waitDialog;

    /**
     * The no-argument Handler binds to the looper of the thread running field initialisers, the
     * main thread for an activity, so runnables posted from the cast listener run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * 30 000 ms between viewer-count polls.
     */
    public static final int DELAYED_TIME = 30 * 1000;

    @Override
    protected int getLayoutId() {
        // Status-bar styling is applied as a side effect each time the layout id is requested;
        // true asks for dark status-bar text.
        setDarkStatusBarTheme(true);   //字体颜色
        return R.layout.activity_active_live;
    }

    @Override
    protected void initView() {
        // No injector exists for this page: the extras are read here, named as for the TV and
        // traffic rooms.
        id_2 = getIntent().getStringExtra("id");
        // roomId and webUrl stay null when their extras are missing, and that null then flows into
        // the request maps and the share sheet.
        roomId = getIntent().getStringExtra("roomId");
        webUrl = getIntent().getStringExtra("webUrl");
        // Sets the ExoPlayer-based engine for GSYVideoPlayer globally, so it takes effect for any
        // player started after this call, not only this screen's.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        back = findViewById(R.id.live_back);
        back.setOnClickListener(this);
        activeLive_videoView = findViewById(R.id.activeLive_videoView);
        active_live_status = findViewById(R.id.active_live_status);

        // The share click reads webUrl and title when tapped, not now, so it picks up the title
        // once loadData has filled it in.
        ImageView shareBtn = activeLive_videoView.getShareBtn();
        if (shareBtn != null) {
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMoreDialog(webUrl, title, title);
                }
            });
        }

        activeLive_channel = findViewById(R.id.activeLive_channel);
        activeLive_tab = findViewById(R.id.activeLive_tab);
        activeLive_vp2 = findViewById(R.id.activeLive_vp2);

        ll_live_people = findViewById(R.id.ll_live_people);
        people_count_txt = findViewById(R.id.people_count_txt);

        ll_countdown = findViewById(R.id.ll_countdown);
        countdown_layout = findViewById(R.id.countdown_layout);
        countdown_coverImg = findViewById(R.id.countdown_coverImg);
        countdownHour = findViewById(R.id.countdownHour);
        countdownMinute = findViewById(R.id.countdownMinute);
        countdownSeconds = findViewById(R.id.countdownSeconds);

        live_back2 = findViewById(R.id.live_back2);
        live_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second back arrow closes the screen with its own listener instead of going
                // through onClick.
                finish();
            }
        });
        live_title = findViewById(R.id.live_title);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // Kept in a field so the menu callbacks can dismiss it later.
        waitDialog = WaitDialog.show(this, "加载中...");
        // None of the three requests waits for another; each callback updates its own views, so
        // they may finish in any order.
        loadData();
        loadMenuData();
        loadLivePeople();

        // The count was just requested once, so the first repeat is scheduled 30 s later; runnable
        // re-posts itself from then on.
        handler.postDelayed(runnable, DELAYED_TIME);// 每30秒执行一次runnable.
    }


    // 循环刷新人数
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run issues one count request and queues the next run, so polling continues
            // until onDestroy removes the callback, even while the counter is hidden.
            loadLivePeople();
            handler.postDelayed(this, DELAYED_TIME);
        }
    };


    /**
     * 在线人数
     */
    private void loadLivePeople() {
        HashMap<String, String> data = new HashMap<>();
        // A null roomId is put into the map as a null value.
        data.put("webSoleId", roomId);
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITY_LIVE_PEOPLE, data, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean t) {
                // The data field is read through its string form and parsed as a double, so
                // "1234.0" gives 1234; the cast to long drops any fraction, so 12.9 shows as 12.
                long count = (long) Double.parseDouble(t.getData().toString());
                people_count_txt.setText(count + "观看");
            }

            @Override
            public void fail(OkHttpException e) {
            }
        }, CommonBean.class);
    }

    /**
     * 打开分享弹窗
     */
    private void openMoreDialog(String url, String shareTitle, String content) {
        BottomDialog dialog = new BottomDialog();
        // Any exception from building or showing the share sheet is logged and swallowed, so a
        // share failure does not end the activity.
        try {
            dialog.showShareDialog(ActiveLiveActivity.this, "shareWeb", url, "", null, shareTitle, content);
        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }

    /**
     * 获取菜单栏数据
     */
    private void loadMenuData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("liveId", id_2);
        // LIVE_TYPE goes out as text, the same value the chat and comment tabs receive through
        // withInt.
        data.put("liveType", "" + LIVE_TYPE);
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_MENU_URL, data, new OnLoadListener<MenuTabBean>() {
            @Override
            public void success(MenuTabBean t) {
                // Dismissed before the null checks, so the dialog closes even for an empty body.
                waitDialog.doDismiss();
                //清空上次数据
                titleDataList.clear();
                // Both lists are emptied so a repeated response rebuilds the tabs instead of
                // appending to them.
                pagesList.clear();
                // A null body leaves the tabs untouched; a body with no rows still reaches
                // setTabData with two empty lists, giving an empty pager.
                if (t != null) {
                    List<MenuTabDataBean> data = t.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            MenuTabDataBean menuTabDataBean = data.get(i);
                            //等于1时 有数据
                            if (menuTabDataBean.getRowStatus() == 1) {
                                //0互动，1简介，2图文，3问题,4购买,5推荐,6评论,7节目单
                                int liveMenuType = menuTabDataBean.getLiveMenuType();
                                // Types are tested with separate ifs inside a loop over the rows,
                                // so tab order follows row order in the response, not type order;
                                // rows whose status is not 1 add nothing.
                                if (liveMenuType == 0) {
                                    //互动聊天--互动
                                    chatFragment = (LiveInteractiveChatFragment) ARouter.getInstance().build("/module_base/LiveInteractiveChatFragment")
                                            .withString("id", id_2)
                                            .withString("roomId", roomId)
                                            .withInt("liveType", LIVE_TYPE)
                                            .navigation();
                                    pagesList.add(chatFragment);
                                }
                                // The intro text comes straight from the row's liveMenuContent and
                                // is passed as "msg".
                                if (liveMenuType == 1) {
                                    //简介
                                    introductionFragment = (LiveIntroductionFragment) ARouter.getInstance().build("/module_base/LiveIntroductionFragment")
                                            .withString("msg", menuTabDataBean.getLiveMenuContent())
                                            .navigation();
                                    pagesList.add(introductionFragment);
                                }
                                if (liveMenuType == 2) {
                                    //图文
                                    pictureTextFragment = (LivePictureTextFragment) ARouter.getInstance().build("/module_base/LivePictureTextFragment").navigation();
                                    pagesList.add(pictureTextFragment);
                                }
                                if (liveMenuType == 3) {
                                    //问答
                                    questionAnswerFragment = (LiveInteractiveQuestionAnswerFragment) ARouter.getInstance().build("/module_base/LiveInteractiveQuestionAnswerFragment").navigation();
                                    pagesList.add(questionAnswerFragment);
                                }
                                if (liveMenuType == 4) {
                                    //购买
                                    buyWatchingFragment = (LiveBuyWatchingFragment) ARouter.getInstance().build("/module_base/LiveBuyWatchingFragment")
                                            .withString("id", id_2)
                                            .navigation();
                                    pagesList.add(buyWatchingFragment);
                                }
                                if (liveMenuType == 5) {
                                    //推荐
                                    recommendFragment = (LiveRecommendFragment) ARouter.getInstance().build("/module_base/LiveRecommendFragment")
                                            .withString("id", id_2)
                                            .navigation();
                                    pagesList.add(recommendFragment);
                                }
                                if (liveMenuType == 6) {
                                    //评论
                                    commentFragment = (LiveCommentFragment) ARouter.getInstance().build("/module_base/LiveCommentFragment")
                                            .withString("id", id_2)
                                            .withString("roomId", roomId)
                                            .withInt("liveType", LIVE_TYPE)
                                            .navigation();
                                    pagesList.add(commentFragment);
                                }
                                // The program list uses a route in this module, unlike the other
                                // tabs, and also receives liveMenuContent as "msg".
                                if (liveMenuType == 7) {
                                    //节目单
                                    // 节目单的内容在菜单的 liveMenuContent 里，和简介一样交给页面显示
                                    programFragment = (LiveProgramFragment) ARouter.getInstance().build("/module_live_event/LiveProgramFragment").withString("msg", menuTabDataBean.getLiveMenuContent()).navigation();
                                    pagesList.add(programFragment);
                                }
                                // The title is added for every row with status 1, whatever its
                                // type.
                                titleDataList.add(menuTabDataBean.getLiveMenuName());
                            }
                        }
                    }
                    // Runs on every non-null body, even when no row matched.
                    setTabData();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // The server message is shown and the dialog closed; no tabs are built and nothing
                // retries.
                ToastUtils.show(e.getEmsg());
                waitDialog.doDismiss();
            }
        }, MenuTabBean.class);
    }

    private void setTabData() {
        // A new adapter is made on each call and replaces the old one, which is why loadMenuData
        // empties both lists first.
        VP2FragmentAdapter vp2FragmentAdapter = new VP2FragmentAdapter(me);
        vp2FragmentAdapter.setData(pagesList);
        activeLive_vp2.setAdapter(vp2FragmentAdapter);

        // Titles come from titleDataList in the same order as pagesList; the remaining arguments
        // are styling passed through to DslTabUtils.
        DslTabUtils.setTabStyle(
                me,
                activeLive_tab,
                titleDataList,
                true,
                R.drawable.tab_indicator_appcolor,
                R.dimen.dp_0,
                R.dimen.dp_15,
                R.dimen.dp_3,
                "#333333",
                "#333333",
                false,
                true,
                true,
                2,
                R.dimen.dp_16,
                R.dimen.dp_0,
                R.dimen.dp_0);
        //连接tabLayout 与 viewpager
        ViewPager2Delegate.Companion.install(activeLive_vp2, activeLive_tab, true);
    }

    /**
     * 请求数据
     */
    private void loadData() {
        HashMap<String, String> data = new HashMap<>();
        data.put("liveActivityId", id_2);
        // The response builds the title, the channels and player, the counter visibility and the
        // countdown; failure only shows a toast.
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITY_LIVE_DETAIL, data, new OnLoadListener<ActiveDetailBean>() {
            @Override
            public void success(ActiveDetailBean t) {
                if (t != null) {
                    ActiveDetailDataBean data = t.getData();
                    if (data != null) {
                        // Stored for the share button before any view work.
                        title = data.getLiveActivityTitle();
                        //活动状态 0：未开始，1：直播中 2：回放
                        int liveState = data.getLiveState();
                        //直播间回放开关
                        int livePlaybackFlag = data.getLivePlaybackFlag();
                        // Worked cases: state 2 with flag 1 gives "回放中", state 2 with any other
                        // flag gives "已结束", 1 gives "直播中", and any other value gives "未开始". The
                        // label is hidden right after, so the text is set but not shown.
                        if (liveState == 2) {
                            if (livePlaybackFlag == 1) {
                                active_live_status.setText("回放中");
                            } else {
                                active_live_status.setText("已结束");
                            }
                        } else if (liveState == 1) {
                            active_live_status.setText("直播中");
                        } else {
                            active_live_status.setText("未开始");
                        }
                        //状态标签隐藏
                        active_live_status.setVisibility(View.GONE);

                        // setChannel starts playback, setLivePeople toggles the counter and
                        // setCountdown handles the overlay; each reads only this data object.
                        setChannel(data);
                        setLivePeople(data);
                        setCountdown(data);
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                ToastUtils.show(e.getEmsg());
            }
        }, ActiveDetailBean.class);
    }

    /**
     * 倒计时
     *
     * @param data
     */
    private void setCountdown(ActiveDetailDataBean data) {
        //是否开启倒计时 0：关  1：开
        int liveCountDownSwitch = data.getLiveCountDownSwitch();
        //直播开始时间
        long liveStartTime = Long.parseLong("" + data.getLiveActivityBeginTime());
        // The begin time goes through its string form into parseLong and is compared with device
        // time as epoch milliseconds; a value that is not a whole number, such as null becoming
        // "null", makes parseLong throw NumberFormatException.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only a start strictly later than now shows the overlay; at or after the start it is
        // hidden and no timer is created.
        if (currentTime < liveStartTime) {
            ll_countdown.setVisibility(View.VISIBLE);
            List<ActiveLiveFrameEntryBean> channels = data.getLiveActivityFrameEntityList();
            //单画面
            if (data.getLiveMultiCamera() == 0 && channels != null && channels.size() > 0) {
                // Same single-view test as setChannel (multi-camera flag 0 and at least one
                // channel), so the overlay cover matches the channel that will play first.
                ActiveLiveFrameEntryBean channelsBean = channels.get(0);
                //设置默认第一个通道数据
                setCountDownCover(UrlConstant.FILE_BASE_URL + channelsBean.getLiveFrameImage() + UrlConstant.TYPE_TRANSCODE, data.getLiveActivityTitle());
            } else {//多画面
                // Multi-view events, and single-view events with no channels, use the event-level
                // image instead.
                setCountDownCover(UrlConstant.FILE_BASE_URL + data.getLiveActivityImage() + UrlConstant.TYPE_TRANSCODE, data.getLiveActivityTitle());
            }
            // The switch hides only the digits; the cover and title stay, and the timer still
            // runs, so the reload at the end happens either way.
            if (liveCountDownSwitch == 1) {
                countdown_layout.setVisibility(View.VISIBLE);
            } else {
                countdown_layout.setVisibility(View.GONE);
            }
            long liveStartTime2 = Long.parseLong("" + data.getLiveActivityBeginTime());
            long currentTime2 = Calendar.getInstance().getTimeInMillis();
            // The duration is measured again just before the timer is built; for example, a start
            // 600 000 ms ahead becomes a 605 000 ms timer once the 5 s padding is added.
            initCountDownTimer(liveStartTime2 - currentTime2);
        } else {
            ll_countdown.setVisibility(View.GONE);
        }
    }

    /**
     * 设置倒计时封面
     */
    private void setCountDownCover(String coverUrl, String title) {
        // Loads the cover with perch_pic_small as the placeholder and sets the overlay title.
        GlideUtils.getInstance().setImg(this, countdown_coverImg, coverUrl, AppResource.AppMipmap.perch_pic_small);
        live_title.setText(title);
    }

    /**
     * 初始化倒计时
     *
     * @param millisInFuture
     */
    private void initCountDownTimer(long millisInFuture) {
        // Counts 5 s past the start time in 1 s ticks, so the reload in onFinish comes a few
        // seconds after the stream is due; each call builds a new timer and stores it in the
        // field.
        countDownTimer = new CountDownTimer(millisInFuture + (5 * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 3725 s left gives totalMinutes 63 and totalHour 1, shown as "01"
                // and "03". The minute count is taken plus one, so a part minute rounds up (90 s shows
                // "02"). Seconds are never written here.
                long second = millisUntilFinished / 1000;
                //分割
                long totalMinutes = second / 60 + 1;
                long totalHour = totalMinutes / 60;
                long hour = totalHour;             //显示 时
                long minute = totalMinutes % 60;   //显示 分
                // Pads to two digits, so 5 shows as "05"; hours above 99 print all their digits,
                // for example "123".
                DecimalFormat format = new DecimalFormat("00");
                String countdown_hour = format.format(hour);
                String countdown_minute = format.format(minute);

                countdownHour.setText(countdown_hour);
                countdownMinute.setText(countdown_minute);
            }

            @Override
            public void onFinish() {
                //刷新数据
                loadData();
                // Clearing the field leaves onDestroy nothing to cancel. The loadData call above
                // runs setChannel again, which reloads the player and channel tabs, and
                // setCountdown makes a new timer if the start is still ahead.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * 设置通道
     *
     * @param data
     */
    private void setChannel(ActiveDetailDataBean data) {
        List<ActiveLiveFrameEntryBean> channels = data.getLiveActivityFrameEntityList();
        //单画面
        if (data.getLiveMultiCamera() == 0 && channels != null && channels.size() > 0) {
            // Single-view event with channels: the channel strip is shown and the first channel
            // plays.
            activeLive_channel.setVisibility(View.VISIBLE);
            initChannelTab(channels);
            ActiveLiveFrameEntryBean channelsBean = channels.get(0);

            //是否转播  0：直播 1：转播
            String liveRetweetedFlag = "" + channelsBean.getLiveRetweetedFlag();
            //播放地址
            String liveUrl = "";
            // The flag is concatenated onto "", so it is never empty here (null becomes "null");
            // only "1" selects the HLS path, and every other value selects the pull path.
            if (!TextUtils.isEmpty(liveRetweetedFlag)) {
                if ("1".equals(liveRetweetedFlag)) {
                    //转播
                    liveUrl = channelsBean.getLiveHlsPlayPath();
                } else {
                    //直播
                    liveUrl = channelsBean.getLivePullPath();
                }
            } else {
                liveUrl = channelsBean.getLiveHlsPlayPath();
            }

            //设置默认第一个通道数据
            setVideoData(channelsBean.getLiveFrameImage(), channelsBean.getLivePwName(), liveUrl);
        } else {
            // Multi-view events, or single-view events with no channels: the strip is hidden and
            // the stream comes from the event itself.
            activeLive_channel.setVisibility(View.GONE);
            //是否转播  0：直播 1：转播
            String liveRetweetedFlag = data.getLiveRetweetedFlag();
            //播放地址
            String liveUrl = "";
            // Here the flag is a String, so null or "" falls through to the HLS path, "1" also
            // uses HLS, and any other value uses the pull path.
            if (!TextUtils.isEmpty(liveRetweetedFlag)) {
                if ("1".equals(liveRetweetedFlag)) {
                    //转播
                    liveUrl = data.getLiveHlsPlayPath();
                } else {
                    //直播
                    liveUrl = data.getLivePullPath();
                }
            } else {
                liveUrl = data.getLiveHlsPlayPath();
            }
            //多画面
            //设置默认封面
            setVideoData(data.getLiveActivityImage(), data.getLiveActivityTitle(), liveUrl);
        }
        //设置默认选中第一个
        activeLive_channel.getDslSelector().selector(0, true, true, false, false);
    }

    /**
     * 初始化通道的Tab
     */
    private void initChannelTab(final List<ActiveLiveFrameEntryBean> data) {
        // Old channel views are removed so that a reload after the countdown does not add
        // duplicate tabs.
        activeLive_channel.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ActiveLiveFrameEntryBean channelsBean = data.get(i);
            addViewToTab(channelsBean);
        }
        // On each selection, the previous tab's name is recoloured as body text and the new one in
        // the theme colour. On every call except the first, the player also switches to the
        // selected channel.
        activeLive_channel.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                dslTabLayoutConfig.setOnSelectViewChange(new Function4<View, List<? extends View>, Boolean, Boolean, Unit>() {
                    @Override
                    public Unit invoke(View view, List<? extends View> views, Boolean aBoolean, Boolean aBoolean2) {
                        if (view != null) {
                            TextView channelName = view.findViewById(R.id.channelName);
                            channelName.setTextColor(getColor(R.color.app_theme_the_body_text_color));
                        }
                        // The first entry of views is taken as the newly selected tab.
                        View selectedView = views.get(0);
                        if (selectedView != null) {
                            TextView channelName = selectedView.findViewById(R.id.channelName);
                            channelName.setTextColor(getColor(R.color.app_theme_color));

                            //点击选中后事件
                            if (!isFirst) {
                                // The index comes from the tab layout and is used on the same list
                                // the tabs were built from, in the same order, so tab i plays
                                // channel i.
                                int currentItemIndex = activeLive_channel.getCurrentItemIndex();
                                ActiveLiveFrameEntryBean channelsBean = data.get(currentItemIndex);

                                //是否转播  0：直播 1：转播
                                String liveRetweetedFlag = "" + channelsBean.getLiveRetweetedFlag();
                                //播放地址
                                String liveUrl = "";
                                if (!TextUtils.isEmpty(liveRetweetedFlag)) {
                                    if ("1".equals(liveRetweetedFlag)) {
                                        //转播
                                        liveUrl = channelsBean.getLiveHlsPlayPath();
                                    } else {
                                        //直播
                                        liveUrl = channelsBean.getLivePullPath();
                                    }
                                } else {
                                    liveUrl = channelsBean.getLiveHlsPlayPath();
                                }
                                //设置封面
                                setVideoData(channelsBean.getLiveFrameImage(), channelsBean.getLivePwName(), liveUrl);
                            }
                        }
                        // isFirst is set to false after the first callback and never set back, so
                        // only the first selection in the activity's lifetime skips the player
                        // switch; that first selection comes from setChannel's selector(0) call
                        // after the first channel has already started.
                        isFirst = false;
                        return null;
                    }
                });
                return null;
            }
        });
    }

    /**
     * 加载Tab视图
     *
     * @param channelsBean
     */
    private void addViewToTab(ActiveLiveFrameEntryBean channelsBean) {
        // Inflated with no parent, so it is attached only when added to the tab layout; the
        // annotation silences the lint warning about a null root.
        @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.tab_item_active_live_channel, null);

        ImageView channelCoverImg = view.findViewById(R.id.channelCoverImg);
        TextView channelName = view.findViewById(R.id.channelName);

        // Same URL form as every other image here: base URL, then the raw path, then the transcode
        // suffix.
        String imgUrl = UrlConstant.FILE_BASE_URL + channelsBean.getLiveFrameImage() + UrlConstant.TYPE_TRANSCODE;
        // Corners are rounded by dp_8 converted to pixels, with perch_pic_small as the
        // placeholder.
        GlideUtils.getInstance().setRadiusImg(this, channelCoverImg, imgUrl, R.mipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_8));
        channelName.setText(channelsBean.getLivePwName());

        // valueOf("MARQUEE") resolves to TextUtils.TruncateAt.MARQUEE, so long channel names
        // scroll instead of being cut with an ellipsis.
        channelName.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
        // 设置重复滚动的次数
        channelName.setMarqueeRepeatLimit(Integer.MAX_VALUE);

        // Views are added in list order, which keeps each tab index matched to its channel.
        activeLive_channel.addView(view);
    }

    /**
     * 在线人数显示与否
     *
     * @param data
     */
    private void setLivePeople(ActiveDetailDataBean data) {
        //是否开启在线人数 1：开
        int livePeopleSwitch = data.getLivePeopleSwitch();
        // Only the value 1 shows the counter; any other value hides it, but polling carries on.
        if (livePeopleSwitch == 1) {
            ll_live_people.setVisibility(View.VISIBLE);
        } else {
            ll_live_people.setVisibility(View.GONE);
        }
    }

    /**
     * 展示中间视图布局
     *
     * @param videoUrl
     */
    private void setVideoData(String cover, String title, String videoUrl) {
        // The caller passes a raw image path, and the full cover URL is built here.
        String coverUrl = UrlConstant.FILE_BASE_URL + cover + UrlConstant.TYPE_TRANSCODE;
        // Replaces the player's title, stream and cover each time; called for the first channel,
        // for the event stream, or after a channel switch.
        activeLive_videoView.setData(title, videoUrl, coverUrl, true);
        // initVideo runs after every setData, so the button listeners are set again and the cast
        // listener is registered on the SDK singleton again each time the stream changes.
        initVideo(activeLive_videoView);
    }

    /**
     * 初始化视频播放器
     */
    private void initVideo(final Gsy_Small_LeLink_Live videoPlay) {
        //不显示全屏动画播放
        videoPlay.setShowFullAnimation(false);

        //乐播投屏按钮
        //全屏时退出全屏
        videoPlay.getLeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoPlay.isIfCurrentIsFullscreen()) {
                    // In fullscreen, the cast button returns the player to its window view;
                    // otherwise this listener does nothing.
                    GSYVideoManager.backFromWindowFull(me);
                }
            }
        });

        //投屏返回按钮
        videoPlay.getLeLinkBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the cast state on the player.
                videoPlay.setLeState(false);
            }
        });

        //投屏机制
        videoPlay.getLeLinkChangeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //停止投屏按钮
        videoPlay.getLeLinkStopButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the cast only resets the player's cast state here.
                videoPlay.setLeState(false);
            }
        });

        // Callbacks that change the player's cast state post to handler so the change runs on the
        // main thread; the others only log.
        ILelinkPlayerListener lelinkPlayerListener = new ILelinkPlayerListener() {
            @Override
            public void onStart() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onStart");
            }

            @Override
            public void onPause() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onPause");
            }

            @Override
            public void onCompletion() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onCompletion");
            }

            @Override
            public void onStop() {
                // 停止操作
                Log.d("PlayLiveEventFragment_S", "乐播回调 onStop");
                // A stop ends the cast state, as onError does below.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlay.setLeState(false);
                    }
                });
            }

            @Override
            public void onSeekComplete(int pPosition) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onSeekComplete");
            }

            @Override
            public void onLoading() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading");
                // Loading is the callback that switches the player into the cast state.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 更新UI
                        Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading runOnUiThread");
                        videoPlay.setLeState(true);
                    }
                });
            }

            @Override
            public void onInfo(int what, int extra) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo what --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo extra --> " + extra);
            }

            @Override
            public void onInfo(int i, String s) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 i --> " + i);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 s --> " + s);
            }

            @Override
            public void onVolumeChanged(float percent) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onVolumeChanged");
            }

            @Override
            public void onPositionUpdate(final long duration, final long position) {
            }

            @Override
            public void onError(int what, int extra) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError what --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError extra --> " + extra);
                // An error resets the cast state in the same way as a stop.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlay.setLeState(false);
                    }
                });
            }
        };
        // The listener is attached to the SDK singleton, so it outlives this view until onDestroy
        // sets it to null.
        LelinkSourceSDK.getInstance().setPlayListener(lelinkPlayerListener);
        videoPlay.setOnPlayStateChangeListener(new Gsy_Small_LeLink_Live.OnPlayStateChangeListener() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onAutoComplete() {

            }
        });
    }

    /***************** 视频播放生命周期 *begin ********************************/
    @Override
    protected void onPause() {
        // Pauses playback before the base class pause runs.
        if (activeLive_videoView != null) {
            activeLive_videoView.onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (activeLive_videoView != null) {
            // Resumes playback before the base class resume runs.
            activeLive_videoView.onVideoResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: this player, then every GSY player, then the cast listener so the SDK no
        // longer holds one that points at this screen. The countdown is cancelled and the pending
        // poll removed, so neither fires after the activity is gone.
        if (activeLive_videoView != null) {
            activeLive_videoView.release();
        }
        GSYVideoManager.releaseAllVideos();
        LelinkSourceSDK.getInstance().setPlayListener(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
    /***************** 视频播放生命周期 *end ********************************/

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the top back arrow reaches this method; every other button has its own listener.
        if (id == R.id.live_back) {
            finish();
        }
    }
}
