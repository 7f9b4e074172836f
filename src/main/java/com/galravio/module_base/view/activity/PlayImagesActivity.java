/*
 * Shows one image manuscript: the fields filled from the intent pick which detail to fetch,
 * initView binds the views and calls initData, and a successful detail response records a local
 * browse count, loads subscription, collect and like state, and builds a comma-joined image URL
 * list with a matching caption list. loadData then turns that list into one ViewPager page per
 * image, plus a trailing recommendation page when the detail carries related entries. nowShowIndex
 * follows the selected page so saving knows which URL to download. Collect, like and subscribe
 * taps post to the server and flip their local flags only on success. onDestroy stores a learning
 * record once a detail has loaded.
 */
package com.galravio.module_base.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuCollectLikeStateBean;
import com.galravio.module_base.Bean.ManuscriptDetailBean;
import com.galravio.module_base.Bean.SubscriptDetailBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.BrowseEB;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.litePalTable.BrowseTable;
import com.galravio.module_base.Bean.litePalTable.LearnDurationManager;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.img.PhotoView;
import com.galravio.module_base.view.MyWidgetView.img.SingleMediaScanner;
import com.galravio.module_base.view.fragment.BigPicFragment;
import com.galravio.module_base.view.fragment.Fragment_ImagesRecommend;
import com.galravio.module_base.view.fragment.ImagesCommentFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 图片模块-》统一的图片浏览
 */
@Route(path = "/module_base/PlayImagesActivity")
public class PlayImagesActivity extends BaseAppCompatActivity implements View.OnClickListener {


    //供直接赋值（无需传递图片Url）
    public byte[] imageBitmap;
    /**
     * Used only when imageBitmap is set; for a URL list loadData hides it and shows the pager.
     */
    private PhotoView playImages_pic;
    //供传值
    public String resourceId, imageUrls, imagesTitle, webPubId = "";
    /**
     * Comma-joined captions in the same order as imageUrls, with the literal "null" standing in
     * for an image without a description, so caption i belongs to page i.
     */
    private String imageSummarize = "";
    /**
     * Page to open first, counted from 0.
     */
    public int position;
    private String SAVE_PATH = "";

