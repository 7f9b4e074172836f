/*
 * Plays one audio manuscript and shows its details, comments and recommendations. initDatas takes
 * the id from the injected fields or from a VIEW link and fetches the detail. Its success callback
 * fills the views, starts the spinning cover animation, places the comment fragment, starts
 * playback through StarrySky and records a local browse count. The click handlers for sharing,
 * liking, collecting, following and commenting read the shared newsDataBean set there. Playback is
 * paused in onPause, restored in onResume and stopped in onStop. onDestroy unregisters the song
 * and its listener and saves a learning record.
 */
package com.galravio.module_base.view.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.freedom.lauzy.playpauseviewlib.PlayPauseView;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzx.starrysky.OnPlayProgressListener;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.utils.MD5;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuCollectLikeStateBean;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.SubscriptDetailBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.Bean.litePalTable.LearnDurationManager;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.ShareUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.InputCommentDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Registered under this router path. The generated Autowired class fills resourceId,
 * releaseSourceId, type, webPubId, detailType and dataBean from the intent extras, which is why
 * those fields are public.
 */
@Route(path = "/module_base/PlayAudioActivity")
public class PlayAudioActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Root of the page content. It stays hidden until a detail request succeeds and is hidden
     * again when a request fails.
     */
    private LinearLayout ll_root_view;
    private SmartRefreshLayout playVideoCommentSmartRefreshLayout;
    private AppCompatImageView playAudio_back;
    private AppCompatImageView playAudio_more;
    private AppCompatTextView playAudio_title;
    private AppCompatTextView playAudio_time;
    private AppCompatTextView playAudio_createdName;
    private AppCompatSeekBar playAudio_Seek;
    private AppCompatImageView playAudio_mute;
    private AppCompatTextView playAudio_media_playTime;
    private AppCompatTextView playAudio_media_time;
    private AppCompatImageView playAudio_broadcastHead;
    private PlayPauseView playAudio_ctrl;
    private ImageView playAudio_ctrl_img;
    private AppCompatTextView playAudio_watermark;
    private LinearLayoutCompat playAudio_shareLayout;
    private LinearLayoutCompat playAudio_shareToWChat_Layout;
    private LinearLayoutCompat playAudio_shareToWChatCircle_Layout;
    private LinearLayoutCompat playAudio_shareToQQ_Layout;
    private LinearLayoutCompat playAudio_Recommend_Layout;

    private AppCompatTextView playAudio_Recommend_Rec_noValue_text;
    private SwipeRecyclerView playAudio_Recommend_Rec;
    private RelativeLayout playAudio_sendComment_layout;
    private AppCompatImageView playAudio_Zan;
    private ImageView playAudio_share;
    private AppCompatImageView playAudio_Collection;
    private RelativeLayout playAudio_showComment;
    private AppCompatTextView playAudio_CommentNum;
    private AppCompatTextView playAudio_edComment;
    private FrameLayout playAudio_Comment_Layout;
    /**
     * Infinite rotation of the cover image. It is created in the detail success callback, paused
     * and resumed to follow playback, cancelled before a reload and in onDestroy, and null until
     * the first successful load.
     */
    private ObjectAnimator mAnimator;
    /**
     * Song registered with StarrySky for the current detail. Its id keys both the song and its
     * player-event listener, so both can be removed together before a reload and in onDestroy.
     */
    private SongInfo songInfo;
    /**
     * True while the user drags the seek bar. The progress listener skips updates meanwhile so the
     * thumb does not jump back under the finger.
     */
    private boolean isUserCtrlSeek = false;
    private boolean isMute = false;
    /**
     * Volume read from the player just before muting and restored on unmute. It only means
     * something while isMute is true.
     */
    private float nowVolume = 0;
    private LinearLayoutCompat playAudio_normal_detail;
    private RelativeLayout playAudio_go_subscription_detail;
    private SimpleDraweeView playAudio_createdUser_Head;
    private ImageView playAudio_attention;
    private TextView playAudio_Attention_Name;
    private TextView playAudio_time2;
    /**
     * Set from getWebSrcAcmt() on each detail load, where 1 means allowed. It gates both the
     * comment dialog and the comment load-more event.
     */
    private boolean isCanComment = false;
    /**
     * Local copies of the server's collect and like state from getCollectLoveStatus. Each
     * successful request flips a flag and its icon instead of reading the new state back.
     */
    private boolean isCollection = false;
    private boolean isZan = false;
    /**
     * Tells the detail callbacks whether to finish a pull-to-refresh and whether to skip placing
     * the comment fragment again.
     */
    private boolean isRefresh = false;
    /**
     * Follow state of the manuscript's subscription, set by getSubscriptDetail and flipped by each
     * successful follow request.
     */
    private boolean isAttention = false;
    private ImageView playAudio_retreat;
    private ImageView playAudio_speed;
    private TipDialog waitDialog;
    /**
     * Detail of the current manuscript. It is null until the first detail request succeeds, and
     * the share, like, collect, follow and comment handlers dereference it.
     */
    private ManuscriptDetailBean.DataBean newsDataBean;
    private LinearLayout ll_editor_info;
    private TextView play_audio_edit;
    private TextView play_audio_limit_edit;
    private LinearLayout ll_play_audio_limit_edit;
    private LinearLayout ll_play_audio_edit;
    /**
     * The empty default is overwritten by the injected extra, which may be null. TextUtils.isEmpty
     * treats null and empty alike, so either way the detail request falls back to resourceId.
     */
    public String webPubId = "";
    public String releaseSourceId;
    public String detailType;
    public ScriptsBean dataBean;
    private TextView playAudio_news;
    /**
     * Sole id of the manuscript. After loading it is replaced by the server's webSoleId and passed
     * to the comment fragment and comment dialog as the owner id.
     */
    public String resourceId;
    /**
     * Owner type sent to the comment fragment and the comment dialog. A VIEW link forces it to 3.
     */
    public int type;

    /**
     * Returns the layout to inflate and, as a side effect, switches the status bar to dark icons.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_play_audio;
    }

    /**
     * Binds every view by id and wires the refresh layout to this activity's onRefresh and
     * onLoadMore, with a custom header and a classic footer.
     */
    @Override
    protected void initView() {
        ll_root_view=findViewById(R.id.ll_root_view);
        playVideoCommentSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.playVideo_comment_SmartRefreshLayout);
        playAudio_back = (AppCompatImageView)findViewById(R.id.playAudio_back);
        playAudio_more =(AppCompatImageView)findViewById(R.id.playAudio_more);
        playAudio_title = (AppCompatTextView)findViewById(R.id.playAudio_title);
        playAudio_time = (AppCompatTextView)findViewById(R.id.playAudio_time);
        playAudio_createdName = (AppCompatTextView)findViewById(R.id.playAudio_createdName);
        playAudio_Seek = (AppCompatSeekBar)findViewById(R.id.playAudio_Seek);
        playAudio_mute = (AppCompatImageView)findViewById(R.id.playAudio_mute);
        playAudio_media_playTime = (AppCompatTextView)findViewById(R.id.playAudio_media_playTime);
        playAudio_media_time = (AppCompatTextView)findViewById(R.id.playAudio_media_time);
        playAudio_broadcastHead = (AppCompatImageView)findViewById(R.id.playAudio_broadcastHead);
        playAudio_ctrl = (PlayPauseView)findViewById(R.id.playAudio_ctrl);
        playAudio_ctrl_img = (ImageView)findViewById(R.id.playAudio_ctrl_img);
        playAudio_watermark = (AppCompatTextView)findViewById(R.id.playAudio_watermark);
        playAudio_shareLayout = (LinearLayoutCompat)findViewById(R.id.playAudio_shareLayout);
        playAudio_shareToWChat_Layout = (LinearLayoutCompat)findViewById(R.id.playAudio_shareToWChat_Layout);
        playAudio_shareToWChatCircle_Layout = (LinearLayoutCompat)findViewById(R.id.playAudio_shareToWChatCircle_Layout);
        playAudio_shareToQQ_Layout = (LinearLayoutCompat)findViewById(R.id.playAudio_shareToQQ_Layout);
        playAudio_Recommend_Layout =(LinearLayoutCompat)findViewById(R.id.playAudio_Recommend_Layout);
        playAudio_Recommend_Rec_noValue_text = (AppCompatTextView)findViewById(R.id.playAudio_Recommend_Rec_noValue_text);
        playAudio_Recommend_Rec = (SwipeRecyclerView)findViewById(R.id.playAudio_Recommend_Rec);
        playAudio_sendComment_layout = (RelativeLayout)findViewById(R.id.playAudio_sendComment_layout);
        playAudio_Zan = (AppCompatImageView)findViewById(R.id.playAudio_Zan);
        playAudio_share = (ImageView) findViewById(R.id.playAudio_share);
        playAudio_Collection = (AppCompatImageView)findViewById(R.id.playAudio_Collection);
        playAudio_showComment = (RelativeLayout)findViewById(R.id.playAudio_showComment);
        playAudio_CommentNum = (AppCompatTextView)findViewById(R.id.playAudio_CommentNum);
        playAudio_edComment = (AppCompatTextView)findViewById(R.id.playAudio_edComment);
        playAudio_Comment_Layout = (FrameLayout)findViewById(R.id.playAudio_Comment_Layout);
        playAudio_normal_detail = (LinearLayoutCompat)findViewById(R.id.playAudio_normal_detail);
        playAudio_go_subscription_detail = (RelativeLayout)findViewById(R.id.playAudio_go_subscription_detail);
        playAudio_createdUser_Head = (SimpleDraweeView)findViewById(R.id.playAudio_createdUser_Head);
        playAudio_attention = (ImageView)findViewById(R.id.playAudio_attention);
        playAudio_Attention_Name = (TextView)findViewById(R.id.playAudio_Attention_Name);
        playAudio_time2 = (TextView)findViewById(R.id.playAudio_time2);
        playAudio_news = (TextView)findViewById(R.id.playAudio_news);
        ll_editor_info = (LinearLayout) findViewById(R.id.ll_editor_info);
        play_audio_edit = (TextView) findViewById(R.id.play_audio_edit);
        play_audio_limit_edit = (TextView) findViewById(R.id.play_audio_limit_edit);
        ll_play_audio_limit_edit = (LinearLayout) findViewById(R.id.ll_play_audio_limit_edit);
        ll_play_audio_edit = (LinearLayout) findViewById(R.id.ll_play_audio_edit);

        playAudio_retreat = (ImageView)findViewById(R.id.playAudio_retreat);
        playAudio_speed = (ImageView)findViewById(R.id.playAudio_speed);

        // An empty UMKey hides both share entry points: the more button and the inline row of
        // share targets.
        if (AppConstant.UMKey.isEmpty()){
            playAudio_more.setVisibility(View.GONE);
            playAudio_shareLayout.setVisibility(View.GONE);
        }

        playVideoCommentSmartRefreshLayout.setOnRefreshListener(this);
        playVideoCommentSmartRefreshLayout.setOnLoadMoreListener(this);
        playVideoCommentSmartRefreshLayout.setRefreshHeader(new CustomHeader(this));
        playVideoCommentSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
    }

    /**
     * Loads or reloads the manuscript detail and rebuilds the page from it. refreshUserData also
     * calls it with null, so the parameter is never read.
     */
    @Override
    public void initDatas(JumpParameter parameter) {
        // A VIEW intent carries its id in the sourceId query parameter, which replaces any
        // injected resourceId, and type is forced to 3. Any exception here is swallowed and the
        // injected values stay as they are.
        try {
            Intent intent = getIntent();
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri uri = intent.getData();
                if (uri != null) {
                    resourceId = uri.getQueryParameter("sourceId");
                    type = 3;
                }
            }
        }catch (Exception e){
            //这里是捕获异常方法，如果有异常则会执行到这里
        }
        // The detail is requested by webPubId, or by resourceId (webSoleId) when there is no
        // webPubId, as from a sourceId link.
        HashMap hashMap = new HashMap();
        // All parameters go as strings. With neither id set, only isCache is sent.
        hashMap.put("isCache",String.valueOf(true));
        if (!TextUtils.isEmpty(webPubId)){
            hashMap.put("webPubId",webPubId);
        } else if (!TextUtils.isEmpty(resourceId)){
            hashMap.put("webSoleId",resourceId);
        }

        String url = UrlConstant.MANUSCRIPT_DETAIL;
        // detailType "13" selects the subscription news endpoint; any other value, including null,
        // uses the manuscript endpoint. The same "13" test recurs in sharing, liking and
        // collecting.
        if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
            url = UrlConstant.SUBSCRIPT_NEWS_DETAIL;
        }
        // The dialog is cancelable, so the user can dismiss it. Success nulls the field, so a
        // later reload shows a new dialog.
        waitDialog = WaitDialog.show(me, "加载中...");
        waitDialog.setCancelable(true);
        BaseServiceImp.getInstance().doGet(url, hashMap, new OnLoadListener<ManuscriptDetailBean>() {
            @Override
            public void success(ManuscriptDetailBean data) {
                // Success reveals the content and the comment bar even when data is null.
                ll_root_view.setVisibility(View.VISIBLE);
                if (waitDialog != null) {
                    waitDialog.doDismiss();
                    waitDialog = null;
                }
                playAudio_sendComment_layout.setVisibility(View.VISIBLE);
                //返回页面数据
                if (data != null) {
                    // resourceId and releaseSourceId both take the server's webSoleId. Later
                    // comment, browse and reload calls therefore use the server id even when the
                    // screen was opened by webPubId.
                    newsDataBean = data.getData();
                    //重点属性
                    resourceId = newsDataBean.getWebSoleId();
                    releaseSourceId = newsDataBean.getWebSoleId();
                    //头像
                    String url = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                    GlideUtils.getInstance().setRoundImg(me,playAudio_broadcastHead,url,R.mipmap.perch_pic_small);
                    //播放动画
                    if (mAnimator != null) {
                        mAnimator.cancel();
                    }
                    // One full turn from 0 to 360 degrees every 5000 ms, linear and restarting.
                    // That gives a constant 72 degrees per second.
                    mAnimator = ObjectAnimator.ofFloat(playAudio_broadcastHead, "rotation", 0F, 360F);
                    mAnimator.setDuration(5000);//动画旋转一周的时间为5秒
                    mAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限循环
                    mAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    mAnimator.setInterpolator(new LinearInterpolator());//匀速
                    mAnimator.start();
                    //标题
                    playAudio_title.setText(newsDataBean.getWebSrcTitle());
                    //时间
                    String timeStr="";
                    // A createTime of 0 or less yields an empty time string. A source "X" with no
                    // time then shows "X" followed by the four-space separator.
                    if(newsDataBean.getCreateTime()>0) {
                        timeStr=MyTimeUtil.getStandardDate(newsDataBean.getCreateTime()+"");
                    }
                    if(TextUtils.isEmpty(newsDataBean.getWebSrcSource())){
                        playAudio_createdName.setText(timeStr);
                    }else {
                        playAudio_createdName.setText(newsDataBean.getWebSrcSource() + "    " + timeStr);
                    }
                    //评论数
                    int commentCount = newsDataBean.getCommentCount();
                    // The badge is capped: 100 comments shows "99+" and 99 shows "99".
                    if (commentCount > 99) {
                        playAudio_CommentNum.setText("99+");
                    } else {
                        playAudio_CommentNum.setText(commentCount + "");
                    }
                    //导语
                    String content_info = newsDataBean.getWebSrcSummary();
                    if (!TextUtils.isEmpty(content_info)) {
                        playAudio_news.setVisibility(View.VISIBLE);
                        playAudio_news.setText(content_info);
                    } else {
                        playAudio_news.setVisibility(View.GONE);
                    }
                    //编辑作者 主任编辑等
                    String webSrcAuthor = newsDataBean.getWebSrcAuthor();
                    String webSrcReporter = newsDataBean.getWebSrcReporter();
                    // The editor block is hidden only when both names are empty. Otherwise each
                    // line is shown only if its own name is present.
                    if (TextUtils.isEmpty(webSrcAuthor) && TextUtils.isEmpty(webSrcReporter)) {
                        ll_editor_info.setVisibility(View.GONE);
                    } else {
                        ll_editor_info.setVisibility(View.VISIBLE);
                        //编辑者
                        if (!TextUtils.isEmpty(webSrcAuthor)) {
                            ll_play_audio_edit.setVisibility(View.VISIBLE);
                            play_audio_edit.setText("编辑: " + webSrcAuthor);
                        } else {
                            ll_play_audio_edit.setVisibility(View.GONE);
                        }
                        //责任编辑
                        if (!TextUtils.isEmpty(webSrcReporter)) {
                            ll_play_audio_limit_edit.setVisibility(View.VISIBLE);
                            play_audio_limit_edit.setText("责任编辑: " + webSrcReporter);
                        } else {
                            ll_play_audio_limit_edit.setVisibility(View.GONE);
                        }
                    }
                    // Fetched as a separate request, so the like and collect icons update after
                    // the rest of the page is filled.
                    getCollectLoveStatus();//获取收藏和点赞状态
                    // A webSubsId other than -1 marks subscription content. The follow header
                    // replaces the normal header, and getSubscriptDetail later sets the follow
                    // icon and may replace the logo and name. For -1 the follow button stays
                    // hidden.
                    if (newsDataBean.getWebSubsId()!=-1){
                        playAudio_normal_detail.setVisibility(View.GONE);
                        playAudio_go_subscription_detail.setVisibility(View.VISIBLE);
                        //关注头像
                        if(newsDataBean.getWebPlatLogoPath()!=null){
                            String headUrl = PathUtils.getFileUrl(newsDataBean.getWebPlatLogoPath());
                            // If image setup throws, it is retried with less input: first the URL
                            // in both slots, then the first slot empty, then both empty so only
                            // the placeholder remains.
                            try {
                                FrescoUtils.setFrescoImg(playAudio_createdUser_Head,headUrl,headUrl, AppResource.AppMipmap.perch_pic_small);
                            }catch (Exception e){
                                try {
                                    FrescoUtils.setFrescoImg(playAudio_createdUser_Head,"",headUrl, AppResource.AppMipmap.perch_pic_small);
                                }catch (Exception e2){
                                    FrescoUtils.setFrescoImg(playAudio_createdUser_Head,"","", AppResource.AppMipmap.perch_pic_small);
                                }
                            }
                        }else {
                            // A null logo path shows the default user head rather than the small
                            // placeholder.
                            FrescoUtils.setFrescoImg(playAudio_createdUser_Head,"","",AppResource.AppMipmap.userHead_default);
                        }
                        //加号状态
                        getSubscriptDetail(newsDataBean.getWebSubsId());
                        //关注名称
                        playAudio_Attention_Name.setText(newsDataBean.getWebPlatName());
                        //关注时间
                        if(newsDataBean.getCreateTime()>0) {
                            // Uses the same rule as the source line: a time of 0 or less clears
                            // the label.
                            playAudio_time2.setText(MyTimeUtil.getStandardDate(newsDataBean.getCreateTime()+""));
                        }else {
                            playAudio_time2.setText("");
                        }
                    }else {
                        playAudio_normal_detail.setVisibility(View.VISIBLE);
                        playAudio_go_subscription_detail.setVisibility(View.GONE);
                        playAudio_attention.setVisibility(View.GONE);
                    }

                    // The recommendation list is shown only when it has entries. A null or empty
                    // list shows the no-value text instead.
                    if (newsDataBean.getWebManuscriptPublishEntities()!=null && newsDataBean.getWebManuscriptPublishEntities().size()>0){
                        /**相关推荐*/
                        playAudio_Recommend_Rec_noValue_text.setVisibility(View.GONE);
                        playAudio_Recommend_Rec.setVisibility(View.VISIBLE);
                        addRecommend(newsDataBean.getWebManuscriptPublishEntities());
                    }else {
                        playAudio_Recommend_Rec_noValue_text.setVisibility(View.VISIBLE);
                        playAudio_Recommend_Rec.setVisibility(View.GONE);
                    }
                    //是否刷新
                    if(!isRefresh) {
                        //评论列表
                        Map<String, String> map = new HashMap<>();
                        // Fragment arguments use the server id as ownerId, plus type, pubId and
                        // detailType, all as strings; detailType may be null.
                        map.put("pageType", "CommentFragment");
                        map.put("ownerId", resourceId);
                        map.put("type", type + "");
                        map.put("pubId", webPubId);
                        map.put("detailType", detailType);

                        PageUtils.getInstance().selectFragment(PlayAudioActivity.this, getSupportFragmentManager(), R.id.playAudio_Comment_Layout, map);
                    }
                    //得到是否可以评论
                    if (newsDataBean.getWebSrcAcmt() == 1) {
                        isCanComment = true;
                    } else {
                        isCanComment = false;
                    }
                    //播放音频
                    if (songInfo != null) {
                        // On a reload, the previous song and its listener are unregistered first,
                        // using the old song id.
                        StarrySky.with().removeSongInfo(songInfo.getSongId());
                        StarrySky.with().removePlayerEventListener(songInfo.getSongId());
                    }
                    songInfo = new SongInfo();
                    // An uploaded file path takes precedence and is turned into a full URL;
                    // otherwise the raw link is played.
                    String webSrcLink=TextUtils.isEmpty(newsDataBean.getWebSrcFilePath())?newsDataBean.getWebSrcLink():PathUtils.getFileUrl(newsDataBean.getWebSrcFilePath());
                    songInfo.setSongUrl(webSrcLink);
                    // The id is an MD5 of the URL plus the current time string. Reloading the same
                    // audio therefore registers a new id instead of reusing the old one.
                    songInfo.setSongId(MD5.hexdigest(songInfo.getSongUrl() + TimeUtils.getNowString()));
                    StarrySky.with().setRepeatMode(200,false);
                    StarrySky.with().playMusicByInfo(songInfo);//根据链接播放音乐

                    // Keeps the play/pause view, its icon and the cover animation in step with the
                    // player. PLAYING or BUFFERING shows the playing state and every other stage
                    // shows the paused state. The isPlaying checks stop a view that is already in
                    // that state from being toggled again.
                    StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
                        @Override
                        public void onPlaybackStageChange(PlaybackStage playbackStage) {
                            if((playbackStage.getStage().equals("PLAYING"))||(playbackStage.getStage().equals("BUFFERING"))){
                                if(!playAudio_ctrl.isPlaying()){
                                    playAudio_ctrl.play();
                                    playAudio_ctrl_img.setBackgroundResource(R.mipmap.audio_play_icon);
                                    playAnimation();//恢复动画View
                                }
                            }else {
                                if(playAudio_ctrl.isPlaying()) {
                                    playAudio_ctrl.pause();
                                    playAudio_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                                    stopAnimation();//暂停动画View
                                }
                            }
                        }
                    }, songInfo.getSongId());
                }

                // A pending refresh is finished here and in fail, so the spinner stops on either
                // outcome.
                if(isRefresh) {
                    //刷新完成
                    playVideoCommentSmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
                // Runs after every successful response, including reloads. If data was null,
                // releaseSourceId still holds the injected id.
                addBrowseNum();
            }

            @Override
            public void fail(OkHttpException error) {
                // Failure hides the page content and the comment bar and shows the server message.
                // A pending refresh or load-more is finished so the layout does not stay in its
                // loading state.
                ll_root_view.setVisibility(View.GONE);
                waitDialog.doDismiss();
                if(isRefresh) {
                    playVideoCommentSmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                }else {
                    playVideoCommentSmartRefreshLayout.finishLoadMore();
                }
                ToastUtils.show(error.getEmsg());
                playAudio_sendComment_layout.setVisibility(View.GONE);
            }
        }, ManuscriptDetailBean.class);
    }

    /**
     * Gives each recommendation a style string from its source type and cover, then hands the list
     * to CustomLayoutAdapter. Type 0 becomes "0". Other types get the type digits followed by 4
     * without a cover or 1 with one, so type 2 gives "21" with a cover and "24" without. Entries
     * are changed in place, and each call sets a new layout manager and adapter.
     */
    private void addRecommend(List<ScriptsBean> data) {
        playAudio_Recommend_Rec.setLayoutManager(new LinearLayoutManager(me));

        List<ScriptsBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ScriptsBean baseBean = data.get(i);
            if (baseBean.getWebSrcType() != 0) {
                if (TextUtils.isEmpty(baseBean.getWebConePath())) {
                    baseBean.setWebPubStyle(baseBean.getWebSrcType() + "" + 4);
                } else {
                    baseBean.setWebPubStyle(baseBean.getWebSrcType() + "" + 1);
                }
            } else {
                baseBean.setWebPubStyle("" + 0);
            }
            list.add(baseBean);
        }

        CustomLayoutAdapter customLayoutAdapter = new CustomLayoutAdapter(this, list);
        playAudio_Recommend_Rec.setAdapter(customLayoutAdapter);
    }

    /**
     * Fetches the subscription account to set isAttention and the follow icon, and replaces the
     * header logo and name with the returned ones. Failure is ignored and leaves the follow button
     * as it was.
     */
    private void getSubscriptDetail(int webSubsId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("webSubsId", webSubsId + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_DETAIL, map, new OnLoadListener<SubscriptDetailBean>() {
            @Override
            public void success(SubscriptDetailBean data) {
                // The follow button becomes visible only once a non-null account has been
                // returned.
                if (data != null && data.getData() != null) {
                    playAudio_attention.setVisibility(View.VISIBLE);
                    if(data.getData().getIsFollow()==1){
                        isAttention = true;
                        playAudio_attention.setImageResource(R.mipmap.is_subscription);
                    }else {
                        isAttention = false;
                        playAudio_attention.setImageResource(R.mipmap.no_subscription);
                    }

                    // A logo id of 0 or less keeps the logo already set from the manuscript.
                    // Otherwise the URL joins the file base URL, the id and the transcode suffix.
                    if (data.getData().getWebPlatLogo() > 0) {
                        String url = UrlConstant.FILE_BASE_URL + data.getData().getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                        try {
                            FrescoUtils.setFrescoImg(playAudio_createdUser_Head, url, url, AppResource.AppMipmap.perch_pic_small, true);
                        } catch (Exception e) {
                            try {
                                FrescoUtils.setFrescoImg(playAudio_createdUser_Head, "", url, AppResource.AppMipmap.perch_pic_small, true);
                            } catch (Exception e2) {
                                FrescoUtils.setFrescoImg(playAudio_createdUser_Head, "", "", AppResource.AppMipmap.perch_pic_small, true);
                            }
                        }
                    }
                    playAudio_Attention_Name.setText(data.getData().getWebPlatName());
                }
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, SubscriptDetailBean.class);
    }

    /**
     * Requests the like and collect state for this manuscript's sole id and sets both flags and
     * icons from the first entry, where 1 means set. Failures are ignored and keep the current
     * icons.
     */
    private void getCollectLoveStatus() {
        //得到收藏和点赞状态
        HashMap<String, String> map = new HashMap<>();
        map.put("webSoleIds", newsDataBean.getWebSoleId());
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_STATE, map, new OnLoadListener<ManuCollectLikeStateBean>() {
            @Override
            public void success(ManuCollectLikeStateBean data) {
                if (data != null && data.getData() != null) {
                    ManuCollectLikeStateBean.DataBean likeState = data.getData().get(0);
                    if (likeState.getIsCollection() == 1) {
                        isCollection = true;
                        playAudio_Collection.setImageResource(R.mipmap.playnews_iscollection);
                    } else {
                        isCollection = false;
                        playAudio_Collection.setImageResource(R.mipmap.playnews_collection);
                    }
                    if (likeState.getIsLike() == 1) {
                        isZan = true;
                        playAudio_Zan.setImageResource(R.mipmap.playnews_iszan);
                    } else {
                        isZan = false;
                        playAudio_Zan.setImageResource(R.mipmap.playnews_zan);
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, ManuCollectLikeStateBean.class);
    }

    /**
     * Requires login, then sends webSubsIds to the follow endpoint. Both branches send the same
     * request, and the success handler uses isAttention to decide which way the state flipped. It
     * then flips the flag and icon and posts a SubscriptionStatusEB with flag 2 after unfollowing
     * or 1 after following.
     */
    private void attention() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            //去登入
            LoginUtils.getInstance().toLogin(PlayAudioActivity.this);
        } else {
            if(newsDataBean.getWebSubsId()!=-1) {
                HashMap<String, String> map = new HashMap<>();
                map.put("webSubsIds", newsDataBean.getWebSubsId()+"");
                if(isAttention) {
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, map, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean data) {
                            SubscriptionStatusEB subscriptionStatusEB=new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId()+"");
                            if (isAttention){
                                Toast.makeText(PlayAudioActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                playAudio_attention.setImageResource(R.mipmap.no_subscription);
                                subscriptionStatusEB.setFlag(2);
                                isAttention = false;
                            }else {
                                playAudio_attention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayAudioActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
                                subscriptionStatusEB.setFlag(1);
                                isAttention = true;
                            }
                            // Posted only on success, carrying the subscription id as a string, so
                            // subscribers elsewhere see the same follow state.
                            EventBus.getDefault().post(subscriptionStatusEB);
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            if (error != null) {
                                ToastUtils.show(error.getEmsg());
                            }
                        }
                    }, CommonBean.class);
                }else {
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, map, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean data) {
                            SubscriptionStatusEB subscriptionStatusEB=new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId()+"");
                            if (isAttention){
                                Toast.makeText(PlayAudioActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                playAudio_attention.setImageResource(R.mipmap.no_subscription);
                                subscriptionStatusEB.setFlag(2);
                                isAttention = false;
                            }else {
                                playAudio_attention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayAudioActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();
                                subscriptionStatusEB.setFlag(1);
                                isAttention = true;
                            }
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
            }else {
                // Content without a subscription (webSubsId -1) shows a toast instead of sending a
                // request.
                Toast.makeText(this, "不是"+ AppResource.AppString.subscription_Title_Name, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Wires all click, seek and playback listeners. Most handlers read newsDataBean, so they act
     * on the last loaded detail.
     */
    @Override
    public void setEvents() {
        playAudio_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        playAudio_attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Following works only when the stored permission flag is true; otherwise taps do
                // nothing.
                if (BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission",false)) {
                    attention();
                }
            }
        });

        playAudio_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareSwitch must be 1 for sharing. The more button and the share button open the
                // same dialog.
                if (AppConstant.shareSwitch == 1) {
                    String thumbUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                    openMoreDialog(webPubId, thumbUrl, newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary());
                }else {
                    ToastUtils.show("稿件暂不支持分享");
                }
            }
        });

        // StarrySky progress drives the seek bar in milliseconds, setting max to the duration on
        // every tick, and updates pause while the user drags. The int casts hold up to 2147483647
        // ms, about 24.8 days.
        StarrySky.with().setOnPlayProgressListener(new OnPlayProgressListener() {
            @Override
            public void onPlayProgress(long currPos, long duration) {
                if (!isUserCtrlSeek) {
                    playAudio_Seek.setMax((int)duration);
                    playAudio_Seek.setProgress((int)currPos);
                    playAudio_media_playTime.setText(timeTransverter(currPos));
                    playAudio_media_time.setText(timeTransverter(duration));
                }
            }
        },null);

        playAudio_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // During a drag only the elapsed label follows the thumb. The player seeks once,
                // on release.
                if (fromUser) {
                    playAudio_Seek.setProgress(playAudio_Seek.getProgress());
                    playAudio_media_playTime.setText(timeTransverter(playAudio_Seek.getProgress()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isUserCtrlSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The flag is cleared before seeking so the next progress tick moves the bar
                // again.
                isUserCtrlSeek=false;
                StarrySky.with().seekTo(seekBar.getProgress(), true);//跳转到指定位置播放

            }
        });

        playAudio_mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Muting saves the current volume and sets it to 0. Unmuting restores that saved
                // value rather than a fixed level.
                if(isMute){
                    StarrySky.with().setVolume(nowVolume);
                    isMute = false;
                    playAudio_mute.setImageResource(R.mipmap.icon_volume_white);
                }else {
                    nowVolume = StarrySky.with().getVolume();
                    StarrySky.with().setVolume(0);
                    isMute = true;
                    playAudio_mute.setImageResource(R.mipmap.icon_volume_mute);
                }
            }
        });

        playAudio_retreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeks 15000 ms back from the bar position, for example from 40000 ms to 25000
                // ms.
                StarrySky.with().seekTo(playAudio_Seek.getProgress()-15000, true);
            }
        });

        playAudio_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips 15 s forward, clamped to the end. With max 60000 and progress 50000, 65000
                // passes the max, so it seeks to 60000 and shows the end time; from 30000 it seeks
                // to 45000.
                int maxDuration = playAudio_Seek.getMax();
                int NowDuration = playAudio_Seek.getProgress();
                int opDuration = NowDuration + 15000;
                if (opDuration >= maxDuration) {
                    //音频末尾,跳转到最末尾
                    StarrySky.with().seekTo(maxDuration, true);
                    playAudio_media_playTime.setText(timeTransverter(maxDuration));
                } else {
                    //执行跳转
                    StarrySky.with().seekTo(opDuration, true);
                }
            }
        });

        // Taps on the play/pause view resume or pause the player directly and update the icon and
        // animation. The player-event listener then finds the view already in that state and
        // changes nothing.
        playAudio_ctrl.setPlayPauseListener(new PlayPauseView.PlayPauseListener() {
            @Override
            public void play() {
                StarrySky.with().restoreMusic();
                playAudio_ctrl_img.setBackgroundResource(R.mipmap.audio_play_icon);
                playAnimation();//恢复动画View

            }

            @Override
            public void pause() {
                StarrySky.with().pauseMusic();
                playAudio_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                stopAnimation();//暂停动画View
            }
        });

        // Each share target sends detailType 2 for "13" content and 1 otherwise, together with the
        // summary, title, column id and the full detail.
        playAudio_shareToWChat_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String thumbUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                int detailType = 1;
                if(!TextUtils.isEmpty(PlayAudioActivity.this.detailType) && "13".equals(PlayAudioActivity.this.detailType)){
                    detailType = 2;
                }
                // The three share-target handlers differ only in the SHARE_MEDIA value they pass.
                ShareUtils.getInstance().shareAudio(me, SHARE_MEDIA.WEIXIN, webPubId, thumbUrl, newsDataBean.getWebSrcSummary(), newsDataBean.getWebSrcTitle(), newsDataBean.getWebColId(), detailType, newsDataBean);
            }
        });
        playAudio_shareToWChatCircle_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int detailType = 1;
                if(!TextUtils.isEmpty(PlayAudioActivity.this.detailType) && "13".equals(PlayAudioActivity.this.detailType)){
                    detailType = 2;
                }
                String thumbUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                ShareUtils.getInstance().shareAudio(me, SHARE_MEDIA.WEIXIN_CIRCLE, webPubId, thumbUrl, newsDataBean.getWebSrcSummary(), newsDataBean.getWebSrcTitle(), newsDataBean.getWebColId(), detailType, newsDataBean);
            }
        });
        playAudio_shareToQQ_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int detailType = 1;
                if(!TextUtils.isEmpty(PlayAudioActivity.this.detailType) && "13".equals(PlayAudioActivity.this.detailType)){
                    detailType = 2;
                }
                String thumbUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                ShareUtils.getInstance().shareAudio(me, SHARE_MEDIA.QQ, webPubId, thumbUrl, newsDataBean.getWebSrcSummary(), newsDataBean.getWebSrcTitle(), newsDataBean.getWebColId(), detailType, newsDataBean);
            }
        });

        // The comment input and the comment-count area both open the same dialog, sending the user
        // to login first if needed.
        playAudio_edComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                    //去登入
                    LoginUtils.getInstance().toLogin(PlayAudioActivity.this.me);
                } else {
                    showCommentDialog();
                }
            }
        });

        playAudio_showComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                    //去登入
                    LoginUtils.getInstance().toLogin(PlayAudioActivity.this.me);
                } else {
                    showCommentDialog();
                }
            }
        });

        playAudio_Collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // collectionSwitch and likeSwitch must be 1; any other value shows a toast instead
                // of sending a request.
                if (AppConstant.collectionSwitch == 1) {
                    doCollection();
                }else {
                    ToastUtils.show("稿件暂不支持收藏");
                }
            }
        });

        playAudio_Zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstant.likeSwitch == 1) {
                    doZan();
                }else {
                    ToastUtils.show("稿件暂不支持点赞");
                }
            }
        });

        playAudio_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppConstant.shareSwitch == 1) {
                    String thumbUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                    openMoreDialog(webPubId, thumbUrl, newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary());
                }else {
                    ToastUtils.show("稿件暂不支持分享");
                }
            }
        });
    }

    /**
     * Opens the share sheet using the same detailType mapping as the direct share buttons. Any
     * exception while building it is logged and does not end the activity.
     */
    private void openMoreDialog(String newsId, String thumbUrl, String title, String detail) {
        BottomDialog bottomDialog = new BottomDialog();
        try {
            int detailType = 1;
            if(!TextUtils.isEmpty(PlayAudioActivity.this.detailType) && "13".equals(PlayAudioActivity.this.detailType)){
                detailType = 2;
            }
            bottomDialog.showShareDialog(PlayAudioActivity.this, "shareAudio", newsId, newsDataBean.getWebColId(), thumbUrl, title, detail, newsDataBean.getWebSoleId(), detailType,newsDataBean);
        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }
    /**
     * Formats ms as "mm:ss", or "hh:mm:ss" from one hour on, padding each to two
     * digits. Minute 1 and second 5 give "01:05"; all zero gives "00:00".
     */
    private String timeTransverter(long duration) {
        Calendar calendar = Calendar.getInstance();
        Date date = TimeUtils.millis2Date(duration);
        calendar.setTime(date);
        // Seconds within the minute and total minutes; hours derive from minutes. 3725000 ms gives
        // s=5, m=62 and h=1, then m is reduced to 2 below, giving "01:02:05".
        long s = duration / 1000 % 60;
        long m = duration / 60000;
        long h = m / 60;
        if (m >= 60) {
            m = m % 60;
        }

        String time = "";
        String prefix = "";

        if (h > 0) {
            // Hours of 10 or more are written as they are, so 12 hours gives "12:" and 100 hours
            // gives "100:".
            if (h >= 10) {
                prefix = h + ":";
            } else {
                prefix = "0" + h + ":";
            }
        }

        if (m > 0) {
            if (h > 0) {
                if (m >= 10) {
                    prefix = prefix + m + ":";
                } else {
                    prefix = prefix + "0" + m + ":";
                }
            } else {
                if (m >= 10) {
                    prefix = m + ":";
                } else {
                    prefix = "0" + m + ":";
                }
            }
        } else {
            if (h > 0) {
                prefix = prefix + "00:";
            } else {
                prefix = "00:";
            }
        }

        if (s > 0) {
            if (s >= 10) {
                time = prefix + s;
            } else {
                time = prefix + "0" + s;
            }
        } else {
            time = prefix + "00";
        }

        return time;
    }
    /**
     * Opens the comment input only when the manuscript allows comments and the global comment
     * switch is 1; both refusals show the same toast. getCommentMsg is called on the dialog when
     * it closes.
     */
    private void showCommentDialog() {
        if (isCanComment) {
            if (AppConstant.commentSwitch == 1) {
                InputCommentDialog inputCommentDialog = new InputCommentDialog(this,resourceId,newsDataBean.getWebSrcTitle(), false, type+"",webPubId,detailType);
                inputCommentDialog.show();
                inputCommentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        inputCommentDialog.getCommentMsg();
                    }
                });
            }else {
                ToastUtils.show("稿件暂不支持评论");
            }
        } else {
            ToastUtils.show("稿件暂不支持评论");
        }
    }

    /**
     * Requires login, then posts the manuscript ids to the like endpoint, adding detailType only
     * for "13" content. Success flips isZan and its icon locally; failure shows the server message
     * and leaves both unchanged.
     */
    private void doZan() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            //去登入
            LoginUtils.getInstance().toLogin(me);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("webSoleId", newsDataBean.getWebSoleId());
            map.put("webSrcId", newsDataBean.getWebSrcId() + "");
            map.put("webSrcType", newsDataBean.getWebSrcType() + "");
            map.put("webPubId", webPubId);
            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                map.put("detailType", detailType);
            }
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_LIKE, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean data) {
                    if (isZan) {
                        playAudio_Zan.setImageResource(R.mipmap.playnews_zan);
                        isZan = false;
                    } else {
                        playAudio_Zan.setImageResource(R.mipmap.playnews_iszan);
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
     * Same request fields and local toggle as doZan, sent to the collect endpoint and applied to
     * the collect flag and icon.
     */
    private void doCollection() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            //去登入
            LoginUtils.getInstance().toLogin(me);
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("webSoleId", newsDataBean.getWebSoleId());
            map.put("webSrcId", newsDataBean.getWebSrcId() + "");
            map.put("webSrcType", newsDataBean.getWebSrcType() + "");
            map.put("webPubId", webPubId);
            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                map.put("detailType", detailType);
            }
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_COLLECTION, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean data) {
                    if (isCollection) {
                        playAudio_Collection.setImageResource(R.mipmap.playnews_collection);
                        isCollection = false;
                    } else {
                        playAudio_Collection.setImageResource(R.mipmap.playnews_iscollection);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK so it can complete shares started from
        // this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Reloads the whole detail when a user-data change event has the refresh-user-info type, so
     * per-user like, collect and follow state is fetched again. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB eb) {
        Log.d("SubscriptionNumFragment", "获取订阅号 收到消息 --> " + eb.getUserDataChangeType());
        switch (eb.getUserDataChangeType()) {
            case "刷新用户信息":
                initDatas(null);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentEvent(CommentStatusEB commentStatusEB) {
        Log.d("我的Event", "调用case "+commentStatusEB.getCommentStatus());
        // The comment fragment posts isLoadMoreFinish when a page request it started ends; this
        // stops the load-more spinner.
        if (commentStatusEB.getCommentStatus().equals("isLoadMoreFinish")) {
            playVideoCommentSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onPause() {
        // Pausing on leaving the foreground pairs with the restore in onResume.
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().pauseMusic();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Restores whenever the player is not playing, so a track the user paused by hand also
        // resumes when the screen returns.
        if (!StarrySky.with().isPlaying()) {
            StarrySky.with().restoreMusic();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        //页面不可见时，音乐也一并停止
        StarrySky.with().stopMusic();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops playback, then unregisters the song and listener by id and cancels the animator
        // before the activity goes away.
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().stopMusic();
        }
        if (songInfo != null) {
            StarrySky.with().removeSongInfo(songInfo.getSongId());
            StarrySky.with().removePlayerEventListener(songInfo.getSongId());
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // A learning record is saved only when a detail was loaded with a non-empty sole id. It
        // passes 0 and the injected dataBean, which may be null.
        if (newsDataBean != null) {
            if (!TextUtils.isEmpty(newsDataBean.getWebSoleId())) {
                LearnDurationManager.getInstance().saveLearnRecord(newsDataBean.getWebSoleId(), 0, dataBean);
            }
        }

        super.onDestroy();
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        // Pausing rather than cancelling keeps the current angle, so resume continues from there.
        mAnimator.pause();
    }

    /**
     * 恢复动画View
     */
    private void playAnimation() {
        mAnimator.resume();
    }

    /**
     * Asks the comment fragment, through an isCommentLoadMore event, for its next page;
     * commentEvent stops the spinner when the fragment replies. When comments are off, the spinner
     * is stopped at once.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        if(isCanComment){
            CommentStatusEB eb = new CommentStatusEB();
            eb.setCommentStatus("isCommentLoadMore");
            EventBus.getDefault().post(eb);
        }else {
            playVideoCommentSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Reloads comments by placing the comment fragment again with the current ids; the detail
     * itself is not fetched again. The refresh indicator is finished straight away instead of
     * waiting for the fragment.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        //评论列表
        Map<String, String> map = new HashMap<>();
        map.put("pageType", "CommentFragment");
        map.put("ownerId", resourceId);
        map.put("type", type + "");
        map.put("pubId", webPubId);
        map.put("detailType", detailType);
        PageUtils.getInstance().selectFragment(this, getSupportFragmentManager(), R.id.playAudio_Comment_Layout, map);

        if (isRefresh) {
            //刷新完成
            playVideoCommentSmartRefreshLayout.finishRefresh();
            isRefresh = false;
        }
    }
    /**
     * Keeps a local per-manuscript view count keyed by releaseSourceId. An existing row gets count
     * plus one and a new time, so 4 becomes 5; otherwise a row with count 1 is saved. A BrowseEB
     * with the id is posted in both cases.
     */
    private void addBrowseNum() {
        //添加本地浏览数
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", releaseSourceId).find(BrowseTable.class);
        if (browseTables != null && browseTables.size() > 0) {
            BrowseTable browse = new BrowseTable();
            // Only the first matching row's count is read, and the new value is written to every
            // row with this id.
            browse.setNum(browseTables.get(0).getNum() + 1);
            browse.setTime(System.currentTimeMillis());
            browse.updateAll("newsid = ?", releaseSourceId);
        } else {
            BrowseTable browse = new BrowseTable();
            browse.setNewsId(releaseSourceId);
            browse.setNum(1);
            browse.setTime(System.currentTimeMillis());

            // A failed save is only logged; the browse event below is still posted.
            if (!browse.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(releaseSourceId);
        EventBus.getDefault().post(browseEB);
    }
}
