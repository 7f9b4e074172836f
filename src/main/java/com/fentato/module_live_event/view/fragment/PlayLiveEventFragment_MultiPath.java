/*
 * Shows a multi-path live event: a player whose sources come from the event's frame list, a
 * horizontal path picker, comment and synopsis tabs, collection toggling, share entries and
 * casting through the Lelink SDK. initViews must run before initDatas, because initDatas needs the
 * injected fields and multiPathAdapter; setEvents also reads multiPathAdapter. When isForFloat is
 * set, the path list and cast names saved in LeLinkUtils by an earlier instance's back button are
 * reused and the path list is not rebuilt. dataList is one list shared by the adapter, the player
 * and LeLinkUtils.
 */
package com.fentato.module_live_event.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.MediaAssetBean;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.dialog.v3.TipDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.adapter.MultiPathAdapter;
import com.fentato.module_live_event.bean.MultiPathBean;
import com.fentato.module_live_event.bean.PlayLiveEventNewDataBean;
import com.fentato.module_live_event.bean.PlayLiveEventShareBean;
import com.fentato.module_live_event.view.videoView.GSYLiveVideo;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DeviceManager;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.LeLinkUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/module_live_event/PlayLiveEventFragment_MultiPath")
public class PlayLiveEventFragment_MultiPath extends BaseFragment {

    //由ARouter注入的参数
    public String resourceId;

    /**
     * Required by initDatas, addShareData and toLeLink; a null value makes the first read in
     * initDatas throw.
     */
    public PlayLiveEventNewDataBean.DataBean dataBean;

    /**
     * True when reopened from the floating cast window; it switches initViews to restore from
     * LeLinkUtils and initDatas to skip building paths.
     */
    public boolean isForFloat = false;

    public GSYLiveVideo playLiveEvent_multiPath_videoView;
    private SimpleDraweeView playLiveEvent_multiPath_pic;
    private RecyclerView playLiveEvent_multiPath_Rec;
    private DslTabLayout playLiveEvent_multiPath_tab;
    private ViewPager2 playLiveEvent_multiPath_vp2;

    /**
     * Same instance handed to the adapter, the player and LeLinkUtils, so it must be filled in
     * place rather than replaced after initViews.
     */
    public List<MultiPathBean> dataList = new ArrayList<>();
    private MultiPathAdapter multiPathAdapter;

    private LE_CommentFragment commentFragment;
    private LE_SynopsisFragment synopsisFragment;

    private TipDialog waitDialog;

    private OrientationUtils orientationUtils;

    private List<PlayLiveEventShareBean> shareList = new ArrayList<>();

    /**
     * Mirrors the server collection state; doCollection reads it to choose the toast and the new
     * state after a successful toggle.
     */
    private boolean isCollection = false;

