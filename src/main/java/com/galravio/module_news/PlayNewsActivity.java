/*
 * Shows one published news article. initData fetches the article detail, loads a local HTML page
 * into the web view, and injects the article HTML once that page finishes loading. It then fills
 * in the header, the editor lines, the reading-time estimate, the recommendation list and the
 * comment fragment. The like, collect, subscribe, share and comment actions all read the detail
 * bean that initData stores in newsDataBean. Two Timers post codes 200 and 201 to one Handler,
 * which runs the ad countdown and the integral-task countdown. EventBus events link this screen
 * with the comment fragment and the floating reader, and onDestroy cancels the timers, clears
 * pending messages and destroys the web view.
 */
package com.galravio.module_news;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuCollectLikeStateBean;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.SubscriptDetailBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.Bean.eventBusBean.FontSizeEB;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.Bean.litePalTable.LearnDurationManager;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.AttachFileAdapter;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.HttpUtil;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.screen.ScreenShotManager;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.ShareUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.InputCommentDialog;
import com.galravio.module_base.view.MyWidgetView.text.RollingTextView_H;
import com.galravio.module_base.view.fragment.BaseWebChromeClient;
import com.galravio.module_base.view.fragment.VideoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Deep links reach this screen as ACTION_VIEW intents; initData reads their sourceId query
 * parameter into resourceId and sets type to 1.
 */
