/*
 * Plays one live audio broadcast channel. It reads the channel JSON passed in, or the copy saved
 * for a notification launch, then fetches the channel detail from the server, picks a stream URL
 * and hands it to the StarrySky player. A rotating cover and a swinging pointer mirror the play
 * state. Player stage and progress listeners, registered under the song id built in setData, drive
 * the play/pause button, the seek bar and the time labels. The button, EventBus string events and
 * the floating radio view are kept in step with the detail fragment's own control. Side requests
 * log a page view, count local browses and, on each stop, upload the seconds watched.
 */
package com.fentato.module_broadcast;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.angcyo.tablayout.DslTabLayout;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.freedom.lauzy.playpauseviewlib.PlayPauseView;
import com.google.gson.Gson;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzx.starrysky.OnPlayProgressListener;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.utils.MD5;
import com.fentato.module_broadcast.bean.MenuTabBean;
import com.fentato.module_broadcast.bean.MenuTabDataBean;
import com.fentato.module_broadcast.customView.SlideLayout;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.RadioLoadEvent;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.HttpUtil;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.utils.GlideUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 播放广播页面2
 */
@Route(path = "/module_broadcast/PlayBroadcast2Activity")
public class PlayBroadcast2Activity extends BaseAppCompatActivity {
    private SlideLayout slideDetailsLayout;
    private AppCompatImageView playBroadcast2_broadcastHead;
    private AppCompatImageView playBroadcast2_pointer;
    private PlayPauseView playBroadcast2_ctrl;
    private ImageView playBroadcast2_ctrl_img;
    private ImageView up_arrow_pic, broadcastShare;
    private DslTabLayout playBroadcast2_tab;
    private ViewPager2 playBroadcast2_vp2;
    private ImageView playBroadcast2_back;
    private AppCompatTextView playBroadcast_media_time;
    private AppCompatSeekBar playBroadcast_Seek;
    private TextView play_broadcast_name;
    private TextView play_broadcast_content;
    private AppCompatTextView playBroadcast_media_playTime;

    /**
     * Stream URL chosen in setData from liveRetweetedFlag; it is also the source given to the
     * duration probe.
     */
    private String hlsPlayPath;
    private int nowVP2Position = 0;

    /**
     * True while the user is dragging the seek bar; the progress listener skips all UI updates
     * meanwhile so the thumb is not pulled back mid-drag.
     */
    private boolean isUserCtrlSeek = false;
    /**
     * Channel JSON parsed from dataString; its webSrcId and webSoleId feed every request, the
     * share link and the local browse record, so it must be set before any of them run.
     */
    private JsonMap data;
    /**
     * Object taken from the data field of the TV_DETAIL_URL response; null until that request
     * succeeds.
     */
    private JsonMap tvDetail;