    /**
     * Created in a field initializer, so it posts to the Looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_play_live_event_multi_path;
    }

    @Override
    public void initViews() {
        // Must come first: isForFloat is read a few lines later, and initDatas reads resourceId
        // and dataBean.
        ARouter.getInstance().inject(this);

        playLiveEvent_multiPath_videoView = findViewById(R.id.playLiveEvent_multiPath_videoView);
        playLiveEvent_multiPath_pic = findViewById(R.id.playLiveEvent_multiPath_pic);
        playLiveEvent_multiPath_Rec = findViewById(R.id.playLiveEvent_multiPath_Rec);
        playLiveEvent_multiPath_tab = findViewById(R.id.playLiveEvent_multiPath_tab);
        playLiveEvent_multiPath_vp2 = findViewById(R.id.playLiveEvent_multiPath_vp2);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        if (isForFloat) {
            // The stored view must be a GSYLiveVideo or this cast throws; only its cast media name
            // and device name are copied onto the new player.
            GSYLiveVideo videoView = (GSYLiveVideo) LeLinkUtils.getInstance().getVideoView();
            playLiveEvent_multiPath_videoView.setLeState(true);
            playLiveEvent_multiPath_videoView.setLeMediaName(videoView.getLeMediaName());
            playLiveEvent_multiPath_videoView.setLeEquipmentName(videoView.getLeEquipmentName());

            // Swapped in before the adapter is built so the adapter and player get the saved list,
            // including which path was selected.
            dataList = LeLinkUtils.getInstance().getDataList();
        }

        playLiveEvent_multiPath_Rec.setLayoutManager(linearLayoutManager);

        // Built over dataList while it may still be empty; initDatas fills the same list and then
        // notifies the adapter.
        multiPathAdapter = new MultiPathAdapter(me, dataList, playLiveEvent_multiPath_videoView);
        playLiveEvent_multiPath_Rec.setAdapter(multiPathAdapter);

        playLiveEvent_multiPath_videoView.setPageAdapter(multiPathAdapter);

        orientationUtils = new OrientationUtils(me, playLiveEvent_multiPath_videoView);
        //是否可以旋转
        orientationUtils.setEnable(false);
        //是否需要全屏动画
        playLiveEvent_multiPath_videoView.setShowFullAnimation(false);

        playLiveEvent_multiPath_videoView.setCtrlViewVisibility(false);

        // onLoading turns the player's cast state on, and onStop and onError turn it off, each
        // posted through handler; the other callbacks only log.
        ILelinkPlayerListener iLelinkPlayerListener = new ILelinkPlayerListener() {

            @Override
            public void onLoading() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading runOnUiThread");
                        playLiveEvent_multiPath_videoView.setLeState(true);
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
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playLiveEvent_multiPath_videoView.setLeState(false);
                    }
                });
            }

            @Override
            public void onSeekComplete(int i) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onSeekComplete");
            }

            @Override
            public void onInfo(int i, int i1) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo what --> " + i);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo extra --> " + i1);
            }

            @Override
            public void onInfo(int i, String s) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 i --> " + i);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onInfo2 s --> " + s);
            }

            @Override
            public void onError(int i, int i1) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError what --> " + i);
                Log.d("PlayLiveEventFragment_S", "乐播回调 onError extra --> " + i1);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playLiveEvent_multiPath_videoView.setLeState(false);
                    }
                });
            }

            @Override
            public void onPositionUpdate(final long l, final long l1) {
            }

            @Override
            public void onVolumeChanged(float v) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onVolumeChanged");
            }
        };

        // Registers on the SDK singleton, so it replaces any listener set by another screen;
        // onDestroy clears it.
        LelinkSourceSDK.getInstance().setPlayListener(iLelinkPlayerListener);
    }

    @Override
    public void initDatas() {

        playLiveEvent_multiPath_videoView.setVideoViewTitle(dataBean.getAuthor());

        List<PlayLiveEventNewDataBean.DataBean.ActivityFrameListBean> activityFrameListBeans = dataBean.getActivityFrameList();
        // In float mode dataList already holds the saved paths, so the loop and the initial
        // setData are skipped.
        if (!isForFloat) {
            for (int i = 0; i < activityFrameListBeans.size(); i++) {
                MultiPathBean multiPathBean = new MultiPathBean();
                // Only the first path starts selected, matching the source given to the player
                // after the loop.
                if (i == 0) {
                    multiPathBean.setSelect(true);
                }
                multiPathBean.setName(activityFrameListBeans.get(i).getFrameTitle());
                multiPathBean.setPicUrl(activityFrameListBeans.get(i).getFrameImage());
                multiPathBean.setPicUrl_Low(activityFrameListBeans.get(i).getFrameImageLow());

                // Live type 0 uses the frame pull path, falling back to the event-wide pull path
                // if the getter throws; any other type uses the frame RTMP path, falling back to
                // "". Example: type 0 with three frames gives three beans, the first selected,
                // each using its frame pull path.
                if (dataBean.getActivityLiveType() == 0) {
                    try {
                        multiPathBean.setUrlPath(activityFrameListBeans.get(i).getFramePullPath());
                    } catch (Exception ex) {
                        multiPathBean.setUrlPath(dataBean.getActivityPullPath());
                    }
                } else {
                    try {
                        multiPathBean.setUrlPath(activityFrameListBeans.get(i).getRtmpPlayPath());
                    } catch (Exception ex) {
                        multiPathBean.setUrlPath("");
                    }
                }

                dataList.add(multiPathBean);
            }
            // Requires at least one frame; an empty frame list makes get(0) throw.
            playLiveEvent_multiPath_videoView.setData(dataList.get(0).getName(), dataList.get(0).getUrlPath(), dataList.get(0).getPicUrl());
        }

        // Needed because the adapter was created before dataList was filled.
        multiPathAdapter.notifyDataSetChanged();

        playLiveEvent_multiPath_videoView.setMultiData(dataList);

        //自定义videoView的分享布局数据源
        addShareData();
        playLiveEvent_multiPath_videoView.setShareData(shareList);

        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("评论");
        tabTitles.add("简介");

        ArrayList<Fragment> fragments = new ArrayList<>();

        // isCanComment is true only when getComment() returns 1.
        commentFragment = (LE_CommentFragment) ARouter.getInstance()
                .build("/module_live_event/LE_CommentFragment")
                .withString("resourceId", resourceId)
                .withString("title", dataBean.getTitle())
                .withString("collectionFlag", dataBean.getCollectionFlag())
                .withBoolean("isCanComment", dataBean.getComment() == 1)
                .navigation();

        // Keeps isCollection and the player in sync when the comment tab changes collection state,
        // so the next doCollection toggles the right way.
        commentFragment.setOnCollectionStateChangeListener(new LE_CommentFragment.OnCollectionStateChangeListener() {
            @Override
            public void onChange(boolean isCollectionState) {
                isCollection = isCollectionState;
                playLiveEvent_multiPath_videoView.setCollectionState(isCollectionState);
            }
        });

        fragments.add(commentFragment);

        synopsisFragment = (LE_SynopsisFragment) ARouter.getInstance()
                .build("/module_live_event/LE_SynopsisFragment")
                .withString("title", dataBean.getTitle())
                .withString("msg", dataBean.getActivityLiveIntroduce())
                .navigation();

        // Fragment order must match tabTitles: comments first, synopsis second.
        fragments.add(synopsisFragment);

        VP2FragmentAdapter adapter = new VP2FragmentAdapter(me);
        adapter.setData(fragments);
        playLiveEvent_multiPath_vp2.setAdapter(adapter);

        DslTabUtils.setTabStyle(me, playLiveEvent_multiPath_tab, tabTitles,
                true, R.drawable.tab_indicator_appcolor,
                R.dimen.dp_0, R.dimen.dp_10, R.dimen.dp_5,
                "#333333", "#333333",
                false, true, true,
                2, R.dimen.dp_16, R.dimen.dp_0, R.dimen.dp_0);

        // Links tab selection and pager paging both ways.
        ViewPager2Delegate.Companion.install(playLiveEvent_multiPath_vp2, playLiveEvent_multiPath_tab, true);

        //初始化收藏状态
        if (dataBean.getCollectionFlag().equals("1")) {
            // Only a flag equal to "1" counts as collected; every other value takes the else
            // branch.
            isCollection = true;
            playLiveEvent_multiPath_videoView.setCollectionState(true);
        } else {
            isCollection = false;
            playLiveEvent_multiPath_videoView.setCollectionState(false);
        }

        //设置点击事件
        playLiveEvent_multiPath_videoView.setOnViewClickListener(new GSYLiveVideo.OnViewClickListener() {
            // Only the collection button in the share layout is handled; other view ids are
            // ignored.
            @Override
            public void onViewClick(int viewId) {
                if (viewId == R.id.gsyLive_shareLayout_Collection) {
                    doCollection();
                }
            }
        });

    }

    @Override
    public void setEvents() {
        // Casts the path the adapter reports as now playing.
        playLiveEvent_multiPath_videoView.getLeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playLiveEvent_multiPath_videoView.isIfCurrentIsFullscreen()) {
                    // Leaves fullscreen first so the search screen opens over the normal window;
                    // the cast assumes the host is a BaseAppCompatActivity.
                    GSYVideoManager.backFromWindowFull((BaseAppCompatActivity) me);
                }
                // Request code 777, distinct from the 666 used by the change-device button, lets
                // the two launches be told apart in the result.
                ARouter.getInstance().build("/module_base/LeLinkSearchActivity")
                        .withString("url", multiPathAdapter.getNowPlayData().getUrlPath())
                        .withString("mediaType", "live")
                        .navigation(me, 777);
            }
        });

        playLiveEvent_multiPath_videoView.getLeLinkBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only while casting are the player and path list saved and the floating window
                // shown, so a new instance opened with isForFloat can restore them; the activity
                // finishes either way.
                if (playLiveEvent_multiPath_videoView.getLeState()) {
                    FloatingViewUtils.showLeLinkFloat(me, resourceId, "playLiveEvent");
                    LeLinkUtils.getInstance().setVideoView(playLiveEvent_multiPath_videoView);
                    LeLinkUtils.getInstance().setDataList(dataList);
                }
                ((BaseAppCompatActivity) me).finish();
            }
        });

        // Same search launch as the cast button but without leaving fullscreen and with request
        // code 666.
        playLiveEvent_multiPath_videoView.getLeLinkChangeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_base/LeLinkSearchActivity")
                        .withString("url", multiPathAdapter.getNowPlayData().getUrlPath())
                        .withString("mediaType", "live")
                        .navigation(me, 666);
            }
        });

        playLiveEvent_multiPath_videoView.getLeLinkStopButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playLiveEvent_multiPath_videoView.setLeState(false);
                // In float mode initDatas gave the player no local source, so stopping the cast
                // must load the selected path. The loop keeps the last selected index and falls
                // back to 0; selections false, true, false give index 1.
                if (isForFloat) {
                    int selectedIndex = 0;
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i).isSelect()) {
                            selectedIndex = i;
                        }
                    }
                    playLiveEvent_multiPath_videoView.setData(dataList.get(selectedIndex).getName(), dataList.get(selectedIndex).getUrlPath(), dataList.get(selectedIndex).getPicUrl());
                }
            }
        });
    }

    /**
     * Entries are appended in order: two SHARE_MEDIA.WEIXIN-based entries if isInit_UM_WX, one QQ
     * entry if isInit_UM_QQ, and a copy-link entry always last. With both flags false the list
     * holds only the copy-link entry.
     */
    private void addShareData() {
        if (BaseApp.isInit_UM_WX) {
            PlayLiveEventShareBean wxShare = new PlayLiveEventShareBean();
            wxShare.setImgResId(R.mipmap.video_live_mp_share_wx);
            wxShare.setName("微信");
            PlayLiveEventShareBean.ShareDataBean wxShareDataBean = new PlayLiveEventShareBean.ShareDataBean();
            wxShareDataBean.setShareType(SHARE_MEDIA.WEIXIN);
            wxShareDataBean.setTitle(dataBean.getTitle());
            wxShareDataBean.setDetail(dataBean.getNews());
            wxShareDataBean.setUrlOrId(resourceId);
            // Needs at least one low-resolution cover path; an empty list makes get(0) throw.
            wxShareDataBean.setThumbUrl(dataBean.getCoverimgLowPathList().get(0));
            wxShare.setShareDataBean(wxShareDataBean);

            PlayLiveEventShareBean wxCircle = new PlayLiveEventShareBean();
            wxCircle.setImgResId(R.mipmap.video_live_mp_share_wx_p);
            wxCircle.setName("朋友圈");
            PlayLiveEventShareBean.ShareDataBean wxCrcShareDataBean = new PlayLiveEventShareBean.ShareDataBean();
            wxCrcShareDataBean.setShareType(SHARE_MEDIA.WEIXIN_CIRCLE);
            wxCrcShareDataBean.setTitle(dataBean.getTitle());
            wxCrcShareDataBean.setDetail(dataBean.getNews());
            wxCrcShareDataBean.setUrlOrId(resourceId);
            wxCrcShareDataBean.setThumbUrl(dataBean.getCoverimgLowPathList().get(0));
            wxCircle.setShareDataBean(wxCrcShareDataBean);

            shareList.add(wxShare);
            shareList.add(wxCircle);
        }

        if (BaseApp.isInit_UM_QQ) {
            PlayLiveEventShareBean qqShare = new PlayLiveEventShareBean();
            qqShare.setImgResId(R.mipmap.video_live_mp_share_qq);
            qqShare.setName("QQ");
            PlayLiveEventShareBean.ShareDataBean qqShareDataBean = new PlayLiveEventShareBean.ShareDataBean();
            qqShareDataBean.setShareType(SHARE_MEDIA.QQ);
            qqShareDataBean.setTitle(dataBean.getTitle());
            qqShareDataBean.setDetail(dataBean.getNews());
            qqShareDataBean.setUrlOrId(resourceId);
            qqShareDataBean.setThumbUrl(dataBean.getCoverimgLowPathList().get(0));
            qqShare.setShareDataBean(qqShareDataBean);

            shareList.add(qqShare);
        }

        PlayLiveEventShareBean urlShare = new PlayLiveEventShareBean();
        urlShare.setImgResId(R.mipmap.video_live_mp_share_copy_url);
        urlShare.setName("复制链接");
        PlayLiveEventShareBean.ShareDataBean urlShareDataBean = new PlayLiveEventShareBean.ShareDataBean();
        // Carries only resourceId and no share type, unlike the platform entries.
        urlShareDataBean.setUrlOrId(resourceId);
        urlShare.setShareDataBean(urlShareDataBean);

        shareList.add(urlShare);

    }

