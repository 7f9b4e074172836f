/*
 * Shows one traffic live stream with a header, a video player, casting to a chosen device and a
 * row of menu tabs. initView binds the views, then initDatas shows a wait dialog and starts two
 * requests whose replies may come back in either order. The detail reply fills the header, records
 * a local view count and configures the player, and the menu reply builds the tab pages. Casting
 * goes through LeLinkSearchActivity, and its result becomes a LelinkPlayerInfo. SDK player
 * callbacks post through the handler to switch the player's cast state, and the lifecycle methods
 * forward pause, resume and release to the player.
 */
package com.fentato.module_live_event.view.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.MenuTabBean;
import com.fentato.module_live_event.bean.MenuTabDataBean;
import com.fentato.module_live_event.bean.TrafficDetailBean;
import com.fentato.module_live_event.bean.TrafficDetailDataBean;
import com.fentato.module_live_event.view.fragment.LiveProgramFragment;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.livetab.LiveCommentFragment;
import com.galravio.module_base.livetab.LiveIntroductionFragment;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.video.Gsy_Small_LeLink_Live;
import com.galravio.module_base.view.activity.LeLinkSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * @Note 交通直播
 */
@Route(path = "/module_live_event/TrafficLiveActivity")
public class TrafficLiveActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private ImageView share;
    /**
     * chatFragment and commentFragment are built from the same route with the same arguments and
     * differ only in which menu type (0 or 6) created them.
     */
    private LiveCommentFragment chatFragment;
    private LiveIntroductionFragment introductionFragment;
    private LiveCommentFragment commentFragment;
    private LiveProgramFragment programFragment;
    /**
     * id_2 is the one key for this stream: it is sent as liveId for the menu, as liveTrafficId for
     * the detail, and used as the newsid of the local browse record.
     */
    @Autowired(name = "id")
    public String id_2;
    @Autowired
    public String roomId;
    /**
     * Starts as the intent extra and is replaced by the detail reply's title, so a share made
     * after that reply uses the server's title.
     */
    @Autowired
    public String title;
    /**
     * Comes only from the intent and is the link passed to the share dialog.
     */
    @Autowired
    public String webUrl;
    @Autowired
    public ColumnChildBean.ScriptsBean scriptsBean;
    private TextView tv_live_title;
    private Gsy_Small_LeLink_Live trafficLive_videoView;
    private TextView traffic_detail_title, traffic_detail_location;
    private ImageView traffic_detail_img;
    private DslTabLayout tvLive_tab;
    private ViewPager2 tvLive_vp2;
    /**
     * titleDataList and pagesList are parallel: title i labels page i. Both are cleared and
     * rebuilt together on each menu reply.
     */
    private List<String> titleDataList = new ArrayList<>();
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    /**
     * Shown in initDatas and dismissed only by the menu request, on success or failure. The detail
     * request never closes it.
     */
    private TipDialog waitDialog;
    /**
     * Sent as liveType in the menu request and to each comment fragment.
     */
    private static final int LIVE_TYPE = 4;
    /**
     * Made with no looper argument while the activity is built, so it binds to that thread's
     * looper, and callbacks posted through it run there. onDestroy clears what is still queued.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_traffic_live;
    }

    @Override
    protected void initView() {
        // Sets the GSY player factory for the whole app to IjkPlayerManager before the video view
        // is looked up.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // A logged-out user is sent to login, but initView does not return, so the rest of the
        // setup still runs.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(me);
        }

        back = (ImageView) findViewById(R.id.tv_live_back);
        back.setOnClickListener(this);

        tv_live_title = (TextView) findViewById(R.id.tv_live_title);
        trafficLive_videoView = (Gsy_Small_LeLink_Live) findViewById(R.id.trafficLive_videoView);
        // The video view may have no share button. The listener is attached only when one is
        // returned.
        ImageView shareBtn = trafficLive_videoView.getShareBtn();
        if (shareBtn != null) {
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMoreDialog(webUrl, title, title);
                }
            });
        }

        share = (ImageView) findViewById(R.id.tv_live_share);
        share.setOnClickListener(this);
        // The top share icon is hidden when AppConstant.UMKey is empty.
        if (AppConstant.UMKey.isEmpty()) {
            share.setVisibility(View.GONE);
        } else {
            share.setOnClickListener(this);
        }

        traffic_detail_img = (ImageView) findViewById(R.id.traffic_detail_img);
        traffic_detail_title = (TextView) findViewById(R.id.traffic_detail_title);
        traffic_detail_location = (TextView) findViewById(R.id.traffic_detail_location);

        tvLive_tab = (DslTabLayout) findViewById(R.id.tvLive_tab);
        tvLive_vp2 = (ViewPager2) findViewById(R.id.tvLive_vp2);
    }

    @Override
    public void initDatas(JumpParameter intentData) {
        super.initDatas(intentData);
        waitDialog = WaitDialog.show(this, "加载中...");
        // Both requests start together and nothing orders their callbacks.
        loadData();
        loadMenuData();
    }

    private void loadMenuData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", id_2);
        params.put("liveType", LIVE_TYPE + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_MENU_URL, params, new OnLoadListener<MenuTabBean>() {
            @Override
            public void success(MenuTabBean data) {
                // The dialog is closed before parsing, so it goes away even when the reply has no
                // usable menu.
                waitDialog.doDismiss();
                // Clearing first keeps a repeated reply from appending duplicate titles and pages.
                titleDataList.clear();
                pagesList.clear();
                if (data != null) {
                    List<MenuTabDataBean> menuData = data.getData();
                    if (menuData != null && menuData.size() > 0) {
                        for (int i = 0; i < menuData.size(); i++) {
                            MenuTabDataBean menuTabDataBean = menuData.get(i);
                            // Only items with rowStatus 1 become tabs. Only enabled items of types
                            // 0, 1 and 6 add a title and a page. Both lists follow menu order.
                            if (menuTabDataBean.getRowStatus() == 1) {//只显示启用的菜单项
                                int liveMenuType = menuTabDataBean.getLiveMenuType();
                                if (liveMenuType == 0) {//聊天
                                    chatFragment = (LiveCommentFragment) ARouter.getInstance().build("/module_base/LiveCommentFragment")
                                            .withString("id", id_2).withString("roomId", roomId).withInt("liveType", LIVE_TYPE)
                                            .navigation();
                                    pagesList.add(chatFragment);
                                }

                                if (liveMenuType == 1) {//简介
                                    introductionFragment = (LiveIntroductionFragment) ARouter.getInstance().build("/module_base/LiveIntroductionFragment")
                                            .withString("msg", menuTabDataBean.getLiveMenuContent()).navigation();
                                    pagesList.add(introductionFragment);
                                }

                                if (liveMenuType == 6) {//评论
                                    commentFragment = (LiveCommentFragment) ARouter.getInstance().build("/module_base/LiveCommentFragment")
                                            .withString("id", id_2).withString("roomId", roomId).withInt("liveType", LIVE_TYPE)
                                            .navigation();
                                    pagesList.add(commentFragment);
                                }
                                // Titles are added for the same three types that add pages, which
                                // keeps the two lists aligned. For example, enabled items of types
                                // 1, 3 and 0 give titles [intro, chat] and pages [introduction,
                                // chat]; type 3 adds neither.
                                if (liveMenuType == 0 || liveMenuType == 1 || liveMenuType == 6) {
                                    titleDataList.add(menuTabDataBean.getLiveMenuName());
                                }
                            }
                        }
                    }
                    // Runs whenever data is non-null, even with an empty menu, which gives an
                    // adapter with no pages. A null reply sets no adapter at all.
                    setTabData();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // On failure the error text is shown and no tabs are built.
                ToastUtils.show(e.getEmsg());
                waitDialog.doDismiss();
            }
        }, MenuTabBean.class);
    }

    private void setTabData() {
        // A new adapter is made on each call, holding the current pagesList.
        VP2FragmentAdapter vp2FragmentAdapter = new VP2FragmentAdapter(me);
        vp2FragmentAdapter.setData(pagesList);
        tvLive_vp2.setAdapter(vp2FragmentAdapter);
        DslTabUtils.setTabStyle(me, tvLive_tab, titleDataList, true, R.drawable.tab_indicator_appcolor, R.dimen.dp_0, R.dimen.dp_32, R.dimen.dp_3,
                "#333333", "#333333", false, true, true, 2, R.dimen.dp_16, R.dimen.dp_0, R.dimen.dp_0);
        // Links the pager and the tab layout once both have their data.
        ViewPager2Delegate.Companion.install(tvLive_vp2, tvLive_tab, true);
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("liveTrafficId", id_2);
        BaseServiceImp.getInstance().doPost(UrlConstant.TRAFFIC_DETAIL_URL, map, new OnLoadListener<TrafficDetailBean>() {
            @Override
            public void success(TrafficDetailBean data) {
                // The view count is recorded on every successful reply, before the data is
                // checked, so a reply with null data still counts.
                addBrowseNum();
                if (data != null && data.getData() != null) {
                    TrafficDetailDataBean detail = data.getData();
                    title = detail.getLiveTrafficTitle();
                    tv_live_title.setText(detail.getLiveTrafficTitle());

                    // The image URL is FILE_BASE_URL, then the stored image path, then
                    // TYPE_TRANSCODE. setVideoData builds the same URL again for the cover.
                    String imageUrl = UrlConstant.FILE_BASE_URL + detail.getLiveTrafficImage() + UrlConstant.TYPE_TRANSCODE;
                    GlideUtils.getInstance().setRadiusImg(TrafficLiveActivity.this, traffic_detail_img, imageUrl, R.mipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
                    traffic_detail_title.setText(detail.getLiveTrafficTitle());
                    traffic_detail_location.setText(detail.getLiveLocation());
                    // The player is configured only when the reply carries detail data.
                    setVideoData(detail);
                }
            }

            // On failure only a toast is shown. The header stays empty and the player gets no
            // source.
            @Override
            public void fail(OkHttpException e) {
                //页面加载失败
                ToastUtils.show(e.getEmsg());
            }
        }, TrafficDetailBean.class);
    }

    private void setVideoData(TrafficDetailDataBean detail) {
        //视频背景图
        String imageUrl = UrlConstant.FILE_BASE_URL + detail.getLiveTrafficImage() + UrlConstant.TYPE_TRANSCODE;
        // Choosing the stream: flag "1" uses the HLS path, any other non-empty flag uses the pull
        // path, and an empty or null flag falls back to the HLS path. For example, flag "0" plays
        // getLivePullPath().
        if (!TextUtils.isEmpty(detail.getLiveRetweetedFlag())) {
            String playPath = null;
            if ("1".equals(detail.getLiveRetweetedFlag())) {
                playPath = detail.getLivehlsPlayPath();
            } else {
                playPath = detail.getLivePullPath();
            }
            trafficLive_videoView.setData(detail.getLivePwName(), playPath, imageUrl, true);
            initVideo(detail, trafficLive_videoView);
        } else {
            trafficLive_videoView.setData(detail.getLivePwName(), detail.getLivehlsPlayPath(), imageUrl, true);
            initVideo(detail, trafficLive_videoView);
        }
    }

    /**
     * Wires the player's cast buttons to toLeLink and to cast-state changes, and registers one
     * play listener on the shared LelinkSourceSDK instance. onDestroy sets that listener back to
     * null.
     */
    private void initVideo(final TrafficDetailDataBean detail, final Gsy_Small_LeLink_Live videoPlay) {
        videoPlay.setShowFullAnimation(false);
        videoPlay.getLeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the player is fullscreen it leaves fullscreen before the device search
                // screen opens.
                if (videoPlay.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.backFromWindowFull(me);
                }
                toLeLink(detail, videoPlay);
            }
        });
        videoPlay.setFullLeLinkButtonListener(new Gsy_Small_LeLink_Live.OnFullLeLinkButtonListener() {
            @Override
            public void OnClick() {
                // The fullscreen cast button also calls startPlayLogic after leaving fullscreen,
                // so local playback starts again in the small view.
                if (videoPlay.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.backFromWindowFull(me);
                    videoPlay.startPlayLogic();
                }
                toLeLink(detail, videoPlay);
            }
        });

        videoPlay.getLeLinkBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back and stop buttons only set the view's cast state to false. No SDK call
                // is made here.
                videoPlay.setLeState(false);
            }
        });

        videoPlay.getLeLinkChangeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLeLink(detail, videoPlay);
            }
        });

        videoPlay.getLeLinkStopButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlay.setLeState(false);
            }
        });

        ILelinkPlayerListener iLelinkPlayerListener = new ILelinkPlayerListener() {
            @Override
            public void onPositionUpdate(final long duration, final long position) {
            }

            @Override
            public void onLoading() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading");
                // SDK callbacks are posted through the handler, so setLeState runs on the
                // handler's thread and not on the SDK's calling thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading runOnUiThread");
                        videoPlay.setLeState(true);
                    }
                });
            }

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
                Log.d("PlayLiveEventFragment_S", "乐播回调 onStop");
                // Both a stop and an error from the device switch the player out of cast state.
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
            public void onError(int what, int extra) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError what --> " + what);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError extra --> " + extra);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoPlay.setLeState(false);
                    }
                });
            }

            @Override
            public void onVolumeChanged(float percent) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onVolumeChanged");
            }
        };
        LelinkSourceSDK.getInstance().setPlayListener(iLelinkPlayerListener);


        videoPlay.setOnPlayStateChangeListener(new Gsy_Small_LeLink_Live.OnPlayStateChangeListener() {
            @Override
            public void onAutoComplete() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Opens the device search screen with the HLS path and media type "live", whatever stream the
     * player chose, then starts casting with what that screen returns.
     */
    private void toLeLink(final TrafficDetailDataBean detail, final Gsy_Small_LeLink_Live videoPlay) {
        JumpParameter jumpParameter = new JumpParameter();
        jumpParameter.put("url", detail.getLivehlsPlayPath());
        jumpParameter.put("mediaType", "live");
        jump(LeLinkSearchActivity.class, jumpParameter, new OnJumpResponseListener() {
            @Override
            public void OnResponse(JumpParameter jumpParameter) {
                // The search screen returns its result as a JSON string under the key "date".
                JsonMap searchResult = JsonMap.parse(jumpParameter.getString("date"));
                String url = searchResult.getString("url");
                String mediaType = searchResult.getString("mediaType");
                LelinkPlayerInfo playerInfo = new LelinkPlayerInfo();
                playerInfo.setUrl(url);
                // Maps the returned media type to an SDK type code: "video" gives 102, "live"
                // gives 1, and anything else gives 103.
                if (mediaType.equals("video")) {
                    playerInfo.setType(102);
                } else if (mediaType.equals("live")) {
                    playerInfo.setType(1);
                } else {
                    playerInfo.setType(103);
                }
                playerInfo.setLoopMode(1);// 设置循环播放
                MediaAssetBean mediaAssetBean = new MediaAssetBean();
                mediaAssetBean.setName(searchResult.getString("equipmentName"));
                playerInfo.setMediaAsset(mediaAssetBean);

                // The target device comes from DeviceManager's current selection, not from the
                // returned JSON.
                playerInfo.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());
                // The stream name and device name are handed to the player view before playback
                // starts.
                videoPlay.setLeMediaName(detail.getLivePwName());
                videoPlay.setLeEquipmentName(searchResult.getString("equipmentName"));
                LelinkSourceSDK.getInstance().startPlayMedia(playerInfo);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles both top-bar buttons: back closes the activity, and share opens the same dialog
        // as the player's share button.
        if (v.getId() == R.id.tv_live_back) {
            finish();
        } else if (v.getId() == R.id.tv_live_share) {
            openMoreDialog(webUrl, title, title);
        }
    }

    //分享
    private void openMoreDialog(String webUrl, String title, String detail) {
        // Every caller passes the title as both the title and the detail text. Any exception from
        // the dialog is logged and not rethrown.
        BottomDialog dialog = new BottomDialog();
        try {
            dialog.showShareDialog(this, "shareWeb", webUrl, "", null, title, detail);
        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }

    @Override
    protected void onPause() {
        // The player is paused before the activity's own onPause runs, and resumed in the same
        // order in onResume.
        trafficLive_videoView.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        trafficLive_videoView.onVideoResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the player and all GSY videos, removes the SDK listener, then drops queued
        // handler callbacks so no posted setLeState runs after teardown.
        trafficLive_videoView.release();
        GSYVideoManager.releaseAllVideos();
        LelinkSourceSDK.getInstance().setPlayListener(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void addBrowseNum() {
        // Looks up local browse rows whose newsid equals id_2.
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", id_2).find(BrowseTable.class);
        // If rows exist, the count becomes the first row's num plus one and is written to every
        // row with that newsid; for example, 3 becomes 4. Otherwise a new row is saved with num 1.
        if (browseTables != null && browseTables.size() > 0) {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTables.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", id_2);
        } else {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNewsId(id_2);
            browseTable.setNum(1);
            browseTable.setTime(System.currentTimeMillis());
            // A failed save is only logged.
            if (!browseTable.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }
        // The event with id_2 is posted after either path, even when the save failed.
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(id_2);
        EventBus.getDefault().post(browseEB);
    }
}