    /**
     * Index of the page on screen; save and the permission callback use it to pick a URL from
     * imageUrls.
     */
    private int nowShowIndex = 0;
    /**
     * Mirrors the server's collect state from getCollectLoveStatus and is inverted after each
     * successful collect request.
     */
    private boolean isCollection = false;
    /**
     * Mirrors the server's like state and is inverted after each successful like request.
     */
    private boolean isZan = false;
    private String afterTextColor = "#EF983C";
    private ImageView playImages_back, playImages_more, playImages_share, playImages_Save_pic;
    private ViewPager playImages_picsViewpager;
    private TextView playImages_title, playImages_source;
    private LinearLayoutCompat playImages_infoLayout;
    private TextView playImages_time,playImages_time2, play_images_index, play_images_total, playImages_msg;
    private AppCompatTextView playImages_msg_showMore, playImages_watermark;
    private TextView playImages_edComment;
    private TextView playImages_CommentNum;
    private ImageView playImages_locateComment, playImages_Collection, playImages_Zan;
    private ArrayList<Fragment> fragments;
    /**
     * Null until the detail request succeeds; click handlers check it before use, and onDestroy
     * checks it too.
     */
    private ManuscriptDetailBean.DataBean newsDataBean;
    //订阅相关
    private RelativeLayout playImages_subscription;
    private SimpleDraweeView playImages_createdUser_Head;
    private ImageView playImages_attention;
    /**
     * Follow state read by getSubscriptDetail; attention() uses it to pick the toast, icon and
     * event flag.
     */
    private boolean isAttention = false;
    private TextView playImages_Attention_Name;
    private int commentNum = 0;
    private LinearLayout ll_editor_info;
    private TextView play_image_edit;
    private TextView play_image_limit_edit;
    private LinearLayout ll_play_image_limit_edit;
    private LinearLayout ll_play_image_edit;
    private LinearLayout playImages_normal;
    /**
     * Cover URL from the detail, handed to the share dialog as the image.
     */
    private String imgPath = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_images;
    }

    @Override
    protected void initView() {
        playImages_pic = (PhotoView) findViewById(R.id.playImages_pic);

        playImages_picsViewpager = (ViewPager) findViewById(R.id.playImages_picsViewpager);
        playImages_back = (ImageView) findViewById(R.id.playImages_back);
        playImages_back.setOnClickListener(this);

        playImages_more = (ImageView) findViewById(R.id.playImages_more);
        playImages_share = (ImageView) findViewById(R.id.playImages_share);
        playImages_Save_pic = (ImageView) findViewById(R.id.playImages_Save_pic);
        playImages_Save_pic.setOnClickListener(this);

        playImages_picsViewpager = (ViewPager) findViewById(R.id.playImages_picsViewpager);
        playImages_title = (TextView) findViewById(R.id.playImages_title);
        playImages_infoLayout = (LinearLayoutCompat) findViewById(R.id.playImages_infoLayout);
        playImages_watermark = (AppCompatTextView) findViewById(R.id.playImages_watermark);
        playImages_source = (TextView) findViewById(R.id.playImages_source);
        playImages_time = (TextView) findViewById(R.id.playImages_time);
        play_images_index = (TextView) findViewById(R.id.play_images_index);
        play_images_total = (TextView) findViewById(R.id.play_images_total);
        playImages_msg = (TextView) findViewById(R.id.playImages_msg);
        playImages_msg_showMore = (AppCompatTextView) findViewById(R.id.playImages_msg_showMore);
        // Unselected means collapsed; setEvents shows two lines in that state and up to 1500 when
        // selected.
        playImages_msg_showMore.setSelected(false);//扩展按钮切换
        playImages_edComment = (TextView) findViewById(R.id.playImages_edComment);
        playImages_edComment.setOnClickListener(this);
        playImages_locateComment = (ImageView) findViewById(R.id.playImages_locateComment);
        playImages_locateComment.setOnClickListener(this);
        playImages_Collection = (ImageView) findViewById(R.id.playImages_Collection);
        playImages_Collection.setOnClickListener(this);
        playImages_Zan = (ImageView) findViewById(R.id.playImages_Zan);
        playImages_Zan.setOnClickListener(this);

        playImages_normal = findViewById(R.id.playImages_normal);
        //订阅

        playImages_subscription = (RelativeLayout) findViewById(R.id.playImages_subscription);
        playImages_createdUser_Head = (SimpleDraweeView) findViewById(R.id.playImages_createdUser_Head);
        playImages_attention = (ImageView) findViewById(R.id.playImages_attention);
        playImages_attention.setOnClickListener(this);
        playImages_Attention_Name = (TextView) findViewById(R.id.playImages_Attention_Name);
        playImages_time2 = (TextView) findViewById(R.id.playImages_time2);
        playImages_CommentNum = (TextView) findViewById(R.id.playImages_CommentNum);
        ll_editor_info = (LinearLayout) findViewById(R.id.ll_editor_info);
        play_image_edit = (TextView) findViewById(R.id.play_image_edit);
        play_image_limit_edit = (TextView) findViewById(R.id.play_image_limit_edit);
        ll_play_image_limit_edit = findViewById(R.id.ll_play_image_limit_edit);
        ll_play_image_edit = findViewById(R.id.ll_play_image_edit);
        // Shows the title from the intent until loadData replaces it with the server title.
        playImages_title.setText(imagesTitle);

        // With an empty key the more and share buttons start hidden.
        if(AppConstant.UMKey.isEmpty()) {
            playImages_more.setVisibility(View.GONE);
            playImages_share.setVisibility(View.INVISIBLE);
        }

        // Called last so every view is bound before the network callbacks write to them.
        initData();
    }


    /**
     * Builds the detail request from whatever id is available and, on success, fans out into the
     * browse count, subscription header, collect and like state, comment fragment and the image
     * list for loadData.
     */
    private void initData() {
        //网页直接唤醒
        try {
            Intent intent = getIntent();
            String action = intent.getAction();
            // A link that opens the activity with ACTION_VIEW overrides resourceId with its
            // "sourceId" query parameter; any exception here is swallowed, so the injected value
            // remains.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                if (uri != null) {
                    resourceId = uri.getQueryParameter("sourceId");
                }
            }
        } catch (Exception e) {
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("isCache", String.valueOf(true));
        // webPubId wins over resourceId, and when both are empty only "isCache" is sent.
        if (!TextUtils.isEmpty(webPubId)) {
            params.put("webPubId", webPubId);
        } else if (!TextUtils.isEmpty(resourceId)) {
            params.put("webSoleId", resourceId);
        }
        String url = "";
        // detailType "13" selects the subscription detail endpoint; any other value, or none,
        // selects the manuscript detail endpoint.
        if (!TextUtils.isEmpty(detailType) && ("13".equals(detailType))) {
            url = UrlConstant.SUBSCRIPT_NEWS_DETAIL;
        } else {
            url = UrlConstant.MANUSCRIPT_DETAIL;
        }
        BaseServiceImp.getInstance().doGet(url, params, new OnLoadListener<ManuscriptDetailBean>() {

            @Override
            public void success(ManuscriptDetailBean response) {
                // The info bar is shown on success and hidden on failure.
                playImages_infoLayout.setVisibility(View.VISIBLE);
                // Cleared so the list is rebuilt from the server's files instead of any URLs
                // passed in the intent.
                imageUrls = "";
                if (response != null) {
                    newsDataBean = response.getData();
                    // resourceId takes the server's id before the steps below, which all key on
                    // it: browse count, comment fragment params and, later, the comment sheet.
                    resourceId = newsDataBean.getWebSoleId();
                    addBrowseNum();
                    isSubscript();
                    imgPath = PathUtils.getFileUrl(newsDataBean.getWebConePath());//封面
                    getCollectLoveStatus();
                    commentNum = newsDataBean.getCommentCount();

                    // Counts above 99 are capped in the label, for example 150 shows "99+" and 42
                    // shows "42".
                    if (commentNum > 99) {
                        playImages_CommentNum.setText("99+");
                    } else {
                        playImages_CommentNum.setText("" + commentNum);
                    }

                    // Parameters for the comment fragment; this map shadows the request params
                    // declared above.
                    Map<String, String> params = new HashMap<>();
                    params.put("pageType", "CommentFragment");
                    params.put("ownerId", resourceId);
                    params.put("type", "4");
                    params.put("pubId", webPubId);
                    params.put("detailType", detailType);
                    PageUtils.getInstance().selectFragment(PlayImagesActivity.this, getSupportFragmentManager(), 0, params);

                    // Only entries with objType 1 add a URL and caption, with a comma after each
                    // entry that is not last in the list. For objTypes 1, 1, 2 the result is
                    // "u0,u1," with a trailing comma, which split drops, so two pages remain. If
                    // no entry has objType 1, imageUrls stays empty and loadData only fills the
                    // text fields.
                    List<ManuscriptDetailBean.DataBean.FileBeansData> fileBeans = newsDataBean.getFileBeans();
                    if (fileBeans != null && fileBeans.size() > 0) {
                        for (int i = 0; i < fileBeans.size(); i++) {
                            if (i != fileBeans.size() - 1) {

                                if (fileBeans.get(i).getObjType() == 1) {
                                    String imgUrl = PathUtils.getFileUrl(fileBeans.get(i).getTranscodePath());//非最后一张
                                    imageUrls = imageUrls + imgUrl + ",";
                                    if (!TextUtils.isEmpty(fileBeans.get(i).getFileDesc())) {
                                        imageSummarize = imageSummarize + fileBeans.get(i).getFileDesc() + ",";
                                    } else {
                                        // Placeholder keeps caption indexes aligned with URL
                                        // indexes; loadData treats "null" as no caption.
                                        imageSummarize = imageSummarize + "null" + ",";
                                    }
                                }
                            } else {
                                if (fileBeans.get(i).getObjType() == 1) {
                                    String imgUrl = PathUtils.getFileUrl(fileBeans.get(i).getTranscodePath());//最后一张
                                    imageUrls = imageUrls + imgUrl;
                                    if (!TextUtils.isEmpty(fileBeans.get(i).getFileDesc())) {
                                        imageSummarize = imageSummarize + fileBeans.get(i).getFileDesc();

                                    } else {
                                        imageSummarize = imageSummarize + "null";
                                    }
                                }
                            }
                        }
                        loadData();
                    } else {
                        //没有图片文件，直接显示封面
                        String imgUrl = PathUtils.getFileUrl(newsDataBean.getWebConePath());
                        // The cover becomes the single page and imageSummarize stays empty, so no
                        // caption is shown.
                        imageUrls = imageUrls + imgUrl;
                        loadData();
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // On failure newsDataBean stays null, so the buttons that need it do nothing.
                ToastUtils.show(e.getEmsg());
                playImages_infoLayout.setVisibility(View.GONE);
            }
        }, ManuscriptDetailBean.class);
    }

    /**
     * Asks the server for the collect and like state of this manuscript and uses only the first
     * returned entry, where a value of 1 means set; an empty or failed reply leaves both flags
     * false and the icons unchanged.
     */
    private void getCollectLoveStatus() {
        HashMap<String, String> params = new HashMap<>();
        params.put("webSoleIds", newsDataBean.getWebSoleId());
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_STATE, params, new OnLoadListener<ManuCollectLikeStateBean>() {

            @Override
            public void success(ManuCollectLikeStateBean response) {
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    ManuCollectLikeStateBean.DataBean likeState = response.getData().get(0);
                    if (likeState.getIsCollection() == 1) {
                        isCollection = true;
                        playImages_Collection.setImageResource(R.mipmap.playnews_iscollection);
                    } else {
                        isCollection = false;
                        playImages_Collection.setImageResource(R.mipmap.playimages_collection);
                    }
                    if (likeState.getIsLike() == 1) {
                        isZan = true;
                        playImages_Zan.setImageResource(R.mipmap.playnews_iszan);
                    } else {
                        isZan = false;
                        playImages_Zan.setImageResource(R.mipmap.playimages_zan);
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {

            }
        }, ManuCollectLikeStateBean.class);
    }
    //判断是否是订阅
    private void isSubscript() {
        // A webSubsId of -1 marks a non-subscription item, which gets the plain header and no
        // follow button.
        if (newsDataBean.getWebSubsId() != -1) {
            playImages_normal.setVisibility(View.GONE);
            playImages_subscription.setVisibility(View.VISIBLE);
            if (newsDataBean.getWebPlatLogoPath() != null) {
                String originalImageUrl = PathUtils.getFileUrl(newsDataBean.getWebPlatLogoPath());
                // Three attempts in turn: the logo as both image URLs, then with the first URL
                // empty, then only the placeholder.
                try {
                    FrescoUtils.setFrescoImg(playImages_createdUser_Head, originalImageUrl, originalImageUrl, AppResource.AppMipmap.perch_pic_small);
                } catch (Exception e) {
                    try {
                        FrescoUtils.setFrescoImg(playImages_createdUser_Head, "", originalImageUrl, AppResource.AppMipmap.perch_pic_small);
                    } catch (Exception e1) {
                        FrescoUtils.setFrescoImg(playImages_createdUser_Head,"","",AppResource.AppMipmap.perch_pic_small);
                    }
                }
            } else {
                FrescoUtils.setFrescoImg(playImages_createdUser_Head,"","",AppResource.AppMipmap.userHead_default);
            }
            // Its reply may later replace the head image and the name shown here.
            getSubscriptDetail(newsDataBean.getWebSubsId());
            //只显示名字
            playImages_Attention_Name.setText(newsDataBean.getWebPlatName());
            // A positive createTime is formatted; zero or negative clears the label.
            if(newsDataBean.getCreateTime() > 0){
                playImages_time2.setText(MyTimeUtil.getStandardDate("" + newsDataBean.getCreateTime()));
            }else{
                playImages_time2.setText("");
            }
        } else {
            playImages_normal.setVisibility(View.VISIBLE);
            playImages_subscription.setVisibility(View.GONE);
            playImages_attention.setVisibility(View.GONE);
        }
    }
    //获取订阅号详情
    private void getSubscriptDetail(int webSubsId) {
        // Loads follow state and logo for the subscription; only a successful reply with data
        // makes the follow button visible.
        HashMap<String, String> params = new HashMap();
        params.put("webSubsId", webSubsId + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_DETAIL, params, new OnLoadListener<SubscriptDetailBean>() {

            @Override
            public void success(SubscriptDetailBean response) {
                if (response != null && response.getData() != null) {
                    playImages_attention.setVisibility(View.VISIBLE);
                    if (response.getData().getIsFollow() == 1) {
                        isAttention = true;
                        playImages_attention.setImageResource(R.mipmap.is_subscription);
                    } else {
                        isAttention = false;
                        playImages_attention.setImageResource(R.mipmap.no_subscription);
                    }
                    // A positive logo id is put between FILE_BASE_URL and TYPE_TRANSCODE, so id
                    // 3004 gives FILE_BASE_URL + "3004" + TYPE_TRANSCODE.
                    if (response.getData().getWebPlatLogo() > 0) {
                        String url = UrlConstant.FILE_BASE_URL + response.getData().getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                        try {
                            FrescoUtils.setFrescoImg(playImages_createdUser_Head, url, url, AppResource.AppMipmap.perch_pic_small, true);
                        } catch (Exception e) {
                            try {
                                FrescoUtils.setFrescoImg(playImages_createdUser_Head, "", url, AppResource.AppMipmap.perch_pic_small, true);
                            } catch (Exception e1) {
                                FrescoUtils.setFrescoImg(playImages_createdUser_Head, "", "", AppResource.AppMipmap.perch_pic_small, true);
                            }
                        }
                    }
                    playImages_Attention_Name.setText(response.getData().getWebPlatName());
                }
            }

            @Override
            public void fail(OkHttpException e) {

            }
        }, SubscriptDetailBean.class);
    }

    @Override
    public void setEvents() {
        // Toggles the caption between two lines and 1500 lines; taps before the detail loads are
        // ignored.
        playImages_msg_showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsDataBean == null) {
                    return;
                }
                if (playImages_msg_showMore.isSelected()) {
                    playImages_msg_showMore.setSelected(false);
                    playImages_msg.setMaxLines(2);
                } else {
                    playImages_msg_showMore.setSelected(true);
                    playImages_msg.setMaxLines(1500);
                }
            }
        });
    }

    /**
     * Chooses among three displays: raw bitmap bytes go straight to the PhotoView with saving
     * hidden and return early, which skips the title and source text below; a non-empty URL list
     * builds the pager; otherwise only the text fields are filled.
     */
    private void loadData() {
        if (imageBitmap != null) {
            playImages_Save_pic.setVisibility(View.GONE);
            playImages_pic.setImageBitmap(BitmapFactory.decodeByteArray(imageBitmap, 0, imageBitmap.length));
            return;
        } else if (imageUrls != null && !"".equals(imageUrls) && imageUrls.length() > 0) {
            // split drops trailing empty strings, so a trailing comma does not add a page; an
            // empty imageSummarize splits into one empty element.
            String[] pics = imageUrls.split(",");
            String[] summarizes = imageSummarize.split(",");
            Log.d("BigPicActivity", "\u8981\u52a0\u8f7d\u7684\u56fe\u7247\u5730\u5740 --> " + pics);
            // The length check covers the no-caption case, where the single element is empty
            // rather than "null".
            if (imageSummarize.length() <= 0 || "null".equals(summarizes[0])) {
                playImages_msg.setText("");
                playImages_msg.setVisibility(View.GONE);
            } else {
                playImages_msg.setText(summarizes[0]);
                playImages_msg.setVisibility(View.VISIBLE);
            }
            play_images_index.setText("1");
            play_images_total.setText("/" + pics.length);
            // Editor info shows only on the last image page, so with a single image it shows at
            // once.
            if(pics.length == 1){
                ll_editor_info.setVisibility(View.VISIBLE);
            }else{
                ll_editor_info.setVisibility(View.GONE);
                playImages_watermark.setVisibility(View.GONE);
            }
            // Measures the caption plus a two-character suffix against the view width and shows
            // the expand button when the ratio is above 2, for example 900px over a 400px view
            // gives 2.25. This initial pass never hides the button; only onPageSelected does.
            if (playImages_msg.getPaint().measureText(playImages_msg.getText().toString() + "\u4e24\u5b57") / (float) playImages_msg.getWidth() > 2) {
                playImages_msg_showMore.setVisibility(View.VISIBLE);//计算 Tv 是否展示不全
            }
            playImages_pic.setVisibility(View.GONE);
            playImages_picsViewpager.setVisibility(View.VISIBLE);
            // One BigPicFragment per URL, so with a recommendation page fragments.size() is
            // pics.length + 1.
            fragments = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                fragments.add(BigPicFragment.newsInstance(pics[i]));
            }
            //添加尾页,用于显示关联推荐
            if (newsDataBean.getWebManuscriptPublishEntities() != null && newsDataBean.getWebManuscriptPublishEntities().size() > 0) {
                fragments.add(new Fragment_ImagesRecommend(newsDataBean.getWebManuscriptPublishEntities()));
            }
            FragmentViewPageAdapter fragmentViewPageAdapter = new FragmentViewPageAdapter(getSupportFragmentManager());
            fragmentViewPageAdapter.setData(fragments);
            playImages_picsViewpager.setAdapter(fragmentViewPageAdapter);
            // Applies the starting page by hand because the page listener is attached only
            // afterwards. A position past the caption array throws on the lookup, and the catch
            // sends the pager back to page 0 while nowShowIndex keeps the value already set.
            try {
                playImages_picsViewpager.setCurrentItem(position);
                nowShowIndex = position;
                if (imageSummarize.length() <= 0 || "null".equals(summarizes[position])) {
                    playImages_msg.setText("");
                    playImages_msg.setVisibility(View.GONE);
                } else {
                    playImages_msg.setText(summarizes[position]);
                    playImages_msg.setVisibility(View.VISIBLE);
                }
                play_images_index.setText("" + (position + 1));
                play_images_total.setText("/" + pics.length);
                if(pics.length == (position + 1)){
                    ll_editor_info.setVisibility(View.VISIBLE);
                }else{
                    ll_editor_info.setVisibility(View.GONE);
                    playImages_watermark.setVisibility(View.GONE);
                }
                if (playImages_msg.getPaint().measureText(playImages_msg.getText().toString() + "\u4e24\u5b57") / (float) playImages_msg.getWidth() > 2) {
                    playImages_msg_showMore.setVisibility(View.VISIBLE);//计算 Tv 是否展示不全
                }
            } catch (Exception e) {
                playImages_picsViewpager.setCurrentItem(0);
            }
            playImages_picsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Kept current so save and the permission callback act on the page in view.
                    nowShowIndex = position;
                    if (newsDataBean.getWebManuscriptPublishEntities() != null && newsDataBean.getWebManuscriptPublishEntities().size() > 0) {
                        // With recommendations the last fragment is the recommendation page, for
                        // example three images give fragments 0 to 3 and page 3 hides the info bar
                        // and share button; more is hidden on every page.
                        if (position == fragments.size() - 1) {
                            playImages_more.setVisibility(View.GONE);
                            playImages_infoLayout.setVisibility(View.GONE);
                            playImages_share.setVisibility(View.INVISIBLE);
                        } else {
                            playImages_more.setVisibility(View.GONE);
                            playImages_infoLayout.setVisibility(View.VISIBLE);
                            playImages_share.setVisibility(View.VISIBLE);
                            // Captions are indexed by page, which works because the recommendation
                            // page is handled in the branch above.
                            if (imageSummarize.length() <= 0 || "null".equals(summarizes[position])) {
                                playImages_msg.setText("");
                                playImages_msg.setVisibility(View.GONE);
                            } else {
                                playImages_msg.setText(summarizes[position]);
                                playImages_msg.setVisibility(View.VISIBLE);
                            }
                            play_images_index.setText("" + (position + 1));
                            play_images_total.setText("/" + pics.length);
                            if(pics.length == (position + 1)){
                                ll_editor_info.setVisibility(View.VISIBLE);
                            }else{
                                ll_editor_info.setVisibility(View.GONE);
                                playImages_watermark.setVisibility(View.GONE);
                            }
                            if (playImages_msg.getPaint().measureText(playImages_msg.getText().toString() + "\u4e24\u5b57") / (float) playImages_msg.getWidth() > 2) {
                                playImages_msg_showMore.setVisibility(View.VISIBLE);//计算 Tv 是否展示不全
                            } else {
                                playImages_msg_showMore.setVisibility(View.GONE);//计算 Tv 是否展示不全
                            }
                        }
                    } else {
                        // Without recommendations every page is an image page, so captions and the
                        // counter update on each change.
                        if (imageSummarize.length() <= 0 || "null".equals(summarizes[position])) {
                            playImages_msg.setText("");
                            playImages_msg.setVisibility(View.GONE);
                        } else {
                            playImages_msg.setText(summarizes[position]);
                            playImages_msg.setVisibility(View.VISIBLE);
                        }
                        play_images_index.setText("" + (position + 1));
                        play_images_total.setText("/" + pics.length);
                        if(pics.length == (position + 1)){
                            ll_editor_info.setVisibility(View.VISIBLE);
                        }else{
                            ll_editor_info.setVisibility(View.GONE);
                            playImages_watermark.setVisibility(View.GONE);
                        }
                        if (playImages_msg.getPaint().measureText(playImages_msg.getText().toString() + "\u4e24\u5b57") / (float) playImages_msg.getWidth() > 2) {
                            playImages_msg_showMore.setVisibility(View.VISIBLE);//计算 Tv 是否展示不全
                        } else {
                            playImages_msg_showMore.setVisibility(View.GONE);//计算 Tv 是否展示不全
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            playImages_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // detailType "13" sends isTopic 2 to the share dialog, anything else sends 1.
                    int isTopic = 1;
                    if(!TextUtils.isEmpty(detailType) && ("13".equals(detailType))){
                        isTopic = 2;
                    }
                    new BottomDialog().showShareDialog(me,"sharePic",webPubId,newsDataBean.getWebColId(),imgPath,imagesTitle,
                            newsDataBean.getWebSrcSummary(),newsDataBean.getWebSoleId(),isTopic,newsDataBean);
                }
            });
            playImages_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing is refused with a toast unless shareSwitch is 1; the more button has
                    // no such check.
                    if(AppConstant.shareSwitch != 1){
                        ToastUtils.show("\u7a3f\u4ef6\u6682\u4e0d\u652f\u6301\u5206\u4eab");
                        return;
                    }
                    int isTopic = 1;
                    if(!TextUtils.isEmpty(detailType) && ("13".equals(detailType))){
                        isTopic = 2;
                    }
                    new BottomDialog().showShareDialog(me,"sharePic",webPubId,newsDataBean.getWebColId(),imgPath,imagesTitle,
                            newsDataBean.getWebSrcSummary(),newsDataBean.getWebSoleId(),isTopic,newsDataBean);
                }
            });
        }
        // Runs for both the pager and the text-only case, but not after the early bitmap return.
        if (newsDataBean != null) {
            playImages_title.setText(newsDataBean.getWebSrcTitle());
            String time = "";
            if(newsDataBean.getCreateTime() > 0){
                time = MyTimeUtil.getStandardDateListDetails("" + newsDataBean.getCreateTime());
            }
            if (TextUtils.isEmpty(newsDataBean.getWebSrcSource())) {
                playImages_source.setText(time);
            } else {
                // Source and time are joined with four spaces; without a source only the time
                // shows.
                playImages_source.setText(newsDataBean.getWebSrcSource() + "    " + time);
            }
            String editor = newsDataBean.getWebSrcAuthor();
            String limit_editor = newsDataBean.getWebSrcReporter();
            // Each editor row shows only when its name is non-empty.
            if (!TextUtils.isEmpty(editor)) {
                ll_play_image_edit.setVisibility(View.VISIBLE);
            } else {
                ll_play_image_edit.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(limit_editor)) {
                ll_play_image_limit_edit.setVisibility(View.VISIBLE);
            } else {
                ll_play_image_limit_edit.setVisibility(View.GONE);
            }

            play_image_edit.setText("\u7f16\u8f91: " + editor);
            play_image_limit_edit.setText("\u8d23\u4efb\u7f16\u8f91: " + limit_editor);

        }
    }

    /**
     * Keeps a per-item view count in the local LitePal table: an existing row for resourceId gets
     * its count raised by one and the time refreshed through updateAll on every matching row, for
     * example 4 becomes 5, and a missing row is inserted with count 1. A BrowseEB carrying the id
     * is posted either way.
     */
    private void addBrowseNum() {
        List<BrowseTable> browseTables = LitePal.where("newsid = ?", resourceId).find(BrowseTable.class);
        if (browseTables != null && browseTables.size() > 0) {
            BrowseTable newsTable = new BrowseTable();
            newsTable.setNum(browseTables.get(0).getNum() + 1);
            newsTable.setTime(System.currentTimeMillis());
            newsTable.updateAll("newsid = ?", resourceId);
        } else {
            BrowseTable newsTable = new BrowseTable();
            newsTable.setNewsId(resourceId);
            newsTable.setNum(1);
            newsTable.setTime(System.currentTimeMillis());
            if (!newsTable.save()) {
                Log.d("PlayNewsActivity", "\u6570\u636e\u4fdd\u5b58\u5931\u8d25");
            }
        }
        BrowseEB browseEB = new BrowseEB();
        browseEB.setId(resourceId);
        EventBus.getDefault().post(browseEB);
    }

    // 保存
    private void savePic(String url) {
        // Takes the extension from the last path segment of the URL and saves the file as
        // "Fact_" plus epoch seconds, e.g. ".../a.png" becomes "Fact_<seconds>.png"; a segment
        // without a dot (".../3004/transcode") gives ".jpg". Any exception, including one from a
        // null url, is only logged.
        try {
            String[] nameParts = url.substring(url.lastIndexOf("/") + 1).split("\\.");
            Log.d("BigPicActivity", "\u5927\u56fe\u6d4f\u89c8 \u8981\u4fdd\u5b58\u7684\u56fe\u7247\u5730\u5740 --> " + url);
            Log.d("BigPicActivity", "\u5927\u56fe\u6d4f\u89c8 \u8981\u4fdd\u5b58\u7684\u56fe\u7247\u7c7b\u578b --> " + nameParts[nameParts.length - 1]);
            // Without the permission it is asked for, and onRequestPermissionsResult saves once it
            // is granted.
            if (!new PermissionHandler(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123).hasPermissions()) {
                getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }

            OkhttpUtils.getInstener().download(url, FilePath.SaveImgPath, "Fact_" + String.valueOf(System.currentTimeMillis() / 1000) + "." + (nameParts.length > 1 ? nameParts[nameParts.length - 1] : "jpg"), new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    Log.d("BigPicActivity", "\u5927\u56fe\u6d4f\u89c8 \u4fdd\u5b58\u56fe\u7247 \u6210\u529f");
                    Toast.makeText(PlayImagesActivity.this, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                    new SingleMediaScanner(PlayImagesActivity.this, file);
                }

                @Override
                public void onDownloading(int progress) {
                    Log.d("BigPicActivity", "\u5927\u56fe\u6d4f\u89c8 \u4fdd\u5b58\u56fe\u7247 \u8fdb\u5ea6 --> " + progress);
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    Log.d("BigPicActivity", "\u5927\u56fe\u6d4f\u89c8 \u4fdd\u5b58\u56fe\u7247 \u5f02\u5e38 --> " + e);
                }
            });
        } catch (Exception e) {
            Log.d("BigPicActivity", "\u5927\u56fe\u6d4f\u89c8 \u4fdd\u5b58\u56fe\u7247 \u5f02\u5e38 --> " + e);
        }
    }

    /**
     * 请求权限
     */
    private void getPermissions(String... permiss) {
        // Request code 123 must match the check in onRequestPermissionsResult for the save to
        // resume.
        PermissionHandler ph = new PermissionHandler(this, permiss, 123);
        ph.requestPermissionsWithExplanation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the save for the page in view once the first permission is granted; the index
        // check keeps the recommendation page, whose index equals the URL count, out.
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && imageUrls != null && nowShowIndex < imageUrls.split(",").length) {
            savePic(imageUrls.split(",")[nowShowIndex]);
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not else-ifs, so each one is tested for every click.
        if (v.getId() == R.id.playImages_back) {
            finish();
        }
        // Follow taps do nothing unless the stored "Module_Pae_Number_Permission" flag is true.
        if (v.getId() == R.id.playImages_attention &&
                BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission", false)) {
            attention();
        }
        if (v.getId() == R.id.playImages_edComment) {
            // The comment sheet opens only after the detail has loaded with a title and resourceId
            // is non-empty; the locate button below does the same.
            if (resourceId != null && resourceId.length() > 0 && newsDataBean != null &&!TextUtils.isEmpty(newsDataBean.getWebSrcTitle())) {
                ImagesCommentFragment infoCommentFragment = new ImagesCommentFragment(resourceId,newsDataBean.getWebSrcTitle(),webPubId,detailType);
                infoCommentFragment.show(me.getSupportFragmentManager(), "");
            }
        }
        if (v.getId() == R.id.playImages_locateComment) {
            if (resourceId != null && resourceId.length() > 0 && newsDataBean != null &&!TextUtils.isEmpty(newsDataBean.getWebSrcTitle())) {
                ImagesCommentFragment infoCommentFragment = new ImagesCommentFragment(resourceId,newsDataBean.getWebSrcTitle(),webPubId,detailType);
                infoCommentFragment.show(me.getSupportFragmentManager(), "");
            }
        }
        if (v.getId() == R.id.playImages_Collection) {
            // Collecting is allowed only when collectionSwitch is 1; likes follow the same rule
            // with likeSwitch.
            if(AppConstant.collectionSwitch == 1){
                imagesCollection();
            }else{
                ToastUtils.show("\u7a3f\u4ef6\u6682\u4e0d\u652f\u6301\u6536\u85cf");
            }

        }
        // Saves the URL of the page in view; on the recommendation page nowShowIndex equals the
        // URL count, for example 3 with three images, and the check fails.
        if (v.getId() == R.id.playImages_Save_pic && imageUrls != null && nowShowIndex < imageUrls.split(",").length) {
            savePic(imageUrls.split(",")[nowShowIndex]);
        }
        if (v.getId() == R.id.playImages_Zan) {
            if(AppConstant.likeSwitch == 1){
                imagesZan();
            }else{
                ToastUtils.show("\u7a3f\u4ef6\u6682\u4e0d\u652f\u6301\u70b9\u8d5e");
            }
        }
    }

    //图片收藏
    private void imagesCollection() {
        // Sends the user to login when signed out; otherwise posts the ids, and on success flips
        // isCollection and its icon with a toast, without fetching the state again.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            if (newsDataBean == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("webSoleId", newsDataBean.getWebSoleId());
            params.put("webSrcId", "" + newsDataBean.getWebSrcId());
            params.put("webSrcType", "" + newsDataBean.getWebSrcType());
            params.put("webPubId", webPubId);
            if(!TextUtils.isEmpty(detailType) && ("13".equals(detailType))){
              params.put("detailType",detailType);
            }
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_COLLECTION, params, new OnLoadListener<CommonBean>() {

                @Override
                public void success(CommonBean response) {
                    if (isCollection) {
                        Toast.makeText(PlayImagesActivity.this, "\u53d6\u6d88\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
                        playImages_Collection.setImageResource(R.mipmap.playimages_collection);
                        isCollection = false;
                    } else {
                        Toast.makeText(PlayImagesActivity.this, "\u6536\u85cf\u6210\u529f", Toast.LENGTH_SHORT).show();
                        playImages_Collection.setImageResource(R.mipmap.playnews_iscollection);
                        isCollection = true;
                    }
                }

                @Override
                public void fail(OkHttpException e) {
                    if (e != null) {
                        ToastUtils.show(e.getEmsg());
                    }
                }
            }, CommonBean.class);
        }
    }

    //图片点赞
    private void imagesZan() {
        // Same flow as collecting, against the like endpoint and with no success toast.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            if (newsDataBean == null) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("webSoleId", newsDataBean.getWebSoleId());
            params.put("webSrcId", "" + newsDataBean.getWebSrcId());
            params.put("webSrcType", "" + newsDataBean.getWebSrcType());
            params.put("webPubId", webPubId);
            if(!TextUtils.isEmpty(detailType) && ("13".equals(detailType))){
                params.put("detailType",detailType);
            }
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_LIKE, params, new OnLoadListener<CommonBean>() {

                @Override
                public void success(CommonBean response) {
                    if (isZan) {
                        playImages_Zan.setImageResource(R.mipmap.playimages_zan);
                        isZan = false;
                    } else {
                        playImages_Zan.setImageResource(R.mipmap.playnews_iszan);
                        isZan = true;
                    }
                }

                @Override
                public void fail(OkHttpException e) {
                    if (e != null) {
                        ToastUtils.show(e.getEmsg());
                    }
                }
            }, CommonBean.class);
        }
    }

    //订阅
    private void attention() {
        // Both branches post the same params to the same endpoint; each success handler reads
        // isAttention to choose the toast, icon and event flag, 2 when it was following and 1 when
        // it was not, then inverts it and posts a SubscriptionStatusEB with the subscription id.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(this);
        } else {
            if (newsDataBean.getWebSubsId() != -1) {
                HashMap<String, String> params = new HashMap<>();
                params.put("webSubsIds", "" + newsDataBean.getWebSubsId());
                if (isAttention) {
                    //取消订阅
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, params, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean response) {
                            SubscriptionStatusEB subscriptionStatusEB = new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId("" + newsDataBean.getWebSubsId());
                            if (isAttention) {
                                Toast.makeText(PlayImagesActivity.this, "\u53d6\u6d88\u8ba2\u9605\u6210\u529f", Toast.LENGTH_SHORT).show();
                                playImages_attention.setImageResource(R.mipmap.no_subscription);
                                subscriptionStatusEB.setFlag(2);
                                isAttention = false;
                            } else {
                                playImages_attention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayImagesActivity.this, "\u8ba2\u9605\u6210\u529f", Toast.LENGTH_SHORT).show();
                                subscriptionStatusEB.setFlag(1);
                                isAttention = true;
                            }
                            EventBus.getDefault().post(subscriptionStatusEB);
                        }

                        @Override
                        public void fail(OkHttpException e) {
                            if (e != null) {
                                ToastUtils.show(e.getEmsg());
                            }
                        }
                    }, CommonBean.class);
                } else {
                    //订阅
                    BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, params, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean response) {
                            SubscriptionStatusEB subscriptionStatusEB = new SubscriptionStatusEB();
                            subscriptionStatusEB.setSubscriptionNumberId("" + newsDataBean.getWebSubsId());
                            if (isAttention) {
                                Toast.makeText(PlayImagesActivity.this, "\u53d6\u6d88\u8ba2\u9605\u6210\u529f", Toast.LENGTH_SHORT).show();
                                playImages_attention.setImageResource(R.mipmap.no_subscription);
                                subscriptionStatusEB.setFlag(2);
                                isAttention = false;
                            } else {
                                playImages_attention.setImageResource(R.mipmap.is_subscription);
                                Toast.makeText(PlayImagesActivity.this, "\u8ba2\u9605\u6210\u529f", Toast.LENGTH_SHORT).show();
                                subscriptionStatusEB.setFlag(1);
                                isAttention = true;
                            }
                            EventBus.getDefault().post(subscriptionStatusEB);
                        }

                        @Override
                        public void fail(OkHttpException e) {
                            if (e != null) {
                                ToastUtils.show(e.getEmsg());
                            }
                        }
                    }, CommonBean.class);
                }
            } else {
                // Shown when the item has no subscription, that is webSubsId -1.
                Toast.makeText(this, "\u4e0d\u662f" + AppResource.AppString.subscription_Title_Name, Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CommentStatusEB commentEB) {

    }
    /**
     * "13" selects the subscription endpoints in initData and adds detailType to the collect and
     * like requests.
     */
    public String detailType;
    /**
     * Handed unchanged to the learning record written in onDestroy.
     */
    public ScriptsBean dataBean;
    @Override
    protected void onDestroy() {
        // A learning record with duration 0 is saved only when a detail with a non-empty webSoleId
        // was loaded.
        if(newsDataBean != null && !TextUtils.isEmpty(newsDataBean.getWebSoleId())){
            LearnDurationManager.getInstance().saveLearnRecord(newsDataBean.getWebSoleId(), 0L, dataBean);
        }
        super.onDestroy();
    }
}
