/*
 * Shows a TV live channel: a player fragment fills the top frame, and a tab strip drives a
 * ViewPager2 of pages built from a server menu. initDatas shows a wait dialog and starts three
 * requests. The detail request bumps the local browse count, keeps the detail map and mounts the
 * player; the menu request builds the tabs and pages; the third is a view count. A program-list
 * page reports clicks back here, and the handler switches the player between the live stream from
 * the detail map and a file path. onResume restarts the viewing timer and re-shows the player,
 * onStop uploads the seconds watched, and onDestroy releases all GSY players.
 */
package com.fentato.module_live_event.view.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.MenuTabBean;
import com.fentato.module_live_event.bean.MenuTabDataBean;
import com.fentato.module_live_event.view.fragment.TVProgramFragment;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.livetab.LiveCommentFragment;
import com.galravio.module_base.livetab.LiveIntroductionFragment;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.fragment.Fragment_VP_TV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

@Route(path = "/module_live_event/TVLiveActivity")
public class TVLiveActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Filled from the "id" extra. It is the key for every request here (liveTvId, liveId,
     * liveAboutId) and for the local browse record, so it must be set before initDatas runs.
     */
    @Autowired(name = "id")
    public String id_2;
    /**
     * Passed on only to the comment page, together with id_2.
     */
    @Autowired(name = "roomId")
    public String roomId;
    @Autowired(name = "title")
    public String title;

    @Autowired
    public String webUrl;

    @Autowired
    public ColumnChildBean.ScriptsBean scriptsBean;
    private TVProgramFragment programFragment;

    private ImageView back, share;
    private FrameLayout tvLive_fl;
    private TextView tv_live_title;
    /**
     * Read by the program-list click handler to choose the live stream path.
     */
    private JsonMap tvDetail;
    /**
     * Tab titles and pages are parallel lists: index i of each must belong to the same menu row,
     * which setTabData relies on.
     */
    private List<String> titleDataList = new ArrayList<>();
    private DslTabLayout tvLive_tab;
    private ViewPager2 tvLive_vp2;
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    private LiveIntroductionFragment introductionFragment;
    private LiveCommentFragment commentFragment;
    private Fragment_VP_TV fragment_vp_tv;
    private TipDialog waitDialog;
    /**
     * Start of the current viewing span in epoch milliseconds. It is set when the player is
     * mounted and on every resume, and read in onStop.
     */
    private long startTime;
    private Handler handler = new Handler();
    /**
     * Sent as liveType to the comment page; the menu and view-count requests send the same value
     * as the literal "1".
     */
    private static final int LIVE_TYPE = 1;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_tv_live;
    }

    @Override
    protected void initView() {
        // Chooses the Exo player kernel through GSY's static PlayerFactory before any player
        // fragment is created. The setting is process-wide, so players opened later elsewhere use
        // it too.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        back = findViewById(R.id.tv_live_back);
        back.setOnClickListener(this);
        tvLive_fl = findViewById(R.id.tvLive_fl);
        tvLive_tab = findViewById(R.id.tvLive_tab);
        tvLive_vp2 = findViewById(R.id.tvLive_vp2);
    }

    @Override
    public void initDatas(JumpParameter intentData) {
        super.initDatas(intentData);
        // The dialog is dismissed only in the menu request's callbacks, so it stays up until the
        // menu answers, however the detail request ends.
        waitDialog = WaitDialog.show(TVLiveActivity.this, "加载中...");
        // The requests run independently and may finish in either order. tvDetail stays null until
        // the detail request succeeds.
        loadData();
        loadMenuData();
        addViewPv(id_2);
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("liveTvId", id_2);
        BaseServiceImp.getInstance().doPost(UrlConstant.TV_DETAIL_URL, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean o) {
                // The local browse count is recorded as soon as the detail request succeeds,
                // before the body is parsed.
                addBrowseNum();
                // The response object is turned back into JSON text and re-parsed so its data
                // object can be read by key; tvDetail keeps only that data object.
                JsonMap jsonMap = JsonMap.parse(new Gson().toJson(o));
                tvDetail = JsonMap.parse(jsonMap.getJsonMap("data").toString());
                setVideoData(tvDetail);
            }

            @Override
            public void fail(OkHttpException e) {
                ToastUtils.show(e.getEmsg());
            }
        },CommonBean.class);

    }

    /**
     * 加载直播菜单
     */
    private void loadMenuData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("liveId", id_2);
        map.put("liveType", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_MENU_URL, map, new OnLoadListener<MenuTabBean>() {
            @Override
            public void success(MenuTabBean menuTabBean) {
                waitDialog.doDismiss();
                // Both lists are cleared before rebuilding, so a repeated response does not append
                // duplicate tabs and pages.
                titleDataList.clear();
                pagesList.clear();
                // A null body builds nothing and leaves the pager as it was. A body with no rows
                // still calls setTabData with the empty lists, which gives an empty pager.
                if (menuTabBean != null) {
                    List<MenuTabDataBean> data = menuTabBean.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            MenuTabDataBean tabDataBean = data.get(i);
                            // Only rows with rowStatus 1 of types 1, 6 and 7 produce a tab and a
                            // page.
                            if (tabDataBean.getRowStatus() == 1) {
                                int liveMenuType = tabDataBean.getLiveMenuType();
                                // Each row of a known type creates a new page. If two rows share a
                                // type, both pages are added, but the field keeps only the last
                                // one.
                                if (liveMenuType == 1) {
                                    // 简介
                                    introductionFragment = (LiveIntroductionFragment) ARouter.getInstance().build("/module_base/LiveIntroductionFragment")
                                            .withString("msg", tabDataBean.getLiveMenuContent())
                                            .navigation();
                                    pagesList.add(introductionFragment);
                                }
                                if (liveMenuType == 6) {
                                    // 评论详情
                                    commentFragment = (LiveCommentFragment) ARouter.getInstance().build("/module_base/LiveCommentFragment")
                                            .withString("id", id_2)
                                            .withString("roomId", roomId).withInt("liveType", LIVE_TYPE)
                                            .navigation();
                                    pagesList.add(commentFragment);
                                }
                                if (liveMenuType==7) {
                                    programFragment = (TVProgramFragment) ARouter.getInstance().build("/module_live_event/TVProgramFragment")
                                            .withString("tvId", id_2)
                                            .navigation();
                                    pagesList.add(programFragment);
                                    programFragment.setOnItemClickListener(new TVProgramFragment.OnItemClickListener() {
                                        @Override
                                        public void onClick(JsonMap jsonMap) {
                                            // An empty or missing playPath does not change the
                                            // source; it only calls onShow(false) on the player,
                                            // if the player exists.
                                            if (jsonMap==null || TextUtils.isEmpty(jsonMap.getString("playPath"))){
                                                if (fragment_vp_tv != null) {
                                                    fragment_vp_tv.onShow(false);
                                                }
                                            }else {
                                                if ("current".equals(jsonMap.getString("playPath"))){
                                                    // Clicks that arrive before the detail request has
                                                    // succeeded or before the player exists are ignored,
                                                    // because both the stream path and the player come
                                                    // from that request.
                                                    if (tvDetail == null || fragment_vp_tv == null) {
                                                        return;
                                                    }
                                                    String playPath;
                                                    // Choosing the live path: flag "1" gives
                                                    // liveHlsPlayPath, and any other flag value, such as
                                                    // "0", gives livePullPath. A missing flag falls back
                                                    // to liveHlsPlayPath.
                                                    if (tvDetail.containsKey("liveRetweetedFlag")) {
                                                        if ("1".equals(tvDetail.getString("liveRetweetedFlag"))) {
                                                            playPath = tvDetail.getString("liveHlsPlayPath");
                                                        } else {
                                                            playPath = tvDetail.getString("livePullPath");
                                                        }
                                                    } else {
                                                        playPath = tvDetail.getString("liveHlsPlayPath");
                                                    }
                                                    fragment_vp_tv.playOtherVideoPath(playPath);
                                                }else {
                                                    // Any other value is a stored file path, wrapped
                                                    // with FILE_BASE_URL in front and TYPE_TRANSCODE
                                                    // appended. For example, "x/y.mp4" becomes
                                                    // FILE_BASE_URL + "x/y.mp4" + TYPE_TRANSCODE.
                                                    fragment_vp_tv.playOtherVideoPath(UrlConstant.FILE_BASE_URL+jsonMap.getString("playPath")+UrlConstant.TYPE_TRANSCODE);
                                                }
                                            }
                                        }
                                    });
                                }
                                // A title is added only when its row added a page, so tab i
                                // stays over page i.
                                if (titleDataList.size() < pagesList.size()) {
                                    titleDataList.add(tabDataBean.getLiveMenuName());
                                }
                            }
                        }
                    }
                    setTabData();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                ToastUtils.show(e.getEmsg());
                waitDialog.doDismiss();
            }
        },MenuTabBean.class);
    }

    /**
     * 浏览量统计
     */
    private void addViewPv(String liveAboutId) {
        // Records one view on the server, with liveAboutType "1". Success and failure are both
        // ignored, so a lost view count shows no error.
        HashMap<String, String> map = new HashMap<>();
        map.put("liveAboutId", liveAboutId);
        map.put("liveAboutType", "1");
        BaseServiceImp.getInstance().doPost(UrlConstant.ADD_VIEW_PV, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {

            }

            @Override
            public void fail(OkHttpException e) {

            }
        },CommonBean.class);
    }

    private void setTabData() {
        // Each call builds a new adapter over pagesList, so the pager shows the lists as they
        // stand at that moment.
        VP2FragmentAdapter vp2FragmentAdapter = new VP2FragmentAdapter(me);
        vp2FragmentAdapter.setData(pagesList);
        tvLive_vp2.setAdapter(vp2FragmentAdapter);
        DslTabUtils.setTabStyle(me, tvLive_tab, titleDataList, true, R.drawable.tab_indicator_appcolor, R.dimen.dp_0, R.dimen.dp_32, R.dimen.dp_3, "#333333",
                "#333333", false, true, true, 2, R.dimen.dp_16, R.dimen.dp_0, R.dimen.dp_0);
        // Links the tab strip and the pager so that selecting either one moves the other; titles
        // and pages pair up by index.
        ViewPager2Delegate.Companion.install(tvLive_vp2, tvLive_tab,true);
    }

    private void setVideoData(JsonMap tvDetail) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The player fragment is created only once, from the first detail map; later detail data
        // is not passed to an existing fragment.
        if (fragment_vp_tv == null) {
            this.fragment_vp_tv = new Fragment_VP_TV(tvDetail);
            transaction.replace(R.id.tvLive_fl, fragment_vp_tv).commit();
        } else {
            transaction.show(fragment_vp_tv);
        }
        // Viewing time is measured from here, so if the player is mounted after a resume, the span
        // reported in onStop starts at the mount.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_live_back) {
            finish();
        }
    }

    private void openMoreDialog(final String url, final String title, final String tvLiveContent) {
        BottomDialog bottomDialog = new BottomDialog();
        try {
            bottomDialog.showShareDialog(this, "shareWeb", url, "",
                    null, title, tvLiveContent);
        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is re-shown after every resume, including the first, which may come before
        // the detail data has arrived.
        resumePlay();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        // Elapsed time since the later of the last resume and the player mount. Dividing by 1000
        // truncates, so 59,999 ms is sent as 59 seconds.
        long playTime = System.currentTimeMillis() - startTime;
        Log.i("播放时长", "onDestroy: " + playTime);
        // Runs on every stop, so leaving and returning to the screen uploads one span per visit
        // rather than a single total.
        upLiveDuration(id_2, playTime / 1000);
        super.onStop();
    }

    public void upLiveDuration(String liveId, long duration) {
        HashMap<String, String> map = new HashMap<>();
        map.put("liveTvId", liveId);
        map.put("liveViewTime", duration + "");
        // Success and failure are both ignored, so a failed upload loses that span.
        BaseServiceImp.getInstance().doPost(UrlConstant.ADD_VIEW_TIME, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {

            }

            @Override
            public void fail(OkHttpException e) {

            }
        },CommonBean.class);
    }

    @Override
    protected void onDestroy() {
        // Releases every GSY player, not just this screen's, before the activity is torn down.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    public void resumePlay() {
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after resumePlay on the UI thread. The player exists only once the
                // detail request has succeeded, so a resume before that does nothing here.
                if (fragment_vp_tv != null) {
                    fragment_vp_tv.onShow(false);
                }
            }
        }, 1000);
    }

    private void addBrowseNum() {
        // Local rows keyed by newsid equal to id_2; the first match supplies the current count.
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", id_2).find(BrowseTable.class);
        if (browseTables != null && browseTables.size() > 0) {
            // For an existing record, the count is read from the first row, raised by one and
            // written with the current time to every row with this newsid; for example, 4 becomes
            // 5.
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTables.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", id_2);
        } else {
            // With no record yet, a new row starts at 1. A failed save is only logged, so that
            // view is not counted locally.
            BrowseTable browseTable = new BrowseTable();  //保存浏览量
            browseTable.setNewsId(id_2);
            browseTable.setNum(1);
            browseTable.setTime(System.currentTimeMillis());
            if (!browseTable.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }
        // An event with this id is posted in both cases, including when the save failed.
        BrowseEB eb = new BrowseEB();
        eb.setId(id_2);
        EventBus.getDefault().post(eb);
    }

}
