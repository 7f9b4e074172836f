/*
 * Shows the signed-in user's followed accounts and a paged feed of their articles, choosing one of
 * four mutually exclusive panels: not logged in, logged in with no follows, follows with articles,
 * or follows without articles. initView wires the views and adapters, and initData then issues two
 * requests to the same follow endpoint. One request fills the horizontal strip of followed
 * accounts. The other decides between the no-follows panel and the article feed. The feed pages by
 * a cursor, webPubOrder, taken from the last loaded item, and the shared list is reset to start
 * over whenever login or follow state changes, as reported through EventBus.
 */
package com.galravio.module_pae_number.view.fragment.high;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.fragment.LazyFragment;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.adapter.AttentionRrecommendSubAdapter;
import com.galravio.module_pae_number.adapter.SubscriptAttentionListAdapter;
import com.galravio.module_pae_number.bean.RecommendSubBean;
import com.galravio.module_pae_number.bean.SubRecommendBean;
import com.galravio.module_pae_number.bean.SubscriptionListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的关注状态 (订阅号分页)
 */
@Route(path = "/module_pae_number/Sub_High_MyAttention_State_Fragment")
public class Sub_High_MyAttention_State_Fragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    //未登录页面
    private LinearLayout myAttentionStateNoLoginLayout;
    /**
     * Gets its click handler in initData each time the logged-out panel is shown, not in initView.
     */
    private TextView myAttentionStateNoLoginToLogin;

    //已登录 我的关注列表为空
    private LinearLayout myAttentionStateIsLoginNoSubNumLayout;
    private TextView myAttentionStateIsLoginNoSubNumMore;
    /**
     * Three-column grid of recommended accounts shown when the user follows nobody; backed by
     * recommendSubList.
     */
    private RecyclerView myAttentionStateIsLoginNoSubNumRec;
    private TextView myAttentionStateIsLoginNoSubNumAttentionAll;
    /**
     * Clicking it fetches a new batch of recommendations.
     */
    private LinearLayout myAttentionStateIsLoginNoSubNumRefreshSub;


    /**
     * Paging cursor sent to the article endpoint: 0 asks for the first page, otherwise it holds
     * the webPubOrder of the last article already in list. Every full reload resets it to 0
     * together with clearing list.
     */
    private int webPubOrder = 0;
    /**
     * Number of articles requested per page.
     */
    private int pageSize = 10;

    //已登录 我的关注列表有数据
    private SmartRefreshLayout myAttention_state_isLogin_haveValue_SRL;
    /**
     * Vertical article feed inside the pull-to-refresh layout, rendering list through
     * customLayoutAdapter.
     */
    private RecyclerView myAttentionStateIsLoginHaveValueRec;
    /**
     * Horizontal strip whose first item is always a synthetic "全部关注" entry, followed by the
     * followed accounts.
     */
    private RecyclerView attention_list_recycler;
    /**
     * Article feed shared by first load, refresh, load-more and all reset paths; the adapter holds
     * this same instance, so it is mutated in place and then notified.
     */
    private List<ScriptsBean> list = new ArrayList<>();
    /**
     * Recommended accounts for the no-follows grid; cleared and refilled in place on each
     * successful fetch.
     */
    private List<RecommendSubBean.DataBean> recommendSubList = new ArrayList<>();
    private CustomLayoutAdapter customLayoutAdapter;
    private SubscriptAttentionListAdapter attentionListAdapter;
    private AttentionRrecommendSubAdapter recommendSubListAdapter;

    //已登录 有关注号无文章
    private LinearLayout myAttentionStateIsLoginNoValueLayout;
    private TextView myAttention_state_isLogin_noValue_toAttention2;
    private TextView myAttentionStateIsLoginNoValueToAttention;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_sub_high_attention_state;//关注状态的布局文件
    }

    @Override
    protected void initView(View rootView) {//初始化view
        //注册eventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //未登录状态
        myAttentionStateNoLoginLayout = rootView.findViewById(R.id.myAttention_state_noLogin_Layout);
        myAttentionStateNoLoginToLogin = rootView.findViewById(R.id.myAttention_state_noLogin_toLogin);

        //已登录 无关注号
        myAttentionStateIsLoginNoSubNumLayout = rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_Layout);
        myAttentionStateIsLoginNoSubNumMore = rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_More);
        myAttention_state_isLogin_haveValue_SRL = rootView.findViewById(R.id.myAttention_state_isLogin_haveValue_SRL);
        myAttentionStateIsLoginNoSubNumRec = rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_Rec);
        myAttentionStateIsLoginNoSubNumAttentionAll = rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_attentionAll);
        myAttentionStateIsLoginNoSubNumRefreshSub = rootView.findViewById(R.id.myAttention_state_isLogin_noSubNum_refreshSub);


        //有数据列表
        myAttentionStateIsLoginHaveValueRec = rootView.findViewById(R.id.myAttention_state_isLogin_haveValue_Rec);
        attention_list_recycler = rootView.findViewById(R.id.attention_list_recycler);

        //无数据
        myAttentionStateIsLoginNoValueLayout = rootView.findViewById(R.id.myAttention_state_isLogin_noValue_Layout);
        myAttention_state_isLogin_noValue_toAttention2 = rootView.findViewById(R.id.myAttention_state_isLogin_noValue_toAttention2);
        // Both "no articles" buttons open the recommendation page on its second tab (pageIndex 1).
        myAttention_state_isLogin_noValue_toAttention2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/module_pae_number/SubHighMyRecommendActivity")
                        .withInt("pageIndex", 1)
                        .navigation();
            }
        });

        //去"推荐"更多订阅号
        myAttentionStateIsLoginNoValueToAttention = rootView.findViewById(R.id.myAttention_state_isLogin_noValue_toAttention);
        myAttentionStateIsLoginNoValueToAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/module_pae_number/SubHighMyRecommendActivity")
                        .withInt("pageIndex", 1)
                        .navigation();
            }
        });


        //有关注号有文章的时候
        myAttention_state_isLogin_haveValue_SRL.setOnRefreshListener(this);
        // This fragment handles both pull-to-refresh and load-more itself; both end up in
        // loadSubNewsListData.
        myAttention_state_isLogin_haveValue_SRL.setOnLoadMoreListener(this);
        myAttention_state_isLogin_haveValue_SRL.setRefreshHeader(new CustomHeader(getActivity()));
        myAttention_state_isLogin_haveValue_SRL.setRefreshFooter(new ClassicsFooter(getActivity()));
        myAttentionStateIsLoginHaveValueRec.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Recommendations are laid out three per row; the adapter below is also given 3.
        myAttentionStateIsLoginNoSubNumRec.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is built over the list field itself, so later addAll/clear calls only need
        // notifyDataSetChanged.
        customLayoutAdapter = new CustomLayoutAdapter(getActivity(), list);
        myAttentionStateIsLoginHaveValueRec.setAdapter(customLayoutAdapter);

        //横向的关注号列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the followed-account strip scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attentionListAdapter = new SubscriptAttentionListAdapter();
        attention_list_recycler.setLayoutManager(linearLayoutManager);
        attention_list_recycler.setAdapter(attentionListAdapter);
        attentionListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position 0 is the synthetic head entry added in subscriptionListLoadData. It
                // opens the full follow list (pageIndex 0), or the login flow if the user is
                // signed out.
                if (position == 0) {
                    if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                        LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
                    } else {
                        //我的关注
                        ARouter.getInstance().build("/module_pae_number/SubHighMySubscribeActivity")
                                .withInt("pageIndex", 0)
                                .navigation();
                    }
                } else {
                    // Real accounts start at position 1; the platform id is turned into a string
                    // for the route argument.
                    SubscriptionListBean.DataBean bean = (SubscriptionListBean.DataBean) adapter.getData().get(position);
                    //订阅号信息
                    ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                            .withString("subscriptionNumberId", "" + bean.getWebPlatId())
                            .navigation();
                }

            }
        });

        //有登陆无关注号时的推荐订阅号
        recommendSubListAdapter = new AttentionRrecommendSubAdapter(getActivity(), recommendSubList, 3);
        // The adapter shares recommendSubList, and subscribeAll later reads its selection back
        // from it.
        myAttentionStateIsLoginNoSubNumRec.setAdapter(recommendSubListAdapter);
    }


    /**
     * Relies on initView having run, since every branch touches views it looks up. Signed-out
     * users get the login panel. Signed-in users trigger two independent requests whose callbacks
     * can arrive in either order: one only affects the strip, the other picks the panel.
     */
    @Override
    protected void initData(boolean isRefresh) {//初始化数据,拿网络数据
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            changeState(R.id.myAttention_state_noLogin_Layout);
            // The login click handler is set again on each signed-out pass; setting it again
            // simply replaces the previous one.
            myAttentionStateNoLoginToLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //登录
                    LoginUtils.getInstance().toLogin((BaseAppCompatActivity) getActivity());
                }
            });
        } else {
            subscriptionListLoadData();//获取关注列表数据
            getSubNumData();//获取关注号并加载关注新闻
        }
    }

    /**
     * 只显示指定的页面状态
     *
     * @param layoutId 要显示的布局id
     */
    private void changeState(int layoutId) {
        // All four panels are hidden first, so at most one is visible afterwards; an id that
        // matches none of the four leaves all of them hidden.
        myAttentionStateNoLoginLayout.setVisibility(View.GONE);
        myAttentionStateIsLoginNoSubNumLayout.setVisibility(View.GONE);
        myAttention_state_isLogin_haveValue_SRL.setVisibility(View.GONE);
        myAttentionStateIsLoginNoValueLayout.setVisibility(View.GONE);
        if (layoutId == R.id.myAttention_state_noLogin_Layout) {
            myAttentionStateNoLoginLayout.setVisibility(View.VISIBLE);
        }
        if (layoutId == R.id.myAttention_state_isLogin_noSubNum_Layout) {
            myAttentionStateIsLoginNoSubNumLayout.setVisibility(View.VISIBLE);
        }
        if (layoutId == R.id.myAttention_state_isLogin_haveValue_SRL) {
            myAttention_state_isLogin_haveValue_SRL.setVisibility(View.VISIBLE);
        }
        if (layoutId == R.id.myAttention_state_isLogin_noValue_Layout) {
            myAttentionStateIsLoginNoValueLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取关注的数据
     */
    private void getSubNumData() {
        // Asks the follow endpoint only to decide the panel. A non-empty follow list goes on to
        // load articles, and an empty or missing one shows the no-follows panel with
        // recommendations. The response items themselves are not kept here.
        HashMap<String, String> data = new HashMap<String, String>();
        BaseServiceImp.getInstance().doGet(UrlConstant.MY_SUBSCRIPT_FOLLOW, data, new OnLoadListener<SubscriptionListBean>() {
            @Override
            public void success(SubscriptionListBean subscriptionListBean) {
                if (subscriptionListBean != null && subscriptionListBean.getData() != null && subscriptionListBean.getData().size() > 0) {
                    getSubNewsListData();
                } else {

                    showIsLoginNoSubNumLayout();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure only the strip is hidden, and the currently visible panel is left as
                // it was.
                attention_list_recycler.setVisibility(View.GONE);//关注列表
            }
        }, SubscriptionListBean.class);
    }


    /**
     * 获取我的关注列表
     */
    private void subscriptionListLoadData() {
        HashMap<String, String> data = new HashMap<String, String>();
        // Same endpoint as getSubNumData, but used to build the strip contents.
        BaseServiceImp.getInstance().doGet(UrlConstant.MY_SUBSCRIPT_FOLLOW, data, new OnLoadListener<SubscriptionListBean>() {
            @Override
            public void success(SubscriptionListBean subscriptionListBean) {
                if (subscriptionListBean != null) {
                    // Fresh list each time, so the strip is replaced rather than appended to.
                    List<SubscriptionListBean.DataBean> stripItems = new ArrayList<SubscriptionListBean.DataBean>();
                    // Unnamed apart from its title, this head entry is what position 0 in the
                    // click handler refers to.
                    SubscriptionListBean.DataBean bean = new SubscriptionListBean.DataBean();
                    bean.setWebPlatName("全部关注");
                    stripItems.add(bean);
                    if (subscriptionListBean.getData() != null && subscriptionListBean.getData() != null) {
                        List<SubscriptionListBean.DataBean> attentionList = subscriptionListBean.getData();
                        if (attentionList.size() > 0) {
                            stripItems.addAll(attentionList);
                        }
                        // The head entry is already in stripItems, so a non-null but empty
                        // follow list still shows the strip with that single entry.
                        if (stripItems.size() > 0) {
                            attentionListAdapter.setList(stripItems);
                            attention_list_recycler.setVisibility(View.VISIBLE);
                        } else {
                            attention_list_recycler.setVisibility(View.GONE);
                        }
                    } else {
                        attention_list_recycler.setVisibility(View.GONE);
                    }
                } else {
                    // A null response body hides the strip entirely, even though the head entry
                    // was built.
                    attention_list_recycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                attention_list_recycler.setVisibility(View.GONE);//关注列表
            }
        }, SubscriptionListBean.class);
    }

    /**
     * 获取关注新闻列表
     */
    private void getSubNewsListData() {
        HashMap<String, String> params = new HashMap<>();
        // Both values go as strings; with webPubOrder 0 this is a first-page request of 10 items.
        params.put("pageSize", pageSize + "");
        params.put("webPubOrder", webPubOrder + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_ATTENTION_NEWS_LIST, params, new OnLoadListener<SubRecommendBean>() {
            @Override
            public void success(SubRecommendBean subRecommendBean) {
                // A null body or null data leaves list untouched, and the panel is then chosen
                // from whatever list already holds.
                if (subRecommendBean != null && subRecommendBean.getData() != null) {
                    // The new page is appended, not swapped in. Callers that reload from scratch
                    // reset webPubOrder and clear list first.
                    list.addAll(subRecommendBean.getData());
                    int size = list.size();
                    if (size > 0) {
                        // The cursor becomes the last item's webPubOrder. For example, if the page
                        // ends with an item whose webPubOrder is 4711, the next load-more sends
                        // webPubOrder=4711.
                        webPubOrder = list.get(size - 1).getWebPubOrder();
                    }
                }
                // Both success and failure fall through to the same choice, so a failed request
                // still shows earlier articles if any are loaded.
                if (list.size() != 0) {
                    showIsLoginHaveValueLayout();
                } else {
                    showIsLoginNoValueLayout();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (list.size() != 0) {
                    showIsLoginHaveValueLayout();
                } else {
                    showIsLoginNoValueLayout();
                }
            }
        }, SubRecommendBean.class);
    }

    /**
     * 已登录-有新闻
     */
    private void showIsLoginHaveValueLayout() {
        changeState(R.id.myAttention_state_isLogin_haveValue_SRL);//更改changeState
        // Needed because list was changed in place before the panel switch.
        customLayoutAdapter.notifyDataSetChanged();//刷新一下 接口返回数据
    }

    /**
     * 已登录-没有新闻
     */
    private void showIsLoginNoValueLayout() {
        changeState(R.id.myAttention_state_isLogin_noValue_Layout);
    }

    /**
     * Paging path used by the pull-to-refresh layout; isRefresh says whether to restart from the
     * first page and which spinner to stop.
     */
    private void loadSubNewsListData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("webPubOrder", webPubOrder + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_ATTENTION_NEWS_LIST, params, new OnLoadListener<SubRecommendBean>() {
            @Override
            public void success(SubRecommendBean subRecommendBean) {
                // Only a non-empty page changes list. A refresh that returns no items therefore
                // keeps the previous articles on screen and only stops the spinner.
                if (subRecommendBean != null && subRecommendBean.getData() != null && subRecommendBean.getData().size() > 0) {
                    // The clear happens only after data has arrived, so the old feed stays visible
                    // while the refresh request is in flight.
                    if (isRefresh) {
                        list.clear(); //刷新请求 清空数据
                    }
                    list.addAll(subRecommendBean.getData());
                    int size = list.size();
                    if (size > 0) {
                        webPubOrder = list.get(size - 1).getWebPubOrder();
                    }
                    customLayoutAdapter.notifyDataSetChanged();
                }
                //判断是刷新数据还是加载数据
                if (isRefresh) {
                    // The refresh or load-more indicator is stopped on every outcome, success or
                    // failure, so the layout does not stay busy.
                    myAttention_state_isLogin_haveValue_SRL.finishRefresh();
                } else {
                    myAttention_state_isLogin_haveValue_SRL.finishLoadMore();
                }
                if (list.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (isRefresh) {
                    myAttention_state_isLogin_haveValue_SRL.finishRefresh();
                } else {
                    myAttention_state_isLogin_haveValue_SRL.finishLoadMore();
                }
                if (list.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, SubRecommendBean.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the cursor before the request makes the server return the first page; list
        // itself is cleared later, in the success callback.
        webPubOrder = 0; //刷新 data 置 0
        loadSubNewsListData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Keeps the current cursor, so the request continues after the last loaded article.
        loadSubNewsListData(false);
    }


    //有登陆，无关注号
    private void showIsLoginNoSubNumLayout() {
        // Switches panels before the fetch, so the grid shows its previous contents until the new
        // batch arrives.
        changeState(R.id.myAttention_state_isLogin_noSubNum_Layout);
        getRecommendSubData();
        // The three handlers are reassigned each time this panel is shown; each assignment
        // replaces the earlier one.
        myAttentionStateIsLoginNoSubNumMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//跳转到 推荐订阅者页面
                ARouter.getInstance().build("/module_pae_number/SubHighMyRecommendActivity")
                        .withInt("pageIndex", 1)
                        .navigation();
            }
        });
        myAttentionStateIsLoginNoSubNumRefreshSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { //换一换
                getRecommendSubData();
            }
        });
        myAttentionStateIsLoginNoSubNumAttentionAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subscribeAll();//一键关注
            }
        });
    }


    /**
     * 获取推荐的订阅号
     */
    private void getRecommendSubData() {
        String userId = BaseApp.userSP.getString("userId", "");
        // Without a stored user id no request is made, and the grid keeps its current contents.
        if (userId.length() > 0) {
            // Cleared when the new batch arrives so that "换一换" replaces the batch instead of adding to it.
            // The adapter is notified only on success.
            HashMap<String, String> params = new HashMap<>();
            // Recommendation batches are fixed at 6 items, filling two rows of the 3-column grid.
            params.put("pageSize", "6");
            BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_RECOMMEND, params, new OnLoadListener<RecommendSubBean>() {
                @Override
                public void success(RecommendSubBean recommendSubBean) {
                    if (recommendSubBean != null && recommendSubBean.getData() != null) {
                        // Clear and refill happen only on success, so "换一换" swaps the batch and a
                        // failure keeps the old one.
                        recommendSubList.clear();
                        recommendSubList.addAll(recommendSubBean.getData());
                        recommendSubListAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void fail(OkHttpException error) {
                    // The user sees the error message; the grid is not changed.
                    ToastUtils.show(error.getEmsg());
                }
            }, RecommendSubBean.class);
        }
    }

    //一键关注
    private void subscribeAll() {
        // Uses whatever the grid adapter reports as selected.
        List<RecommendSubBean.DataBean> selectList = recommendSubListAdapter.getSelectList();
        String ids = "";
        // Joins ids with commas and no trailing comma; ids 3, 7 and 9 give "3,7,9", and an empty
        // selection gives an empty string.
        for (int i = 0; i < selectList.size(); i++) {
            if (i == selectList.size() - 1) {
                ids = ids + selectList.get(i).getWebPlatId();
            } else {
                ids = ids + selectList.get(i).getWebPlatId() + ",";
            }
        }

        HashMap<String, String> data = new HashMap<String, String>();
        data.put("webSubsIds", ids);
        BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, data, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                // After a successful follow, the feed is reset and both follow requests run again.
                // The page then moves from the no-follows panel to the article feed if the server
                // now reports follows.
                webPubOrder = 0;
                list.clear();
                customLayoutAdapter.notifyDataSetChanged();
                subscriptionListLoadData();
                getSubNumData();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }


    /**
     * Delivered on the main thread, so the view and list changes below are made from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataForLogin(LoginEB bean) {
        Log.d("SubscriptionNumFragment", "获取订阅号 收到登录状态消息");
        // Status 1 reloads everything through initData, which picks the panel by the current login
        // check.
        if (bean.getLoginStatus() == 1) {
            initData(true);
        } else {
            // Any other status shows the login panel and drops loaded articles. The follow
            // requests are reissued only if the status check still reports a signed-in user.
            changeState(R.id.myAttention_state_noLogin_Layout);
            webPubOrder = 0; //刷新 data 置 0
            list.clear(); //刷新请求 清空数据
            customLayoutAdapter.notifyDataSetChanged();
            if (UserStatusUtils.getInstance().checkLogingStatus()) {
                getSubNumData();
                subscriptionListLoadData();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyAttentionList(String msg) {
        // Matches one exact String event; any other String posted on the bus is ignored.
        if (msg.equals("refreshMyAttentionList")) {
            webPubOrder = 0; //刷新 data 置 0
            list.clear(); //刷新请求 清空数据
            customLayoutAdapter.notifyDataSetChanged();
            getSubNumData();
            subscriptionListLoadData();
        }
    }

    /**
     * Any subscription-status event triggers the same full reset: cursor to 0, feed cleared, both
     * follow requests reissued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSubNum(SubscriptionStatusEB bean) {
        Log.d("SubscriptionNumFragment", "获取订阅号 收到登录状态消息");
        webPubOrder = 0; //刷新 data 置 0
        list.clear(); //刷新请求 清空数据
        customLayoutAdapter.notifyDataSetChanged();
        getSubNumData();
        subscriptionListLoadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    private void dataProcessing() {
    }

    private void nonDataProcessing() {
    }
}
