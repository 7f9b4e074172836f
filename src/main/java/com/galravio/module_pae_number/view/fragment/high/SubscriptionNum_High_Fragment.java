/*
 * Builds a subscription home screen: a pull-to-refresh area holding a banner carousel, a cached
 * top advert image, four navigation entries, a grid of recommended accounts with a
 * subscribe-selected button, and a two-tab ViewPager2 of a recommended news list and a
 * followed-accounts page. initView wires the views, sizes the top spacer from the routed
 * arguments, builds the tabs and loads the cached advert. The overridden initData fetches banners
 * and, when logged in, the recommended accounts. Because bannerList is appended to on each
 * successful fetch, onRefresh and the login event clear it before calling initData. EventBus
 * registration made in initView is undone in onDestroyView; login and subscription-status events
 * trigger re-fetches.
 */
package com.galravio.module_pae_number.view.fragment.high;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.blankj.utilcode.util.BarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ColumnContentOldBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.Bean.litePalTable.ADCacheTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.BannerAdapter_Fresco;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.fragment.LazyFragment;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.adapter.AttentionRrecommendSubAdapter;
import com.galravio.module_pae_number.bean.RecommendSubBean;
import com.galravio.module_pae_number.view.fragment.SubscriptionNewsListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

@Route(path = "/module_pae_number/SubscriptionNum_High_Fragment")
public class SubscriptionNum_High_Fragment extends LazyFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * Filled from the argument Bundle by the generated ARouter injector, keyed by the field name.
     */
    @Autowired
    String title;
    @Autowired
    boolean isShowTitle;
    @Autowired
    boolean isHideTJ;
    /**
     * Consulted only when marginTop is 0 or less: true collapses the top spacer to zero height,
     * false gives it the status bar height.
     */
    @Autowired
    boolean hideStatusBar=false;
    /**
     * Extra pixels added to the status bar height for the top spacer when greater than 0; for
     * example 20 with a 60px status bar gives an 80px spacer, and hideStatusBar is then ignored.
     */
    @Autowired
    public int marginTop=0;

    private View top_margin_View;

    private SmartRefreshLayout subscription_high_SRL;
    private RelativeLayout subscriptionHighPopularity,subscriptionHighHotList,subscriptionHighAttention,subscriptionHighPaeList;
    private Banner subscriptionHighBanner;
    private ImageView sub_head_top_ad;

    private DslTabLayout subscriptionHighTab;
    private ViewPager2 subscriptionHighVp;
    /**
     * Index-aligned with pagesList: position 0 is the recommended news tab and position 1 the
     * followed-accounts tab.
     */
    private ArrayList<String> titlesList=new ArrayList<>();
    private ArrayList<Fragment> pagesList=new ArrayList<>();
    /**
     * Kept as fields so onRefresh can tell both child pages to reload; they are only set in
     * initView, so onRefresh must not run before it.
     */
    private SubscriptionNewsListFragment subscriptionNewsListFragment;//推荐新闻
    private SubscriptionNum_High_MyAttention_Fragment subscriptionNum_high_myAttention_fragment;//订阅

    /**
     * Banners shown by the carousel; the click handler indexes into it by carousel position, so it
     * must stay in step with the adapter it was given.
     */
    private List<ScriptsBean> bannerList = new ArrayList<>();

    private LinearLayout myAttentionStateIsLoginNoSubNumLayout;
    private TextView myAttentionStateIsLoginNoSubNumMore;
    private TextView myAttentionStateIsLoginNoSubNumAttentionAll;
    /**
     * 如果我的关注里面 没有订阅号，显示的推荐订阅号及信息
     */
    private RecyclerView myAttentionStateIsLoginNoSubNumRec;
    /**
     * Backing list shared with recommendSubListAdapter; it is changed in place and followed by
     * notifyDataSetChanged so the adapter sees the same instance.
     */
    private List<RecommendSubBean.DataBean> recommendSubList=new ArrayList<>();
    private AttentionRrecommendSubAdapter recommendSubListAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_subscription_num_high;
    }

    @Override
    protected void initView(View rootView) {
        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // initView on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        subscription_high_SRL=rootView.findViewById(R.id.subscription_high_SRL);
        subscriptionHighBanner=rootView.findViewById(R.id.subscription_high_banner);
        sub_head_top_ad=rootView.findViewById(R.id.sub_head_top_ad);

        subscriptionHighPopularity=rootView.findViewById(R.id.subscription_high_popularity);
        subscriptionHighHotList=rootView.findViewById(R.id.subscription_high_hotList);
        subscriptionHighAttention=rootView.findViewById(R.id.subscription_high_attention);
        subscriptionHighPaeList=rootView.findViewById(R.id.subscription_high_paeList);
        subscriptionHighTab=rootView.findViewById(R.id.subscription_high_tab);
        subscriptionHighVp=rootView.findViewById(R.id.subscription_high_vp);

        top_margin_View=rootView.findViewById(com.galravio.module_base.R.id.top_margin_View);
        subscription_high_SRL.setOnRefreshListener(this);
        // Load-more is off, so the footer is set but pulling up does not trigger loading; only
        // pull-down refresh calls onRefresh.
        subscription_high_SRL.setEnableLoadMore(false);
        subscription_high_SRL.setRefreshHeader(new CustomHeader(getActivity()));
        subscription_high_SRL.setRefreshFooter(new ClassicsFooter(getActivity()));//上拉加载

        if (marginTop>0){
            // The cast requires top_margin_View to sit inside a LinearLayout; otherwise a
            // ClassCastException is thrown here.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) top_margin_View.getLayoutParams();
            linearParams.height = BarUtils.getStatusBarHeight()+marginTop;
            top_margin_View.setLayoutParams(linearParams);
        }else {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) top_margin_View.getLayoutParams();
            if (hideStatusBar){
                linearParams.height = 0;
            }else {
                linearParams.height = BarUtils.getStatusBarHeight();
            }
            top_margin_View.setLayoutParams(linearParams);
        }

        setBannerStyle();
        subscriptionHighPopularity.setOnClickListener(this);
        subscriptionHighHotList.setOnClickListener(this);
        subscriptionHighAttention.setOnClickListener(this);
        subscriptionHighPaeList.setOnClickListener(this);

        myAttentionStateIsLoginNoSubNumLayout=rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_Layout);
        myAttentionStateIsLoginNoSubNumMore=rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_More);
        myAttentionStateIsLoginNoSubNumRec=rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_Rec);
        // Three grid columns line up with the pageSize of 3 requested in getRecommendSubData, so a
        // full response fills one row.
        myAttentionStateIsLoginNoSubNumRec.setLayoutManager(new GridLayoutManager(getActivity(),3));
        recommendSubListAdapter=new AttentionRrecommendSubAdapter(getActivity(),recommendSubList,3);
        myAttentionStateIsLoginNoSubNumRec.setAdapter(recommendSubListAdapter);
        myAttentionStateIsLoginNoSubNumAttentionAll=rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_attentionAll);
        myAttentionStateIsLoginNoSubNumMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the same route and page index as the subscriptionHighPaeList entry in
                // onClick.
                ARouter.getInstance()
                        .build("/module_pae_number/SubHighMyRecommendActivity")
                        .withInt("pageIndex",1)
                        .navigation();
            }
        });
        myAttentionStateIsLoginNoSubNumAttentionAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeAll();
            }
        });

        // Clearing first keeps both lists at exactly two entries if this runs again on the same
        // instance, so tabs and pages never duplicate.
        titlesList.clear();
        pagesList.clear();
        titlesList.add("推荐");
        titlesList.add("订阅");
        //设置tab属性
        DslTabUtils.setTabStyle(getActivity(),subscriptionHighTab,titlesList,true,R.color.app_tab_color,R.dimen.dp_0,R.dimen.dp_32,R.dimen.dp_3,"#BE1928","#999999",false,true,true,0,R.dimen.dp_16,R.dimen.dp_0,R.dimen.dp_0);
        // For a fragment route ARouter's navigation returns a new fragment instance, which is cast
        // to the concrete type so setRefresh can be called later.
        subscriptionNewsListFragment=(SubscriptionNewsListFragment) ARouter.getInstance()
                .build("/module_pae_number/SubscriptionNewsListFragment")
                .withString("url", UrlConstant.SUBSCRIPT_RECOMMEND_NEWS_LIST)
                .navigation();
        subscriptionNum_high_myAttention_fragment=(SubscriptionNum_High_MyAttention_Fragment) ARouter.getInstance()
                .build("/module_pae_number/SubscriptionNum_High_MyAttention_Fragment")
                .navigation();
        pagesList.add(subscriptionNewsListFragment);
        pagesList.add(subscriptionNum_high_myAttention_fragment);
        VP2FragmentAdapter vp2FragmentAdapter=new VP2FragmentAdapter(getActivity());
        vp2FragmentAdapter.setData(pagesList);
        subscriptionHighVp.setAdapter(vp2FragmentAdapter);
        //将TabLayout和ViewPager2关联起来
        ViewPager2Delegate.Companion.install(subscriptionHighVp,subscriptionHighTab, true);

        // The advert comes only from the local cache and is read once per view setup;
        // pull-to-refresh does not reload it.
        loadAdPic();

    }

    //设置Banner的分页样式
    private void setBannerStyle(){
        subscriptionHighBanner.setBannerRound(DimenUtils.getInstance().getPX(R.dimen.dp_5));
        subscriptionHighBanner.setIndicator(new RectangleIndicator(getActivity()));
        subscriptionHighBanner.setIndicatorGravity(0);
        subscriptionHighBanner.setIndicatorWidth(DimenUtils.getInstance().getPX(R.dimen.dp_3), DimenUtils.getInstance().getPX(R.dimen.dp_10));//指示器的宽度
        subscriptionHighBanner.isAutoLoop(true);//自动轮播
        // Auto-loop interval in milliseconds, so each banner stays for 5 seconds.
        subscriptionHighBanner.setLoopTime(5000L);
    }

    @Override
    protected void initData(boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_BANNER_LIST, params, new OnLoadListener<ColumnContentOldBean>() {
            @Override
            public void success(ColumnContentOldBean result) {
                // Called on both success and failure so the refresh header never stays spinning;
                // it also runs on loads not started by a pull.
                subscription_high_SRL.finishRefresh();
                if (result!=null && result.getData()!=null){
                    // Appends rather than replaces, which is why every caller of initData clears
                    // bannerList beforehand.
                    bannerList.addAll(result.getData());
                    if (bannerList.size()>0){
                        subscriptionHighBanner.setVisibility(View.VISIBLE);
                        // A new adapter and a new click listener are installed on every successful
                        // fetch, replacing the previous ones.
                        BannerAdapter_Fresco bannerAdapter_fresco = new BannerAdapter_Fresco(getActivity(), bannerList);
                        bannerAdapter_fresco.setAdapterStyle(false,false);
                        subscriptionHighBanner.setAdapter(bannerAdapter_fresco);
                        subscriptionHighBanner.start();
                        subscriptionHighBanner.setOnBannerListener(new OnBannerListener() {
                            //轮播图点击事件
                            @Override
                            public void OnBannerClick(Object data, int position) {
                                // Proceeds only when ClickUtils.isFastClick() returns true, the
                                // same gate every click handler in this class uses.
                                if (!ClickUtils.isFastClick()){
                                    return;
                                }
                                // The position indexes bannerList directly, so clearing bannerList
                                // before a fetch returns would make a click on an old banner index
                                // an empty list.
                                PageUtils.getInstance().selectPage(getActivity(), bannerList.get(position), PageUtils.getInstance().PageType_Activity);
                            }
                        });
                    }else {
                        subscriptionHighBanner.setVisibility(View.GONE);
                    }
                }else {
                    subscriptionHighBanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                subscription_high_SRL.finishRefresh();
                subscriptionHighBanner.setVisibility(View.GONE);
            }
        },ColumnContentOldBean.class);

        /**
         * 已经登录状态 获取推荐的订阅号列表
         */
        if (UserStatusUtils.getInstance().checkLogingStatus()){
            getRecommendSubData();
        }else {
            // When logged out no recommendation request is made and the block is hidden.
            myAttentionStateIsLoginNoSubNumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Separate if blocks rather than else-if: each compares the id, and only one can match a
        // given view.
        if (v.getId()==R.id.subscription_high_popularity){
            if (!ClickUtils.isFastClick()){
                return;
            }
            ARouter.getInstance().build("/module_pae_number/SubscriptionHighPopularityActivity").navigation();

        }
        if (v.getId()==R.id.subscription_high_hotList){
            if (!ClickUtils.isFastClick()){
                return;
            }
            ARouter.getInstance().build("/module_pae_number/SubscriptionHigh_HotList_Activity").navigation();

        }
        if (v.getId()==R.id.subscription_high_attention){
            if (!ClickUtils.isFastClick()){
                return;
            }
            // The followed-accounts page requires login; otherwise the login flow is started with
            // the host activity, which must be an AppCompatActivity for the cast.
            if (!UserStatusUtils.getInstance().checkLogingStatus()){
                LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
            }else {
                ARouter.getInstance().build("/module_pae_number/SubHighMySubscribeActivity").withInt("pageIndex",0).navigation();
            }

        }
        if (v.getId()==R.id.subscription_high_paeList){
            if (!ClickUtils.isFastClick()){
                return;
            }
            ARouter.getInstance().build("/module_pae_number/SubHighMyRecommendActivity").withInt("pageIndex",1).navigation();
        }
    }

    //获取推荐的订阅号
    private void getRecommendSubData(){
        // Besides the login check in initData, a stored userId is required; with none stored, the
        // request is skipped and the block keeps its current visibility.
        if (BaseApp.userSP.getString("userId","").length()>0){
            HashMap<String,String> map=new HashMap<>();
            map.put("pageSize","3");
            BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_RECOMMEND, map, new OnLoadListener<RecommendSubBean>() {
                @Override
                public void success(RecommendSubBean result) {
                    // A null result leaves the list and visibility untouched, as does a failed
                    // request.
                    if (result!=null){
                        // Cleared when the response arrives so it replaces the old entries rather
                        // than adding to them.
                        recommendSubList.clear();
                        List<RecommendSubBean.DataBean> subList = result.getData();
                        if (subList!=null && subList.size()>0){
                            myAttentionStateIsLoginNoSubNumLayout.setVisibility(View.VISIBLE);
                            recommendSubList.addAll(subList);
                            recommendSubListAdapter.notifyDataSetChanged();

                        }else {
                            myAttentionStateIsLoginNoSubNumLayout.setVisibility(View.GONE);
                            // Notified even when empty so the grid drops the entries cleared
                            // above.
                            recommendSubListAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void fail(OkHttpException failuer) {

                }
            },RecommendSubBean.class);
        }

    }

    /**
     * 订阅全部（选中的）
     */
    private void subscribeAll(){
        // Joins the selected ids with commas and no trailing comma; selected ids 5, 8 and 12 give
        // "5,8,12", and a single id 5 gives "5".
        List<RecommendSubBean.DataBean> selectList = recommendSubListAdapter.getSelectList();
        String subAll="";
        for (int i = 0; i < selectList.size(); i++) {
            if (i==selectList.size()-1){
                subAll=subAll+selectList.get(i).getWebPlatId();
            }else {
                subAll=subAll+selectList.get(i).getWebPlatId()+",";
            }
        }
        // Nothing selected yields an empty string, so no request is sent.
        if (TextUtils.isEmpty(subAll)){
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("webSubsIds",subAll);
        BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean result) {
                // Broadcasts a plain String event, received only by subscribers that accept
                // String; the recommendations are then fetched again so the grid reflects the new
                // follows.
                EventBus.getDefault().post("refreshMyAttentionList");
                getRecommendSubData();//重新获取
            }

            @Override
            public void fail(OkHttpException failuer) {
                // Failures surface the server or network message as a toast; the selection is left
                // as it was.
                ToastUtils.show(failuer.getEmsg());
            }
        },CommonBean.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Cleared before initData because the banner fetch appends to this list; without it each
        // pull would duplicate every banner.
        bannerList.clear();
        initData(true);
        // Both child pages reload alongside the banner and recommendations; only this path
        // refreshes them.
        subscriptionNewsListFragment.setRefresh();//推荐
        subscriptionNum_high_myAttention_fragment.setRefresh();//我的订阅
    }

    /**
     * Delivered on the main thread; it logs the change type, and the listed cases take no further
     * action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserData(UserDataChangeEB bean){
        Log.d("SubscriptionNumFragment", "获取订阅号 收到消息 --> "+bean.getUserDataChangeType());
        switch(bean.getUserDataChangeType()) {
            case "loginChange":

                break;
            case "collectMini":

                break;
            case "do_stack":

                break;
        }
    }

    //登录状态变化时重新加载数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataForLogin(LoginEB bean){
        Log.d("SubscriptionNumFragment", "获取订阅号 收到登录状态消息");
        // Same clear-then-fetch as onRefresh, so a login change re-shows or hides the
        // recommendation block, but the two tab pages are not told to reload.
        bannerList.clear();
        initData(true);

    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSubNum(SubscriptionStatusEB bean){
        Log.d("SubscriptionNumFragment", "获取订阅号 收到登录状态消息");
        //更新数据
        getRecommendSubData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initView, which runs again when a new view is created,
        // so events are received only while a view exists.
        EventBus.getDefault().unregister(this);
    }

    private void loadAdPic(){
        // Reads cached advert rows for this area code and the current baseUrl from the local
        // LitePal database synchronously; only the first row is used.
        List<ADCacheTable> adCacheList = LitePal.where("webAdvertArea = ? and baseUrl = ?", "33", BaseApp.baseUrl).find(ADCacheTable.class);
        if (adCacheList!=null && adCacheList.size()>0){
            sub_head_top_ad.setVisibility(View.VISIBLE);
            String webAdvertPath = adCacheList.get(0).getWebAdvertPath();
            GlideUtils.getInstance().setRadiusImg(getActivity(),sub_head_top_ad,webAdvertPath, AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
            sub_head_top_ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()){
                        return;
                    }
                    ScriptsBean bean=new ScriptsBean();
                    // The click wraps the cached link in a ScriptsBean so PageUtils can route it
                    // like a banner item.
                    bean.setWebSrcLink(adCacheList.get(0).getWebAdvertLinkurl());
                    bean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(getActivity(),bean);
                }
            });
        }else {
            sub_head_top_ad.setVisibility(View.GONE);
        }
    }
}
