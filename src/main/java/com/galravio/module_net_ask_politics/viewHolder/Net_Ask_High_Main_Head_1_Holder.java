/*
 * Fills the header row of a RecyclerView list with a cached ad banner, shortcut buttons and the
 * top three entries of a reply-rate ranking. The constructor looks up every view, loads the ad
 * from the LitePal cache, and routes the shortcut taps to onClick, which opens pages through
 * ARouter. setData takes a list item whose ranking list supplies up to three entries. It fills
 * each slot from its entry or resets it to a placeholder, and gives each slot's layout a new click
 * listener bound to that entry. The ad is read only in the constructor, so rebinding a holder
 * never changes its banner.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.PercentageProgressView;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.math.BigDecimal;
import java.util.List;

import org.litepal.LitePal;

/**
 * 人气榜首
 */
public class Net_Ask_High_Main_Head_1_Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Container for the whole reply-rate ranking block; tapping it opens the full ranking page
     * through onClick, and it keeps this holder as its listener.
     */
    private final LinearLayout ll_response_rate_ranking;
    /**
     * Holds the same view passed to super, so it mirrors the inherited itemView field.
     */
    public View itemView;
    /**
     * Used for Glide loads, the image helper, page jumps and, in the login branch of onClick, a
     * cast to BaseAppCompatActivity, so it must be that activity type for that tap to work.
     */
    private Context context;

    /**
     * 广告
     */
    private final ImageView top_ad;

    /**
     * 我要留言
     */
    private LinearLayout netAskHighHead1Consult;

    /**
     * 已回复
     */
    private LinearLayout netAskHighHead1IsAnswer;

    /**
     * 已受理
     */
    private LinearLayout netAskHighHead1NoAnswer;

    /**
     * 常见问题
     */
    private LinearLayout netAskHighHead1Question;

    /**
     * 我的问政
     */
    private LinearLayout netAskHighHead1Ask;

    /**
     * [人气榜首]-[前三名]-[第二名]-图片
     */
    private ImageView popularRanking2Img;
    /**
     * [人气榜首]-[前三名]-[第二名]-名称
     */
    private TextView popularRanking2Name;
    /**
     * [人气榜首]-[前三名]-[第二名]-百分比
     */
    private TextView popularRanking2Percentage;

    /**
     * [人气榜首]-[前三名]-[第一名]-图片
     */
    private ImageView popularRanking1Img;
    /**
     * [人气榜首]-[前三名]-[第一名]-名称
     */
    private TextView popularRanking1Name;
    /**
     * [人气榜首]-[前三名]-[第一名]-百分比
     */
    private TextView popularRanking1Percentage;

    /**
     * [人气榜首]-[前三名]-[第三名]-图片
     */
    private ImageView popularRanking3Img;
    /**
     * [人气榜首]-[前三名]-[第三名]-名称
     */
    private TextView popularRanking3Name;
    /**
     * [人气榜首]-[前三名]-[第三名]-百分比
     */
    private TextView popularRanking3Percentage;

    /**
     * [留言回复率榜] --> [第一名] --> 布局
     */
    private LinearLayout popular_ranking_1_Layout;
    /**
     * [留言回复率榜] --> [第二名] --> 布局
     */
    private LinearLayout popular_ranking_2_Layout;
    /**
     * [留言回复率榜] --> [第三名] --> 布局
     */
    private LinearLayout popular_ranking_3_Layout;

    /**
     * [留言回复率榜] -->[第一名]-->进度条
     */
    private PercentageProgressView popular_ranking_1_progress;
    /**
     * [留言回复率榜] -->[第二名]-->进度条
     */
    private PercentageProgressView popular_ranking_2_progress;
    /**
     * [留言回复率榜] -->[第三名]-->进度条
     */
    private PercentageProgressView popular_ranking_3_progress;


    /**
     * 人气榜首 -- 头布局
     *
     * @param context
     * @param itemView
     */
    public Net_Ask_High_Main_Head_1_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        Log.d("Net_Ask_High_Main_Adapt", "回复率排行 init");

        // 广告
        top_ad = itemView.findViewById(R.id.net_ask_high_head_1_top_ad);
        // Must come after top_ad is found, since loadAdPic writes to it; it runs once per holder
        // and setData never calls it, so a recycled header keeps this banner.
        loadAdPic();

        // 我要留言
        netAskHighHead1Consult = itemView.findViewById(R.id.net_ask_high_head_1_consult);
        // 已回复
        netAskHighHead1IsAnswer = itemView.findViewById(R.id.net_ask_high_head_1_is_answer);
        // 已受理
        netAskHighHead1NoAnswer = itemView.findViewById(R.id.net_ask_high_head_1_no_answer);
        // 常见问题
        netAskHighHead1Question = itemView.findViewById(R.id.net_ask_high_head_1_question);
        ll_response_rate_ranking = itemView.findViewById(R.id.ll_response_rate_ranking);
        // 我的问政
        netAskHighHead1Ask = itemView.findViewById(R.id.net_ask_high_head_1_ask);
        // [回复率榜] --> [第二名] --> 图片
        popularRanking2Img = itemView.findViewById(R.id.popular_ranking_2_img);
        // [回复率榜] --> [第二名] --> 名称
        popularRanking2Name = itemView.findViewById(R.id.popular_ranking_2_name);
        // [回复率榜] --> [第二名] --> 百分比
        popularRanking2Percentage = itemView.findViewById(R.id.popular_ranking_2_percentage);

        // [回复率榜] --> [第一名] --> 图片
        popularRanking1Img = itemView.findViewById(R.id.popular_ranking_1_img);
        // [回复率榜] --> [第一名] --> 名称
        popularRanking1Name = itemView.findViewById(R.id.popular_ranking_1_name);
        // [回复率榜] --> [第一名] --> 百分比
        popularRanking1Percentage = itemView.findViewById(R.id.popular_ranking_1_percentage);

        // [回复率榜] --> [第三名] --> 图片
        popularRanking3Img = itemView.findViewById(R.id.popular_ranking_3_img);
        // [回复率榜] --> [第三名] --> 名称
        popularRanking3Name = itemView.findViewById(R.id.popular_ranking_3_name);
        // [回复率榜] --> [第三名] --> 百分比
        popularRanking3Percentage = itemView.findViewById(R.id.popular_ranking_3_percentage);

        // [留言回复率榜] --> [第一名] --> 布局
        popular_ranking_1_Layout = itemView.findViewById(R.id.popular_ranking_1_Layout);
        // [留言回复率榜] --> [第二名] --> 布局
        popular_ranking_2_Layout = itemView.findViewById(R.id.popular_ranking_2_Layout);
        // [留言回复率榜] --> [第三名] --> 布局
        popular_ranking_3_Layout = itemView.findViewById(R.id.popular_ranking_3_Layout);

        // [留言回复率榜] --> [第一名] --> 进度条
        popular_ranking_1_progress = itemView.findViewById(R.id.popular_ranking_1_progress);
        // [留言回复率榜] --> [第二名] --> 进度条
        popular_ranking_2_progress = itemView.findViewById(R.id.popular_ranking_2_progress);
        // [留言回复率榜] --> [第三名] --> 进度条
        popular_ranking_3_progress = itemView.findViewById(R.id.popular_ranking_3_progress);

        // 我要留言
        netAskHighHead1Consult.setOnClickListener(this);
        // 已回复
        netAskHighHead1IsAnswer.setOnClickListener(this);
        // 已受理
        netAskHighHead1NoAnswer.setOnClickListener(this);
        // 常见问题
        netAskHighHead1Question.setOnClickListener(this);
        ll_response_rate_ranking.setOnClickListener(this);
        // 我的问政
        netAskHighHead1Ask.setOnClickListener(this);
        // [人气榜首] --> [前三名] --> [第一名] --> 布局
        popular_ranking_1_Layout.setOnClickListener(this);
        // [人气榜首] --> [前三名] --> [第二名] --> 布局
        popular_ranking_2_Layout.setOnClickListener(this);
        // [人气榜首] --> [前三名] --> [第三名] --> 布局
        popular_ranking_3_Layout.setOnClickListener(this);

    }

    /**
     * 加载广告图片
     */
    private void loadAdPic() {

        // Reads cached ad rows for the ad area value "31" that also match the current
        // BaseApp.baseUrl, so rows cached for another base URL are not picked up.
        List<ADCacheTable> adCacheBR = LitePal.where("webAdvertArea = ? and baseUrl = ?", "31", BaseApp.baseUrl).find(ADCacheTable.class);
        // A null or empty result hides the banner with GONE so it takes no space; otherwise only
        // the first matching row is used, for both the image and the link.
        if (adCacheBR != null && adCacheBR.size() > 0) {
            top_ad.setVisibility(View.VISIBLE);
            String webAdvertPath = adCacheBR.get(0).getWebAdvertPath();
            Glide.with(context).load(webAdvertPath).into(top_ad);

            // The listener captures the query result, so the link opened is the one read when the
            // holder was built.
            top_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump goes ahead only when ClickUtils.isFastClick() returns true;
                    // otherwise the tap is dropped.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // Wraps the ad link in a ScriptsBean with source type 5 so
                    // PageUtils.selectActivity can choose the target page from it.
                    ScriptsBean adScriptBean = new ScriptsBean();
                    adScriptBean.setWebSrcLink(adCacheBR.get(0).getWebAdvertLinkurl());
                    adScriptBean.setWebSrcType(5);
                    //选择跳转
                    PageUtils.getInstance().selectActivity(context, adScriptBean);
                }
            });
        } else {
            top_ad.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the shortcut taps registered in the constructor by comparing the view id with each
     * button id; the ids differ, so at most one branch runs. The rank layouts have no branch here,
     * so a tap on one before setData has run does nothing.
     */
    @Override
    public void onClick(View v) {
        // 我要留言
        if (v.getId() == R.id.net_ask_high_head_1_consult) {
            // Opens the message-writing page with no extras.
            ARouter.getInstance().build("/module_net_ask_politics/NetAskLeaveMsgActivity").navigation();
        }

        // 已回复
        if (v.getId() == R.id.net_ask_high_head_1_is_answer) {
            // The three list shortcuts share NetAskAskListActivity and differ only in the "title"
            // and "AskListType" strings passed to it.
            ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                    .withString("title", "已回复")
                    .withString("AskListType", "AskListType_Replied")
                    .navigation();
        }

        // 已受理
        if (v.getId() == R.id.net_ask_high_head_1_no_answer) {
            ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                    .withString("title", "已受理")
                    .withString("AskListType", "AskListType_No_Replied")
                    .navigation();
        }

        // 常见问题
        if (v.getId() == R.id.net_ask_high_head_1_question) {
            ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                    .withString("title", "常见问题")
                    .withString("AskListType", "AskListType_All")
                    .navigation();
        }

        // 我的问政
        if (v.getId() == R.id.net_ask_high_head_1_ask) {

            // Only this shortcut checks login: a logged-in user goes to their own list, anyone
            // else is sent to the login flow from the hosting activity.
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                        .withString("title", "我的问政")
                        .withString("AskListType", "AskListType_MyAsk")
                        .navigation();
            } else {
                // The cast requires the holder to have been built with a BaseAppCompatActivity
                // context; any other Context throws ClassCastException on this tap.
                LoginUtils.getInstance().toLogin((BaseAppCompatActivity) context);
            }
        }

        // 回复率排行
        if (v.getId() == R.id.ll_response_rate_ranking) {
            // Opens the full reply-rate ranking page with no extras.
            ARouter.getInstance().build("/module_net_ask_politics/NetAskResponseRateActivity").navigation();
        }
    }

    /**
     * 设置数据
     *
     * @param bean
     * @param isHaveListValue
     */
    public void setData(PoliticsListBean.DataBean.ListBean bean, boolean isHaveListValue) {
        // A null bean leaves every slot and listener as the previous bind set them, so a recycled
        // header keeps the old ranking.
        if (null != bean) {
            // 人气前三名
            // [人气榜][第一名]--> 图片 , 名称 , 百分比
            PoliticsListBean.DataBean.ListBean ranking_1 = null;
            // The lookup sits in a try so that a null ranking list, a list with no entries or any
            // other exception leaves ranking_1 null and sends it to the placeholder branch; ranks
            // 2 and 3 repeat this with indexes 1 and 2.
            try {
                ranking_1 = bean.getRankingList().get(0);
            } catch (Exception e) {

            }
            // Resets the slot: the string "null" goes in as the image URL with the small
            // placeholder mipmap as fallback, the name is cleared, and text and bar show 0, so a
            // rank missing from a short list shows no data from an earlier bind.
            if (ranking_1 == null) {
                // 有时候排行没有可能只有一名,或者两名
                GlideUtils.getInstance().setRoundImg(context, popularRanking1Img, "null", AppResource.AppMipmap.perch_pic_small);
                popularRanking1Name.setText("");
                popularRanking1Percentage.setText("0%");
                popular_ranking_1_progress.设置进度条进度(0);
            } else {
                // 1.设置图片
                String img_1 = UrlConstant.FILE_BASE_URL + ranking_1.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                // The logo URL is FILE_BASE_URL, the logo path and TYPE_TRANSCODE joined as they
                // are, with no separator added.
                GlideUtils.getInstance().setRoundImg(context, popularRanking1Img, img_1, AppResource.AppMipmap.perch_pic_small);
                // 2.设置名称
                popularRanking1Name.setText(ranking_1.getWebPlatName());
                // 3.设置百分比

                // 获取，并保留两位小数，四舍五入
                String replyPercent = ranking_1.getReplyPercent();
                // replyPercent must be numeric text for a fraction of 1; null or empty counts as 0.
                // Float.parseFloat throws on other text, and this call sits outside the try above.
                float replyPercentFloat = Float.parseFloat(TextUtils.isEmpty(replyPercent) ? "0" : replyPercent);
                // Rounds to two decimals with HALF_UP before scaling. Example: "0.876" parses to
                // about 0.876f, rounds to 0.88 and ends as 88%; "0.875" is exact in binary, rounds
                // up to 0.88 and also gives 88%.
                BigDecimal bigDecimal = new BigDecimal(replyPercentFloat).setScale(2, BigDecimal.ROUND_HALF_UP);
                float replyPercentFloat_round = bigDecimal.floatValue();
                // Multiplying the rounded float by 100 can land slightly off a whole number, so
                // Math.round on the next line brings it to the intended integer, 88 for 0.88.
                float replyPercentFloat_round_pf = replyPercentFloat_round * 100;
                // One integer feeds both the label and the progress bar, so they agree; an input
                // above 1 gives a value over 100, which is passed to the bar unchanged.
                int round = Math.round(replyPercentFloat_round_pf);
                popularRanking1Percentage.setText(round + "%");
                Log.d("Net_Ask_High_Main_Head_", "进度条进度 --> " + round);
                popular_ranking_1_progress.设置进度条进度(round);

            }

            // [人气榜][第二名]--> 图片 , 名称 , 百分比
            PoliticsListBean.DataBean.ListBean ranking_2 = null;
            // Rank 2 mirrors rank 1 with index 1 and the second-place views; a list with a single
            // entry leaves it null.
            try {
                ranking_2 = bean.getRankingList().get(1);
            } catch (Exception e) {

            }
            if (ranking_2 == null) {
                GlideUtils.getInstance().setRoundImg(context, popularRanking2Img, "null", AppResource.AppMipmap.perch_pic_small);
                popularRanking2Name.setText("");
                popularRanking2Percentage.setText("0%");
                popular_ranking_2_progress.设置进度条进度(0);
            } else {
                // 1.设置图片
                String img_2 = UrlConstant.FILE_BASE_URL + ranking_2.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                GlideUtils.getInstance().setRoundImg(context, popularRanking2Img, img_2, AppResource.AppMipmap.perch_pic_small);
                // 2.设置名称
                popularRanking2Name.setText(ranking_2.getWebPlatName());
                // 3.设置百分比
                // 获取，并保留两位小数，四舍五入
                String replyPercent = ranking_2.getReplyPercent();
                // Same parse rule as rank 1: null or empty counts as 0 and other non-numeric text
                // throws; the rounding steps then match rank 1 exactly.
                float replyPercentFloat = Float.parseFloat(TextUtils.isEmpty(replyPercent) ? "0" : replyPercent);
                BigDecimal bigDecimal = new BigDecimal(replyPercentFloat).setScale(2, BigDecimal.ROUND_HALF_UP);
                float replyPercentFloat_round = bigDecimal.floatValue();
                float replyPercentFloat_round_pf = replyPercentFloat_round * 100;
                int round = Math.round(replyPercentFloat_round_pf);

                popularRanking2Percentage.setText(round + "%");
                popular_ranking_2_progress.设置进度条进度(round);
            }

            // [人气榜][第三名]--> 图片 , 名称 , 百分比
            PoliticsListBean.DataBean.ListBean ranking_3 = null;
            // Index 2 is third place; a list of one or two entries leaves it null.
            try {
                ranking_3 = bean.getRankingList().get(2);
            } catch (Exception e) {

            }
            if (ranking_3 == null) {
                GlideUtils.getInstance().setRoundImg(context, popularRanking3Img, "null", AppResource.AppMipmap.perch_pic_small);
                popularRanking3Name.setText("");
                popularRanking3Percentage.setText("0%");
                popular_ranking_3_progress.设置进度条进度(0);
            } else {
                // 1.设置图片
                String img_3 = UrlConstant.FILE_BASE_URL + ranking_3.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
                GlideUtils.getInstance().setRoundImg(context, popularRanking3Img, img_3, AppResource.AppMipmap.perch_pic_small);
                // 2.设置名称
                popularRanking3Name.setText(ranking_3.getWebPlatName());
                // 3.设置百分比
                // 获取，并保留两位小数，四舍五入
                String replyPercent = ranking_3.getReplyPercent();
                // Same parse and two-step rounding as ranks 1 and 2.
                float replyPercentFloat = Float.parseFloat(TextUtils.isEmpty(replyPercent) ? "0" : replyPercent);
                BigDecimal bigDecimal = new BigDecimal(replyPercentFloat).setScale(2, BigDecimal.ROUND_HALF_UP);
                float replyPercentFloat_round = bigDecimal.floatValue();
                float replyPercentFloat_round_pf = replyPercentFloat_round * 100;
                int round = Math.round(replyPercentFloat_round_pf);

                popularRanking3Percentage.setText(round + "%");
                popular_ranking_3_progress.设置进度条进度(round);
            }


            // [前三名][回复率榜单]--> 点击事件
            // [人气榜][第一名]--> 图片 , 名称 , 百分比 --> 点击事件
            PoliticsListBean.DataBean.ListBean finalRanking_1 = ranking_1;
            // This replaces the listener set to this in the constructor, which is why onClick has
            // no branch for the three ranking layouts. When this rank is absent, the captured
            // value is null and the tap is ignored.
            popular_ranking_1_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalRanking_1 == null) {
                        return;
                    }
                    // Passes the whole ranking entry as a Serializable under "bean", so the detail
                    // page gets this object rather than an id.
                    ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                            .withSerializable("bean", finalRanking_1)
                            .navigation();
                }
            });
            // [人气榜][第二名]--> 图片 , 名称 , 百分比 --> 点击事件
            PoliticsListBean.DataBean.ListBean finalRanking_2 = ranking_2;
            // Rank 2 gets the same listener bound to its own captured entry; because setData runs
            // on every bind, each bind replaces the last listener with one for the current data.
            popular_ranking_2_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalRanking_2 == null) {
                        return;
                    }
                    ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                            .withSerializable("bean", finalRanking_2)
                            .navigation();
                }
            });
            // [人气榜][第三名]--> 图片 , 名称 , 百分比 --> 点击事件
            PoliticsListBean.DataBean.ListBean finalRanking_3 = ranking_3;
            // Rank 3 likewise; a list with fewer than three entries leaves this tap with nothing
            // to open.
            popular_ranking_3_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalRanking_3 == null) {
                        return;
                    }
                    ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                            .withSerializable("bean", finalRanking_3)
                            .navigation();
                }
            });


        }
    }
}
