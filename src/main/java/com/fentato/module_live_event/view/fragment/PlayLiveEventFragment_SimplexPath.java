/*
 * Plays one live-event stream in a GSYLiveVideo, with comment and synopsis tabs below it, and lets
 * the user cast that stream with LelinkSourceSDK. initViews injects the ARouter arguments, binds
 * the views and registers a cast listener; initDatas then builds the stream data, share list, tabs
 * and collection state from the injected dataBean, so it depends on initViews having run first.
 * setEvents wires the cast buttons, and toLeLink takes a device-search result Intent and starts
 * casting. Collection state lives in three places (isCollection, the video view and
 * commentFragment), and each path that changes it keeps all three in step.
 */
package com.fentato.module_live_event.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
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

/**
 * <p>
 * describe：直播活动单路fragment。
 * </p>
 */
@Route(path = "/module_live_event/PlayLiveEventFragment_SimplexPath")
public class PlayLiveEventFragment_SimplexPath extends BaseFragment {

    /**
     * Created in initViews and then disabled, so the device sensor does not drive rotation for
     * this player.
     */
    private OrientationUtils orientationUtils;
    /**
     * Public because the back button hands this view to LeLinkUtils, where a later instance opened
     * with isForFloat reads its cast media and device names.
     */
    public GSYLiveVideo playLiveEvent_videoView;
    private SimpleDraweeView playLiveEvent_pic;
    private DslTabLayout playLiveEvent_tab;
    private ViewPager2 playLiveEvent_vp2;

    /**
     * ARouter-injected id sent as sourceId when collecting, used as urlOrId in every share entry
     * and passed to the floating window.
     */
    @Autowired(name = "resourceId")
    public String resourceId;
    /**
     * Must be non-null after injection, since initDatas and the cast buttons read it without
     * checks.
     */
    @Autowired(name = "dataBean")
    public PlayLiveEventNewDataBean.DataBean dataBean;
    /**
     * True when the fragment is reopened from the cast floating window. It then copies the cast
     * state in initViews and skips loading the stream in initDatas.
     */
    @Autowired(name = "isForFloat")
    public boolean isForFloat = false;

