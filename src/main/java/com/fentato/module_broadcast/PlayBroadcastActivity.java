/*
 * Shows one broadcast: it fetches its details by resourceId and type, starts the live stream,
 * shows the title and cover, and reflects like and collection state in the action icons. initView
 * binds the views and listeners, then calls initData, which posts the detail request and, on first
 * load only, places the comment fragment. A successful response stores data and then runs
 * broadcastListening and addBrowseNum, so every later click handler depends on data no longer
 * being null. The comment list is driven over EventBus: load-more posts "isCommentLoadMore" and
 * waits for "isLoadMoreFinish", and a sent comment posts "refreshData". Tapping a blank area of
 * the player toggles playback together with the pointer and disc animations.
 */
package com.fentato.module_broadcast;

import android.animation.ObjectAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.fentato.module_broadcast.bean.PlayBroadcastReleaseInfoBean;
import com.fentato.module_broadcast.customView.EmptyControlVideo;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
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
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Registered as an ARouter route; the caller supplies resourceId and type as intent extras, which
 * initView reads.
 */
@Route(path = "/module_broadcast/PlayBroadcastActivity")
public class PlayBroadcastActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private Pattern pattern;
    /**
     * Sent as resourceId in the detail request, as ownerId to the comment fragment, and as
     * webOwnerId when a comment is posted.
     */
    public String resourceId;
    /**
     * Sent as a number in the detail request but as a string in the comment fragment map.
     */
    public int type;
    //加载中提示弹窗
    private TipDialog waitDialog;

    private ImageView playBroadcastBack;// 返回按钮
    private SimpleDraweeView playBroadcastCreatorHead;// 播客创建者头像
    private TextView playBroadcastTVCreatorName;// 播客创建者名字
    private ImageView playBroadcastZan;// 播客点赞按钮
    private ImageView playBroadcastCollection;// 播客收藏按钮
    private ImageView playBroadcastSendComment;// 播客发表评论按钮
    private TextView playBroadcastEdCommentSize;// 播客发表评论的字数显示
    private ImageView playBroadcastPointer;// 指针
    private EditText playBroadcastEdComment;// 播客发表评论
    private FrameLayout playBroadcastCommentLayout;// 播客评论列表布局
    private SmartRefreshLayout playBroadcastCommentSmartRefreshLayout;
    private EmptyControlVideo playBroadcastLiveVideoView;
    private ImageView playLiveFmImg;
    /**
     * Spins playLiveFmImg; it stays null unless a detail response had tvLiveType 2, so every use
     * checks for null first.
     */
    private ObjectAnimator mAnimator;
    private RotateAnimation stopAnimation;// 指针停放动画
    private RotateAnimation playAnimation;// 指针播放动画

    /**
     * Set by onRefresh just before initData runs. It keeps initData from adding the comment
     * fragment a second time and tells the detail callbacks to end the refresh header; those
     * callbacks reset it.
     */
    private boolean isRefresh = false;// 是否是刷新操作
    private boolean isCanComment = false;// 是否可以评论
    private boolean isCollection = false;// 是否收藏
    private boolean isZan = false;// 是否点赞

    /**
     * Detail payload from the last response whose status was 0; it is null until then and is
     * replaced on each successful refresh.
     */
    private PlayBroadcastReleaseInfoBean.DataBean data;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_play_broadcast;
    }

    @Override
    protected void initView() {
        // No injector exists for this page: the extras PageUtils sends are read here.
        resourceId = getIntent().getStringExtra("resourceId");
        // When the extra is absent this falls back to the field's current value, which is 0 on a
        // fresh activity.
        type = getIntent().getIntExtra("type", type);
        // The dialog is not cancellable, so the page stays blocked until one of the detail
        // callbacks dismisses it.
        openWaiteDialog();
        // 播客详情显示
        playBroadcastLiveVideoView = findViewById(R.id.play_broadcast_Live_videoView);
        playLiveFmImg = findViewById(R.id.play_live_fm_img);
        playBroadcastPointer = findViewById(R.id.play_broadcast_pointer);
        playBroadcastCreatorHead = findViewById(R.id.play_broadcast_creatorHead);
        playBroadcastTVCreatorName = findViewById(R.id.play_broadcast_TV_creatorName);
        playBroadcastZan = findViewById(R.id.play_broadcast_Zan);
        playBroadcastCollection = findViewById(R.id.play_broadcast_Collection);
        playBroadcastSendComment = findViewById(R.id.play_broadcast_sendComment);
        playBroadcastEdComment = findViewById(R.id.play_broadcast_edComment);
        playBroadcastEdCommentSize = findViewById(R.id.play_broadcast_edComment_size);
        playBroadcastCommentSmartRefreshLayout = findViewById(R.id.play_broadcast_comment_SmartRefreshLayout);
        playBroadcastCommentLayout = findViewById(R.id.play_broadcast_Comment_Layout);

        // 返回按钮点击事件
        playBroadcastBack = findViewById(R.id.play_broadcast_back);
        playBroadcastBack.setOnClickListener(this);
        // 点赞按钮点击事件
        playBroadcastZan.setOnClickListener(this);
        // 收藏按钮点击事件
        playBroadcastCollection.setOnClickListener(this);
        // 发表评论按钮点击事件
        playBroadcastSendComment.setOnClickListener(this);
        playBroadcastSendComment.setImageResource(AppResource.AppMipmap.play_news_send_img);
        // 设置刷新加载监听事件
        playBroadcastCommentSmartRefreshLayout.setOnRefreshListener(this);
        playBroadcastCommentSmartRefreshLayout.setOnLoadMoreListener(this);
        // Pull-to-refresh reloads the details, while the footer's load-more is handed to the
        // comment fragment through onLoadMore.
        playBroadcastCommentSmartRefreshLayout.setRefreshHeader(new CustomHeader(this));
        playBroadcastCommentSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // 添加播客发表评论框输入监听
        addTextChangedListener();

        // Runs only after every view and listener is bound, because its callbacks write straight
        // into these views.
        initData();
    }

    private void openWaiteDialog(){
        waitDialog =  WaitDialog.show(PlayBroadcastActivity.this, "加载中...");
        waitDialog.setCancelable(false);
    }

    /**
     * 初始化播客详情数据
     */
    private void initData() {
        // If no user is stored, the request is still sent, with an empty userId.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", BaseApp.userSP.getString("userId", ""));
        map.put("resourceId", resourceId);
        map.put("type", type);
        Log.d("PlayBroadcastActivity", "获取广播详情 参数 resourceId --> " + resourceId);
        Log.d("PlayBroadcastActivity", "获取广播详情 参数 type --> " + type);
        Log.d("PlayBroadcastActivity", "获取广播详情 接口 Api.GetDetails --> " + Api.GetDetails);
        // The request is asynchronous, so the fragment block below runs before any response
        // arrives.
        OkhttpUtils.getInstener().doPostJson(Api.GetDetails, map, new OnNetListener() {
            @Override
            public void OnSuccess(String response) {
                // Dismissed before parsing, so the dialog closes even when the parse below throws.
                waitDialog.doDismiss();
                Log.d("PlayBroadcastActivity", "获取广播详情 成功 --> " + response);
                try {
                    PlayBroadcastReleaseInfoBean bean = JSON.parseObject(response, PlayBroadcastReleaseInfoBean.class);
                    // Status 0 is the only success. Any other status just toasts the server's desc
                    // text and leaves data and the views from any earlier load as they were.
                    if (bean.getStatus() == 0) {
                        data = bean.getData();
                        // Only the string "1" counts as collected; null or any other value shows
                        // the plain icon. isCollection mirrors the icon so that the next toggle
                        // knows which way to flip.
                        if (data.getCollectionFlag() != null && data.getCollectionFlag().equals("1")) {
                            isCollection = true;
                            playBroadcastCollection.setImageResource(R.mipmap.playlive_iscollection);
                        } else {
                            isCollection = false;
                            playBroadcastCollection.setImageResource(R.mipmap.playlive_collection);
                        }
                        // Same rule for likes: "1" sets isZan and the filled icon, and anything
                        // else clears both.
                        if (data.getLoveFlag() != null && data.getLoveFlag().equals("1")) {
                            isZan = true;
                            playBroadcastZan.setImageResource(R.mipmap.playlive_iszan);
                        } else {
                            isZan = false;
                            playBroadcastZan.setImageResource(R.mipmap.playlive_zan);
                        }
                        // The broadcast title goes into the view named for the creator's name.
                        playBroadcastTVCreatorName.setText(data.getTitle());
                        playBroadcastLiveVideoView.setUp(data.getLiveUrl(), false, "");
                        // Playback starts as soon as the details arrive; the pointer is not
                        // animated on this path.
                        playBroadcastLiveVideoView.startPlayLogic();
                        try {
                             // Three attempts, in order. The first uses the low-res and full cover
                             // lists together; if either list is null or empty, get(0) throws and
                             // the second attempt uses only the full cover. If that throws too,
                             // only the placeholder is shown. For example, a missing low-res list
                             // with one full cover lands on the second call.
                             FrescoUtils.setFrescoImg(playBroadcastCreatorHead,  data.getCoverimgLowPathList().get(0),  data.getCoverimgPathList().get(0), AppResource.AppMipmap.perch_pic_small);
                        }catch (Exception e){
                            try {
                                FrescoUtils.setFrescoImg(playBroadcastCreatorHead, "",  data.getCoverimgPathList().get(0), AppResource.AppMipmap.perch_pic_small);
                            }catch (Exception e1){
                                FrescoUtils.setFrescoImg(playBroadcastCreatorHead, "","", AppResource.AppMipmap.perch_pic_small);
                            }
                        }

                        // For tvLiveType 2 the disc turns 360 degrees every 5000 ms, linearly and
                        // without end. Any earlier animator is cancelled first, so a refresh never
                        // leaves two rotations running on the same view.
                        if (data.getTvLiveType() == 2){
                            if (mAnimator != null) {
                                mAnimator.cancel();
                            }
                            mAnimator = ObjectAnimator.ofFloat(playLiveFmImg, "rotation", 0.0f, 360.0f);
                            mAnimator.setDuration(5000);
                            mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                            mAnimator.setRepeatMode(ObjectAnimator.RESTART);
                            mAnimator.setInterpolator(new LinearInterpolator());
                            mAnimator.start();
                        }

                        // The blank-click handler reads data.getLiveUrl(), so it is installed only
                        // after data has been set.
                        broadcastListening();
                        // Counts a view only when the details were loaded successfully, because it
                        // keys on data's release source id.
                        addBrowseNum();
                    } else {
                        Toast.makeText(PlayBroadcastActivity.this, bean.getDesc(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A parse error or a null in the response ends up here and is only logged; the
                    // refresh header below is still stopped.
                    Log.d("PlayBroadcastActivity", "获取广播详情 解析异常 --> " + e, e);
                }
                // On success only a pull-to-refresh is ended. A pending load-more footer is left
                // for the comment fragment's "isLoadMoreFinish" event.
                if (isRefresh) {
                    playBroadcastCommentSmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                waitDialog.doDismiss();
                Log.d("PlayBroadcastActivity", "获取广播详情 失败 --> " + errorMsg);
                if (isRefresh) {
                    playBroadcastCommentSmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                } else {
                    // A failed first load or a failed load-more path also stops the footer, in
                    // case it is showing.
                    playBroadcastCommentSmartRefreshLayout.finishLoadMore();
                }
            }
        });

        // The comment fragment is added only on the first load. isRefresh is read here
        // synchronously, so it still holds the value onRefresh set, not the reset done later in a
        // callback.
        if (!isRefresh) {
            Map<String, String> commentFragmentMap = new HashMap<>();
            commentFragmentMap.put("pageType", "CommentFragment");
            commentFragmentMap.put("ownerId", resourceId);
            commentFragmentMap.put("type", "" + type);
            commentFragmentMap.put("pubId", "");
            commentFragmentMap.put("detailType", "");
            // Comments fill play_broadcast_Comment_Layout and are tied to this broadcast through
            // ownerId and type; pubId and detailType are sent empty.
            PageUtils.getInstance().selectFragment(PlayBroadcastActivity.this, getSupportFragmentManager(), R.id.play_broadcast_Comment_Layout, commentFragmentMap);
        }
    }

    private void broadcastListening(){
        // onClickBlank is the only callback with a body; every other callback does nothing.
        playBroadcastLiveVideoView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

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

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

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

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                Log.d("ViewHolder", "点击了播放中的空白区域 url --> " + url);
                for (int i = 0; i < objects.length; i++) {
                    Log.d("ViewHolder", "点击了播放中的空白区域 objects[" + i + "] --> " + objects[i]);
                }

                // Acts as a toggle. If the shared manager reports playback, it pauses and parks
                // the pointer. Otherwise it sets up data's live URL again and starts from scratch
                // rather than resuming, then swings the pointer back.
                if (GSYVideoManager.instance().isPlaying()) {
                    if (playBroadcastLiveVideoView.getGSYVideoManager() != null) {
                        playBroadcastLiveVideoView.getGSYVideoManager().pause();
                        stopAnimation();
                    }
                } else {
                    if (playBroadcastLiveVideoView.getGSYVideoManager() != null) {
                        playBroadcastLiveVideoView.setUp(data.getLiveUrl(), false, "");
                        playBroadcastLiveVideoView.startPlayLogic();
                        playAnimation();
                    }
                }
            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });
    }

    /**
     * 指针停放动画
     */
    private void stopAnimation(){
        // Rotates from 0 to -30 degrees about a pivot 1 px from the view's left and top edges.
        // Fill-after holds the -30 angle, which is where playAnimation starts.
        stopAnimation = new RotateAnimation(0, -30, Animation.ABSOLUTE, 1, Animation.ABSOLUTE, 1); //设置旋转度以及中心
        stopAnimation.setRepeatCount(0); //设置动画重复的次数
        stopAnimation.setDuration(500); //设置动画持续时间
        stopAnimation.setFillAfter(true);   //动画执行完后是否停留在执行完的状态
        playBroadcastPointer.startAnimation(stopAnimation);

        // pause instead of cancel, so playAnimation's resume continues the disc from the angle
        // where it stopped. The disc only turns (mAnimator exists) when tvLiveType is 2.
        if (mAnimator != null) {
            mAnimator.pause();
        }
    }

    /**
     * 指针开始播放动画
     */
    private void playAnimation(){
        // Mirror of stopAnimation: from -30 back to 0 about the same pivot. Each call builds a new
        // animation and stores it, so onDestroy can cancel the latest one.
        playAnimation = new RotateAnimation(-30, 0, Animation.ABSOLUTE, 1, Animation.ABSOLUTE, 1); //设置旋转度以及中心
        playAnimation.setRepeatCount(0); //设置动画重复的次数
        playAnimation.setDuration(500); //设置动画持续时间
        playAnimation.setFillAfter(true);   //动画执行完后是否停留在执行完的状态
        playBroadcastPointer.startAnimation(playAnimation);
        if (mAnimator != null) {
            mAnimator.resume();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before initData so that it skips adding the fragment again and its callbacks close
        // the refresh header.
        isRefresh = true;
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more comments is delegated to the comment fragment, which listens for
        // "isCommentLoadMore". It answers with "isLoadMoreFinish", handled in Event, which stops
        // the footer.
        CommentStatusEB eb = new CommentStatusEB();
        eb.setCommentStatus("isCommentLoadMore");
        EventBus.getDefault().post(eb);
    }

    @Override
    public void onClick(View view) {
        // 返回按钮
        if (view.getId() == R.id.play_broadcast_back) {
            // The ids differ, so at most one of these separate checks matches for a given click.
            finish();
        }
        // 点赞
        if (view.getId() == R.id.play_broadcast_Zan) {
            // The login check and the null check on data happen inside newsZan.
            newsZan();
        }
        // 收藏
        if (view.getId() == R.id.play_broadcast_Collection) {
            newsCollection();
        }
        // 发表评论按钮
        if (view.getId() == R.id.play_broadcast_sendComment && data != null) {
            // A comment value of 1 allows commenting and sends the typed text. Any other value
            // clears and disables the input, and nothing here enables it again.
            if (data.getComment() == 1) {
                isCanComment = true;
                checkComment();
            } else {
                isCanComment = false;
                playBroadcastEdComment.setText("");
                playBroadcastEdComment.setClickable(false);
                playBroadcastEdComment.setFocusable(false);
                playBroadcastEdComment.setEnabled(false);
                ToastUtils.show("当前广播不可评论", Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            }
        }
    }


    /**
     * 直播点赞或取消点赞接口
     */
    private void newsZan() {
        // A logged-out user is sent to login and no request is made. A logged-in user whose
        // details have not loaded yet, so data is null, gets no response at all.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(PlayBroadcastActivity.this);
        } else if (data != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", BaseApp.userSP.getString("userId", ""));
            // No like or unlike direction is sent; the icon flips from the local isZan only after
            // the reply comes back with status 0.
            map.put("sourceId", data.getReleaseSourceId());
            Log.d("PlayBroadcastActivity", "图文新闻 点赞 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
            Log.d("PlayBroadcastActivity", "图文新闻 点赞 参数 sourceId --> " + data.getReleaseSourceId());
            Log.d("PlayBroadcastActivity", "图文新闻 点赞 接口 Api.News_Zan --> " + Api.News_Zan);
            OkhttpUtils.getInstener().doPostJson(Api.News_Zan, map, new OnNetListener() {
                @Override
                public void OnSuccess(String response) {
                    Log.d("PlayBroadcastActivity", "图文新闻 点赞 成功 --> " + response);
                    Map<String, Object> responseMap = GsonUtils.getInstance().fromJson(response);
                    // status is cast to double, so it has to arrive as a Double; 0 means success.
                    // On any other status, or on failure, the icon and isZan stay as they were.
                    if ((double) responseMap.get("status") == 0) {
                        if (isZan) {
                            playBroadcastZan.setImageResource(R.mipmap.playlive_zan);
                            isZan = false;
                        } else {
                            playBroadcastZan.setImageResource(R.mipmap.playlive_iszan);
                            isZan = true;
                        }
                    }
                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    Log.d("PlayBroadcastActivity", "图文新闻 点赞 失败 --> " + errorMsg);
                }
            });
        }
    }

    /**
     * 直播收藏或取消收藏
     */
    private void newsCollection() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(PlayBroadcastActivity.this);
        } else if (data != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", BaseApp.userSP.getString("userId", ""));
            // Works like the like toggle: only the user and source ids are sent, and the local
            // isCollection decides the direction of the flip.
            map.put("sourceId", data.getReleaseSourceId());
            Log.d("PlayBroadcastActivity", "图文新闻 收藏 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
            Log.d("PlayBroadcastActivity", "图文新闻 收藏 参数 sourceId --> " + data.getReleaseSourceId());
            Log.d("PlayBroadcastActivity", "图文新闻 收藏 接口 Api.News_Zan --> " + Api.News_Collection);
            OkhttpUtils.getInstener().doPostJson(Api.News_Collection, map, new OnNetListener() {
                @Override
                public void OnSuccess(String response) {
                    Log.d("PlayBroadcastActivity", "图文新闻 收藏 成功 --> " + response);
                    Map<String, Object> responseMap = GsonUtils.getInstance().fromJson(response);
                    // After a status 0 reply, the toast tells the user whether the item was
                    // uncollected or collected, based on the state before the flip, and then the
                    // icon and flag swap.
                    if ((double) responseMap.get("status") == 0) {
                        if (isCollection) {
                            Toast.makeText(PlayBroadcastActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            playBroadcastCollection.setImageResource(R.mipmap.playlive_collection);
                            isCollection = false;
                        } else {
                            Toast.makeText(PlayBroadcastActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            playBroadcastCollection.setImageResource(R.mipmap.playlive_iscollection);
                            isCollection = true;
                        }
                    }
                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    Log.d("PlayBroadcastActivity", "图文新闻 收藏 失败 --> " + errorMsg);
                }
            });
        }
    }

    /**
     * 检测评论内容
     */
    private void checkComment() {
        // Order: login, then non-empty trimmed text, then the server's forbidden-content check,
        // and only on its success the send of the text that was checked.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            // The text is trimmed before the length check and before it is sent for checking, so
            // input made only of whitespace counts as empty, and "  hi " is checked as "hi".
            if (playBroadcastEdComment.getText().toString().trim().length() > 0) {
                HashMap<String, String> map = new HashMap();
                map.put("content", playBroadcastEdComment.getText().toString().trim());
                BaseServiceImp.getInstance().doPostBody(UrlConstant.ForbidCheck, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean bean) {
                        // Sends the exact string that passed the check, read back from the map,
                        // rather than whatever the field holds now.
                        sendComment(map.get("content"));
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        // A rejected or failed check shows the error message, and the typed text
                        // stays in the field so it can be edited.
                        Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(final String comment_content) {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            // Repeats the login and emptiness checks so that sendComment holds its own
            // preconditions whoever calls it.
            if (comment_content.trim().length() > 0) {
                // The loading dialog instance from startup is shown again while the comment is
                // posted.
                waitDialog.show();
                // 发表评论
                final HashMap<String, String> params = new HashMap<String, String>();
                params.put("webCommentInfo", comment_content);
                params.put("webOwnerId", resourceId);
                params.put("webDeviceType", "1");
                params.put("webCommentType", "7");
                // The title is added as webCommentObject only when it is present and non-empty;
                // data is non-null here because onClick requires it before it gets this far.
                if (data.getTitle() != null && data.getTitle().length() > 0) {
                    params.put("webCommentObject", data.getTitle());
                }
                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean bean) {
                        waitDialog.doDismiss();
                        // LitePal完成每日任务第五条
                        List<IntegralTask> litePalIntegralTaskList = LitePal.where("module_id = ?", "5").find(IntegralTask.class);
                        if (litePalIntegralTaskList != null && litePalIntegralTaskList.size() > 0) {
                            IntegralTask integralTask = litePalIntegralTaskList.get(0);
                            IntegralTaskUtils.add(me, integralTask.getTask_id(), params.get("webOwnerId"), params.get("webCommentInfo"), "5", false, "", "");
                        }

                        // Clearing the field also resets the counter, through the TextWatcher, to
                        // 0/50.
                        playBroadcastEdComment.setText("");
                        CommentStatusEB eb = new CommentStatusEB();
                        // Posts "refreshData" on EventBus so that comment-list subscribers reload
                        // and show the new comment.
                        eb.setCommentStatus("refreshData");
                        EventBus.getDefault().post(eb);
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        // On failure the dialog closes and the typed text stays, so the user can
                        // try again.
                        waitDialog.doDismiss();
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(PlayBroadcastActivity.this, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(PlayBroadcastActivity.this);
        }
    }

    /**
     * 添加播客发表评论框输入监听
     */
    private void addTextChangedListener() {
        playBroadcastEdComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On finger-up, a logged-out user is sent to login and the event is consumed by
                // returning true, so the EditText never receives that up event. Returning false
                // otherwise lets the field handle the touch as usual.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                        LoginUtils.getInstance().toLogin(PlayBroadcastActivity.this);
                        return true;
                    }
                }
                return false;
            }
        });

        playBroadcastEdComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the untrimmed length over 50, so "hi there" gives 8/50; nothing here stops
                // input at 50.
                playBroadcastEdCommentSize.setText(s.toString().length() + "/50");
            }
        });
    }

    /**
     * 浏览数量增加
     */
    private void addBrowseNum() {
        // Local view count keyed by release source id. If rows exist, the first row's num plus 1
        // and the current time are written to every matching row, so a stored 4 becomes 5. If none
        // exist, a new row starts at num 1.
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", data.getReleaseSourceId()).find(BrowseTable.class);
        if (browseTables != null && browseTables.size() > 0) {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTables.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", data.getReleaseSourceId());
        } else {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNewsId(data.getReleaseSourceId());
            browseTable.setNum(1);
            browseTable.setTime(System.currentTimeMillis());
            if (!browseTable.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }

        /**浏览数量增加*/
        BrowseEB eb = new BrowseEB();
        // Posted after the local count is stored, carrying the id of the item that was viewed.
        eb.setId(data.getReleaseSourceId());
        EventBus.getDefault().post(eb);
    }

    @Override
    public void onBackPressed() {
        // While the player is in a fullscreen window, back only leaves fullscreen and the page
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player pauses and resumes along with the page's lifecycle.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases every video in the shared manager. Each animation is created only on its own
        // path, so each is null-checked before it is cancelled.
        GSYVideoManager.releaseAllVideos();
        if (mAnimator != null){
            mAnimator.cancel();
        }
        if (playAnimation != null){
            playAnimation.cancel();
        }
        if (stopAnimation != null){
            stopAnimation.cancel();
        }
    }

    /**
     * Delivered on the main thread because it touches the refresh layout. Only "isLoadMoreFinish"
     * is handled here, and other statuses such as "refreshData" are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentStatusEB commentStatusEB){
        Log.d("我的Event", "调用case " + commentStatusEB.getCommentStatus());
        if (commentStatusEB.getCommentStatus().equals("isLoadMoreFinish")){
            playBroadcastCommentSmartRefreshLayout.finishLoadMore();
        }
    }
}