@Route(path = "/module_news/PlayNewsActivity")
public class PlayNewsActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initView, started in onResume and stopped in onPause. Once the detail arrives, it
     * is given the share URL and the sole id to use as its QR code.
     */
    private ScreenShotManager screenShotManager;

    private ImageView playNews_back, playNews_loadData_Img;
    private RollingTextView_H playNews_title;//滚动文本
    private TextView playNews_createdName, playNews_readingVolume, playNews_time, playNews_title_msg,
            playNews_Attention_Name, playNews_read_time;
    private ImageView playNews_createdUser_Head, playNews_more, playNews_share, playNews_Attention, playNews_Zan, playNews_Collection,
            playNews_Recommend_Rec_noValue;
    private SimpleDraweeView playNews_speak;//朗读
    private LinearLayout playNews_title_layout, playNews_watermark_layout;
    private TextView playNews_watermark;
    private RelativeLayout playNews_sendComment_layout;
    private TextView playNews_edComment, playNews_edComment_size, play_news_edit, play_news_limit_edit;
    private TextView playNews_CommentNum;
    private WebView playNews_webView;
    private SmartRefreshLayout playNews_comment_SmartRefreshLayout;
    private NestedScrollView playNews_NestedScrollView;
    private RecyclerView playNews_Recommend_Rec;
    private TextView playNews_Recommend_Rec_noValue_text;

    private FrameLayout playNews_Comment_Layout;

    private RelativeLayout playNews_AD_Layout;
    private ImageView playNews_AD_Pic;
    private TextView playNews_AD_Close;

    private RelativeLayout playNews_locateComment;

    /**
     * animatable is taken from gifController on the first read-aloud and is stopped in onPause.
     * gifController shows the still icon and gifControllerPlaying auto-plays the animated one;
     * onClick and voiceStatus swap between the two.
     */
    private Animatable animatable;
    private DraweeController gifController;
    private DraweeController gifControllerPlaying;

    /**
     * When this is empty, the detail request is keyed by resourceId instead. The value is also
     * sent unchanged in the share URL and in the like and collect requests, so it stays empty
     * there for deep links.
     */
    public String webPubId = "";
    /**
     * Starts as the incoming id, and a deep link's sourceId overrides it. After a successful load
     * it becomes the server's webSoleId, which is then used as the comment fragment's ownerId and
     * as webOwnerId for new comments.
     */
    public String resourceId;
    /**
     * Sent as a string to the comment fragment and to the comment input dialog.
     */
    public int type;
    private String playNews_title_Text = "";
    /**
     * Holds the article body with tags stripped and ordinary spaces removed. Its length drives the
     * reading-time estimate and decides whether the read-aloud button is shown, and its first 4000
     * characters go to the floating reader.
     */
    private String playNews_Speak_Text = "";
    private boolean is = false;
    /**
     * Set only by onRefresh. While it is set, initData skips re-creating the comment fragment and
     * counting another browse. It is cleared after finishRefresh on both success and failure.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Stays null until the detail request succeeds. Most handlers below read it directly; only the
     * read-aloud click checks it for null.
     */
    private ManuscriptDetailBean.DataBean newsDataBean;
    /**
     * Both keyframes are 1.0, so the loading image stays opaque. The animator only supplies a 300
     * ms span whose end listener, added in playAlphaAnim, hides the image.
     */
    private ObjectAnimator objectAnimator;
    /**
     * True only when the article's getWebSrcAcmt() is 1. The comment click, the Enter key and
     * sendComment all check it.
     */
    private boolean isCanComment = false;
    private boolean isSpeakInited = false;
    private boolean isSpeaking = false;
    /**
     * These three flags mirror the server's state. Their first values come from the status
     * queries, and they flip only inside a successful toggle response, so a failed request leaves
     * both the icon and the flag as they were.
     */
    private boolean isCollection = false;
    private boolean isZan = false;
    private boolean isAttention = false;
    private boolean isOnPageFinished = false;

    //这些栏目下不显示阅读时间
    private String columnId1 = "1622836098768537985";
    /**
     * Each comma-separated entry of the article's webColId is compared with these three ids by
     * exact string equality; any match hides the reading-time line.
     */
    private String columnId2 = "2465459605224070312";
    private String columnId3 = "6406121193180540364";

    private LinearLayout ll_editor_info;
    private LinearLayout ll_play_news_edit;
    private LinearLayout ll_play_news_limit_edit;

    private LinearLayout playNews_go_subscription_detail;
    /**
     * The value "13" switches to the subscription-article endpoint, sets fromWhere or fromType to
     * 2 when sharing, and adds detailType to the like and collect parameters.
     */
    public String detailType;

    //分享布局
    private LinearLayout playNews_share_layout;
    private LinearLayout playNews_shareToWChat_Layout, playNews_shareToWChatCircle_Layout, playNews_shareToQQ_Layout,
            playNews_shareToWb_Layout;


    private String webUrl;
    private TipDialog waitDialog;
    private RecyclerView attachFile;
    private AttachFileAdapter attachFileAdapter;

    /**
     * Passed unchanged to the floating reader and to the learn-duration record saved in onDestroy.
     */
    public ScriptsBean dataBean;


    @Override
    protected void onStart() {
        super.onStart();
        Log.d("PlayNewsActivity", "PlayNewsActivity onStart");
    }

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_play_news;
    }

    @Override
    protected void initView() {

        screenShotManager = new ScreenShotManager(this);

        playNews_back = this.findViewById(R.id.playNews_back);
        playNews_back.setOnClickListener(this);

        playNews_loadData_Img = this.findViewById(R.id.playNews_loadData_Img);

        playNews_title = this.findViewById(R.id.playNews_title);
        playNews_createdName = this.findViewById(R.id.playNews_createdName);
        playNews_readingVolume = this.findViewById(R.id.playNews_readingVolume);
        playNews_time = this.findViewById(R.id.playNews_time);
        playNews_createdUser_Head = this.findViewById(R.id.playNews_createdUser_Head);
        playNews_speak = this.findViewById(R.id.playNews_speak);
        playNews_speak.setOnClickListener(this);
        playNews_title_msg = this.findViewById(R.id.playNews_title_msg);
        playNews_more = this.findViewById(R.id.playNews_more);
        playNews_share = this.findViewById(R.id.playNews_share);
        playNews_share.setOnClickListener(this);
        playNews_read_time = this.findViewById(R.id.playNews_read_time);//阅读时间

        ll_editor_info = findViewById(R.id.ll_editor_info);
        play_news_edit = findViewById(R.id.play_news_edit);//编辑
        play_news_limit_edit = findViewById(R.id.play_news_limit_edit);//责任编辑

        ll_play_news_limit_edit = findViewById(R.id.ll_play_news_limit_edit);
        ll_play_news_edit = findViewById(R.id.ll_play_news_edit);


        playNews_watermark_layout = this.findViewById(R.id.playNews_watermark_layout);
        playNews_watermark = this.findViewById(R.id.playNews_watermark);

        playNews_title_layout = this.findViewById(R.id.playNews_title_layout);

        playNews_sendComment_layout = this.findViewById(R.id.playNews_sendComment_layout);

        playNews_Attention_Name = this.findViewById(R.id.playNews_Attention_Name);
        playNews_Attention = this.findViewById(R.id.playNews_Attention);
        playNews_Attention.setOnClickListener(this);
        playNews_Zan = this.findViewById(R.id.playNews_Zan);
        playNews_Zan.setOnClickListener(this);
        playNews_Collection = this.findViewById(R.id.playNews_Collection);
        playNews_Collection.setOnClickListener(this);

        playNews_locateComment = this.findViewById(R.id.playNews_locateComment);
        playNews_CommentNum = this.findViewById(R.id.playNews_CommentNum);
        playNews_locateComment.setOnClickListener(this);

        playNews_edComment = this.findViewById(R.id.playNews_edComment);
        playNews_edComment_size = this.findViewById(R.id.playNews_edComment_size);

        playNews_webView = this.findViewById(R.id.playNews_webView);

        playNews_comment_SmartRefreshLayout = this.findViewById(R.id.playNews_comment_SmartRefreshLayout);

        playNews_NestedScrollView = this.findViewById(R.id.playNews_NestedScrollView);
        playNews_Recommend_Rec = this.findViewById(R.id.playNews_Recommend_Rec);
        playNews_Recommend_Rec_noValue = this.findViewById(R.id.playNews_Recommend_Rec_noValue);//暂无推荐
        playNews_Recommend_Rec_noValue_text = this.findViewById(R.id.playNews_Recommend_Rec_noValue_text);//暂无推荐文本

        playNews_Comment_Layout = this.findViewById(R.id.playNews_Comment_Layout);

        playNews_go_subscription_detail = this.findViewById(R.id.playNews_go_subscription_detail);
        playNews_go_subscription_detail.setOnClickListener(this);

        playNews_AD_Layout = this.findViewById(R.id.playNews_AD_Layout);
        playNews_AD_Pic = this.findViewById(R.id.playNews_AD_Pic);
        playNews_AD_Close = this.findViewById(R.id.playNews_AD_Close);
        playNews_AD_Layout.setOnClickListener(this);

        playNews_comment_SmartRefreshLayout.setOnRefreshListener(this);
        playNews_comment_SmartRefreshLayout.setOnLoadMoreListener(this);

        CustomHeader fbHeader = new CustomHeader(this);
        playNews_comment_SmartRefreshLayout.setRefreshHeader(fbHeader);
        //加载更多
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        playNews_comment_SmartRefreshLayout.setRefreshFooter(classicsFooter);

        // Pull-to-refresh is turned off, while load-more stays on; onLoadMore relays load-more to
        // the comment fragment through EventBus.
        playNews_comment_SmartRefreshLayout.setEnableRefresh(false);

        //附件列表
        attachFile = findViewById(R.id.attachFile);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        attachFileAdapter = new AttachFileAdapter();
        attachFile.setLayoutManager(linearLayoutManager);
        attachFile.setAdapter(attachFileAdapter);

        objectAnimator = ObjectAnimator.ofFloat(playNews_loadData_Img, "alpha", 1.0f, 1.0f);
        objectAnimator.setDuration(300);

        // initData later sets this visibility again from the length of the speech text, so that
        // check decides the final state once the detail has loaded.
        if (!AppResource.AppOther.isShowReading) {
            playNews_speak.setVisibility(View.GONE);
        }else {
            playNews_speak.setVisibility(View.VISIBLE);
        }

        // Must run before the UMKey check below, because it binds playNews_share_layout, which
        // that check may hide.
        initShareLayout();

        // With an empty key, the more button and the share row are hidden. Otherwise the button
        // gets this activity as listener, but onClick has no branch for it, so taps do nothing
        // until initData installs the dialog listener.
        if (AppConstant.UMKey.isEmpty()) {
            playNews_more.setVisibility(View.GONE);
            playNews_share_layout.setVisibility(View.GONE);
        } else {
            playNews_more.setOnClickListener(this);
        }

        // The integral countdown starts only when this preference flag is set.
        if (BaseApp.AppSp.getBoolean("Module_Integral", false)) {
            IntegralTaskCountdown();
        }

        // The still controller does not auto-play; the playing controller auto-plays the animated
        // icon. Both are built once and swapped as the read-aloud state changes.
        gifController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(false)
                .setUri("res://mipmap/" + R.mipmap.play_icon)
                .build();
        gifControllerPlaying = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri("res://mipmap/" + R.mipmap.playing_icon)
                .build();
        playNews_speak.setController(gifController);

        // The JavaScript bridge and the web view client must be installed before initData's
        // success loads index.html. Otherwise onPageFinished would not inject the article and the
        // page's bridge calls would find no target.
        setWebView();

        addTextChangedListener();

        playNews_edComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("PlayNewsActivity", "文章评论 输入框焦点状态 --> " + hasFocus);
            }
        });
        // Every scroll event marks isScrolled false and restarts the 200 ms countdown, so onFinish
        // runs only after 200 ms with no scrolling. Until then locateComment ignores taps, and
        // onFinish also refreshes the comment-button label.
        playNews_NestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                isScrolled = false;
                scrollCountTimer.cancel();
                scrollCountTimer.start();
            }
        });

        loadAdData();

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screenShotManager != null) {
            screenShotManager.startListener();
        }
    }

    /**
     * If neither the WX nor the QQ flag is set, the whole row is hidden whatever the SINA flag
     * says. Otherwise each target is hidden on its own. For example, WX true, QQ false and SINA
     * false leaves only the two WX rows visible.
     */
    private void initShareLayout() {
        playNews_share_layout = findViewById(R.id.playNews_share_layout);
        playNews_shareToWChat_Layout = findViewById(R.id.playNews_shareToWChat_Layout);
        playNews_shareToWChatCircle_Layout = findViewById(R.id.playNews_shareToWChatCircle_Layout);
        playNews_shareToQQ_Layout = findViewById(R.id.playNews_shareToQQ_Layout);
        playNews_shareToWb_Layout = findViewById(R.id.playNews_shareToWb_Layout);

        if (BaseApp.isInit_UM_WX || BaseApp.isInit_UM_QQ) {
            if (!BaseApp.isInit_UM_QQ) {
                playNews_shareToQQ_Layout.setVisibility(View.GONE);
            }
            if (!BaseApp.isInit_UM_WX) {
                playNews_shareToWChat_Layout.setVisibility(View.GONE);
                playNews_shareToWChatCircle_Layout.setVisibility(View.GONE);
            }
            if (!BaseApp.isInit_UM_SINA) {
                playNews_shareToWb_Layout.setVisibility(View.GONE);
            }
        } else {
            playNews_share_layout.setVisibility(View.GONE);
        }
    }

    //加载数据
    private void initData() {

        // For an ACTION_VIEW intent with data, resourceId comes from the sourceId query parameter
        // and type is forced to 1. Any exception here is ignored, so the fields keep whatever
        // values they already had.
        try {
            Intent intent = getIntent();
            Uri uri = null;
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                uri = intent.getData();
                if (uri != null) {
                    resourceId = uri.getQueryParameter("sourceId");
                    type = 1;
                }
            }
        } catch (Exception e) {

        }

        webUrl = Api.detailsNews + "?id=" + resourceId + "&webProId=" + UrlConstant.getWebProId();
        Log.d("PlayNewsActivity", "新闻地址 --> " + webUrl);
        openWaiteDialog();

        HashMap<String, String> map = new HashMap<>();
        map.put("isCache", String.valueOf(true));
        // webPubId wins when both ids are set. If both are empty, the request carries only
        // isCache.
        if (!TextUtils.isEmpty(webPubId)) {
            map.put("webPubId", webPubId);
        } else if (!TextUtils.isEmpty(resourceId)) {
            // 深链（sourceId）和朗读悬浮窗只带 resourceId（稿件 webSoleId），没有 webPubId 时按它查详情
            map.put("webSoleId", resourceId);
        }

        String url = UrlConstant.MANUSCRIPT_DETAIL;
        if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
            //订阅号文章
            url = UrlConstant.SUBSCRIPT_NEWS_DETAIL;
        }

        // Every view update that depends on the article happens inside these callbacks. The
        // success path also installs the share and more-button listeners, because they capture
        // values from the loaded bean.
        BaseServiceImp.getInstance().doGet(url, map, new OnLoadListener<ManuscriptDetailBean>() {
            @Override
            public void success(ManuscriptDetailBean bean) {
                Log.i("9090", "success: " + new Gson().toJson(bean));
                // The comment bar is shown on every success, even when the bean has no data; the
                // failure path hides it again.
                playNews_sendComment_layout.setVisibility(View.VISIBLE);
                if (bean != null && bean.getData() != null) {
                    newsDataBean = bean.getData();

                    // Built from webPubId, the tenant id, the stored invitation code and nickname,
                    // and the column, sole id and creation time of the article. The screenshot
                    // manager receives it together with the sole id for its QR code.
                    String shareUrl = Api.shareNews + "?id=" + webPubId + "&webProId=" + UrlConstant.getWebProId()+"&webTenId="+HttpUtil.webTenId+"&invCode="+BaseApp.userSP.getString("userInvitation", "")+"&userName="+BaseApp.userSP.getString("userNick", "")+"&columnId="+ newsDataBean.getWebColId()+"&webSoleId="+ newsDataBean.getWebSoleId() +"&createTime="+newsDataBean.getCreateTimeStr();
                    if (screenShotManager != null) {
                        screenShotManager.setQRCodeUrl(shareUrl, newsDataBean.getWebSoleId());
                    }

                    // From here on, resourceId is the server's sole id, so the comment fragment
                    // and later comment posts use it rather than the incoming value.
                    resourceId = newsDataBean.getWebSoleId();

                    playNews_title_Text = newsDataBean.getWebSrcTitle();
                    // A null body becomes an empty string, so the length checks below see 0. Only
                    // ordinary spaces are removed; newlines and tabs remain.
                    playNews_Speak_Text = delHtmlTags(newsDataBean.getWebSrcHtml() == null ? "" : newsDataBean.getWebSrcHtml()).replaceAll(" ", "");
                    // The article HTML is not loaded directly. The local page loads first, and
                    // onPageFinished passes fullWord, assigned just below, to the page's getHtml
                    // function.
                    playNews_webView.loadUrl("file:///android_asset/index.html");
                    fullWord = newsDataBean.getWebSrcHtml() == null ? "" : newsDataBean.getWebSrcHtml();
                    // Adds an onerror attribute that calls imgerror to every lowercase <img tag.
                    // The match is case-sensitive, so an uppercase tag is left unchanged.
                    fullWord = fullWord.replaceAll("<img", "<img onerror=\"imgerror(this)\"");
                    // The adapter's list is replaced only when there are attachments; an empty or
                    // null list leaves the adapter as it was.
                    if (newsDataBean != null && newsDataBean.getFileBeans() != null && newsDataBean.getFileBeans().size() > 0) {
                        List<ManuscriptDetailBean.DataBean.FileBeansData> fileBeans = newsDataBean.getFileBeans();
                        attachFileAdapter.setList(fileBeans);
                    }
                    String edit = newsDataBean.getWebSrcAuthor();
                    String limit_edit = newsDataBean.getWebSrcReporter();

                    // If either name is present, the container is shown and each row appears only
                    // when its own value is non-empty. For example, author "A" with an empty
                    // reporter shows just the edit row, reading "编辑: A".
                    if (!TextUtils.isEmpty(edit) || !TextUtils.isEmpty(limit_edit)) {
                        ll_editor_info.setVisibility(View.VISIBLE);
                        play_news_edit.setText("编辑: " + edit);
                        play_news_limit_edit.setText("责任编辑: " + limit_edit);

                        if (!TextUtils.isEmpty(limit_edit)) {
                            ll_play_news_limit_edit.setVisibility(View.VISIBLE);
                        } else {
                            ll_play_news_limit_edit.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(edit)) {
                            ll_play_news_edit.setVisibility(View.VISIBLE);
                        } else {
                            ll_play_news_edit.setVisibility(View.GONE);
                        }
                    } else {
                        ll_editor_info.setVisibility(View.GONE);
                    }

                    // Counts above 99 are shown as "99+", so 150 gives "99+" and 99 gives "99".
                    // The value is kept in commentCount because scrollCountTimer shows it again
                    // later.
                    commentCount = newsDataBean.getCommentCount();
                    if (commentCount > 99) {
                        playNews_CommentNum.setText("99+");
                    } else {
                        playNews_CommentNum.setText("" + commentCount);
                    }

                    // The watermark row is hidden on every successful load.
                    playNews_watermark_layout.setVisibility(View.GONE);
                    // The count is taken after tags are stripped and ordinary spaces are removed.
                    // Newlines and HTML entities such as &nbsp; still count as characters.
                    int TotalLength = playNews_Speak_Text.length();
                    String colId = newsDataBean.getWebColId();
                    if (!TextUtils.isEmpty(colId)) {
                        // Entries are compared by exact equality, so an entry with surrounding
                        // spaces does not match any of the three ids.
                        String[] webColIds = colId.split(",");
                        boolean isNot = false;
                        for (int i = 0; i < webColIds.length; i++) {
                            if (webColIds[i].equals(columnId1) || webColIds[i].equals(columnId2)
                                    || webColIds[i].equals(columnId3)) {
                                isNot = true;
                                break;
                            }
                        }
                        if (isNot) {
                            playNews_read_time.setVisibility(View.GONE);
                        }
                    }

                    // Allows 200 ms per character. For example, 250 characters give 50000 ms,
                    // shown as "50秒", and 450 characters give 90000 ms, shown as "1分钟".
                    long readDuration = TotalLength * 200L;

                    playNews_read_time.setText("全文共" + TotalLength + "个字，阅读约需" + getReadDuration(readDuration));

                    // This overrides the isShowReading choice made in initView. With no readable
                    // text the button is hidden even when reading is enabled.
                    if (playNews_Speak_Text.length() > 0) {
                        playNews_speak.setVisibility(View.VISIBLE);
                    } else {
                        playNews_speak.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(newsDataBean.getWebPlatLogoPath())) {
                        String url = PathUtils.getFileUrl(newsDataBean.getWebPlatLogoPath());
                        GlideUtils.getInstance().setRoundImg(PlayNewsActivity.this, playNews_createdUser_Head, url, AppResource.AppMipmap.perch_pic_small);
                    }

                    // Subscription details are fetched only when the article has a subscription id
                    // other than -1 and the module permission flag is set. Otherwise the follow
                    // button, avatar and name are hidden; getSubscriptDetail shows the follow
                    // button again when it succeeds.
                    if (newsDataBean.getWebSubsId() != -1 && BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission", false)) {
                        getSubscriptDetail(newsDataBean.getWebSubsId());
                    } else {
                        playNews_Attention.setVisibility(View.GONE);
                        playNews_createdUser_Head.setVisibility(View.GONE);
                        playNews_Attention_Name.setVisibility(View.GONE);
                    }

                    // This must come after newsDataBean is set, because the status query sends its
                    // sole id.
                    getCollectLoveStatus();

                    // getSubscriptDetail was started above, and its response replaces this name
                    // and the avatar when it arrives.
                    playNews_Attention_Name.setText(newsDataBean.getWebPlatName());
                    playNews_createdName.setText(newsDataBean.getWebSrcAuthor());
                    playNews_title_msg.setText(newsDataBean.getWebSrcTitle());

                    String dateStr = "";
                    // A creation time of 0 or less leaves the date empty, so the line shows only
                    // the source, or nothing at all.
                    if (newsDataBean.getCreateTime() > 0) {
                        dateStr = MyTimeUtil.getStandardDateListDetails(newsDataBean.getCreateTime() + "");
                    }

                    // The source and the date are separated by four spaces.
                    if (!TextUtils.isEmpty(newsDataBean.getWebSrcSource())) {
                        playNews_readingVolume.setText(newsDataBean.getWebSrcSource() + "    " + dateStr);
                    } else {
                        playNews_readingVolume.setText(dateStr);
                    }

                    // A non-empty list of related items shows the recommendation list; a null or
                    // empty list shows the "no recommendation" text instead.
                    if (newsDataBean.getWebManuscriptPublishEntities() != null && newsDataBean.getWebManuscriptPublishEntities().size() > 0) {
                        dataProcessing();
                        addRecommend(newsDataBean.getWebManuscriptPublishEntities());
                    } else {
                        nonDataProcessing();
                    }

                    // The comment fragment is created only on the first load, so a refresh does
                    // not stack a second one. Its parameters carry the article's sole id, type,
                    // webPubId and detailType.
                    if (!isRefresh) {
                        Map<String, String> param = new HashMap<>();
                        param.put("pageType", "CommentFragment");
                        param.put("ownerId", resourceId);
                        param.put("type", type + "");
                        param.put("pubId", webPubId);
                        param.put("detailType", detailType);
                        PageUtils.getInstance().selectFragment(PlayNewsActivity.this, getSupportFragmentManager(), R.id.playNews_Comment_Layout, param);
                    }
                    // Captured as a final local so the share listeners below can use the cover
                    // URL.
                    String finalNewsImg = PathUtils.getFileUrl(newsDataBean.getWebConePath());

                    // Replaces the listener set in initView, so from now on a tap on the more
                    // button opens the share dialog.
                    playNews_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A repeat tap that ClickUtils.isFastClick rejects is dropped; each
                            // share target below uses the same guard.
                            if (!ClickUtils.isFastClick()) return;

                            openMoreDialog(webPubId, finalNewsImg, newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary());
                        }
                    });

                    playNews_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) return;

                            // Sharing opens the dialog only when the global share switch is 1; any
                            // other value shows a toast.
                            if (AppConstant.shareSwitch == 1){
                                openMoreDialog(webPubId, finalNewsImg, newsDataBean.getWebSrcTitle(), newsDataBean.getWebSrcSummary());
                            }else {
                                ToastUtils.show("稿件暂不支持分享");
                            }

                        }
                    });

                    // Each share target sends the same data with a different SHARE_MEDIA value.
                    // fromWhere is 1 for normal articles and 2 when detailType is "13".
                    playNews_shareToWChat_Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) return;

                            int fromWhere = 1;
                            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                                //订阅号文章
                                fromWhere = 2;
                            }
                            ShareUtils.getInstance().shareNews(PlayNewsActivity.this,SHARE_MEDIA.WEIXIN, webPubId, finalNewsImg, newsDataBean.getWebSrcSummary(), newsDataBean.getWebSrcTitle(), newsDataBean.getWebColId(), fromWhere,newsDataBean);
                        }
                    });

                    playNews_shareToWChatCircle_Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) return;
                            int fromWhere = 1;
                            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                                //订阅号文章
                                fromWhere = 2;
                            }
                            ShareUtils.getInstance().shareNews(PlayNewsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, webPubId, finalNewsImg, newsDataBean.getWebSrcSummary(), newsDataBean.getWebSrcTitle(), newsDataBean.getWebColId(), fromWhere,newsDataBean);
                        }
                    });

                    playNews_shareToQQ_Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int fromWhere = 1;
                            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                                //订阅号文章
                                fromWhere = 2;
                            }
                            if (!ClickUtils.isFastClick()) return;
                            ShareUtils.getInstance().shareNews(PlayNewsActivity.this, SHARE_MEDIA.QQ, webPubId, finalNewsImg, newsDataBean.getWebSrcSummary(), newsDataBean.getWebSrcTitle(), newsDataBean.getWebColId(), fromWhere, newsDataBean);
                        }
                    });

                    playNews_shareToWb_Layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) return;
                            int fromWhere = 1;
                            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                                //订阅号文章
                                fromWhere = 2;
                            }
                            ShareUtils.getInstance().shareNews(PlayNewsActivity.this, SHARE_MEDIA.SINA, webPubId, finalNewsImg, newsDataBean.getWebSrcSummary(), newsDataBean.getWebSrcTitle(), newsDataBean.getWebColId(), fromWhere, newsDataBean);
                        }
                    });

                    // When comments are disallowed, the input also stops taking focus. Its click
                    // listener still runs and shows the unsupported toast.
                    if (newsDataBean.getWebSrcAcmt() == 1) {
                        isCanComment = true;
                    } else {
                        isCanComment = false;
                        playNews_edComment.setFocusable(false);
                    }
                    // The browse count goes up only on the first load, not on a refresh.
                    if (!isRefresh) {
                        addBrowseNum();
                    }
                } else {
                    //暂无文章,没有更多推荐
                    nonDataProcessing();
                }

                // Ends the refresh header and clears the flag, whether or not the response carried
                // data.
                if (isRefresh) {
                    playNews_comment_SmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                }

            }

            @Override
            public void fail(OkHttpException error) {
                // The server's error message is shown when one is present. The recommendation area
                // then switches to its empty state and the comment bar is hidden.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
                //暂无文章,没有更多推荐
                nonDataProcessing();
                if (isRefresh) {
                    playNews_comment_SmartRefreshLayout.finishRefresh();
                    isRefresh = false;
                }
                playNews_sendComment_layout.setVisibility(View.GONE);

            }
        }, ManuscriptDetailBean.class);
    }

    //获取稿件收藏喜欢状态
    private void getCollectLoveStatus() {
        // Only one sole id is sent, so the first entry of the returned list is read as this
        // article's state. A value of 1 means collected or liked, and any other value means not.
        HashMap<String, String> map = new HashMap<>();
        map.put("webSoleIds", newsDataBean.getWebSoleId());//稿件唯一id。稿件1,稿件2……
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_STATE, map, new OnLoadListener<ManuCollectLikeStateBean>() {
            @Override
            public void success(ManuCollectLikeStateBean bean) {
                if (bean != null && bean.getData() != null) {
                    ManuCollectLikeStateBean.DataBean likeState = bean.getData().get(0);

                    if (likeState.getIsCollection() == 1) {
                        isCollection = true;
                        playNews_Collection.setImageResource(R.mipmap.playnews_iscollection);
                    } else {
                        isCollection = false;
                        playNews_Collection.setImageResource(R.mipmap.playnews_collection);
                    }

                    if (likeState.getIsLike() == 1) {
                        isZan = true;
                        playNews_Zan.setImageResource(R.mipmap.playnews_iszan);
                    } else {
                        isZan = false;
                        playNews_Zan.setImageResource(R.mipmap.playnews_zan);
                    }

                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, ManuCollectLikeStateBean.class);
    }

    /**
     * Shows the follow button and sets its icon from isFollow, where 1 means followed. The avatar
     * URL is FILE_BASE_URL, then the logo id, then TYPE_TRANSCODE, built only when the id is
     * positive. A failed request leaves the views unchanged.
     */
    private void getSubscriptDetail(int subscriptDetail) {
        Map<String, String> map = new HashMap<>();
        map.put("webSubsId", subscriptDetail + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_DETAIL, map, new OnLoadListener<SubscriptDetailBean>() {
            @Override
            public void success(SubscriptDetailBean bean) {
                if (bean != null && bean.getData() != null) {
                    playNews_Attention.setVisibility(View.VISIBLE);
                    if (bean.getData().getIsFollow() == 1) {
                        //已关注
                        isAttention = true;
                        playNews_Attention.setImageResource(R.mipmap.is_subscription);
                    } else {
                        //未关注
                        isAttention = false;
                        playNews_Attention.setImageResource(R.mipmap.no_subscription);
                    }

                    if (bean.getData().getWebPlatLogo() > 0) {
                        String logoUrl = UrlConstant.FILE_BASE_URL + bean.getData().getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                        GlideUtils.getInstance().setRoundImg(PlayNewsActivity.this, playNews_createdUser_Head,logoUrl, AppResource.AppMipmap.perch_pic_small);
                    }

                    playNews_Attention_Name.setText(bean.getData().getWebPlatName());
                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, SubscriptDetailBean.class);
    }

    private void loadAdData() {
        // Reads ads cached locally for area "4" and the current base URL; only the first row is
        // used.
        final List<ADCacheTable> adCacheTables = LitePal.where("webAdvertArea = ? and baseUrl = ?", "4", BaseApp.baseUrl).find(ADCacheTable.class);

        if (adCacheTables != null && adCacheTables.size() > 0){
            //查询广告数据
            if (playNews_AD_Layout.getVisibility() != View.VISIBLE)
                playNews_AD_Layout.setVisibility(View.VISIBLE);
            final String url = adCacheTables.get(0).getWebAdvertPath();
            playNews_AD_Close.setText("广告");
            // The countdown runs only when the row's flag is non-zero and its duration is
            // positive. Otherwise the ad stays until the user taps the close label.
            if (adCacheTables.get(0).getWebAdvertFlag() != 0 && adCacheTables.get(0).getWebAdvertDuration() > 0)
                Countdown(adCacheTables.get(0).getWebAdvertDuration());
            GlideUtils.getInstance().setImg(PlayNewsActivity.this, playNews_AD_Pic, url, R.mipmap.perch_pic_small);
            playNews_AD_Pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;

                    // A tap opens the ad link through PageUtils, wrapped in a ScriptsBean whose
                    // source type is set to 5.
                    ScriptsBean bean  = new ScriptsBean();
                    bean.setWebSrcLink(adCacheTables.get(0).getWebAdvertLinkurl());
                    bean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(PlayNewsActivity.this, bean);
                }
            });
            // Closing cancels the countdown, so no further 200 messages arrive, and hides the
            // layout.
            playNews_AD_Close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (timer != null)
                        timer.cancel();
                    if (playNews_AD_Layout.getVisibility() != View.GONE)
                        playNews_AD_Layout.setVisibility(View.GONE);
                }
            });
        } else {
            //隐藏广告布局
            if (playNews_AD_Layout.getVisibility() != View.GONE)
                playNews_AD_Layout.setVisibility(View.GONE);
        }
    }

    /**
     * i holds the seconds left for the ad; timer is the Timer that drives it.
     */
    private int i;
    private Timer timer;

    //倒计时
    private void Countdown(int webAdvertDuration) {
        i = webAdvertDuration;
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(200);
            }
        };
        //延时1ms后执行，1000ms执行一次
        timer.schedule(task, 1, 1000);
    }

    private Timer integralTimer;
    /**
     * Starts at 10 but is replaced by the task's configured seconds before the timer starts.
     */
    private int integralTimerNum = 10;
    private IntegralTask integralTask;

    /**
     * Looks up the integral task with module id "2"; with no such row, no timer is started. Each
     * second posts message 201, and the handler grants the task once the counter drops below 0.
     */
    private void IntegralTaskCountdown() {
        List<IntegralTask> integralTasks = LitePal.where("module_id = ?", "2").find(IntegralTask.class);
        if (integralTasks != null && integralTasks.size() > 0) {
            integralTask = integralTasks.get(0);
            integralTimerNum = integralTask.getTask_seconds();

            integralTimer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(201);
                }
            };
            //延时1ms后执行，1000ms执行一次
            integralTimer.schedule(task, 1, 1000);
        }
    }

    /**
     * If a row for this sole id exists, its count plus one and the current time are written to
     * every matching row. Otherwise a new row starts at 1. A BrowseEB with the id is posted in
     * both cases.
     */
    private void addBrowseNum() {
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", newsDataBean.getWebSoleId()).find(BrowseTable.class);
        if (browseTables != null && browseTables.size() > 0) {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNum(browseTables.get(0).getNum() + 1);
            browseTable.setTime(System.currentTimeMillis());
            browseTable.updateAll("newsid = ?", newsDataBean.getWebSoleId());
        } else {
            BrowseTable browseTable = new BrowseTable();
            browseTable.setNewsId(newsDataBean.getWebSoleId());
            browseTable.setNum(1);
            browseTable.setTime(System.currentTimeMillis());
            if (!browseTable.save()) {
                Log.d("PlayNewsActivity", "数据保存失败");
            }
        }
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(newsDataBean.getWebSoleId());
        EventBus.getDefault().post(browseEB);

    }

    /**
     * Gives each item a style code: the source type followed by "4" without a cover or "1" with
     * one, and "0" for type 0. For example, type 3 with a cover becomes "31".
     */
    private void addRecommend(final List<ScriptsBean> relatvedList) {
        playNews_Recommend_Rec.setLayoutManager(new LinearLayoutManager(this));
        List<ScriptsBean> list = new ArrayList<>();
        for (int i = 0; i < relatvedList.size(); i++) {
            ScriptsBean relatedBean = relatvedList.get(i);

            if (relatedBean.getWebSrcType() != 0) {

                if (TextUtils.isEmpty(relatedBean.getWebConePath())) {
                    //没有图片
                    relatedBean.setWebPubStyle(relatedBean.getWebSrcType() + "4");
                } else {
                    //有图片
                    relatedBean.setWebPubStyle(relatedBean.getWebSrcType() + "1");
                }

            } else {
                relatedBean.setWebPubStyle("0");
            }
            list.add(relatedBean);
        }

        CustomLayoutAdapter adapter = new CustomLayoutAdapter(this, list);
        playNews_Recommend_Rec.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.playNews_back) {
            playNews_comment_SmartRefreshLayout.finishRefresh();

            finish();
        }

        // Read-aloud needs the loaded detail. The icon switches to the playing animation before
        // the floating reader opens.
        if (v.getId() == R.id.playNews_speak && newsDataBean != null) {
            playNews_speak.setController(gifControllerPlaying);
            startSpeak();
        }

        if (v.getId() == R.id.playNews_Attention) {
            // Following requires the same permission flag that enabled the follow button in
            // initData.
            if (BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission", false)) {
                attention();
            }
        }

        if (v.getId() == R.id.playNews_Zan) {
            if (AppConstant.likeSwitch == 1){
                newsZan();
            }else {
                ToastUtils.show("稿件暂不支持点赞");
            }
        }

        if (v.getId() == R.id.playNews_Collection) {
            if (AppConstant.collectionSwitch == 1){
                newsCollection();
            }else {
                ToastUtils.show("稿件暂不支持收藏");
            }
        }

        if (v.getId() == R.id.playNews_locateComment){
            locateComment();
        }

        if (v.getId() == R.id.playNews_go_subscription_detail) {
            // Opens the subscription page only for articles that have a subscription id.
            if (newsDataBean.getWebSubsId() != -1) {
                ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity").withString("subscriptionNumberId", "" + newsDataBean.getWebSubsId()).navigation();
            }
        }
    }

    /**
     * The scroll offset saved the last time the comments were below the viewport. locateComment
     * scrolls back to it, and onLoadMore resets it to 0.
     */
    private int scrollPosition = 0;
    private void locateComment() {
        // Taps are ignored while scrolling is still settling, which is when isScrolled is false.
        if (!isScrolled)return;

        // The " 正文 " label means the comments are on screen, so the tap returns to the saved body
        // position. Otherwise it scrolls to the top of the comment layout.
        if (playNews_CommentNum.getText().equals(" 正文 ")){
            playNews_NestedScrollView.smoothScrollTo(0,scrollPosition);
        }else {
            playNews_NestedScrollView.smoothScrollTo(0,playNews_Comment_Layout.getTop());
        }
    }

    //关注
    private void attention() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            // The same request is posted whatever isAttention holds. The success handler reads
            // isAttention to pick the toast, the icon and the event flag (2 after unsubscribing, 1
            // after subscribing), then flips the flag.
            if (newsDataBean.getWebSubsId() != -1) {

                Map<String, String> map = new HashMap<>();
                map.put("webSubsIds", newsDataBean.getWebSubsId() + "");

                if (isAttention) {
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, map, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean bean) {
                            SubscriptionStatusEB subscriptionStatusEB = new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
                            if (isAttention) {
                                Toast.makeText(PlayNewsActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                playNews_Attention.setImageResource(R.mipmap.no_subscription);

                                subscriptionStatusEB.setFlag(2);
                                subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
                                isAttention = false;
                            } else {
                                playNews_Attention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayNewsActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();

                                subscriptionStatusEB.setFlag(1);
                                subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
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
                } else {
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, map, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean bean) {
                            SubscriptionStatusEB subscriptionStatusEB = new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
                            if (isAttention) {
                                Toast.makeText(PlayNewsActivity.this, "取消订阅成功", Toast.LENGTH_SHORT).show();
                                playNews_Attention.setImageResource(R.mipmap.no_subscription);

                                subscriptionStatusEB.setFlag(2);
                                subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
                                isAttention = false;
                            } else {
                                playNews_Attention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayNewsActivity.this, "订阅成功", Toast.LENGTH_SHORT).show();

                                subscriptionStatusEB.setFlag(1);
                                subscriptionStatusEB.setSubscriptionNumberId(newsDataBean.getWebSubsId() + "");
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
            } else {
                // Articles without a subscription id only get a toast that names the subscription
                // title.
                Toast.makeText(this, "不是"+AppResource.AppString.subscription_Title_Name, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //点赞
    private void newsZan() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            // The sole id, source id, source type and webPubId identify the article for the
            // toggle. The icon and isZan flip only when the server reports success.
            HashMap<String, String> map = new HashMap<>();
            map.put("webSoleId", newsDataBean.getWebSoleId());
            map.put("webSrcId", newsDataBean.getWebSrcId()+"");
            map.put("webSrcType", newsDataBean.getWebSrcType() + "");
            map.put("webPubId", webPubId);

            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                //订阅号文章
                map.put("detailType", detailType);
            }

            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_LIKE, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {
                    if (isZan) {
                        playNews_Zan.setImageResource(R.mipmap.playnews_zan);
                        isZan = false;
                    } else {
                        playNews_Zan.setImageResource(R.mipmap.playnews_iszan);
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

    //收藏
    private void newsCollection() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {

            // Same parameters and flow as the like toggle, sent to the collection endpoint and
            // flipping isCollection instead.
            HashMap<String, String> map = new HashMap<>();
            map.put("webSoleId", newsDataBean.getWebSoleId());
            map.put("webSrcId", newsDataBean.getWebSrcId()+"");
            map.put("webSrcType", newsDataBean.getWebSrcType() + "");
            map.put("webPubId", webPubId);

            if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
                //订阅号文章
                map.put("detailType", detailType);
            }

            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_COLLECTION, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {
                    if (isCollection) {
                        playNews_Collection.setImageResource(R.mipmap.playnews_collection);
                        isCollection = false;
                    } else {
                        playNews_Collection.setImageResource(R.mipmap.playnews_iscollection);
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

    private void startSpeak() {

        // The first read-aloud after creation or after onPause takes the animatable and sets the
        // title text; onPause clears isSpeakInited again.
        if (!isSpeakInited) {
            animatable = gifController.getAnimatable();
            playNews_title.setVisibility(View.GONE);
            playNews_title.setText(playNews_title_Text);
            isSpeakInited = true;
        }


        //朗读文本最多4000字
        String src = playNews_Speak_Text;
        String result = "";
        // Text longer than 4000 characters is cut to its first 4000; for example, a 5000-character
        // body sends characters 0 to 3999. An empty or shorter text is passed as it is.
        if (!TextUtils.isEmpty(src) && src.length() > 4000) {
            result = src.substring(0, 4000);
        } else {
            result = src;
        }

        // The floating reader gets the title, the text and the ids. Its play state comes back as
        // String events handled in voiceStatus.
        FloatingViewUtils.show(me, newsDataBean.getWebSrcTitle(), result,newsDataBean.getWebSoleId(),webPubId,detailType, dataBean);
    }

    private BaseWebChromeClient baseWebChromeClient;
    private String fullWord;

    private void setWebView() {
        WebSettings webSettings = playNews_webView.getSettings();
        //允许DOM存储
        webSettings.setDomStorageEnabled(true);
        //控制在WebView中，通过JavaScript去打开一个新的浏览器窗口。支持必须网页
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //设置字体
        Log.d("PlayNewsActivity", "当前字体大小 --> " + BaseApp.AppSp.getInt("newsFontSize", 100));
        // Text zoom is a percentage read from preferences, with 100 as the default size.
        webSettings.setTextZoom(BaseApp.AppSp.getInt("newsFontSize", 100));

        // Clears the cache and history so the local page starts fresh on each creation.
        playNews_webView.clearCache(true);
        playNews_webView.clearHistory();

        // The page reaches the methods of javascriptInterface through the global name Android.
        playNews_webView.addJavascriptInterface(new javascriptInterface(this), "Android"); //设置js接口
        playNews_webView.setVerticalScrollBarEnabled(false);//不显示纵向滚动条
        playNews_webView.setVerticalScrollbarOverlay(false);//设置滚动条是否覆盖在页面上
        playNews_webView.setHorizontalScrollBarEnabled(false);//不显示横向滚动条
        playNews_webView.setHorizontalScrollbarOverlay(false);

        //包含视频的网页需要重新写Client
        baseWebChromeClient = new BaseWebChromeClient(new VideoImpl(this, playNews_webView));
        playNews_webView.setWebChromeClient(baseWebChromeClient);
        playNews_webView.setWebViewClient(new WebViewClient() {

            //重定向回调
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                Log.d("WebViewFragment", "当前加载网址WebViewClient --> " + s);
                // Links ending in these document extensions are handed to the system with an
                // ACTION_VIEW intent. The check is case-sensitive, so ".PDF" does not match.
                if (s.endsWith("pdf") || s.endsWith("doc") || s.endsWith("docx")
                        || s.endsWith("xls") || s.endsWith("xlsx")
                        || s.endsWith("ppt") || s.endsWith("pptx")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(s);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                } else if (s.startsWith("http:") || s.startsWith("https:")) {
                    // isFirstLoad stays true until the first onPageFinished. Until then, http and
                    // https URLs load in place and are recorded; after it, they open in
                    // WebActivity. Other schemes return true without loading.
                    if (!isFirstLoad){
                        Log.d("WebViewFragment", "重定向 shouldOverrideUrlLoadingUrl -> "+shouldOverrideUrlLoadingUrl);
                        Log.d("WebViewFragment", "重定向 s -> "+s);
                        ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl", s).navigation();

                        return true;
                    }else {
                        shouldOverrideUrlLoadingUrl = s;
                        view.loadUrl(s);
                    }
                }
                return true;
            }

            @Override
            public void onPageFinished(final WebView webView, final String s) {
                // Gson turns fullWord into a quoted, escaped JSON string, so the whole HTML
                // becomes a single JavaScript string argument to getHtml.
                final String call = "javascript:getHtml(" + new Gson().toJson(fullWord) + ")";
                // Each video element gets a click handler that reports its width and height to
                // onEnterFullscreen.
                playNews_webView.loadUrl("javascript:(function() {" +
                        "var videos = document.getElementsByTagName('video');" +
                        "for (var i = 0; i < videos.length; i++) {" +
                        "   videos[i].addEventListener('click', function() {" +
                        "       Android.onEnterFullscreen(this.offsetWidth, this.offsetHeight);" +
                        "   });" +
                        "}" +
                        "})()");
                loadJs(call);
                // Clearing the flag here sends every later http link through the WebActivity
                // branch.
                isFirstLoad =  false;
                super.onPageFinished(webView, s);
                // About 2 seconds after the page finishes, the page is asked for its body height;
                // resize then sets the web view to that height.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                playNews_webView.loadUrl("javascript:Android.resize(document.body.getBoundingClientRect().height)");
                            }
                        });
                    }

                }, 2000);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("PlayNewsActivity", "新闻加载失败  errorCode --> "+errorCode+"    description --> "+description+"    failingUrl --> "+failingUrl);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isRefresh = true;
        initData();
        CommentStatusEB commentStatusEB = new CommentStatusEB();
        commentStatusEB.setCommentStatus("refreshData");
        EventBus.getDefault().post(commentStatusEB);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        CommentStatusEB commentStatusEB = new CommentStatusEB();
        commentStatusEB.setCommentStatus("isCommentLoadMore");
        scrollPosition = 0;
        EventBus.getDefault().post(commentStatusEB);
    }


    //JavaScriptInterface
    public class javascriptInterface {
        private PlayNewsActivity context;

        public javascriptInterface(PlayNewsActivity context) {
            this.context = context;
        }

        //点击打开大图
        @android.webkit.JavascriptInterface
        public void openImage(String img, final String[] total, int pos) {
            Log.d("JavascriptInterface", "调用打开大图方法 图片地址 --> " + img);
            Log.d("JavascriptInterface", "调用打开大图方法 所有图片地址 --> " + total[0]);
            Log.d("JavascriptInterface", "调用打开大图方法 图片下标 --> " + pos);
            // Each URL is followed by a comma, so ["a","b"] becomes "a,b,". The joined string and
            // the index go to the picture viewer.
            String thisAllImg = "";
            for (int i = 0; i < total.length; i++) {
                if (i != total.length) {
                    thisAllImg = thisAllImg + total[i] + ",";
                } else {
                    thisAllImg = thisAllImg + total[i];
                }
            }
            Log.d("JavascriptInterface", "调用打开大图方法 所有图片地址 --> " + thisAllImg);
            ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", thisAllImg).withInt("position", pos).withString("from", "newsDetail").navigation();

        }

        @android.webkit.JavascriptInterface
        public void onEnterFullscreen(int with, int height) {
            Log.d("WebViewFragment1", with + "--" + height);
        }

        @JavascriptInterface
        public void resize(final float height) {
            Log.d("javascriptInterface", "页面重绘 网页返回高度 --> " + height);
            Log.d("javascriptInterface", "页面重绘 网页转换后高度 --> " + (int) (height * getResources().getDisplayMetrics().density));
            Log.d("javascriptInterface", "页面重绘 容器高度 --> " + playNews_webView.getLayoutParams().height);

            // Converts the page's CSS height to pixels using display density; for example, 800 at
            // density 2.75 gives 2200. The size is updated only when it differs, using
            // LinearLayout params at full screen width, and the change is posted to the UI thread.
            if ((int) (height * getResources().getDisplayMetrics().density) != playNews_webView.getLayoutParams().height) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (playNews_webView != null) {
                            playNews_webView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density)));
                        }
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void didFinishLayer() {
            playAlphaAnim();
        }
    }


    private void loadJs(String url) {
        // API 19 and above run the script with evaluateJavascript; older versions send it as a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= 19) {
            playNews_webView.evaluateJavascript(url, null);
        } else {
            playNews_webView.loadUrl(url);
        }
    }

    private void addTextChangedListener() {
        playNews_edComment.setImeOptions(EditorInfo.IME_ACTION_SEND);

        //评论区域
        playNews_edComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isFastClick()) return;

                // The dialog opens only when the article allows comments and the global comment
                // switch is 1. When it closes, getCommentMsg is called on it.
                if (isCanComment && AppConstant.commentSwitch == 1) {

                    final InputCommentDialog inputDialog = new InputCommentDialog(PlayNewsActivity.this, resourceId, newsDataBean.getWebSrcTitle(), false, type + "", webPubId, detailType);
                    inputDialog.show();
                    inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            inputDialog.getCommentMsg();
                        }
                    });
                }else {
                    ToastUtils.show("稿件暂不支持评论");
                }
            }
        });

        playNews_edComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled on key-up only. Returning false lets the event continue to the
                // view.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isCanComment) {
                        checkComment();
                    } else {
                        ToastUtils.show("当前文稿不可评论", Gravity.CENTER);
                    }
                }
                return false;
            }
        });

        playNews_edComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A logged-out user's tap goes to login. Returning true consumes the touch, so the
                // click listener does not open the comment dialog.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                        LoginUtils.getInstance().toLogin(PlayNewsActivity.this);
                        return true;
                    }
                }
                return false;
            }
        });

        playNews_edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 50; for example, 12 characters show
                // "12/50".
                int size = s.toString().length();
                playNews_edComment_size.setText(s.toString().length() + "/50");
            }
        });
    }

    private void openMoreDialog(String webPubId, String finalNewsImg, String title, String summary) {
        int fromType = 1;
        if (!TextUtils.isEmpty(detailType) && "13".equals(detailType)) {
            //订阅号文章
            fromType = 2;
        }
        BottomDialog bottomDialog = new BottomDialog();
        // Any exception from the share dialog is logged and does not reach the caller.
        try {
            bottomDialog.showShareDialog(this, "shareNews", webPubId, newsDataBean.getWebColId(), finalNewsImg, title, summary, newsDataBean.getWebSoleId(), fromType, newsDataBean, playNews_webView);
        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }

    /**
     * The text is first sent to ForbidCheck. Only a successful, non-null response sends the
     * comment, which is the trimmed text that was checked. A failed check is silent;
     * a null response shows a toast.
     */
    private void checkComment() {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {

            // The text is trimmed before this check, so text of only whitespace counts as empty.
            if (playNews_edComment.getText().toString().trim().length() > 0) {


                HashMap<String, String> map = new HashMap<>();
                map.put("content", playNews_edComment.getText().toString().trim());

                BaseServiceImp.getInstance().doPostBody(UrlConstant.ForbidCheck, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean bean) {
                        Log.d("PlayVideoActivity", "发送评论 成功 --> ");
                        if (bean != null) {
                            sendComment(map.get("content"));
                        } else {
                            Toast.makeText(me, "评论发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail(OkHttpException error) {

                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    private void sendComment(String s) {

        // Checks comment permission and login again; when comments are not allowed, it returns
        // without any message.
        if (isCanComment) {
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                if (s.trim().length() > 0) {

                    HashMap<String, String> map = new HashMap<>();
                    // The comment is tied to the article through resourceId, which is the sole id
                    // after load. The title is added only when it is non-empty.
                    map.put("webCommentInfo", s);
                    map.put("webOwnerId", resourceId);
                    map.put("webCommentType", "1");
                    map.put("webDeviceType", "1");

                    if (newsDataBean.getWebSrcTitle() != null && newsDataBean.getWebSrcTitle().length() > 0) {
                        map.put("webCommentObject", newsDataBean.getWebSrcTitle());
                    }

                    BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, map, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean bean) {

                            // After a successful post, the integral task with module id "5" is
                            // granted when configured. The input is then cleared and the comment
                            // fragment is told to refresh.
                            List<IntegralTask> integralTasks = LitePal.where("module_id = ?", "5").find(IntegralTask.class);
                            if (integralTasks != null && integralTasks.size() > 0) {
                                IntegralTask integralTask = integralTasks.get(0);
                                IntegralTaskUtils.add(me, integralTask.getTask_id(), resourceId, newsDataBean.getWebSrcTitle(), "5", false,"","");
                            }

                            Toast.makeText(PlayNewsActivity.this, "评论已提交审核", Toast.LENGTH_SHORT).show();
                            playNews_edComment.setText("");
                            CommentStatusEB commentStatusEB = new CommentStatusEB();
                            commentStatusEB.setCommentStatus("refreshData");
                            EventBus.getDefault().post(commentStatusEB);
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            if (error != null) {
                                ToastUtils.show(error.getEmsg());
                            }
                        }
                    }, CommonBean.class);

                } else {
                    Toast.makeText(this, "不能发送空评论", Toast.LENGTH_SHORT).show();
                }
            } else {
                LoginUtils.getInstance().toLogin(this);
            }
        }
    }

    private void playAlphaAnim() {

        // objectAnimator is null only after onDestroy; in that case the image is made transparent
        // at once.
        if (objectAnimator == null) {
            playNews_loadData_Img.setAlpha(0);
            return;
        }


        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the image is posted to the UI thread from the end listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        playNews_loadData_Img.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FontSizeEB fontSizeEB) {
        Log.d("我的Event", "调用case " + fontSizeEB.getLvStatus());
        Toast.makeText(this, "调用case " + fontSizeEB.getLvStatus(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWeb(String refreshWeb) {
        if ("0123".equals(refreshWeb)) {
            playNews_webView.reload();
            playNews_webView.loadUrl("javascript:Android.resize(document.body.offsetHeight)");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentEvent(CommentStatusEB commentStatusEB) {
        Log.d("我的Event", "调用case " + commentStatusEB.getCommentStatus());
        // Only isLoadMoreFinish is handled; it ends the load-more footer. Other statuses are
        // ignored.
        switch (commentStatusEB.getCommentStatus()) {
            case "isLoadMoreFinish":
                playNews_comment_SmartRefreshLayout.finishLoadMore();
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB bean) {
        Log.d("SubscriptionNumFragment", "获取订阅号 收到消息 --> " + bean.getUserDataChangeType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceStatus(String text) {
        if (!TextUtils.isEmpty(text) && "closeVoice".equals(text)) {
            //停止语音播放
            playNews_speak.setController(gifController);
        } else if ("stopBtn".equals(text)) {
            playNews_speak.setController(gifController);
        } else if ("startBtn".equals(text)) {
            playNews_speak.setController(gifControllerPlaying);
        }
    }

    /**
     * Shows the recommendation list and hides the empty text; nonDataProcessing below does the
     * opposite.
     */
    private void dataProcessing() {
        //有文章,有更多推荐
        playNews_Recommend_Rec.setVisibility(View.VISIBLE);
        playNews_Recommend_Rec_noValue_text.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        //暂无文章,没有更多推荐
        playNews_Recommend_Rec.setVisibility(View.GONE);
        playNews_Recommend_Rec_noValue_text.setVisibility(View.VISIBLE);
    }

    /**
     * shouldOverrideUrlLoadingUrl holds the last http URL loaded in place before the first page
     * finished. isFirstLoad is true until then.
     */
    private String shouldOverrideUrlLoadingUrl;
    private boolean isFirstLoad = true;

    //格式化阅读时长展示
    private String getReadDuration(long TotalTime) {
        long allSecond = (long) Math.floor(TotalTime / 1000);
        if (allSecond < 60) {
            return allSecond + "秒";
        } else if (allSecond < 3600) {
            long second1 = (long) Math.floor((TotalTime / 60) / 1000);
            return second1 + "分钟";
        } else {
            return getHoursForLong(TotalTime) + "小时";
        }
    }

    public static String getHoursForLong(Long mss) {
        return String.format("%.2f", (float) (mss / 1000l) % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) * 1000);
    }

    //透传分享回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        // Clears the read-aloud flags so the next tap re-initialises, stops the icon animation and
        // stops the screenshot listener.
        isSpeaking = false;
        isSpeakInited = false;
        if (animatable != null) {
            animatable.stop();
        }
        super.onPause();
        if (screenShotManager != null) {
            screenShotManager.stopListener();
        }
    }

    @Override
    public void onDestroy() {

        // Unregisters from EventBus only when registered, so the call does not fail for an
        // unregistered subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Cancels the animator and nulls it, so any later playAlphaAnim call takes the early path.
        if (objectAnimator != null) {
            objectAnimator.cancel();
            objectAnimator = null;
        }

        playNews_webView.clearCache(true);
        playNews_webView.removeAllViews();
        playNews_webView.destroy();
        playNews_webView = null;
        if (timer != null) {
            timer.cancel();
        }
        // Removing all callbacks and messages drops pending 200 and 201 ticks and the delayed
        // resize runnable.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (integralTimer != null) {
            integralTimer.cancel();
        }

        // A learn record with duration 0 is saved for the article, but only when its detail loaded
        // with a sole id.
        if (newsDataBean != null && !TextUtils.isEmpty(newsDataBean.getWebSoleId())) {
            LearnDurationManager.getInstance().saveLearnRecord(newsDataBean.getWebSoleId(), 0L, dataBean);
        }

        super.onDestroy();
    }


    /**
     * Created while the activity object is being built, so the handler runs its messages on the
     * main thread. Message 200 counts down the ad, and 201 counts down the integral task.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    i--;
                    if (i < 0) {
                        timer.cancel();
                        if (playNews_AD_Layout.getVisibility() != View.GONE)
                            playNews_AD_Layout.setVisibility(View.GONE);
                    }
                    break;
                case 201:
                    integralTimerNum--;
                    Log.d("PlayNewsActivity", "积分倒计时 --> " + integralTimerNum);
                    if (integralTimerNum < 0) {
                        integralTimer.cancel();

                        if (newsDataBean != null) {
                            // Grants the integral task with module id "2" for this article. If the
                            // detail has not loaded yet, nothing is granted and the timer stays
                            // cancelled.
                            IntegralTaskUtils.add(me, integralTask.getTask_id(), newsDataBean.getWebSoleId(), newsDataBean.getWebSrcTitle(), "2", true,"","");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Starts as true so that locateComment works before any scroll. scrollCountTimer's onFinish
     * sets it back to true after each burst of scrolling.
     */
    private boolean isScrolled = true;
    private int commentCount = 0;
    /**
     * A 200 ms countdown that scroll events restart; only onFinish does any work.
     */
    private CountDownTimer scrollCountTimer = new CountDownTimer(200L, 1L) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            isScrolled = true;
            // If the comment layout's top is above the bottom of the viewport, the label becomes "
            // 正文 ". For example, scrollY 1000, height 1800 and top 2500 give 2500 < 2800.
            // Otherwise the count is shown and the current offset is saved.
            if (playNews_Comment_Layout.getTop() < playNews_NestedScrollView.getScrollY()+playNews_NestedScrollView.getHeight()){
                playNews_CommentNum.setText(" 正文 ");
            }else {
                if (commentCount > 99) {
                    playNews_CommentNum.setText("99+");
                } else {
                    playNews_CommentNum.setText("" + commentCount);
                }
                scrollPosition = playNews_NestedScrollView.getScrollY();
            }
        }
    };

    /**
     * Returns null for null input. It first removes whole script and style blocks with their
     * contents, then every remaining tag, and leaves entities such as &nbsp; unchanged. If an
     * exception occurs, the result is an empty string.
     */
    public static String delHtmlTags(String htmlStr) {
        String result = "";
        if (htmlStr == null) {
            return null;
        }
        try {
            String regEx_script = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>"; // 定义script的正则表达式
            String regEx_style = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>"; // 定义style的正则表达式
            String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式

            Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
            Matcher m_script = p_script.matcher(htmlStr);
            htmlStr = m_script.replaceAll(""); // 过滤script标签

            Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
            Matcher m_style = p_style.matcher(htmlStr);
            htmlStr = m_style.replaceAll(""); // 过滤style标签

            Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
            Matcher m_html = p_html.matcher(htmlStr);
            result = m_html.replaceAll(""); // 过滤html标签
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result; // 返回文本字符串
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            default:
                break;
        }
    }

    private void openWaiteDialog() {
    }
}