    /**
     * Set in initDatas and passed to the comment fragment as an argument.
     */
    private boolean isCanComment;
    private LE_CommentFragment commentFragment;
    private LE_SynopsisFragment synopsisFragment;
    private TipDialog waitDialog;
    /**
     * Filled by addShareData and never cleared, so each call appends to it.
     */
    private List<PlayLiveEventShareBean> shareList = new ArrayList<>();
    /**
     * Local mirror of the collection state. doCollection reads it to choose the toast and the new
     * state, so it must match what the views show.
     */
    private boolean isCollection = false;
    /**
     * Bound to the Looper of the thread that constructs the fragment. Cast callbacks post view
     * updates through it, and onDestroy clears its pending posts.
     */
    private Handler handler = new Handler();
    /**
     * Holds the name, covers and chosen stream URL, so the stop-cast button can reload local
     * playback without working out the URL again.
     */
    private MultiPathBean multiPathBean;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_play_live_event_simplex_path;
    }

    @Override
    public void initViews() {
        // Must run before isForFloat, resourceId or dataBean is read; otherwise they keep their
        // default values.
        ARouter.getInstance().inject(this);

        playLiveEvent_videoView = (GSYLiveVideo) findViewById(R.id.playLiveEvent_videoView);
        playLiveEvent_pic = (SimpleDraweeView) findViewById(R.id.playLiveEvent_pic);
        playLiveEvent_tab = (DslTabLayout) findViewById(R.id.playLiveEvent_tab);
        playLiveEvent_vp2 = (ViewPager2) findViewById(R.id.playLiveEvent_vp2);

        //从悬浮窗返回时沿用投屏状态
        if(isForFloat){
            // Reads the view the back button stored while casting, so the new view shows the same
            // media and device names and starts in cast mode.
            GSYLiveVideo videoView = (GSYLiveVideo) LeLinkUtils.getInstance().getVideoView();

            playLiveEvent_videoView.setLeState(true);
            playLiveEvent_videoView.setLeMediaName(videoView.getLeMediaName());
            playLiveEvent_videoView.setLeEquipmentName(videoView.getLeEquipmentName());
        }

        orientationUtils = new OrientationUtils(me, playLiveEvent_videoView);
        orientationUtils.setEnable(false);
        playLiveEvent_videoView.setShowFullAnimation(false);

        playLiveEvent_videoView.setCtrlViewVisibility(false);

        // Only onLoading, onStop and onError change state. onLoading sets cast mode on, and onStop
        // and onError set it off, each posted through handler instead of touching the view inside
        // the SDK callback. The other callbacks only log.
        ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {
            @Override
            public void onLoading() {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("PlayLiveEventFragment_S", "乐播回调 onLoading runOnUiThread");
                        playLiveEvent_videoView.setLeState(true);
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
                        playLiveEvent_videoView.setLeState(false);
                    }
                });
            }

            @Override
            public void onSeekComplete(int position) {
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
                        playLiveEvent_videoView.setLeState(false);
                    }
                });
            }

            @Override
            public void onVolumeChanged(float percent) {
                Log.d("PlayLiveEventFragment_S", "乐播回调 onVolumeChanged");
            }

            @Override
            public void onPositionUpdate(final long duration, final long position) {
            }
        };

        // Registered on the SDK singleton, so it replaces any listener set earlier. onDestroy sets
        // it back to null.
        LelinkSourceSDK.getInstance().setPlayListener(playerListener);
    }

    @Override
    public void initDatas() {
        // Built only from dataBean, so injection must already have happened.
        multiPathBean = new MultiPathBean();
        multiPathBean.setName(dataBean.getAuthor());
        // Requires at least one entry in each cover list; get(0) on an empty list throws.
        multiPathBean.setPicUrl(dataBean.getCoverimgPathList().get(0));
        multiPathBean.setPicUrl_Low(dataBean.getCoverimgLowPathList().get(0));
        // Type 0 tries the first frame's pull path. Any exception, for example get(0) on an empty
        // frame list, falls back to the activity pull path. Every other type uses the RTMP play
        // path. Example: type 0 with no frames gives getActivityPullPath().
        if(dataBean.getActivityLiveType() == 0){
            //多路
            try{
                multiPathBean.setUrlPath(dataBean.getActivityFrameList().get(0).getFramePullPath());
            }catch (Exception e){
                //单路
                multiPathBean.setUrlPath(dataBean.getActivityPullPath());
            }
        }else{
            //单路
            multiPathBean.setUrlPath(dataBean.getRtmpPlayPath());
        }
        // A view reopened from the floating window is already in cast mode, so local playback is
        // not loaded here. The stop-cast button loads it later.
        if(!isForFloat){
            playLiveEvent_videoView.setData(multiPathBean.getName(), multiPathBean.getUrlPath(), multiPathBean.getPicUrl());
        }

        //是否允许评论
        if (dataBean.getComment() == 1) {
            isCanComment = true;
        } else {
            isCanComment = false;
        }

        // The list must be filled before it is handed to the video view, which receives it only
        // this once.
        addShareData();
        playLiveEvent_videoView.setShareData(shareList);

        final List<String> tabData;
        tabData = new ArrayList<>();
        tabData.add("评论");
        tabData.add("简介");

        ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
        // The ARouter navigation result is cast to LE_CommentFragment; the collection flag and
        // isCanComment travel as route arguments.
        commentFragment = (LE_CommentFragment) ARouter.getInstance().build("/module_live_event/LE_CommentFragment")
                .withString("resourceId", resourceId)
                .withString("title", dataBean.getTitle())
                .withString("collectionFlag", dataBean.getCollectionFlag())
                .withBoolean("isCanComment", isCanComment)
                .navigation();
        // Keeps isCollection and the video view in step when the comment fragment changes the
        // collection state itself.
        commentFragment.setOnCollectionStateChangeListener(new LE_CommentFragment.OnCollectionStateChangeListener() {
            @Override
            public void onChange(boolean isCollectionState) {
                isCollection = isCollectionState;
                playLiveEvent_videoView.setCollectionState(isCollectionState);
            }
        });
        // Fragment order must match tabData: index 0 is comments and index 1 is the synopsis.
        fragmentList.add(commentFragment);
        synopsisFragment = (LE_SynopsisFragment) ARouter.getInstance().build("/module_live_event/LE_SynopsisFragment")
                .withString("title", dataBean.getTitle())
                .withString("msg", dataBean.getActivityLiveIntroduce()).navigation();
        fragmentList.add(synopsisFragment);
        VP2FragmentAdapter vp2FragmentAdapter = new VP2FragmentAdapter(me);
        vp2FragmentAdapter.setData(fragmentList);
        playLiveEvent_vp2.setAdapter(vp2FragmentAdapter);

        // Positional style arguments for the two tab labels. Their meanings come from
        // DslTabUtils.setTabStyle, so check its signature before reordering them.
        DslTabUtils.setTabStyle(me, playLiveEvent_tab, tabData, true,
                R.drawable.tab_indicator_appcolor, R.dimen.dp_0, R.dimen.dp_10, R.dimen.dp_5, "#333333", "#333333", false, true,
                true, 2, R.dimen.dp_16, R.dimen.dp_0, R.dimen.dp_0);

        // Links pager and tab layout so that swiping the pager or tapping a tab moves the other.
        ViewPager2Delegate.Companion.install(playLiveEvent_vp2, playLiveEvent_tab, true);

        // Only the string "1" counts as collected; any other flag starts as not collected.
        if (dataBean.getCollectionFlag().equals("1")) {
            isCollection = true;
            playLiveEvent_videoView.setCollectionState(true);
        } else {
            isCollection = false;
            playLiveEvent_videoView.setCollectionState(false);
        }

        // Only the collection button id is handled here; clicks with any other id do nothing.
        playLiveEvent_videoView.setOnViewClickListener(new GSYLiveVideo.OnViewClickListener() {
            @Override
            public void onViewClick(int id) {
                if (id == R.id.gsyLive_shareLayout_Collection) {
                    doCollection();
                }
            }
        });
    }

    @Override
    public void setEvents() {
        //投屏按钮
        playLiveEvent_videoView.getLeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves fullscreen before the device search opens over this screen.
                if (playLiveEvent_videoView.isIfCurrentIsFullscreen()) {
                    GSYVideoManager.backFromWindowFull((BaseAppCompatActivity)me);
                }

                // Same URL choice as initDatas. A change there must be repeated here and in the
                // change-device button, or the cast and local streams will differ.
                String url = "";
                if(dataBean.getActivityLiveType() == 0){
                    //多路
                    try{
                        url = dataBean.getActivityFrameList().get(0).getFramePullPath();
                    }catch (Exception e){
                        //单路
                        url = dataBean.getActivityPullPath();
                    }
                }else{
                    //单路
                    url = dataBean.getRtmpPlayPath();
                }

                // Opens device search with request code 666 and mediaType "live". toLeLink later
                // turns that "live" into cast type 1.
                ARouter.getInstance().build("/module_base/LeLinkSearchActivity")
                        .withString("url", url)
                        .withString("mediaType", "live")
                        .navigation(me, 666);
            }
        });
        //投屏中返回时显示悬浮窗
        playLiveEvent_videoView.getLeLinkBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only while casting does it show the floating window and store this view for the
                // reopened fragment. The host activity finishes in both cases, and the cast
                // requires the host to be a BaseAppCompatActivity.
                if (playLiveEvent_videoView.getLeState()) {
                    FloatingViewUtils.showLeLinkFloat(me, resourceId, "playLiveEvent");
                    LeLinkUtils.getInstance().setVideoView(playLiveEvent_videoView);
                }

                ((BaseAppCompatActivity) me).finish();
            }
        });

        //切换投屏设备
        playLiveEvent_videoView.getLeLinkChangeLinkButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                if(dataBean.getActivityLiveType() == 0){
                    //多路
                    try{
                        url = dataBean.getActivityFrameList().get(0).getFramePullPath();
                    }catch (Exception e){
                        //单路
                        url = dataBean.getActivityPullPath();
                    }
                }else{
                    //单路
                    url = dataBean.getRtmpPlayPath();
                }

                // Same request as the cast button, so picking another device goes back through
                // toLeLink.
                ARouter.getInstance().build("/module_base/LeLinkSearchActivity")
                        .withString("url", url)
                        .withString("mediaType", "live")
                        .navigation(me, 666);
            }
        });

        //停止投屏
        playLiveEvent_videoView.getLeLinkStopButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns off cast mode in the view. A fragment opened from the floating window
                // never loaded local playback, so it loads it now from multiPathBean.
                playLiveEvent_videoView.setLeState(false);
                if(isForFloat){
                    playLiveEvent_videoView.setData(multiPathBean.getName(), multiPathBean.getUrlPath(), multiPathBean.getPicUrl());
                }
            }
        });

    }

    /**
     * One endpoint serves both collecting and uncollecting. The local result is inferred from
     * isCollection before the call, not read from the response.
     */
    private void doCollection(){
        // A user who is not logged in is sent to login and no request is made.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(me);
        } else {
            Map<String, Object> maps = new HashMap<>();
            // Falls back to an empty userId if none is stored.
            maps.put("userId", BaseApp.userSP.getString("userId", ""));
            maps.put("sourceId", resourceId);
            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 参数 resourceId --> " + resourceId);
            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 接口 Api.News_Zan --> " + Api.News_Collection);
            OkhttpUtils.getInstener().doPostJson(Api.News_Collection, maps,
                    new OnNetListener() {
                        @Override
                        public void OnSuccess(String response) {
                            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 成功 --> " + response);
                            // The cast assumes the parsed status is a Double. If it is missing,
                            // unboxing null throws inside OnSuccess.
                            double status = ((Double) GsonUtils.getInstance().fromJson(response).get("status")).doubleValue();
                            // Only status 0 flips the state; any other status leaves all three
                            // copies unchanged. Example: isCollection true with status 0 shows the
                            // cancel toast and sets the view, commentFragment and isCollection to
                            // false.
                            if (status == 0) {
                                if (isCollection) {
                                    Toast.makeText(me, "取消收藏成功", Toast.LENGTH_SHORT).show();
                                    playLiveEvent_videoView.setCollectionState(false);
                                    commentFragment.setCollectionState(false);
                                    isCollection = false;
                                } else {
                                    Toast.makeText(me, "收藏成功", Toast.LENGTH_SHORT).show();
                                    playLiveEvent_videoView.setCollectionState(true);
                                    commentFragment.setCollectionState(true);
                                    isCollection = true;
                                }
                            }
                        }

                        @Override
                        public void OnFailed(Exception e) {
                            // A failed request only logs, so nothing changes on screen.
                            Log.d("PlayLiveEventActivity_M", "活动直播详情 收藏 失败 --> " + e);
                        }
                    });
        }
    }

    /**
     * Order is WEIXIN and WEIXIN_CIRCLE (only if that SDK is set up), then QQ (only if set up),
     * then copy-link, which is always added. With neither flag set, the list holds just the
     * copy-link entry.
     */
    private void addShareData() {
        if (BaseApp.isInit_UM_WX) {
            PlayLiveEventShareBean playLiveEvent_SHARE_WX = new PlayLiveEventShareBean();
            playLiveEvent_SHARE_WX.setImgResId(R.mipmap.video_live_mp_share_wx);
            playLiveEvent_SHARE_WX.setName("微信");
            PlayLiveEventShareBean.ShareDataBean shareData_WX = new PlayLiveEventShareBean.ShareDataBean();
            shareData_WX.setShareType(SHARE_MEDIA.WEIXIN);
            shareData_WX.setTitle(dataBean.getTitle());
            shareData_WX.setDetail(dataBean.getNews());
            shareData_WX.setUrlOrId(resourceId);
            // Thumbnails reuse the first low-resolution cover, so this list must be non-empty as
            // well.
            shareData_WX.setThumbUrl(dataBean.getCoverimgLowPathList().get(0));
            playLiveEvent_SHARE_WX.setShareDataBean(shareData_WX);

            PlayLiveEventShareBean playLiveEvent_SHARE_WP = new PlayLiveEventShareBean();
            playLiveEvent_SHARE_WP.setImgResId(R.mipmap.video_live_mp_share_wx_p);
            playLiveEvent_SHARE_WP.setName("朋友圈");
            PlayLiveEventShareBean.ShareDataBean shareData_WP = new PlayLiveEventShareBean.ShareDataBean();
            shareData_WP.setShareType(SHARE_MEDIA.WEIXIN_CIRCLE);
            shareData_WP.setTitle(dataBean.getTitle());
            shareData_WP.setDetail(dataBean.getNews());
            shareData_WP.setUrlOrId(resourceId);
            shareData_WP.setThumbUrl(dataBean.getCoverimgLowPathList().get(0));
            playLiveEvent_SHARE_WP.setShareDataBean(shareData_WP);

            shareList.add(playLiveEvent_SHARE_WX);
            shareList.add(playLiveEvent_SHARE_WP);
        }
        if (BaseApp.isInit_UM_QQ) {
            PlayLiveEventShareBean playLiveEvent_SHARE_QQ = new PlayLiveEventShareBean();
            playLiveEvent_SHARE_QQ.setImgResId(R.mipmap.video_live_mp_share_qq);
            playLiveEvent_SHARE_QQ.setName("QQ");
            PlayLiveEventShareBean.ShareDataBean shareData = new PlayLiveEventShareBean.ShareDataBean();
            shareData.setShareType(SHARE_MEDIA.QQ);
            shareData.setTitle(dataBean.getTitle());
            shareData.setDetail(dataBean.getNews());
            shareData.setUrlOrId(resourceId);
            shareData.setThumbUrl(dataBean.getCoverimgLowPathList().get(0));
            playLiveEvent_SHARE_QQ.setShareDataBean(shareData);

            shareList.add(playLiveEvent_SHARE_QQ);
        }
        PlayLiveEventShareBean playLiveEvent_SHARE_ClipBoard = new PlayLiveEventShareBean();
        playLiveEvent_SHARE_ClipBoard.setImgResId(R.mipmap.video_live_mp_share_copy_url);
        playLiveEvent_SHARE_ClipBoard.setName("复制链接");
        // The copy-link entry has no share type, title or thumbnail, only resourceId.
        PlayLiveEventShareBean.ShareDataBean shareData = new PlayLiveEventShareBean.ShareDataBean();
        shareData.setUrlOrId(resourceId);
        playLiveEvent_SHARE_ClipBoard.setShareDataBean(shareData);
        shareList.add(playLiveEvent_SHARE_ClipBoard);
    }

    /**
     * Expects url, mediaType and equipmentName extras. A null mediaType throws at the first
     * equals.
     */
    public void toLeLink(Intent data){
        String url = data.getStringExtra("url");
        String mediaType = data.getStringExtra("mediaType");
        LelinkPlayerInfo info = new LelinkPlayerInfo();
        info.setUrl(url);
        //乐播媒体类型
        if(mediaType.equals("video")){
            info.setType(102);
        }else if(mediaType.equals("live")){
            info.setType(1);
        }else{
            info.setType(103);
        }

        info.setLoopMode(1);

        MediaAssetBean mediaAssetBean = new MediaAssetBean();
        // The device name is also used as the media asset name.
        mediaAssetBean.setName(data.getStringExtra("equipmentName"));
        info.setMediaAsset(mediaAssetBean);
        // Casts to whichever device DeviceManager currently holds as selected, not to anything
        // read from the Intent.
        info.setLelinkServiceInfo(DeviceManager.getInstance().getSelectInfo());
        // These names appear in the cast overlay and are copied in initViews when the fragment is
        // reopened from the floating window.
        playLiveEvent_videoView.setLeMediaName(dataBean.getTitle());
        playLiveEvent_videoView.setLeEquipmentName(data.getStringExtra("equipmentName"));
        // Starting playback does not set cast mode here. The listener's onLoading sets it once the
        // SDK reports loading.
        LelinkSourceSDK.getInstance().startPlayMedia(info);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses local playback while the fragment is not visible.
        playLiveEvent_videoView.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts through the view's video manager rather than the view itself.
        playLiveEvent_videoView.getGSYVideoManager().start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every GSY player, not only this fragment's.
        GSYVideoManager.releaseAllVideos();
        // Detaches the listener so the SDK no longer calls into this destroyed fragment.
        LelinkSourceSDK.getInstance().setPlayListener(null);
        // Drops cast-state updates still queued, so none runs against the view after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