    private void doCollection() {
        // A logged-out user is sent to login and no request is made.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(me);
        } else {
            Map<String, Object> map = new HashMap<>();
            // An absent stored userId is sent as an empty string.
            map.put("userId", BaseApp.userSP.getString("userId", ""));
            map.put("sourceId", resourceId);

            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 参数 resourceId --> " + resourceId);
            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 接口 Api.News_Zan --> " + Api.News_Collection);

            // The same endpoint is called to collect and to uncollect; the direction shown
            // afterwards comes only from the local isCollection flag.
            OkhttpUtils.getInstener().doPostJson(Api.News_Collection, map, new OnNetListener() {
                @Override
                public void OnSuccess(String result) {
                    Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 成功 --> " + result);
                    // The status must be numeric and deserialized as a Double or the cast throws;
                    // only 0 flips the state in the player, the comment tab and isCollection, and
                    // other statuses change nothing.
                    if (((Double) GsonUtils.getInstance().fromJson(result).get("status")).doubleValue() == 0.0) {
                        if (isCollection) {
                            Toast.makeText(me, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            playLiveEvent_multiPath_videoView.setCollectionState(false);
                            commentFragment.setCollectionState(false);
                            isCollection = false;
                        } else {
                            Toast.makeText(me, "收藏成功", Toast.LENGTH_SHORT).show();
                            playLiveEvent_multiPath_videoView.setCollectionState(true);
                            commentFragment.setCollectionState(true);
                            isCollection = true;
                        }
                    }
                }

                @Override
                public void OnFailed(Exception e) {
                    // Failures are only logged; the collection state stays as it was.
                    Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 失败 --> " + e);
                }
            });
        }
    }

