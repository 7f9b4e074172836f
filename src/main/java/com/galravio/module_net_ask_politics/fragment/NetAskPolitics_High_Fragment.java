/*
 * Builds a home screen with a status-bar spacer, a cached banner ad, a row of shortcut buttons, a
 * top-three reply-rate ranking and two tabbed child pages. initView looks up the views, wires the
 * header and tabs, and installs the pull-to-refresh listener. initData then requests the ranking.
 * The response is collected into a synthetic header bean in dataList, whose rankingList
 * setHeadData renders into three fixed slots. A pull-down clears dataList, requests the ranking
 * again and passes the refresh layout to both child fragments. Header taps open other screens
 * through ARouter paths.
 */
package com.galravio.module_net_ask_politics.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.blankj.utilcode.util.BarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.PercentageProgressView;
import com.galravio.module_base.view.fragment.LazyFragment;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.Net_Ask_High_Main_Header_Adapter;
import com.galravio.module_net_ask_politics.adapter.SatisfactionRateHomeAdapter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Registers this fragment under the path so that ARouter can build it by that string elsewhere;
 * the child pages below are created the same way.
 */
@Route(path = "/module_net_ask_politics/NetAskPolitics_High_Fragment")
public class NetAskPolitics_High_Fragment extends LazyFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Extra top spacing added on top of the status bar height. It stays 0 unless the "marginTop"
     * argument is present.
     */
    public int marginTop = 0;
    private DslTabLayout tab;
    private ViewPager2 viewPager;
    private Net_Ask_High_Main_Header_Adapter headerAdapter;
    private SmartRefreshLayout netAskPoliticsHighSRL;
    private RecyclerView net_ask_politics_high_header;
    /**
     * Backs headerAdapter. Each ranking load appends one synthetic header bean here, so it must be
     * cleared before a reload (see onRefresh).
     */
    private List<PoliticsListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private List<PoliticsListBean.DataBean.ListBean> showList = new ArrayList<>();
    private List<PoliticsListBean.DataBean.ListBean> oldList = new ArrayList<>();
    private View top_margin_View;
    private ImageView popularRanking2Img;
    private TextView popularRanking2Name;
    private TextView popularRanking2Percentage;
    private ImageView popularRanking1Img;
    private TextView popularRanking1Name;
    private TextView popularRanking1Percentage;
    private ImageView popularRanking3Img;
    private TextView popularRanking3Name;
    private TextView popularRanking3Percentage;
    private LinearLayout net_ask_high_head_1_all_institutions;
    private LinearLayout netAskHighHead1IsAnswer;
    private LinearLayout netAskHighHead1NoAnswer;
    private LinearLayout netAskHighHead1Question;
    private LinearLayout ll_response_rate_ranking;
    private LinearLayout ll_satisfaction_rate_ranking;
    private LinearLayout ll_satisfaction_rate_root;
    private LinearLayout popular_ranking_1_Layout;
    private LinearLayout popular_ranking_2_Layout;
    private LinearLayout popular_ranking_3_Layout;
    private PercentageProgressView popular_ranking_1_progress;
    private PercentageProgressView popular_ranking_2_progress;
    private PercentageProgressView popular_ranking_3_progress;
    private ImageView top_ad;
    private LinearLayout netAskHighHead1Consult;
    private LinearLayout netAskHighHead1Ask;

    /**
     * Tab titles and pages are matched by index: title 0 goes with the list page and title 1 with
     * the unit page, so both lists must be kept in the same order.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<Fragment> pagesList = new ArrayList<>();
    /**
     * Kept as fields so onRefresh can forward the pull-to-refresh to each page.
     */
    private NetAskPolitics_High_List_Fragment listFragment;
    private NetAskPolitics_High_Unit_Fragment unitFragment;

    /**
     * Handed to SatisfactionRateHomeAdapter in initHeader as its item list.
     */
    private List<PoliticsListBean.DataBean.ListBean> satisfactionDataList = new ArrayList<>();
    private SatisfactionRateHomeAdapter satisfactionRateAdapter;
    private RecyclerView satisfaction_rate_contain_rec;


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_net_ask_politics_high;
    }

    @Override
    protected void initView(View view) {

        // These three views must exist in fragment_net_ask_politics_high; each is used right away
        // without a null check.
        netAskPoliticsHighSRL = view.findViewById(R.id.net_ask_politics_high_SRL);
        tab = view.findViewById(R.id.net_ask_politics_high_tab);
        viewPager = view.findViewById(R.id.net_ask_politics_high_vp);

        // 初始化控件属性
        {
            // Only pull-down refresh is enabled. This fragment is the listener, so a pull calls
            // onRefresh below.
            netAskPoliticsHighSRL.setEnableLoadMore(false);
            netAskPoliticsHighSRL.setOnRefreshListener(this);
            CustomHeader customHeader = new CustomHeader(getActivity());
            netAskPoliticsHighSRL.setRefreshHeader(customHeader);
        }

        // 初始化适配器
        headerAdapter = new Net_Ask_High_Main_Header_Adapter(getActivity(), dataList);

        // 上边距 (PageUtils passes "marginTop" as an argument; no injector fills the field)
        if (getArguments() != null) {
            // The current value is passed as the default, so a bundle without the key leaves
            // marginTop at 0.
            marginTop = getArguments().getInt("marginTop", marginTop);
        }
        top_margin_View = view.findViewById(com.galravio.module_base.R.id.top_margin_View);
        // Sets the spacer height in pixels. For example, a 72 px status bar with marginTop 20
        // gives 92, and a zero or negative marginTop gives just 72. The cast assumes the spacer
        // sits inside a LinearLayout.
        if (marginTop > 0) {
            LinearLayout.LayoutParams myLayoutParams = (LinearLayout.LayoutParams) top_margin_View.getLayoutParams();
            myLayoutParams.height = BarUtils.getStatusBarHeight() + marginTop;
            top_margin_View.setLayoutParams(myLayoutParams);
        } else {
            LinearLayout.LayoutParams myLayoutParams = (LinearLayout.LayoutParams) top_margin_View.getLayoutParams();
            myLayoutParams.height = BarUtils.getStatusBarHeight();
            top_margin_View.setLayoutParams(myLayoutParams);
        }

        // Must run before the tabs are set up and before any data arrives, because the ranking
        // callback writes into the views found here; the banner ad is loaded during this call.
        initHeader(view);

        // Two titles for two pages; adding a tab needs a matching entry in pagesList.
        titlesList.add("最新反映");
        titlesList.add("热门机构");


        DslTabUtils.setTabStyle(getActivity(),
                tab,
                titlesList,
                true,
                R.color.app_tab_color,
                R.dimen.dp_0,
                R.dimen.dp_32,
                R.dimen.dp_3,
                "#BE1928",
                "#999999",
                false,
                true,
                true,
                0,
                R.dimen.dp_16,
                R.dimen.dp_0,
                R.dimen.dp_0);

        // For a fragment route, ARouter's navigation() returns a new instance, which is cast to
        // the concrete page type so that onRefreshData can be called later.
        listFragment = (NetAskPolitics_High_List_Fragment) ARouter.getInstance().build("/module_net_ask_politics/NetAskPolitics_High_List_Fragment").navigation();
        unitFragment = (NetAskPolitics_High_Unit_Fragment) ARouter.getInstance().build("/module_net_ask_politics/NetAskPolitics_High_Unit_Fragment").navigation();


        pagesList.add(listFragment);
        pagesList.add(unitFragment);

        // The pages are given to the adapter before it is attached to the pager.
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(getActivity());
        adapter.setData(pagesList);
        viewPager.setAdapter(adapter);

        // Ties the tab layout to the pager so that selecting a tab and swiping a page stay in
        // step.
        ViewPager2Delegate.Companion.install(viewPager, tab, true);


    }

    /**
     * Looks up every header view and registers this fragment as the click handler for the shortcut
     * and ranking areas. The three podium layouts get new listeners again in setHeadData.
     */
    private void initHeader(View headerView) {

        top_ad = headerView.findViewById(R.id.net_ask_high_head_1_top_ad);
        loadAdPic();

        netAskHighHead1Consult = headerView.findViewById(R.id.net_ask_high_head_1_consult);
        net_ask_high_head_1_all_institutions = headerView.findViewById(R.id.net_ask_high_head_1_all_institutions);
        netAskHighHead1IsAnswer = headerView.findViewById(R.id.net_ask_high_head_1_is_answer);
        netAskHighHead1NoAnswer = headerView.findViewById(R.id.net_ask_high_head_1_no_answer);
        netAskHighHead1Question = headerView.findViewById(R.id.net_ask_high_head_1_question);

        ll_response_rate_ranking = headerView.findViewById(R.id.ll_response_rate_ranking);
        ll_satisfaction_rate_root = headerView.findViewById(R.id.ll_satisfaction_rate_root);
        ll_satisfaction_rate_ranking = headerView.findViewById(R.id.ll_satisfaction_rate_ranking);
        satisfaction_rate_contain_rec = (RecyclerView) headerView.findViewById(R.id.ll_satisfaction_rate_contain);
        // The satisfaction list is laid out as a plain vertical list.
        satisfaction_rate_contain_rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        satisfactionRateAdapter = new SatisfactionRateHomeAdapter(getActivity(), satisfactionDataList);
        satisfaction_rate_contain_rec.setAdapter(satisfactionRateAdapter);

        netAskHighHead1Ask = headerView.findViewById(R.id.net_ask_high_head_1_ask);
        popularRanking2Img = headerView.findViewById(R.id.popular_ranking_2_img);
        popularRanking2Name = headerView.findViewById(R.id.popular_ranking_2_name);
        popularRanking2Percentage = headerView.findViewById(R.id.popular_ranking_2_percentage);
        popularRanking1Img = headerView.findViewById(R.id.popular_ranking_1_img);
        popularRanking1Name = headerView.findViewById(R.id.popular_ranking_1_name);
        popularRanking1Percentage = headerView.findViewById(R.id.popular_ranking_1_percentage);
        popularRanking3Img = headerView.findViewById(R.id.popular_ranking_3_img);
        popularRanking3Name = headerView.findViewById(R.id.popular_ranking_3_name);
        popularRanking3Percentage = headerView.findViewById(R.id.popular_ranking_3_percentage);
        popular_ranking_1_Layout = headerView.findViewById(R.id.popular_ranking_1_Layout);
        popular_ranking_2_Layout = headerView.findViewById(R.id.popular_ranking_2_Layout);
        popular_ranking_3_Layout = headerView.findViewById(R.id.popular_ranking_3_Layout);

        popular_ranking_1_progress = headerView.findViewById(R.id.popular_ranking_1_progress);

        popular_ranking_2_progress = headerView.findViewById(R.id.popular_ranking_2_progress);
        popular_ranking_3_progress = headerView.findViewById(R.id.popular_ranking_3_progress);

        // 设置监听事件
        {
            // All of these go to onClick, which tells them apart by view id. onClick has no branch
            // for the three podium layouts, so tapping one does nothing until setHeadData replaces
            // its listener.
            netAskHighHead1Consult.setOnClickListener(this);
            net_ask_high_head_1_all_institutions.setOnClickListener(this);
            netAskHighHead1IsAnswer.setOnClickListener(this);
            netAskHighHead1NoAnswer.setOnClickListener(this);
            netAskHighHead1Question.setOnClickListener(this);
            ll_response_rate_ranking.setOnClickListener(this);
            ll_satisfaction_rate_ranking.setOnClickListener(this);
            netAskHighHead1Ask.setOnClickListener(this);

            popular_ranking_1_Layout.setOnClickListener(this);
            popular_ranking_2_Layout.setOnClickListener(this);
            popular_ranking_3_Layout.setOnClickListener(this);
        }

    }

    /**
     * Shows the first cached ad row that matches the area code and the current base URL. With no
     * match, the banner view is hidden.
     */
    private void loadAdPic() {
        // Reads from the local LitePal table only; no network request is made here. The area is
        // matched as the text "31".
        List<ADCacheTable> adCacheBR = LitePal.where("webAdvertArea = ? and baseUrl = ?", "31", BaseApp.baseUrl).find(ADCacheTable.class);

        // A null or empty result takes the GONE branch, so no blank banner space is left.
        if (adCacheBR != null && adCacheBR.size() > 0) {
            top_ad.setVisibility(View.VISIBLE);
            String imgUrl = adCacheBR.get(0).getWebAdvertPath();

            GlideUtils.getInstance().setRadiusImg(getActivity(),
                    top_ad,
                    imgUrl,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
            // The listener keeps the list from this query, so a tap opens the link of the row that
            // was shown. loadAdPic is only called from initHeader, so a pull-to-refresh does not
            // reload the ad.
            top_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap goes on only when isFastClick returns true; otherwise it is dropped.
                    // The same gate guards every click handler in this class.
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ScriptsBean scriptsBean = new ScriptsBean();
                    scriptsBean.setWebSrcLink(adCacheBR.get(0).getWebAdvertLinkurl());
                    scriptsBean.setWebSrcType(5);

                    // The link and type are wrapped in a ScriptsBean so that PageUtils chooses
                    // which screen to open.
                    PageUtils.getInstance().selectActivity(getActivity(), scriptsBean);

                }
            });
        } else {
            top_ad.setVisibility(View.GONE);
        }


    }

    @Override
    protected void initData(boolean isRefresh) {
        // Starts the ranking request; the header fills in only when its callback returns.
        getRankingData(true);
    }

    /**
     * 获取回复率排行数据
     */
    private void getRankingData(final boolean isRefresh) {
        // 创建头部对象 数据
        PoliticsListBean.DataBean.ListBean headDataBean = new PoliticsListBean.DataBean.ListBean();
        headDataBean.setWebPlatId("-1");

        // The bean is added before the request returns and is then filled in place by the
        // callback. That is why onRefresh clears dataList first: otherwise each reload would add
        // another header bean.
        dataList.add(headDataBean);

        HashMap<String, String> map = new HashMap<>();
        // Asks for page 1 with 3 items, which is all the three-slot podium can show.
        map.put("pageNum", "1");
        map.put("pageSize", "3");
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_RANK_REPLY, map, new OnLoadListener<PoliticsListBean>() {
            @Override
            public void success(PoliticsListBean result) {
                // A null result changes nothing, so the header keeps whatever it showed before.
                if (result != null) {
                    PoliticsListBean.DataBean.ListBean one = null, two = null, three = null;

                    // Each index is read in its own try block, so a missing item does not stop the
                    // others from being read. For example, a list of two items sets one and two,
                    // leaves three null and logs only the third message; a null data or list
                    // object leaves all three null.
                    try {
                        one = result.getData().getList().get(0);
                    } catch (Exception e) {
                        Log.d("NetAskPolitics_High_Fra", "网络问政 解析 回复率排行榜 首页的三个 的数据 异常 --> 获取不到第 1 个");
                    }

                    try {
                        two = result.getData().getList().get(1);
                    } catch (Exception e) {
                        Log.d("NetAskPolitics_High_Fra", "网络问政 解析 回复率排行榜 首页的三个 的数据 异常 --> 获取不到第 2 个");
                    }
                    try {
                        three = result.getData().getList().get(2);
                    } catch (Exception e) {
                        Log.d("NetAskPolitics_High_Fra", "网络问政 解析 回复率排行榜 首页的三个 的数据 异常 --> 获取不到第 3 个");
                    }

                    // Null entries are skipped, so rankingList holds the found items in server
                    // order with no gaps, up to three.
                    if (one != null) {
                        headDataBean.getRankingList().add(one);
                    }

                    if (two != null) {
                        headDataBean.getRankingList().add(two);
                    }

                    if (three != null) {
                        headDataBean.getRankingList().add(three);
                    }

                    // The adapter is told first, then the fixed podium views are filled from the
                    // same bean.
                    headerAdapter.notifyDataSetChanged();

                    setHeadData(headDataBean);
                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, PoliticsListBean.class);

    }

    /**
     * 获取满意率排行数据
     */
    private void getSatisfactionRateData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "3");
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_RANK_SATISFY, map, new OnLoadListener<PoliticsListBean>() {

            @Override
            public void success(PoliticsListBean result) {
                satisfactionDataList.clear();
                if (result != null) {
                    PoliticsListBean.DataBean data = result.getData();
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        ll_satisfaction_rate_root.setVisibility(View.GONE);
                        satisfactionDataList.addAll(data.getList());
                        satisfactionRateAdapter.notifyDataSetChanged();
                    } else {
                        ll_satisfaction_rate_root.setVisibility(View.GONE);
                    }
                } else {
                    ll_satisfaction_rate_root.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ll_satisfaction_rate_root.setVisibility(View.GONE);
            }
        }, PoliticsListBean.class);

    }

    /**
     * Fills three fixed slots from rankingList positions 0, 1 and 2 with the same steps. A present
     * entry sets its logo, name, rounded percentage and progress bar. A missing one resets the
     * slot to an empty name, "0%" and progress 0. A null data argument changes nothing.
     */
    private void setHeadData(PoliticsListBean.DataBean.ListBean data) {
        if (data != null) {
            PoliticsListBean.DataBean.ListBean headBean = null;
            try {
                // Catches an out-of-range index or a missing list and leaves headBean null, which
                // sends the slot to the reset branch.
                headBean = data.getRankingList().get(0);
            } catch (Exception e) {
            }
            if (headBean != null) {

                // The logo URL is the file base URL, then the stored logo path, then the transcode
                // suffix.
                String imgUrl = UrlConstant.FILE_BASE_URL + headBean.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;

                GlideUtils.getInstance().setRoundImg(getActivity(),
                        popularRanking1Img,
                        imgUrl,
                        AppResource.AppMipmap.perch_pic_small);
                popularRanking1Name.setText(headBean.getWebPlatName());

                float percent = 0;
                // replyPercent must be numeric text; null or empty counts as 0. Float.parseFloat
                // throws on other input, and this call is outside any try block.
                percent = Float.parseFloat(TextUtils.isEmpty(headBean.getReplyPercent()) ? "0" : headBean.getReplyPercent());

                // replyPercent is treated as a fraction. "0.8567" is rounded half-up to two places
                // as 0.86, multiplied to about 86, and Math.round gives 86, shown as "86%". Since
                // BigDecimal is built from the float's binary value, inputs that fall exactly on a
                // half may round either way.
                float rounded = new BigDecimal(percent).
                        setScale(2, RoundingMode.HALF_UP).floatValue();// 四舍五入

                // Only whole percentages are shown, because two decimal places of a fraction give
                // an integer after scaling by 100.
                percent = rounded * 100;


                popularRanking1Percentage.setText(Math.round(percent) + "%");

                Log.d("Net_Ask_High_Main_Head_", "进度条进度 --> " + Math.round(percent));

                // The bar gets the same integer as the label. postInvalidate asks for a redraw and
                // may be called from any thread.
                popular_ranking_1_progress.设置进度条进度(Math.round(percent));
                popular_ranking_1_progress.postInvalidate();

            } else {

                // Resets the slot: the literal text "null" is passed in place of a logo URL,
                // together with perch_pic_small.
                GlideUtils.getInstance().setRoundImg(getActivity(),
                        popularRanking1Img,
                        "null",
                        AppResource.AppMipmap.perch_pic_small);
                popularRanking1Name.setText("");
                popularRanking1Percentage.setText("0%");

                popular_ranking_1_progress.设置进度条进度(0);
            }

            // 第二
            {
                // Reset before each lookup; otherwise a failed get would leave the previous slot's
                // entry in headBean and show it twice.
                headBean = null;
                try {
                    headBean = data.getRankingList().get(1);
                } catch (Exception e) {
                }
                if (headBean != null) {
                    String imgUrl = UrlConstant.FILE_BASE_URL + headBean.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;

                    GlideUtils.getInstance().setRoundImg(getActivity(),
                            popularRanking2Img,
                            imgUrl,
                            AppResource.AppMipmap.perch_pic_small);
                    popularRanking2Name.setText(headBean.getWebPlatName());

                    float percent = 0;
                    // Same parsing rule as the first slot: empty text counts as 0, and non-numeric
                    // text throws outside any try block.
                    percent = Float.parseFloat(TextUtils.isEmpty(headBean.getReplyPercent()) ? "0" : headBean.getReplyPercent());

                    float rounded = new BigDecimal(percent).
                            setScale(2, RoundingMode.HALF_UP).floatValue();// 四舍五入

                    percent = rounded * 100;

                    popularRanking2Percentage.setText(Math.round(percent) + "%");
                    popular_ranking_2_progress.设置进度条进度(Math.round(percent));
                    popular_ranking_2_progress.postInvalidate();

                } else {
                    GlideUtils.getInstance().setRoundImg(getActivity(),
                            popularRanking2Img,
                            "null",
                            AppResource.AppMipmap.perch_pic_small);
                    popularRanking2Name.setText("");
                    popularRanking2Percentage.setText("0%");
                    popular_ranking_2_progress.设置进度条进度(0);
                }
            }


            // 第三个
            {
                // Reset for the same reason as in the second slot.
                headBean = null;
                try {
                    headBean = data.getRankingList().get(2);
                } catch (Exception e) {
                }
                if (headBean != null) {
                    String imgUrl = UrlConstant.FILE_BASE_URL + headBean.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;

                    GlideUtils.getInstance().setRoundImg(getActivity(),
                            popularRanking3Img,
                            imgUrl,
                            AppResource.AppMipmap.perch_pic_small);
                    popularRanking3Name.setText(headBean.getWebPlatName());

                    float percent = 0;
                    percent = Float.parseFloat(TextUtils.isEmpty(headBean.getReplyPercent()) ? "0" : headBean.getReplyPercent());

                    float rounded = new BigDecimal(percent).
                            setScale(2, RoundingMode.HALF_UP).floatValue();// 四舍五入

                    percent = rounded * 100;


                    popularRanking3Percentage.setText(Math.round(percent) + "%");
                    popular_ranking_3_progress.设置进度条进度(Math.round(percent));
                    popular_ranking_3_progress.postInvalidate();

                } else {
                    GlideUtils.getInstance().setRoundImg(getActivity(),
                            popularRanking3Img,
                            "null",
                            AppResource.AppMipmap.perch_pic_small);
                    popularRanking3Name.setText("");
                    popularRanking3Percentage.setText("0%");

                    popular_ranking_3_progress.设置进度条进度(0);
                }
            }

            // These listeners replace the ones from initHeader on every successful ranking load,
            // and all three open the same reply-rate ranking screen. A null data argument leaves
            // them unset.
            popular_ranking_1_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/module_net_ask_politics/NetAskResponseRateActivity").navigation();
                }
            });

            popular_ranking_2_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/module_net_ask_politics/NetAskResponseRateActivity").navigation();
                }
            });
            popular_ranking_3_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    ARouter.getInstance().build("/module_net_ask_politics/NetAskResponseRateActivity").navigation();
                }
            });

        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Removes the previous header bean before getRankingData appends a new one, so dataList
        // holds one bean per load.
        dataList.clear();

        getRankingData(true);  // 获取排行版数据


        // The refresh layout is passed to each page. This method does not end the refresh
        // animation itself.
        if (listFragment != null) {
            listFragment.onRefreshData(netAskPoliticsHighSRL);
        }

        if (unitFragment != null) {
            unitFragment.onRefreshData(netAskPoliticsHighSRL);
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Independent id checks, not else-if; each view id matches at most one branch.
     */
    @Override
    public void onClick(View view) {

        // The consult button opens the leave-a-message screen.
        if (view.getId() == R.id.net_ask_high_head_1_consult) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/module_net_ask_politics/NetAskLeaveMsgActivity").navigation();
        }
        if (view.getId() == R.id.net_ask_high_head_1_all_institutions) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/module_net_ask_politics/AllInstitutionsActivity").navigation();
        }
        if (view.getId() == R.id.net_ask_high_head_1_is_answer) {
            // 已回复
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Three of the shortcuts share one list screen and differ only in the title and
            // AskListType extras.
            ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                    .withString("title", "已回复")
                    .withString("AskListType", "AskListType_Replied")
                    .navigation();
        }
        if (view.getId() == R.id.net_ask_high_head_1_no_answer) {
            // 已受理
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                    .withString("title", "已受理")
                    .withString("AskListType", "AskListType_No_Replied")
                    .navigation();
        }
        if (view.getId() == R.id.net_ask_high_head_1_question) {
            // 常见问题
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                    .withString("title", "常见问题")
                    .withString("AskListType", "AskListType_All")
                    .navigation();
        }
        if (view.getId() == R.id.net_ask_high_head_1_ask) {
            // 我的问政
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // "My questions" needs a logged-in user; otherwise the login flow starts instead.
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                ARouter.getInstance().build("/module_net_ask_politics/NetAskAskListActivity")
                        .withString("title", "我的问政")
                        .withString("AskListType", "AskListType_MyAsk")
                        .navigation();

            } else {
                // The cast requires the host activity to be a BaseAppCompatActivity; any other
                // host would throw a ClassCastException here.
                LoginUtils.getInstance().toLogin((BaseAppCompatActivity) getActivity());
            }

        }

        if (view.getId() == R.id.ll_response_rate_ranking) {
            // 回复率排行榜
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Same destination as the three podium slots once setHeadData has run.
            ARouter.getInstance().build("/module_net_ask_politics/NetAskResponseRateActivity").navigation();
        }

        if (view.getId() == R.id.ll_satisfaction_rate_ranking) {
            // 满意率排行榜
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Opens the full satisfaction-rate ranking screen.
            ARouter.getInstance().build("/module_net_ask_politics/NetAskSatisfactionRateActivity").navigation();

        }

    }


    /**
     * 接收 EventBus 的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String event) {
        if (!TextUtils.isEmpty(event)) {
            event.equals("refreshSatisfaction");
        }
    }


}
