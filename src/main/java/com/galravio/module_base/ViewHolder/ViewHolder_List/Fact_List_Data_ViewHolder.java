/*
 * Binds one post row in a RecyclerView list: author avatar and name, a follow or delete icon, text
 * with a tappable "#topic" prefix, one kind of media (image grid, video cover or audio bar),
 * location, review status, and the like, comment and share row. setData runs on each bind; it
 * casts the item to FactListBean.DataBean.ListBean and keeps it in the bean field, and every click
 * listener reads that field when tapped. Like, follow and delete requests go through
 * BaseServiceImp; their success callbacks update the same bean and views, then report through
 * OnNotifyDataListener and EventBus. So setOnNotifyDataListener must be called before a follow or
 * delete can succeed. Audio plays through StarrySky and reports the playing row to a
 * FactListRecAdapter.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.utils.MD5;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.Bean.RefreshAttentionStateBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.FactImage2Adapter;
import com.galravio.module_base.adapter.FactImage3Adapter;
import com.galravio.module_base.adapter.FactImageAdapter;
import com.galravio.module_base.adapter.FactListRecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.MorePopUpWindow;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance stays tied to one row view and is rebound many times. The Context it receives is
 * cast to AppCompatActivity for dialogs, bottom menus and the login screen, so it must be an
 * AppCompatActivity.
 */