    /**
     * Raw channel JSON; filled from AppConstant.broadcastDataString when the page is opened from a
     * notification, otherwise from the dataString intent extra.
     */
    public String dataString;
    /**
     * Stream entry built in setData; its song id keys the player listeners added in
     * setPlayListener and removed in onDestroy.
     */
    private SongInfo songInfo;
    private SongInfo selectSongInfo;
    //播放音频的时长
    private long time = 0;
    private PlayBroadcastDetailFragment playBroadcastDetailFragment;
    /**
     * Endless 360° rotation of the cover image, paused and resumed by stopAnimation and
     * playAnimation.
     */
    private ObjectAnimator mAnimator;
    private RotateAnimation playAnimation;
    private RotateAnimation stopAnimation;
    private String tvName;
    /**
     * Wall-clock ms of the last onStart (first set in initView), subtracted in onStop to get time
     * on screen.
     */
    private long startTime;
    private boolean isFirstResume = true;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_play_broadcast_2;
    }


    @Override
    protected void initView() {
        // The guard avoids registering twice, which EventBus rejects with an exception; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RadioService.startRadioService();
        playBroadcast2_broadcastHead = findViewById(R.id.playBroadcast2_broadcastHead);
        playBroadcast2_pointer = findViewById(R.id.playBroadcast2_pointer);
        playBroadcast2_ctrl = findViewById(R.id.playBroadcast2_ctrl);
        playBroadcast2_ctrl_img = findViewById(R.id.playBroadcast2_ctrl_img);
        playBroadcast2_back = findViewById(R.id.playBroadcast2_back);
        playBroadcast2_tab = findViewById(R.id.playBroadcast2_tab);
        playBroadcast2_vp2 = findViewById(R.id.playBroadcast2_vp2);
        play_broadcast_name = findViewById(R.id.play_broadcast_name);
        play_broadcast_content = findViewById(R.id.play_broadcast_content);
        playBroadcast_media_playTime = findViewById(R.id.playBroadcast_media_playTime);
        playBroadcast_Seek = findViewById(R.id.playBroadcast_Seek);
        playBroadcast_media_time = findViewById(R.id.playBroadcast_media_time);
        slideDetailsLayout = findViewById(R.id.slideDetailsLayout);
        up_arrow_pic = findViewById(R.id.up_arrow_pic);
        broadcastShare = findViewById(R.id.broadcastShare);
        // Sharing is offered only when a UM key is configured; an empty key hides the button.
        if (!AppConstant.UMKey.isEmpty()) {
            broadcastShare.setVisibility(View.VISIBLE);
        } else {
            broadcastShare.setVisibility(View.GONE);
        }
        broadcastShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is built at click time from the channel JSON plus the stored invitation
                // code and nickname, which become empty strings when absent; tvType is fixed at 2
                // for this audio page.
                String share_url = Api.audioLiveShare + "?webTenId=" + HttpUtil.webTenId + "&tvid=" + data.getString("webSrcId") + "&webProId=" + UrlConstant.getWebProId() + "&tvType=2" + "&invCode=" + BaseApp.userSP.getString("userInvitation", "") + "&userName=" + BaseApp.userSP.getString("userNick", "") + "&webSoleId=" + data.getString("webSoleId")+"&createTime=" + data.getString("createTime");
                openShareDialog(share_url, tvName, tvName);
            }
        });
        String from = getIntent().getStringExtra("from");
        // Only a launch tagged notificationClick reuses the JSON saved by setData, so the
        // notification reopens the last channel played.
        if (!TextUtils.isEmpty(from) && "notificationClick".equals(from)) {
            dataString = AppConstant.broadcastDataString;
        }
        startTime = System.currentTimeMillis();
    }

    private void openShareDialog(String share_url, String shareTitle, String shareText) {
        BottomDialog bottomDialog = new BottomDialog();
        try {
            // Any exception from the share dialog is logged and swallowed, so a failed share
            // leaves the page running.
            bottomDialog.showShareDialog(PlayBroadcast2Activity.this, "shareWeb", share_url, "", null, shareTitle, shareText);
        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }

    /**
     * Probes the stream length with a throwaway MediaPlayer that is released in finally; if
     * setting the source or preparing throws, the result stays 0, which the progress listener
     * treats as an unknown duration.
     */
    private int getAudioDuration(String url) {
        int duration = 0;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(url);
            player.prepareAsync();
            duration = player.getDuration();
            Log.i("999999", "getTestDuration: " + duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            player.release();
        }
        return duration;
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        // dataString may already hold the notification copy set in initView; the intent extra is
        // read only when it is still empty.
        if (TextUtils.isEmpty(dataString)) {
            dataString = getIntent().getStringExtra("dataString");
        }
        // Parsed before the three calls below, since each reads webSrcId or webSoleId from data.
        data = JsonMap.parse(dataString);

        loadData();
        getMenuData();
        addViewPv(data.getString("webSrcId"));
    }

    /**
     * Reports one page view for this live item with type 2; success and failure are both ignored.
     */
    private void addViewPv(String liveId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveAboutId", liveId);
        params.put("liveAboutType", "2");
        BaseServiceImp.getInstance().doPost(UrlConstant.ADD_VIEW_PV, params, new OnLoadListener<CommonBean>() {

            @Override
            public void success(CommonBean success) {
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, CommonBean.class);
    }

    private void loadData() {
        // The wait dialog is dismissed in both the success and the failure callback.
        TipDialog waitDialog = WaitDialog.show(this, "加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("liveTvId", data.getString("webSrcId"));
        BaseServiceImp.getInstance().doPost(UrlConstant.TV_DETAIL_URL, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                // The browse count is bumped before parsing, so it is recorded even if the parsing
                // below throws.
                addBrowseNum();
                waitDialog.doDismiss();
                // The bean is serialized back to JSON with Gson and reparsed so the nested data
                // object can be read as a JsonMap.
                JsonMap jsonMap = JsonMap.parse(new Gson().toJson(success));
                tvDetail = JsonMap.parse(jsonMap.getJsonMap("data").toString());
                // setData must run before setPlayListener: it builds songInfo, whose id the
                // listeners are registered under.
                setData(tvDetail);
                setPlayListener();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                // The fragment is created once with the detail and both ids; a later successful
                // load reuses the existing instance.
                if (playBroadcastDetailFragment == null) {
                    playBroadcastDetailFragment = new PlayBroadcastDetailFragment(tvDetail, data.getString("webSrcId"), data.getString("webSoleId"));
                    fragmentTransaction.replace(R.id.fl_play_broadcast_detail, playBroadcastDetailFragment).commit();
                } else {
                    fragmentTransaction.show(playBroadcastDetailFragment);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                waitDialog.doDismiss();
            }
        }, CommonBean.class);
    }

    private void setData(JsonMap tvDetail) {
        // Cover URL is the base file URL plus the relative path plus the transcode suffix; the
        // placeholder shows until it loads.
        String coverUrl = UrlConstant.FILE_BASE_URL + tvDetail.getString("liveTvCoverimgPath") + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(me, playBroadcast2_broadcastHead, coverUrl, com.galravio.module_base.R.mipmap.audio_detail_placeholder_icon);
        tvName = tvDetail.getString("liveTvName");
        String remark = tvDetail.getString("remark");

        play_broadcast_name.setText(tvName);
        play_broadcast_content.setText(remark);

        songInfo = new SongInfo();

        //判断liveRetweetedFlag如果为1播放liveHlsPlayPath ,否则播放 livePullPath
        if (tvDetail.containsKey("liveRetweetedFlag")) {
            if ("1".equals(tvDetail.getString("liveRetweetedFlag"))) {
                hlsPlayPath = tvDetail.getString("liveHlsPlayPath");
            } else {
                hlsPlayPath = tvDetail.getString("livePullPath");
            }
        } else {
            // A missing flag falls back to the HLS path, the same as flag "1"; any other flag
            // value, "0" included, uses the pull path.
            hlsPlayPath = tvDetail.getString("liveHlsPlayPath");
        }
        // The probed length is stored on the song; 0 makes the progress listener show an elapsed
        // counter instead of the real position.
        int duration = getAudioDuration(hlsPlayPath);
        songInfo.setSongUrl(hlsPlayPath);
        songInfo.setDuration(duration);
        // Hashing the URL together with the current time string gives a different id each time the
        // detail loads, even for the same URL.
        songInfo.setSongId(MD5.hexdigest(songInfo.getSongUrl() + TimeUtils.getNowString()));
        // Playback starts 500 ms later on the UI thread; by then loadData has already called
        // setPlayListener, so the listeners see the first stage changes.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                StarrySky.with().setRepeatMode(200, false);
                StarrySky.with().playMusicByInfo(songInfo);
            }
        }, 500);
        // One full turn every 5 s at constant speed, restarting forever; stopAnimation and
        // playAnimation pause and resume it rather than starting over.
        mAnimator = ObjectAnimator.ofFloat(playBroadcast2_broadcastHead, "rotation", 0.0f, 360.0f);
        mAnimator.setDuration(5000);
        mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mAnimator.setRepeatMode(ObjectAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
        RadioLoadEvent radioLoadEvent = new RadioLoadEvent();
        radioLoadEvent.setDataString(dataString);
        // Saved globally so that a later notificationClick launch can rebuild this page from the
        // same JSON.
        AppConstant.broadcastDataString = dataString;
        radioLoadEvent.setJsonMap(tvDetail);
        // The floating radio view and EventBus subscribers receive the same detail and raw JSON.
        FloatingViewUtils.showRadio(this, tvDetail, dataString);
        EventBus.getDefault().post(radioLoadEvent);
    }


    // 获取菜单 Tab 组名
    private void getMenuData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", data.getString("webSrcId"));
        params.put("liveType", "2");
        // Only whether the menu has entries matters here: a non-empty list shows the up arrow and
        // enables the sliding detail panel, while a null bean, an empty list or a failed request
        // hides and disables both.
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_MENU_URL, params, new OnLoadListener<MenuTabBean>() {

            @Override
            public void success(MenuTabBean menuTabBean) {
                if (menuTabBean != null) {
                    // This local list shadows the data field; it holds the menu entries only.
                    List<MenuTabDataBean> data = menuTabBean.getData();
                    if (data != null && data.size() > 0) {
                        up_arrow_pic.setVisibility(View.VISIBLE);
                        slideDetailsLayout.setEnabled(true);
                    } else {
                        up_arrow_pic.setVisibility(View.GONE);
                        slideDetailsLayout.setEnabled(false);
                    }
                } else {
                    up_arrow_pic.setVisibility(View.GONE);
                    slideDetailsLayout.setEnabled(false);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                up_arrow_pic.setVisibility(View.GONE);
                slideDetailsLayout.setEnabled(false);
            }
        }, MenuTabBean.class);
    }

    @Override
    public void setEvents() {
        // Status changes are only logged; OPEN means the detail panel is showing.
        slideDetailsLayout.setOnSlideDetailsListener(new SlideLayout.OnSlideDetailsListener() {
            @Override
            public void onStatusChanged(SlideLayout.Status status) {
                if (status == SlideLayout.Status.OPEN) {
                    //说明现在是图文详情
                    Log.e("FirstActivity", "图文详情页");
                } else {
                    //说明现在是商品详情
                    Log.e("FirstActivity", "商品详情页");
                }
            }
        });
        up_arrow_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail panel with animation; the arrow is visible only when
                // getMenuData found entries.
                slideDetailsLayout.smoothOpen(true);
            }
        });

        playBroadcast2_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Consuming every touch stops the user from dragging the bar, so it only reflects the
        // progress the player listener sets.
        playBroadcast_Seek.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        //设置播放的进度条
        playBroadcast_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For user changes, the time label is set from the bar position, which is in ms;
                // player updates set the labels in the progress listener instead.
                if (fromUser) {
                    playBroadcast_Seek.setProgress(playBroadcast_Seek.getProgress());
                    playBroadcast_media_playTime.setText(timeTransverter(playBroadcast_Seek.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isUserCtrlSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isUserCtrlSeek = false;
                // Progress is in ms, because the max comes from the player's duration, so it is
                // passed straight to seekTo.
                StarrySky.with().seekTo(seekBar.getProgress(), true);
            }
        });


        playBroadcast2_ctrl.setPlayPauseListener(new PlayPauseView.PlayPauseListener() {

            @Override
            public void play() {
                // restoreMusic resumes the paused stream; the detail fragment's control and icon
                // are switched too when its views exist, so both screens show the same state.
                StarrySky.with().restoreMusic();
                if (playBroadcastDetailFragment != null && playBroadcastDetailFragment.play_broadcast_detail_ctrl != null) {
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl.play();
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_play_btn);
                }
                playBroadcast2_ctrl_img.setBackgroundResource(R.mipmap.broadcast_play_btn);
                playAnimation();
                // The floating view is passed false to start here and true to pause below.
                EventBus.getDefault().post("radioPlay");
                FloatingViewUtils.pauseOrStartRadio(false);
            }

            @Override
            public void pause() {
                StarrySky.with().pauseMusic();
                if (playBroadcastDetailFragment != null && playBroadcastDetailFragment.play_broadcast_detail_ctrl != null) {
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl.pause();
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                }
                playBroadcast2_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                stopAnimation();
                EventBus.getDefault().post("radioPause");
                FloatingViewUtils.pauseOrStartRadio(true);
            }
        });
    }

    /**
     * 监听播放情况
     */
    private void setPlayListener() {
        // The listener is scoped to this song id, and stage names are compared as plain strings.
        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlaybackStageChange(PlaybackStage stage) {
                Log.i("909099999", "onPlaybackStageChange: " + stage.getStage());
                // The isPlaying check means repeated PLAYING or BUFFERING events do not restart
                // the pointer swing.
                if (stage.getStage().equals("PLAYING") || stage.getStage().equals("BUFFERING")) {
                    if (!playBroadcast2_ctrl.isPlaying()) {
                        playBroadcast2_ctrl.play();
                        playBroadcast2_ctrl_img.setBackgroundResource(R.mipmap.broadcast_play_btn);
                        playAnimation();
                    }
                } else if (stage.getStage().equals("IDLE")) {
                    // An IDLE stage replays the current stream right away.
                    StarrySky.with().replayCurrMusic();
                } else if (stage.getStage().equals("PAUSE")) {
                    // Mirrors a pause that did not come from this button (for example from the
                    // floating view) into the button, both icons and the animations.
                    if (playBroadcast2_ctrl.isPlaying()) {
                        playBroadcast2_ctrl.pause();
                        playBroadcast2_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                        if (playBroadcastDetailFragment != null && playBroadcastDetailFragment.play_broadcast_detail_ctrl_img != null) {
                            playBroadcastDetailFragment.play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                        }
                        stopAnimation();
                    }
                }
                if (stage.getStage().equals("IDLE")) {
                    //播放结束
                    if (selectSongInfo != null) {
                        StarrySky.with().removeSongInfo(selectSongInfo.getSongId());
                        selectSongInfo = null;
                        StarrySky.with().playMusicByInfo(songInfo);
                    }
                }
            }
        }, songInfo.getSongId());
        StarrySky.with().setOnPlayProgressListener(new OnPlayProgressListener() {
            @Override
            public void onPlayProgress(long currPos, long duration) {
                if (!isUserCtrlSeek) {
                    //播放音频
                    if (songInfo.getDuration() <= 0) {
                        //说明没有获取到音频时长
                        playBroadcast_Seek.setMax(0);
                        // With no known duration the bar max is 0, and the left label shows a
                        // counter that grows by 1000 ms per callback rather than the stream
                        // position; the total always reads 00:00.
                        playBroadcast_Seek.setProgress((int) currPos);
                        time += 1000;
                        //播放时长
                        playBroadcast_media_playTime.setText(timeTransverter(time));
                        //音频总时长
                        playBroadcast_media_time.setText(timeTransverter(0));
                    } else {
                        // Real values drive both labels, e.g. currPos 125000 and duration 3725000
                        // show 02:05 and 01:02:05.
                        playBroadcast_Seek.setMax((int) duration);
                        playBroadcast_Seek.setProgress((int) currPos);
                        //播放时长
                        playBroadcast_media_playTime.setText(timeTransverter(currPos));
                        //音频总时长
                        playBroadcast_media_time.setText(timeTransverter(duration));
                    }
                }
            }
        }, songInfo.getSongId());
    }

    /**
     * Receives String events: stopRadioBtn and startRadioBtn update only the buttons, icons and
     * animations, without calling the player. Any other string is ignored, including this page's
     * own radioPlay and radioPause posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayStatus(String type) {
        if (!TextUtils.isEmpty(type)) {
            if ("stopRadioBtn".equals(type)) {
                playBroadcast2_ctrl.pause();
                if (playBroadcastDetailFragment != null && playBroadcastDetailFragment.play_broadcast_detail_ctrl != null) {
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl.pause();
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                }
                playBroadcast2_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                stopAnimation();
            } else if ("startRadioBtn".equals(type)) {
                playBroadcast2_ctrl.play();
                if (playBroadcastDetailFragment != null && playBroadcastDetailFragment.play_broadcast_detail_ctrl != null) {
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl.play();
                    playBroadcastDetailFragment.play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_play_btn);
                }
                playBroadcast2_ctrl_img.setBackgroundResource(R.mipmap.broadcast_play_btn);
                playAnimation();
            }
        }
    }

    private void addViewToTab(Context context, DslTabLayout dslTabLayout, JsonMap item) {
        View tab = View.inflate(context, R.layout.tab_item_play_broadcast_2, null);
        AppCompatTextView string_tabItem_playBroadcast2 = tab.findViewById(R.id.tabItem_playBroadcast2);
        string_tabItem_playBroadcast2.setText(item.getString("dateStr"));
        dslTabLayout.addView(tab);
    }

    private JsonList getTabData(String id) {
        JsonList list = new JsonList();
        for (int i = -7; i < 8; i++) {
            JsonMap dataMap = new JsonMap();
            Calendar date = Calendar.getInstance();
            date.setTime(TimeUtils.getNowDate());
            date.add(Calendar.DATE, i);
            String date2String = TimeUtils.date2String(date.getTime());
            String[] split = date2String.split(" ");
            String dateStr = split[0];
            int year = Integer.parseInt(dateStr.split("-")[0]);
            int month = Integer.parseInt(dateStr.split("-")[1]);
            int day = Integer.parseInt(dateStr.split("-")[2]);
            dataMap.put("id", i);
            dataMap.put("tvId", id);
            dataMap.put("dateStr", dateStr);
            dataMap.put("date", "" + year + month + day);
            list.add(dataMap);
        }
        return list;
    }


    /**
     * clearAnimation drops a swing still running so the new one starts cleanly. The pointer turns
     * from 0° to -30° about the pivot at absolute pixel (170, 17) and stays there, and the cover
     * rotation is paused, not cancelled, so it resumes from the same angle.
     */
    private void stopAnimation() {
        playBroadcast2_pointer.clearAnimation();
        stopAnimation = new RotateAnimation(0f, -30f,
                Animation.ABSOLUTE, 170f, Animation.ABSOLUTE, 17f);
        //设置循环次数，0为1次
        stopAnimation.setRepeatCount(0);
        //设置每次动画持续的时间
        stopAnimation.setDuration(500);
        //设置旋转后位置是否保持, true为保持
        stopAnimation.setFillAfter(true);
        playBroadcast2_pointer.startAnimation(stopAnimation);
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    /**
     * Reverse of stopAnimation: the pointer swings from -30° back to 0° about the same pivot, and
     * the cover rotation resumes where it paused.
     */
    private void playAnimation() {
        playBroadcast2_pointer.clearAnimation();
        playAnimation = new RotateAnimation(-30f, 0f,
                Animation.ABSOLUTE, 170f, Animation.ABSOLUTE, 17f);
        //设置循环次数，0为1次
        playAnimation.setRepeatCount(0);
        //设置每次动画持续的时间
        playAnimation.setDuration(500);
        //设置旋转后位置是否保持, true为保持
        playAnimation.setFillAfter(true);
        playBroadcast2_pointer.startAnimation(playAnimation);
        if (mAnimator != null) {
            mAnimator.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();

        isFirstResume = false;
    }


    @Override
    protected void onStop() {
        // startTime is reset in onStart, so each onStop reports the time since the last start,
        // not since creation. The value is truncated to whole seconds: 125999 ms sends 125.
        long nowTime = System.currentTimeMillis();
        long playTime = nowTime - startTime;
        Log.i("播放时长", "onDestroy: " + playTime);
        // data is read here, so initDatas must have parsed it before the first stop.
        upLiveDuration(data.getString("webSrcId"), playTime/1000);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Sends the seconds watched for this channel; the response is ignored.
     */
    public void upLiveDuration(String liveTvId, long time) {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveTvId", liveTvId);
        params.put("liveViewTime", time + "");
        BaseServiceImp.getInstance().doPost(UrlConstant.ADD_VIEW_TIME, params, new OnLoadListener<CommonBean>() {

            @Override
            public void success(CommonBean success) {
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, CommonBean.class);
    }

    @Override
    protected void onDestroy() {
        if (selectSongInfo != null) {
            selectSongInfo = null;
        }
        // All three animations are cancelled so none keeps running on views of a finished page.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (playAnimation != null) {
            playAnimation.cancel();
        }
        if (stopAnimation != null) {
            stopAnimation.cancel();
        }
        // songInfo is null if the detail request never succeeded, in which case no player
        // listeners were added; otherwise they are removed by the id they were added under.
        if (songInfo != null) {
            StarrySky.with().removePlayerEventListener(songInfo.getSongId());
            StarrySky.with().removeProgressListener(songInfo.getSongId());
        }
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //时间转换
    private String timeTransverter(long time) {
        // Formats ms as mm:ss under an hour and hh:mm:ss from an hour on, each part padded to two
        // digits. Examples: 0 gives 00:00; 125000 gives minutes 2 and seconds 5, so 02:05; 3600000
        // gives 60 minutes, then hours 1 and minutes 0, so 01:00:00; 3725000 gives 01:02:05.
        Calendar calendar = Calendar.getInstance();
        Date date = TimeUtils.millis2Date(time);
        calendar.setTime(date);
        String seconds = "";
        String minute = "";
        String hour = "";
        long minutes = 0;
        long hours = 0;
        // Seconds within the minute, while minutes holds the total count, e.g. 3725000 ms gives 5
        // and 62.
        long secondS = time / 1000 % 60;
        minutes = time / 60000;
        if (minutes < 60) {
            minute = "00";
        } else {
            // From 60 minutes on, the total splits into hours and the remaining minutes, e.g. 62
            // becomes 1 and 2; hours under 10 get a leading zero.
            hours = minutes / 60;
            if (hours > 0) {
                if (hours >= 10) {
                    hour = "" + hours;
                } else {
                    hour = "0" + hours;
                }
            }
            minutes = minutes % 60;
        }
        if (minutes > 0) {
            if (hours > 0) {
                if (minutes >= 10) {
                    minute = hour + ":" + minutes;
                } else {
                    minute = hour + ":" + "0" + minutes;
                }
            } else {
                if (minutes >= 10) {
                    minute = "" + minutes;
                } else {
                    minute = "0" + minutes;
                }
            }
        } else {
            if (hours > 0) {
                minute = hour + ":" + "00";
            } else {
                minute = "00";
            }
        }
        if (secondS > 0) {
            if (secondS >= 10) {
                seconds = minute + ":" + secondS;
            } else {
                seconds = minute + ":" + "0" + secondS;
            }
        } else {
            seconds = minute + ":" + "00";
        }
        return seconds;
    }

    private void addBrowseNum() {
        // Looks up the local browse record for this item's webSoleId.
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", data.getString("webSoleId")).find(BrowseTable.class);
        if (browseTables != null && browseTables.size() > 0) {
            // An existing record gets its count plus one (e.g. 4 becomes 5) and the current time,
            // written to every row with that id; with no record, a new row starts at count 1.
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTables.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", data.getString("webSoleId"));
        } else {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNewsId(data.getString("webSoleId"));
            browseTable.setNum(1);
            browseTable.setTime(System.currentTimeMillis());
            // A failed insert is only logged.
            if (!browseTable.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }
        // Posted in both cases with the item id, so subscribers hear of every browse.
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(data.getString("webSoleId"));
        EventBus.getDefault().post(browseEB);
    }
}