    /**
     * Reads url, mediaType and equipmentName from the intent; mediaType must be present, or the
     * equals call throws.
     */
    public void toLeLink(Intent intent) {
        String mediaUrl = intent.getStringExtra("url");
        String type = intent.getStringExtra("mediaType");

        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();

        lelinkPlayerInfo.setUrl(mediaUrl);

        // "video" maps to type 102, "live" to 1, and any other value to 103.
        if (type.equals("video")) {
            lelinkPlayerInfo.setType(102);
        } else if (type.equals("live")) {
            lelinkPlayerInfo.setType(1);
        } else {
            lelinkPlayerInfo.setType(103);
        }

        lelinkPlayerInfo.setLoopMode(1);
        MediaAssetBean mediaAssetBean = new MediaAssetBean();
        mediaAssetBean.setName(intent.getStringExtra("equipmentName"));
        lelinkPlayerInfo.setMediaAsset(mediaAssetBean);

        // Targets the device currently selected in DeviceManager.
        lelinkPlayerInfo.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());

        // The names are set before playback starts so the player's cast view shows the event title
        // and device name.
        playLiveEvent_multiPath_videoView.setLeMediaName(dataBean.getTitle());
        playLiveEvent_multiPath_videoView.setLeEquipmentName(intent.getStringExtra("equipmentName"));

        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses local playback with the fragment.
        playLiveEvent_multiPath_videoView.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes through the player's GSYVideoManager when the fragment returns.
        playLiveEvent_multiPath_videoView.getGSYVideoManager().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, then unregisters the SDK listener so its callbacks no longer
        // post into this fragment's views.
        GSYVideoManager.releaseAllVideos();
        LelinkSourceSDK.getInstance().setPlayListener(null);
    }
}