public class Fact_List_Data_ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used for Glide loads, resources, popups and dialogs. Setting it in the constructor lets
     * every bind and listener share the same screen context.
     */
    private Context mContext;
    /**
     * Hides the inherited public itemView field. The constructor sets both to the same view.
     */
    public View itemView;

    //头像
    private ImageView factListUserHead;
    //用户姓名
    private TextView factListUserName;
    //关注状态
    private ImageView factListAttentionImg;
    //报料的文字内容
    private TextView factListMsg;
    //图片列表
    private RecyclerView factListFileList;
    //视频
    private RelativeLayout factListFileItemVideoLayout;
    /**
     * Video cover image. It is filled from FILE_BASE_URL + video id + TYPE_COVER.
     */
    private ImageView factListFileItemVideoThumb;
    /**
     * Video length label, formatted by DateUtil.timeConversion from a millisecond value.
     */
    private TextView factListFileItemVideoTime;

    //音频文件
    private LinearLayoutCompat fact_list_file_item_playAudio;
    /**
     * Shows the raw duration string from the item followed by "s".
     */
    private AppCompatTextView fact_list_file_item_audioDuration;

    //报料的时间
    private TextView factListReleaseTime;

    //分享的图标和数量
    private LinearLayout factListShareLayout;
    /**
     * Only the enclosing share layout's visibility and click are managed by this holder.
     */
    private ImageView factListShareImg;
    private TextView factListShareCount;

    //评论图标和数量
    private LinearLayout factListCommentLayout;
    /**
     * Only the count text next to it is set during binding.
     */
    private ImageView factListCommentImg;
    private TextView factListCommentCount;

    //点赞的图标和数量
    private LinearLayout factListLikeLayout;
    /**
     * The like icon is swapped between two mipmaps by setData and by doZan.
     */
    private ImageView factListLikeImg;
    /**
     * Holds bean.getLikeCount() as text. doZan rewrites it after a successful toggle.
     */
    private TextView factListLikeCount;

    //定位信息
    private LinearLayoutCompat fact_list_locationLayout;
    /**
     * Row shown only in style mode for the current user's own posts. Tapping it opens a one-entry
     * delete menu.
     */
    private LinearLayout ll_delete_detail;
    /**
     * Filled only when the item has a non-empty location.
     */
    private AppCompatTextView fact_list_locationTxt;

    //底部布局
    private LinearLayout factListBottomLayout;
    /**
     * Divider that is hidden and shown together with the bottom layout.
     */
    private View line;

    /**
     * The three image adapters are created anew on each image bind. The fields exist so
     * initListener, initListener2 and initListener3 can attach click listeners to the newest
     * instance.
     */
    private FactImageAdapter imageAdapter;
    private FactImage2Adapter image2Adapter;
    private FactImage3Adapter image3Adapter;
    /**
     * The currently bound item, assigned in setData. Listeners read it at tap time, so a tap after
     * the row is rebound acts on the newer item. It stays null until setData first receives a
     * ListBean, which is why the image click handlers check for null.
     */
    private FactListBean.DataBean.ListBean bean;

    /**
     * Normal header (avatar, name, time) that is replaced by the date column when isDateShow is
     * true.
     */
    private RelativeLayout rl_item_fact_title;
    /**
     * Date column shown instead of the header when isDateShow is true.
     */
    private LinearLayout ll_date_layout;

    /**
     * Two-digit day of month derived from the creation timestamp.
     */
    private TextView tv_fact_item_day;
    /**
     * Year and month in "yyyy.MM" form derived from the creation timestamp.
     */
    private TextView tv_fact_item_year_month;

    /**
     * Shown only for the current user's rejected posts when the bottom row is hidden. It carries
     * the remark when one exists.
     */
    private TextView fact_refuse_reason;

    /**
     * Hidden on every bind, but it still receives a click listener that opens the MorePopUpWindow
     * delete flow.
     */
    private ImageView more_delete; //更多 --删除
    /**
     * Badge shown only when isMyFact is true and the current user wrote the post.
     */
    private TextView fact_status;//报料状态 例如 待审核，已审核

    /**
     * Built in setData for audio posts with a non-empty audio id. Its song id is the MD5 hex of
     * the URL, and that id keys the player listener and the removal calls in releaseAudio.
     */
    private SongInfo songInfo;

    /**
     * Only the player listener's stage callbacks change this flag. playAudio reads it to choose
     * between starting playback and releasing it.
     */
    private boolean isOnPlayAudio = false;

    /**
     * 列表数据刷新回调
     */
    public interface OnNotifyDataListener {
        /**
         * Called after a follow toggle succeeds, with 1 when the author is now followed, 0 when
         * unfollowed, and the author's user id.
         */
        void onNotifyAllData(int position, String userId);
        /**
         * Called after a delete succeeds, with the adapter position captured when the row was
         * bound.
         */
        void onNotifyData(int position);
    }

    /**
     * Read without a null check in the attention and delete success callbacks, so it must be set
     * before either request completes.
     */
    OnNotifyDataListener onNotifyDataListener;

    /**
     * 九宫格图片的加载与点击
     */
    NineGridImageViewAdapter<String> nineGridImageViewAdapter = new NineGridImageViewAdapter<String>() {
        // Adapter for a nine-grid image view. It draws each cell and opens the big-picture screen
        // on tap.
        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            // Uses the holder's mContext instead of the context argument. Cells get the small
            // placeholder and a corner radius taken from dp_4 in pixels.
            GlideUtils.getInstance().setRadiusImg(mContext, imageView, s, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        }

        // Runs when a grid cell is tapped.
        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            // Taps before the first bind are ignored.
            if (bean == null) {
                return;
            }
            // The big-picture route receives the item's raw comma-separated id string, not the
            // URLs built for display, together with the tapped index.
            String webPictureId = bean.getWebPictureId();
            // Empty id lists do not navigate.
            if(!TextUtils.isEmpty(webPictureId)) {
                Log.d("PageUtils", "获取图集详情 要加载的图片集合 --> " + webPictureId);
                ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", webPictureId).withInt("position", index).navigation();
            }
        }
    };

    /**
     * Selects the topic detail route and topic color, and enables the delete row for own posts.
     * setData and the listeners read it, so setFrom must run before setData for the bind to
     * reflect it.
     */
    private boolean isFromStyle = false;
    public void setFrom(boolean isFromStyle) {
        this.isFromStyle = isFromStyle;
    }

    /**
     * Looks up every child view once. Each id must exist in the row layout with the view class it
     * is cast to, or the cast fails here.
     */
    public Fact_List_Data_ViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.mContext = context;

        factListUserHead = (ImageView) itemView.findViewById(R.id.fact_list_userHead);
        factListUserName = (TextView) itemView.findViewById(R.id.fact_list_userName);
        factListReleaseTime = (TextView) itemView.findViewById(R.id.fact_list_ReleaseTime);
        factListAttentionImg = (ImageView) itemView.findViewById(R.id.fact_list_attention_img);

        factListMsg = (TextView) itemView.findViewById(R.id.fact_list_Msg);
        factListFileList = (RecyclerView) itemView.findViewById(R.id.fact_list_fileList);
        factListFileItemVideoLayout = (RelativeLayout) itemView.findViewById(R.id.fact_list_file_item_video_layout);
        factListFileItemVideoThumb = (ImageView) itemView.findViewById(R.id.fact_list_file_item_video_Thumb);
        factListFileItemVideoTime = (TextView) itemView.findViewById(R.id.fact_list_file_item_video_time);

        fact_list_file_item_playAudio = (LinearLayoutCompat) itemView.findViewById(R.id.fact_list_file_item_playAudio);
        fact_list_file_item_audioDuration = (AppCompatTextView) itemView.findViewById(R.id.fact_list_file_item_audioDuration);

        factListShareLayout = (LinearLayout) itemView.findViewById(R.id.fact_list_share_Layout);
        factListShareImg = (ImageView) itemView.findViewById(R.id.fact_list_shareImg);
        factListShareCount = (TextView) itemView.findViewById(R.id.fact_list_shareCount);

        factListCommentLayout = (LinearLayout) itemView.findViewById(R.id.fact_list_comment_Layout);
        factListCommentImg = (ImageView) itemView.findViewById(R.id.fact_list_commentImg);
        factListCommentCount = (TextView) itemView.findViewById(R.id.fact_list_commentCount);

        factListLikeLayout = (LinearLayout) itemView.findViewById(R.id.fact_list_like_Layout);
        factListLikeImg = (ImageView) itemView.findViewById(R.id.fact_list_likeImg);
        factListLikeCount = (TextView) itemView.findViewById(R.id.fact_list_likeCount);

        fact_list_locationLayout = (LinearLayoutCompat) itemView.findViewById(R.id.fact_list_locationLayout);
        ll_delete_detail = (LinearLayout) itemView.findViewById(R.id.ll_delete_detail);
        fact_list_locationTxt = (AppCompatTextView) itemView.findViewById(R.id.fact_list_locationTxt);

        factListBottomLayout = (LinearLayout) itemView.findViewById(R.id.fact_list_bottom_layout);
        line = itemView.findViewById(R.id.line);

        rl_item_fact_title = (RelativeLayout) itemView.findViewById(R.id.rl_item_fact_title);
        ll_date_layout = (LinearLayout) itemView.findViewById(R.id.ll_date_layout);

        tv_fact_item_day = (TextView) itemView.findViewById(R.id.tv_fact_item_day);
        tv_fact_item_year_month = (TextView) itemView.findViewById(R.id.tv_fact_item_year_month);

        fact_refuse_reason = (TextView) itemView.findViewById(R.id.fact_refuse_reason);
        more_delete = (ImageView) itemView.findViewById(R.id.more_delete);
        fact_status = (TextView) itemView.findViewById(R.id.fact_status);

        // When AppConstant.UMKey is empty the share row starts hidden. setData later sets the
        // share row's visibility from the review status on every bind.
        if(AppConstant.UMKey.isEmpty()){
            factListShareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置数据
     *
     * @param data
     * @param position
     */
    public <T> void setData(RecyclerView.Adapter adapter, T data, int position, boolean showKeyInfo, boolean isHideAttention, boolean headClick, boolean isMyAttentionDataControl, boolean isDateShow, boolean isMyFact,  boolean... isMoreControlBottom) {
        // Items that are null or not a ListBean are skipped entirely, so the recycled views keep
        // their previous content. Of the flags: showKeyInfo makes the topic tappable, headClick
        // attaches the avatar listener, isMyAttentionDataControl turns the follow icon into a
        // delete icon on own posts, and the optional isMoreControlBottom[0] hides the bottom row
        // and allows the rejection reason.
        if (null != data && data instanceof FactListBean.DataBean.ListBean) {
            // Hiding happens before the item is read. The follow block below shows the icon again
            // only when isHideAttention is false.
            if(isHideAttention){
                factListAttentionImg.setVisibility(View.GONE);
            }

            bean = (FactListBean.DataBean.ListBean) data;

            //获取当前用户 id
            String userid = BaseApp.userSP.getString("userId", "");

            // Status mapping: 1 shows "reviewed" ("已审核"), 2 shows "rejected" ("已打回") with its own
            // text color and background, and any other value shows "pending review" ("待审核").
            if(isMyFact && userid.equals(bean.getCreateUser())){
                more_delete.setVisibility(View.GONE);
                fact_status.setVisibility(View.VISIBLE);

                int webPersonalnewsStatus = bean.getWebPersonalnewsStatus();
                if (webPersonalnewsStatus == 1){
                    fact_status.setText("已审核");
                    fact_status.setTextColor(Color.parseColor("#666666"));
                    fact_status.setBackgroundResource(R.drawable.fact_status_bg);
                } else if (webPersonalnewsStatus == 2){
                    fact_status.setText("已打回");
                    fact_status.setTextColor(Color.parseColor("#BE1928"));
                    fact_status.setBackgroundResource(R.drawable.fact_status_reject_bg);
                } else {
                    fact_status.setText("待审核");
                    fact_status.setTextColor(Color.parseColor("#666666"));
                    fact_status.setBackgroundResource(R.drawable.fact_status_bg);
                }

            }else {
                more_delete.setVisibility(View.GONE);
                fact_status.setVisibility(View.GONE);
            }


            // The popup's delete action first requires login and then that the stored creator
            // matches the current user. Other users get no dialog. Confirming calls delete with
            // the position captured at bind time.
            more_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MorePopUpWindow morePopUpWindow = new MorePopUpWindow(mContext);
                    morePopUpWindow.showPopWindow(v);
                    morePopUpWindow.setOnDeleteItem(new MorePopUpWindow.OnDeleteItem() {
                        @Override
                        public void deleteItem() {
                            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                                if (bean.getCreateUser().equals(BaseApp.userSP.getString("userId", ""))) {

                                    TextInfo menuInfo = new TextInfo();
                                    menuInfo.setFontColor(Color.parseColor("#BE1928"));

                                    TextInfo cancelInfo = new TextInfo();
                                    cancelInfo.setFontColor(Color.parseColor("#999999"));

                                    TextInfo titleInfo = new TextInfo();
                                    titleInfo.setFontColor(Color.parseColor("#333333"));

                                    // The cast requires mContext to be an AppCompatActivity. The
                                    // three TextInfo objects color the OK button, the cancel
                                    // button and message, and the title.
                                    MessageDialog messageDialog = MessageDialog.show((AppCompatActivity) mContext, "提示", "确认删除该报料", "确定", "取消");
                                    messageDialog.setOkButton(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            delete(bean.getWebPersonalnewsId(), position);
                                            return false;
                                        }
                                    }).setTitleTextInfo(titleInfo);
                                    messageDialog.setButtonPositiveTextInfo(menuInfo)
                                            .setButtonTextInfo(cancelInfo)
                                            .setMessageTextInfo(cancelInfo);
                                }
                            } else {
                                LoginUtils.getInstance().toLogin((AppCompatActivity) mContext);
                            }
                        }
                    });
                }
            });

            // Only the first vararg is read. A missing or empty array keeps the bottom row and
            // divider visible.
            if (null != isMoreControlBottom && isMoreControlBottom.length > 0) {
                boolean isHideBottomLayout = isMoreControlBottom[0];

                if (isHideBottomLayout) {
                    factListBottomLayout.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                } else {
                    factListBottomLayout.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                }
            } else {
                factListBottomLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }

            // An empty avatar id passes "" so GlideUtils falls back to the default head. Otherwise
            // the URL is FILE_BASE_URL + id + TYPE_TRANSCODE.
            String webUserAvatar = bean.getWebUserAvatar();
            if (TextUtils.isEmpty(webUserAvatar)) {
                GlideUtils.getInstance().setRoundImg(mContext, factListUserHead, "", AppResource.AppMipmap.userHead_default);
            } else {
                String url = UrlConstant.FILE_BASE_URL + webUserAvatar + UrlConstant.TYPE_TRANSCODE;
                GlideUtils.getInstance().setRoundImg(mContext, factListUserHead, url, AppResource.AppMipmap.userHead_default);
            }
            factListUserName.setText(bean.getWebUserName());

            //设置关注按钮状态
            if(!TextUtils.isEmpty(bean.getCreateUser())){
                // The icon is made visible again only when the caller did not ask to hide it.
                if(!isHideAttention){
                    factListAttentionImg.setVisibility(View.VISIBLE);
                }

                // Icon table: on the user's own post with isMyAttentionDataControl set, the delete
                // icon is used whatever the relation. Otherwise "0" gives the follow icon and any
                // other non-empty value gives the followed icon. An empty relation sets no icon
                // here.
                if(!TextUtils.isEmpty(bean.getIsRelation())){
                    //0：未关注 1：已经关注
                    if("0".equals(bean.getIsRelation())){
                        if(bean.getCreateUser().equals(BaseApp.userSP.getString("userId",""))){
                            if(isMyAttentionDataControl){
                                factListAttentionImg.setImageResource(R.mipmap.app_delete_icon);
                            } else {
                                factListAttentionImg.setImageResource(R.mipmap.bg_focus_icon);
                            }

                        }else {
                            factListAttentionImg.setImageResource(R.mipmap.bg_focus_icon);
                        }
                    }else{
                        if(bean.getCreateUser().equals(BaseApp.userSP.getString("userId",""))){
                            if(isMyAttentionDataControl){
                                factListAttentionImg.setImageResource(R.mipmap.app_delete_icon);
                            }else {
                                factListAttentionImg.setImageResource(R.mipmap.bg_been_focus_icon);
                            }
                        }else {
                            factListAttentionImg.setImageResource(R.mipmap.bg_been_focus_icon);
                        }
                    }
                }


            }else {
                // Posts without a creator id get no follow icon, because the click handler below
                // needs that id.
                factListAttentionImg.setVisibility(View.GONE);
            }


            // The creation timestamp is in seconds. Multiplying by 1000L turns it into
            // milliseconds as a long before formatting into the day and "yyyy.MM" labels.
            if (isDateShow) {
                rl_item_fact_title.setVisibility(View.GONE);
                ll_date_layout.setVisibility(View.VISIBLE);

                String year_month = DateUtil.timeStampConverDate(bean.getCreateTimeStamp() * 1000L, "yyyy.MM");
                String day = DateUtil.timeStampConverDate(bean.getCreateTimeStamp() * 1000L, "dd");

                tv_fact_item_day.setText(day);
                tv_fact_item_year_month.setText(year_month);
            } else {
                rl_item_fact_title.setVisibility(View.VISIBLE);
                ll_date_layout.setVisibility(View.GONE);
            }

            // The release time receives the seconds value as a decimal string.
            factListReleaseTime.setText(MyTimeUtil.getStandardDateListDetails(bean.getCreateTimeStamp() + ""));

            // The delete row appears only in style mode and only for the current user's posts.
            if (isFromStyle && userid.equals(bean.getCreateUser())) {
                ll_delete_detail.setVisibility(View.VISIBLE);
            } else {
                ll_delete_detail.setVisibility(View.GONE);
            }

            // The bottom menu has one entry, so any selection triggers delete with the bind-time
            // position. The red TextInfo goes on the cancel button and the dark one on the menu
            // text.
            ll_delete_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextInfo menuInfo = new TextInfo();
                    menuInfo.setFontColor(Color.parseColor("#F93F46"));

                    TextInfo cancelInfo = new TextInfo();
                    cancelInfo.setFontColor(Color.parseColor("#333333"));

                    BottomMenu bottomMenu = BottomMenu.show((AppCompatActivity) mContext, new String[]{"删除"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            delete(bean.getWebPersonalnewsId(), position);
                        }
                    });
                    bottomMenu.setCancelButtonTextInfo(menuInfo);
                    bottomMenu.setMenuTextInfo(cancelInfo);
                    bottomMenu.setTitle("");
                }
            });

            // text
            if(TextUtils.isEmpty(bean.getWebPersonalnewsInfo()) && TextUtils.isEmpty(bean.getWebTopicName())){
                // The text view is hidden only when both the body and the topic are empty.
                factListMsg.setVisibility(View.GONE);
            }else {
                factListMsg.setVisibility(View.VISIBLE);

                // With a topic, the text becomes "#" + topic + body, with a null body treated as
                // "". Example: topic "news" and body "hi" give "#newshi".
                if(!TextUtils.isEmpty(bean.getWebTopicName())){
                    //有话题时，通过 SpannableStringBuilder 设置话题的文本样式
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if(!TextUtils.isEmpty(bean.getWebTopicName())){
                        builder.append("#" + bean.getWebTopicName() + (bean.getWebPersonalnewsInfo() == null ? "" : bean.getWebPersonalnewsInfo()));
                    }else{
                        builder.append(bean.getWebPersonalnewsInfo());
                    }

                    //话题可点击时，设置点击跳转
                    if(showKeyInfo){
                        // Opens the style-mode topic detail with actId, topicName and topicCount,
                        // or otherwise the topic list with title, id and type 0.
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                if (isFromStyle) {
                                    ARouter.getInstance().build("/module_practice_center/StyleHotActivitiesTopicDetailActivity")
                                            .withString("actId", bean.getWebTopicId())
                                            .withString("topicName", bean.getWebTopicName())
                                            .withString("topicCount", bean.getPersonalnewsCount())
                                            .navigation();
                                } else {
                                    ARouter.getInstance().build("/module_fact/TopicListActivity").withString("title", bean.getWebTopicName()).withString("id", bean.getWebTopicId()).withInt("type", 0).navigation();
                                }
                            }
                        };
                        // The span covers indices 0 to topic length + 1, which is the "#" plus the
                        // topic. For "#newshi" that is [0,5), covering "#news". The length check
                        // keeps the end inside the builder.
                        if (bean.getWebTopicName().length() < builder.length()) {
                            builder.setSpan(clickableSpan, 0, bean.getWebTopicName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }


                    // Applied whether or not the topic is tappable. It draws the prefix in the
                    // paint's link color without an underline.
                    NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
                    if (bean.getWebTopicName().length() < builder.length()) {
                        builder.setSpan(noUnderlineSpan, 0, bean.getWebTopicName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    //话题文字颜色
                    if (isFromStyle) {
                        // The topic color depends on isFromStyle and is applied over the same
                        // "#topic" range.
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_theme_practice_center));
                        if (bean.getWebTopicName().length() < builder.length()) {
                            builder.setSpan(foregroundColorSpan, 0, bean.getWebTopicName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.app_theme_color));
                        if (bean.getWebTopicName().length() < builder.length()) {
                            builder.setSpan(foregroundColorSpan, 0, bean.getWebTopicName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }

                    // LinkMovementMethod is what routes taps to the ClickableSpan. It is set for
                    // every topic post, even when showKeyInfo added no clickable span.
                    factListMsg.setMovementMethod(LinkMovementMethod.getInstance());
                    factListMsg.setText(builder);
                }else{
                    // Posts without a topic get the plain body text with no spans.
                    factListMsg.setText(bean.getWebPersonalnewsInfo());
                }
            }

            // file
            if (TextUtils.isEmpty(bean.getWebPictureId())
                    && TextUtils.isEmpty(bean.getWebVideoId())
                    && TextUtils.isEmpty(bean.getWebAudioId())) {
                // With no picture, video or audio id, all three media views are hidden. Each
                // visibility is changed only when it differs from the target.
                if(factListFileItemVideoLayout.getVisibility() != View.GONE){
                    factListFileItemVideoLayout.setVisibility(View.GONE);
                }
                if(factListFileList.getVisibility() != View.GONE){
                    factListFileList.setVisibility(View.GONE);
                }
                if (fact_list_file_item_playAudio.getVisibility() != View.GONE) {
                    fact_list_file_item_playAudio.setVisibility(View.GONE);
                }

                // The rejection reason rule is repeated in every media branch. It shows only when
                // the bottom row is hidden, the post is the current user's, and the status is 2. A
                // non-empty remark is appended after "审核未通过：" and a newline.
                boolean isHideBottomLayout;
                if (null != isMoreControlBottom && isMoreControlBottom.length > 0) {
                    isHideBottomLayout = isMoreControlBottom[0];
                } else {
                    isHideBottomLayout = false;
                }
                int status = bean.getWebPersonalnewsStatus();
                if (isHideBottomLayout && userid.equals(bean.getCreateUser())
                        && status == 2) {
                    fact_refuse_reason.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(bean.getRemark())) {
                        fact_refuse_reason.setText("审核未通过");
                    } else {
                        fact_refuse_reason.setText("审核未通过：\n" + bean.getRemark());
                    }
                } else {
                    fact_refuse_reason.setVisibility(View.GONE);
                }

            } else {
                // The media branch is chosen by the type string: "2" is video, "1" is images and
                // "3" is audio.
                if (bean.getWebPersonalnewsType().equals("2")) {
                    //视频

                    if(factListFileItemVideoLayout.getVisibility() != View.VISIBLE){
                        factListFileItemVideoLayout.setVisibility(View.VISIBLE);
                    }
                    if(factListFileList.getVisibility() != View.GONE){
                        factListFileList.setVisibility(View.GONE);
                    }

                    if (fact_list_file_item_playAudio.getVisibility() != View.GONE) {
                        fact_list_file_item_playAudio.setVisibility(View.GONE);
                    }

                    String webVideoId = bean.getWebVideoId();
                    // The cover URL is the video id between FILE_BASE_URL and TYPE_COVER.
                    String cover = UrlConstant.FILE_BASE_URL + webVideoId + UrlConstant.TYPE_COVER;

                    // If GlideUtils throws while setting up the load, the small placeholder is
                    // shown instead of the big one passed as the load placeholder.
                    try {
                        GlideUtils.getInstance().setTranscodeImg(mContext, factListFileItemVideoThumb, cover, AppResource.AppMipmap.perch_pic_big, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                    } catch (Exception e) {
                        factListFileItemVideoThumb.setImageResource(AppResource.AppMipmap.perch_pic_small);
                    }

                    if (!TextUtils.isEmpty(bean.getWebPersonalnewsDuration())) {
                        // The cast applies to the parsed float before the multiplication, so
                        // "12.7" becomes 12 and then 12000 ms.
                        long duration = (long) Float.parseFloat(bean.getWebPersonalnewsDuration()) * 1000L;
                        String formatTime = DateUtil.timeConversion(duration);
                        factListFileItemVideoTime.setText(formatTime);
                    } else {
                        factListFileItemVideoTime.setText("");
                    }

                    // On tap the cover and video URLs are rebuilt from the current bean. The catch
                    // retries navigation with only videoPath.
                    factListFileItemVideoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //拼接封面和视频地址，跳转到视频播放界面
                            String webVideoId = bean.getWebVideoId();

                            String cover = UrlConstant.FILE_BASE_URL + webVideoId + UrlConstant.TYPE_COVER;
                            String path = UrlConstant.FILE_BASE_URL + webVideoId + UrlConstant.TYPE_TRANSCODE;

                            try {
                                ARouter.getInstance().build("/module_base/BigVideoActivity").withString("videoPath", path).withString("imageUrl", cover).navigation();
                            } catch (Exception e) {
                                ARouter.getInstance().build("/module_base/BigVideoActivity").withString("videoPath", path).navigation();
                            }
                        }
                    });

                    boolean isHideBottomLayout;
                    if (null != isMoreControlBottom && isMoreControlBottom.length > 0) {
                        isHideBottomLayout = isMoreControlBottom[0];
                    } else {
                        isHideBottomLayout = false;
                    }
                    int status = bean.getWebPersonalnewsStatus();
                    if (isHideBottomLayout && userid.equals(bean.getCreateUser())
                            && status == 2) {
                        fact_refuse_reason.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(bean.getRemark())) {
                            fact_refuse_reason.setText("审核未通过");
                        } else {
                            fact_refuse_reason.setText("审核未通过：\n" + bean.getRemark());
                        }
                    } else {
                        fact_refuse_reason.setVisibility(View.GONE);
                    }
                } else if (bean.getWebPersonalnewsType().equals("1")) {
                    //图片

                    if(factListFileItemVideoLayout.getVisibility() != View.GONE){
                        factListFileItemVideoLayout.setVisibility(View.GONE);
                    }
                    if(factListFileList.getVisibility() != View.VISIBLE){
                        factListFileList.setVisibility(View.VISIBLE);
                    }
                    if (fact_list_file_item_playAudio.getVisibility() != View.GONE) {
                        fact_list_file_item_playAudio.setVisibility(View.GONE);
                    }

                    // The picture id string is split on commas into display URLs. For example
                    // "a,b" yields FILE_BASE_URL+"a"+TYPE_TRANSCODE and the same for "b". An empty
                    // id gives an empty list.
                    List<String> urls = new ArrayList<>();
                    String pictureId = bean.getWebPictureId();
                    if(!TextUtils.isEmpty(pictureId)) {
                        String[] split = pictureId.split(",");
                        for (String s : split) {
                            //网络图片对应的 url
                            String url = UrlConstant.FILE_BASE_URL + s + UrlConstant.TYPE_TRANSCODE;
                            urls.add(url);
                        }
                    }

                    boolean isHideBottomLayout;
                    if (null != isMoreControlBottom && isMoreControlBottom.length > 0) {
                        isHideBottomLayout = isMoreControlBottom[0];
                    } else {
                        isHideBottomLayout = false;
                    }
                    int status = bean.getWebPersonalnewsStatus();
                    if (isHideBottomLayout && userid.equals(bean.getCreateUser())
                            && status == 2) {
                        fact_refuse_reason.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(bean.getRemark())) {
                            fact_refuse_reason.setText("审核未通过");
                        } else {
                            fact_refuse_reason.setText("审核未通过：\n" + bean.getRemark());
                        }
                    } else {
                        fact_refuse_reason.setVisibility(View.GONE);
                    }
                    // The adapter is chosen by mode: the date layout uses FactImage2Adapter, a
                    // hidden bottom row uses FactImage3Adapter, and otherwise FactImageAdapter is
                    // used. A fresh adapter and listeners are created on each bind.
                    if (isDateShow) {
                        image2Adapter = new FactImage2Adapter();
                        initListener2();

                        // Typed as LinearLayoutManager because GridLayoutManager subclasses it, so
                        // either one fits.
                        LinearLayoutManager linearLayoutManager = null;

                        // 1 URL gives type 1 in a vertical list, 2 gives a 2-column grid, and 3
                        // gives a 3-column grid. Any other count, including 0 or 5, gives type 4
                        // in a vertical list.
                        if (urls.size() == 1) {
                            image2Adapter.setViewType(1);
                            linearLayoutManager = new LinearLayoutManager(mContext);
                        } else if (urls.size() == 2) {
                            image2Adapter.setViewType(2);
                            linearLayoutManager = new GridLayoutManager(mContext, 2);
                        } else if (urls.size() == 3) {
                            image2Adapter.setViewType(3);
                            linearLayoutManager = new GridLayoutManager(mContext, 3);
                        } else {
                            image2Adapter.setViewType(4);
                            linearLayoutManager = new LinearLayoutManager(mContext);
                        }

                        factListFileList.setAdapter(image2Adapter);
                        factListFileList.setLayoutManager(linearLayoutManager);
                        image2Adapter.setList(urls);
                    } else {
                        // This variant puts 2 or 4 URLs in a 2-column grid. Every other count
                        // except 1 (0, 3, 5 and up) uses a 3-column grid.
                        if (isHideBottomLayout) {
                            image3Adapter = new FactImage3Adapter();
                            initListener3();

                            LinearLayoutManager linearLayoutManager = null;
                            if (urls.size() == 1) {
                                image3Adapter.setViewType(1);
                                linearLayoutManager = new LinearLayoutManager(mContext);
                            } else if (urls.size() == 2 || urls.size() == 4) {
                                image3Adapter.setViewType(2);
                                linearLayoutManager = new GridLayoutManager(mContext, 2);
                            } else {
                                image3Adapter.setViewType(3);
                                linearLayoutManager = new GridLayoutManager(mContext, 3);
                            }
                            factListFileList.setAdapter(image3Adapter);
                            factListFileList.setLayoutManager(linearLayoutManager);
                            image3Adapter.setList(urls);
                        } else {
                            // Same count mapping as the date layout: 1 is a list, 2 and 3 are
                            // grids, and everything else is type 4 in a list.
                            imageAdapter = new FactImageAdapter();
                            initListener();
                            LinearLayoutManager linearLayoutManager = null;
                            if (urls.size() == 1) {
                                imageAdapter.setViewType(1);
                                linearLayoutManager = new LinearLayoutManager(mContext);
                            } else if (urls.size() == 2) {
                                imageAdapter.setViewType(2);
                                linearLayoutManager = new GridLayoutManager(mContext, 2);
                            } else if (urls.size() == 3) {
                                imageAdapter.setViewType(3);
                                linearLayoutManager = new GridLayoutManager(mContext, 3);
                            } else {
                                imageAdapter.setViewType(4);
                                linearLayoutManager = new LinearLayoutManager(mContext);
                            }
                            factListFileList.setAdapter(imageAdapter);
                            factListFileList.setLayoutManager(linearLayoutManager);
                            imageAdapter.setList(urls);
                        }
                    }

                } else if (bean.getWebPersonalnewsType().equals("3")) {
                    //音频

                    if(factListFileItemVideoLayout.getVisibility() != View.GONE){
                        factListFileItemVideoLayout.setVisibility(View.GONE);
                    }
                    if(factListFileList.getVisibility() != View.GONE){
                        factListFileList.setVisibility(View.GONE);
                    }

                    if (fact_list_file_item_playAudio.getVisibility() != View.VISIBLE) {
                        fact_list_file_item_playAudio.setVisibility(View.VISIBLE);
                    }

                    // A SongInfo is built only when an audio id exists. Using the MD5 of the URL
                    // as its id makes the same URL always produce the same id.
                    if (!TextUtils.isEmpty(bean.getWebAudioId())) {

                        String webAudioId = bean.getWebAudioId();
                        String url = UrlConstant.FILE_BASE_URL + webAudioId + UrlConstant.TYPE_TRANSCODE;

                        //1.通过歌曲地址播放
                        songInfo = new SongInfo();
                        songInfo.setSongUrl(url);

                        //2.设置歌曲 id
                        songInfo.setSongId(MD5.hexdigest(songInfo.getSongUrl()));
                    }

                    // The bar is split into 10 equal cells of maxWidth / 10 pixels, using integer
                    // division.
                    int maxWidth = DimenUtils.getInstance().getPX(R.dimen.dp_216);
                    if (!TextUtils.isEmpty(bean.getWebPersonalnewsDuration())) {
                        int duration = (int) Float.parseFloat(bean.getWebPersonalnewsDuration());
                        //每 6 秒一格，最多 10 格
                        int codeDuration = duration % 6 == 0 ? duration / 6 : duration / 6 + 1;
                        if (codeDuration > 10) {
                            codeDuration = 10;
                        }
                        // The width is the number of cells times the cell width, floored at the
                        // dp_100 dimension. With 0 cells the floor alone applies. The layout
                        // params are changed in place before the next layout pass.
                        fact_list_file_item_playAudio.getLayoutParams().width = Math.max(DimenUtils.getInstance().getPX(R.dimen.dp_100), codeDuration * (maxWidth / 10));
                        fact_list_file_item_audioDuration.setText(bean.getWebPersonalnewsDuration() + "s");

                        fact_list_file_item_playAudio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playAudio(adapter);
                            }
                        });
                    } else {
                        // Without a duration the bar takes the minimum width, shows no label, and
                        // its click listener is removed, so taps do nothing.
                        fact_list_file_item_playAudio.getLayoutParams().width = DimenUtils.getInstance().getPX(R.dimen.dp_100);
                        fact_list_file_item_audioDuration.setText("");
                        fact_list_file_item_playAudio.setOnClickListener(null);
                    }


                    boolean isHideBottomLayout;
                    if (null != isMoreControlBottom && isMoreControlBottom.length > 0) {
                        isHideBottomLayout = isMoreControlBottom[0];
                    } else {
                        isHideBottomLayout = false;
                    }
                    int status = bean.getWebPersonalnewsStatus();
                    if (isHideBottomLayout && userid.equals(bean.getCreateUser())
                            && status == 2) {
                        fact_refuse_reason.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(bean.getRemark())) {
                            fact_refuse_reason.setText("审核未通过");
                        } else {
                            fact_refuse_reason.setText("审核未通过：\n" + bean.getRemark());
                        }
                    } else {
                        fact_refuse_reason.setVisibility(View.GONE);
                    }
                }
            }

            //评论数
            factListCommentCount.setText(bean.getCommentCount() + "");

            //0：未点赞 1：已经点赞
            if (bean.getIsLike().equals("0")) {
                // "0" shows the unliked icon and any other value shows the liked icon. The value
                // must be non-null because equals is called on it.
                factListLikeImg.setImageResource(R.mipmap.app_like_icon);
            } else {
                factListLikeImg.setImageResource(R.mipmap.app_like_select_icon);
            }
            factListLikeCount.setText(bean.getLikeCount() + "");

            // Each tap calls doZan, which checks login and toggles the like.
            factListLikeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doZan();
                }
            });

            //仅审核通过的报料可分享
            if (1 == bean.getWebPersonalnewsStatus()) {
                // Share is shown only for status 1. This overrides the constructor's UMKey-based
                // hiding on every bind.
                factListShareLayout.setVisibility(View.VISIBLE);
            } else {
                factListShareLayout.setVisibility(View.GONE);
            }

            factListShareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The status is checked again at tap time because the listener reads the
                    // current bean.
                    if (1 == bean.getWebPersonalnewsStatus()) {
                        //开启分享选择弹窗布局
                        BottomDialog bottomDialog = new BottomDialog();
                        try {
                            String url = null;
                            String id = "";
                            // The share thumbnail is the first image URL for picture posts or the
                            // first id's cover for video posts. Other types share without an
                            // image.
                            if (bean.getWebPersonalnewsType().equals("1")){
                                //图片
                                if (!TextUtils.isEmpty(bean.getWebPictureId())) {
                                    id = bean.getWebPictureId();
                                    String[] split = id.split(",");
                                    url = UrlConstant.FILE_BASE_URL + split[0] + UrlConstant.TYPE_TRANSCODE;
                                }
                            } else if(bean.getWebPersonalnewsType().equals("2")){
                                id = bean.getWebVideoId();

                                String[] split = id.split(",");
                                url = UrlConstant.FILE_BASE_URL + split[0] + UrlConstant.TYPE_COVER;
                            }

                            // An empty id passes a null image URL to the share dialog. Exceptions
                            // such as a split on a missing video id are caught and logged.
                            if(!TextUtils.isEmpty(id)){
                                bottomDialog.showShareDialog(mContext, "shareFact", bean.getWebPersonalnewsId(), "", url, AppUtils.getAppName(), bean.getWebPersonalnewsInfo());
                            }else {
                                bottomDialog.showShareDialog(mContext, "shareFact", bean.getWebPersonalnewsId(), "", null, AppUtils.getAppName(), bean.getWebPersonalnewsInfo());
                            }

                        } catch (Exception e) {
                            Log.d("Fact_List_Data_ViewHold", "分享 分享异常 --> " + e, e);
                        }
                    }
                }
            });

            // Without login, tapping opens the login screen. On the user's own post with
            // isMyAttentionDataControl set, it asks for confirmation and deletes. In every other
            // case it toggles following the author through attention.
            factListAttentionImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(UserStatusUtils.getInstance().checkLogingStatus()){
                        if(bean.getCreateUser().equals(BaseApp.userSP.getString("userId",""))) {
                            if(isMyAttentionDataControl) {
                                //自己的报料：确认后删除

                                TextInfo menuInfo = new TextInfo();
                                menuInfo.setFontColor(Color.parseColor("#BE1928"));

                                TextInfo cancelInfo = new TextInfo();
                                cancelInfo.setFontColor(Color.parseColor("#999999"));

                                TextInfo titleInfo = new TextInfo();
                                titleInfo.setFontColor(Color.parseColor("#333333"));

                                MessageDialog messageDialog = MessageDialog.show((AppCompatActivity) mContext, "提示", "确认删除该有料?", "确定", "取消");
                                messageDialog.setOkButton(new OnDialogButtonClickListener() {
                                    @Override
                                    public boolean onClick(BaseDialog baseDialog, View v) {
                                        delete(bean.getWebPersonalnewsId(), position);
                                        return false;
                                    }
                                }).setTitleTextInfo(titleInfo);
                                messageDialog.setButtonTextInfo(menuInfo)
                                        .setMessageTextInfo(cancelInfo);
                            }else {
                                attention(bean.getCreateUser());
                            }


                        } else {
                            attention(bean.getCreateUser());
                        }
                    } else {
                        //跳转到登录注册界面
                        LoginUtils.getInstance().toLogin((AppCompatActivity) mContext);

                    }
                }
            });

            // The avatar listener is attached only when headClick is true. It opens the author's
            // post list by creator id.
            if(headClick){
                factListUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/module_mine/MyFactDataActivity")
                                .withString("selectUserId", bean.getCreateUser()).navigation();
                    }
                });
            }

            // The location row shows only when the item has location text.
            if(!TextUtils.isEmpty(bean.getWebPersonalnewsLocation())){
                fact_list_locationLayout.setVisibility(View.VISIBLE);
                fact_list_locationTxt.setText(bean.getWebPersonalnewsLocation());
            }else{
                fact_list_locationLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both handlers open the big-picture screen with the raw id string and the tapped position.
     * Only the item-click handler checks for a missing bean.
     */
    private void initListener() {
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (bean == null) {
                    return;
                }
                String webPictureId = bean.getWebPictureId();
                Log.d("PageUtils", "获取图集详情 要加载的图片集合 --> " + webPictureId);
                ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", webPictureId).withInt("position", position).navigation();
            }
        });

        imageAdapter.setListener(new FactImageAdapter.OnClickImageListener() {
            @Override
            public void clickImage(int position) {
                //对应列表中 item 点击跳转到图片滑动预览
                String webPictureId = bean.getWebPictureId();
                ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", webPictureId).withInt("position", position).navigation();
            }
        });
    }

    /**
     * Same two handlers as initListener, attached to the date-layout adapter.
     */
    private void initListener2() {
        image2Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (bean == null) {
                    return;
                }
                String webPictureId = bean.getWebPictureId();
                Log.d("PageUtils", "获取图集详情 要加载的图片集合 --> " + webPictureId);
                ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", webPictureId).withInt("position", position).navigation();
            }
        });

        image2Adapter.setListener(new FactImage2Adapter.OnClickImageListener() {
            @Override
            public void clickImage(int position) {
                //对应列表中 item 点击跳转到图片滑动预览
                String webPictureId = bean.getWebPictureId();
                ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", webPictureId).withInt("position", position).navigation();
            }
        });
    }

    /**
     * Only an item-click handler is attached to the hidden-bottom adapter.
     */
    private void initListener3() {
        image3Adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (bean == null) {
                    return;
                }
                String webPictureId = bean.getWebPictureId();
                Log.d("PageUtils", "获取图集详情 要加载的图片集合 --> " + webPictureId);
                ARouter.getInstance().build("/module_base/BigPicActivity").withString("imageUrls", webPictureId).withInt("position", position).navigation();
            }
        });
    }

    /**
     * 加载视频指定时间的截图
     * @param context
     * @param videoThumbPath
     * @param imageView
     * @param frameTimeMicros
     */
    public static void loadVideoScreenshot(final Context context, final String videoThumbPath, final ImageView imageView, final long frameTimeMicros) {

        // Requests the frame at frameTimeMicros, with OPTION_CLOSEST picking the frame nearest
        // that time rather than a sync frame.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoBitmapDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation returns the bitmap unchanged. Its updateDiskCacheKey adds the package
        // name plus "RotateTransform" to the cache key, so these frames are cached apart from
        // plain loads of the same path.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(videoThumbPath).apply(requestOptions).into(imageView);
    }

    /**
     * Posts the post id to FACT_LIKE and, on success, flips the local state instead of reloading.
     * A liked item becomes "0" with count − 1 and posts "1" on EventBus. Otherwise it becomes "1"
     * with count + 1 and posts "2". Users who are not logged in are sent to the login screen.
     */
    private void doZan() {
        if(UserStatusUtils.getInstance().checkLogingStatus()){
            HashMap<String, String> map = new HashMap<>();
            map.put("webPersonalnewsId", bean.getWebPersonalnewsId());
            BaseServiceImp.getInstance().doPost(UrlConstant.FACT_LIKE, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean commonBean) {
                    //0：未点赞 1：已经点赞
                    if(bean.getIsLike().equals("1")){
                        factListLikeImg.setImageResource(R.mipmap.app_like_icon);
                        bean.setIsLike("0");
                        bean.setLikeCount((bean.getLikeCount()-1));
                        factListLikeCount.setText(bean.getLikeCount()+"");

                        EventBus.getDefault().post("1");
                    }else {
                        factListLikeImg.setImageResource(R.mipmap.app_like_select_icon);
                        bean.setIsLike("1");
                        bean.setLikeCount((bean.getLikeCount()+1));
                        factListLikeCount.setText(bean.getLikeCount()+"");

                        EventBus.getDefault().post("2");
                    }
                }

                @Override
                public void fail(OkHttpException failuer) {
                    if (failuer != null) {
                        ToastUtils.show(failuer.getEmsg());
                    }
                }
            }, CommonBean.class);

        } else {
            LoginUtils.getInstance().toLogin((AppCompatActivity) mContext);
        }
    }

    /**
     * 关注/取消关注
     *
     * @param webUserId
     */
    private void attention(String webUserId) {
        // The same RELATION request follows or unfollows; the local isRelation decides which way
        // to flip. "1" becomes "0" with the follow icon, and anything else becomes "1" with the
        // followed icon. Both paths notify the listener and post a RefreshAttentionStateBean
        // carrying the new state.
        HashMap<String, String> map = new HashMap<>();
        map.put("webUserId", webUserId);
        BaseServiceImp.getInstance().doPost(UrlConstant.RELATION, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                if (bean.getIsRelation().equals("1")) {
                    ToastUtils.show("取消关注成功");

                    factListAttentionImg.setImageResource(R.mipmap.bg_focus_icon);
                    bean.setIsRelation("0");

                    onNotifyDataListener.onNotifyAllData(0, webUserId);
                    EventBus.getDefault().post(new RefreshAttentionStateBean(bean.getCreateUser(),false));
                } else {
                    ToastUtils.show("关注成功");
                    factListAttentionImg.setImageResource(R.mipmap.bg_been_focus_icon);
                    bean.setIsRelation("1");

                    onNotifyDataListener.onNotifyAllData(1, webUserId);
                    EventBus.getDefault().post(new RefreshAttentionStateBean(bean.getCreateUser(),true));
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                if (failuer != null) {
                    ToastUtils.show(failuer.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    /**
     * Keeps the link color but turns off the underline by overriding UnderlineSpan's draw state.
     */
    private class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);//去除超链接的下划线
        }
    }

    /**
     * 删除
     *
     * @param webPersonalnewsIds
     */
    private void delete(String webPersonalnewsIds, int position) {
        // Sends one id under the plural key webPersonalnewsIds. On success it shows a toast and
        // asks the listener to refresh the row at the position captured when delete was wired up.
        HashMap<String, String> map = new HashMap<>();
        map.put("webPersonalnewsIds", webPersonalnewsIds);
        BaseServiceImp.getInstance().doPost(UrlConstant.DELETE_FACT, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                ToastUtils.show("删除成功");
                //刷新
                onNotifyDataListener.onNotifyData(position);
            }

            @Override
            public void fail(OkHttpException failuer) {
                if (failuer != null) {
                    ToastUtils.show(failuer.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    /**
     * 播放音频
     * @param adapter
     */
    private void playAudio(RecyclerView.Adapter adapter) {

        // Does nothing until an audio bind has built songInfo. When the flag is clear it starts
        // the song, pauses other audio and registers a stage listener keyed by the song id. When
        // the flag is set it releases playback.
        if (songInfo != null) {
            if (!isOnPlayAudio) {
                StarrySky.with().playMusicByInfo(songInfo);

                FloatingViewUtils.pauseAudioForOther();

                StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
                    @Override
                    public void onPlaybackStageChange(PlaybackStage stage) {
                        // PLAYING and BUFFERING mark this row as playing and pass its current
                        // layout position and song to a FactListRecAdapter. Any other stage clears
                        // the flag, resets the adapter to −1 and null, and releases audio, but
                        // only when the adapter is a FactListRecAdapter.
                        if (stage.getStage().equals("PLAYING")
                                || stage.getStage().equals("BUFFERING")) {
                            //正在播放 / 正在缓冲
                            isOnPlayAudio = true;
                            if(null != adapter && adapter instanceof FactListRecAdapter){
                                FactListRecAdapter recAdapter = (FactListRecAdapter) adapter;
                                recAdapter.setIsPlayingAudioPosition(getLayoutPosition());
                                recAdapter.setIsPlayingAudioInfo(songInfo);
                            }
                        } else {
                            isOnPlayAudio = false;
                            if(null != adapter && adapter instanceof FactListRecAdapter){
                                FactListRecAdapter recAdapter = (FactListRecAdapter) adapter;
                                recAdapter.setIsPlayingAudioPosition(-1);
                                recAdapter.setIsPlayingAudioInfo(null);
                                releaseAudio();
                            }
                        }
                    }
                }, songInfo.getSongId());
            } else {
                releaseAudio();
            }
        }
    }

    /**
     * Pauses the player, then removes both the song and its stage listener by song id, so the next
     * tap on this row starts from scratch.
     */
    private void releaseAudio() {
        if (songInfo != null) {
            StarrySky.with().pauseMusic();
            StarrySky.with().removeSongInfo(songInfo.getSongId());
            StarrySky.with().removePlayerEventListener(songInfo.getSongId());
        }
    }

    /**
     * Reads the second and minute fields of the millisecond value through a default-time-zone
     * Calendar and zero-pads them. For example, 7 minutes 5 seconds gives "07:05", 12:30 gives
     * "12:30", and 0:00 gives "00:00". A positive hour count would be prefixed as two digits
     * followed by a colon.
     */
    private String timeTransverter(long time) {
        String timeStr = "";  //01:17:36
        String hourStr = "";//小时 17

        Calendar instance = Calendar.getInstance();
        Date date = TimeUtils.millis2Date(time);
        instance.setTime(date);

        long second = instance.get(Calendar.SECOND);//秒
        long minut = instance.get(Calendar.MINUTE);//分
        long hour = minut / 60;//时
        if (minut >= 60)
            minut = minut % 60;


        if (hour > 0) {
            if (hour >= 10) {
                hourStr += hour;
                timeStr = hourStr;
            } else {
                hourStr = "0" + hour;
                timeStr = hourStr;
            }
        }
        if (minut > 0) {
            if (hour > 0) {
                if (minut >= 10)
                    timeStr += ":" + minut;
                else
                    timeStr += ":" + "0" + minut;
            } else {
                if (minut >= 10) {
                    timeStr += minut;
                } else {
                    timeStr = "0" + minut;
                }
            }
        } else {
            if(hour > 0) {
                timeStr += ":00";
            }else{
                timeStr = "00";
            }
        }
        if (second > 0) {
            if (second >= 10)
                timeStr += ":" + second;
            else
                timeStr += ":" + "0" + second;
        } else {
            timeStr += ":00";
        }
        return timeStr;
    }

    /**
     * 设置刷新监听器
     * @param onNotifyDataListener
     */
    public void setOnNotifyDataListener(OnNotifyDataListener onNotifyDataListener) {
        // Stores the callback used after follow and delete successes. It should be set before or
        // right after the holder is created.
        this.onNotifyDataListener = onNotifyDataListener;
    }
}
