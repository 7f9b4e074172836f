/*
 * Pages a column's published items from the network into a vertical list, with pull-to-refresh and
 * load-more. initView wires the refresh layout and builds the adapter over showList. initData and
 * pull-to-refresh reset the paging cursor and call loadData, while load-more reuses the cursor.
 * Each non-empty page is appended to dataList, copied into showList and diffed against the
 * oldDataList snapshot. Every callback then toggles between the list and an empty-state image and
 * closes the active indicator. The fragment also stays subscribed to EventBus while alive and
 * releases video players on pause.
 */
package com.galravio.module_base.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.v3.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.Bean.column.ColumnContentBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.LiveEventNewStateEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CustomGridAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ListUtil;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.RecDiffCallBack;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_base/OnlyGridListFragment")
public class OnlyGridListFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Routed arguments filled by injection. columnId and columnNum identify the column in every
     * request, while webColStyle and isHideListTitle are only passed to the adapter.
     */
    @Autowired(name = "columnId")
    public String columnId = "";
    @Autowired(name = "columnNum")
    public String columnNum = "";

    @Autowired(name = "pageSize")
    public int pageSize = 0;

    @Autowired(name = "webColStyle")
    public int webColStyle = 0;
    @Autowired(name = "isHideListTitle")
    boolean isHideListTitle;

    private ColumnConfigBean columnBean;
    private LinearLayoutManager linearLayoutManager;
    private CustomGridAdapter customGridAdapter;



    private RecyclerView fragment_onlyNewsList_root_Rec;
    private ImageView fragment_onlyNewsList_noValue;
    private SmartRefreshLayout fragment_onlyNewsList_SmartRefreshLayout;

    /**
     * Snapshot of the previously shown list, used as the old side of the next DiffUtil comparison.
     */
    private List<ScriptsBean> oldDataList;  //上一次平台总得数据

    /**
     * dataList accumulates every page since the last refresh. showList is the adapter's backing
     * list and is refilled from dataList in place, so the adapter keeps the same reference.
     */
    private List<ScriptsBean> dataList;  //接口的全部数据
    private List<ScriptsBean> showList;  //展示的列表


    /**
     * Decides which indicator is closed when a request ends; onRefresh and onLoadMore set it.
     */
    private boolean isLoadMore = false;//是否是加载更多

    private View view;
    /**
     * Paging cursor: 0 on first load and refresh, then the webPubOrder of the last item of the
     * latest non-empty page.
     */
    private int finalPubOrder;


    private String finalColumnId = "";

    private String[] ViewHolderPosition = new String[20];
    private String[] visibleItemPosition = new String[20];

    private TipDialog waitDialog;

    @Override
    protected void initView(View view) {
        //ARouter注入bean
        ARouter.getInstance().inject(this);
        // initView runs on every view creation, and EventBus rejects a second registration of the
        // same subscriber, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            //加入订阅者
            EventBus.getDefault().register(this);
        }


        fragment_onlyNewsList_root_Rec = view.findViewById(R.id.fragment_OnlyNewsList_root_Rec);
        fragment_onlyNewsList_noValue = view.findViewById(R.id.fragment_OnlyNewsList_noValue);
        fragment_onlyNewsList_SmartRefreshLayout = view.findViewById(R.id.fragment_OnlyNewsList_SmartRefreshLayout);
        fragment_onlyNewsList_SmartRefreshLayout.setOnRefreshListener(this);
        fragment_onlyNewsList_SmartRefreshLayout.setOnLoadMoreListener(this);
        fragment_onlyNewsList_SmartRefreshLayout.setRefreshHeader(new CustomHeader(getContext()));
        fragment_onlyNewsList_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        oldDataList = new ArrayList<>();
        dataList = new ArrayList<>();
        showList = new ArrayList<>();


        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        fragment_onlyNewsList_root_Rec.setLayoutManager(linearLayoutManager);
        // The adapter receives showList itself, so loadData's in-place changes to that list are
        // what it displays.
        customGridAdapter = new CustomGridAdapter(getActivity(), showList,webColStyle,isHideListTitle);
        fragment_onlyNewsList_root_Rec.setAdapter(customGridAdapter);

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_only_news_list;
    }


    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
    }

    @Override
    protected void initData(boolean isHide) {
        // Resetting the cursor makes the request start from the first page. Refresh also reaches
        // here with isHide true, which this method does not read.
        finalPubOrder = 0;
        loadData();
    }


    /**
     * 接口请求
     */
    private void loadData() {
        //最终的请求
        HashMap params = new HashMap();
        // The request sends a cache flag, column id and number, the cursor as a string and a fixed
        // page size of 10. For example, a first page whose last item has webPubOrder 57 sets
        // finalPubOrder to 57, and the next load-more sends "57".
        params.put("isCache",String.valueOf(true));
        params.put("webColId", columnId);
        params.put("webColNum", columnNum);
        params.put("webPubOrder", finalPubOrder + "");
        params.put("pageSize", "10");
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONTENT_MORE, params, new OnLoadListener<ColumnContentBean>() {
            @Override
            public void success(ColumnContentBean columnBeanLoadMore) {
                if (columnBeanLoadMore != null && columnBeanLoadMore.getData() != null && columnBeanLoadMore.getData().getWebPublishAppEntities() != null) {
                    if (columnBeanLoadMore.getData().getWebPublishAppEntities() != null && columnBeanLoadMore.getData().getWebPublishAppEntities().size() > 0) {

                        // With the page-view switch at 1, every item gets both the views map and
                        // the active map. Otherwise only the active map is attached, and only when
                        // it is present.
                        if (AppConstant.pageViewShowSwitch == 1) {
                            for (int i = 0; i < columnBeanLoadMore.getData().getWebPublishAppEntities().size(); i++) {
                                columnBeanLoadMore.getData().getWebPublishAppEntities().get(i).setViewsMap(columnBeanLoadMore.getData().getViewsMap());
                                columnBeanLoadMore.getData().getWebPublishAppEntities().get(i).setActiveMap(columnBeanLoadMore.getData().getActiveMap());
                            }
                        } else if (columnBeanLoadMore.getData().getActiveMap() != null) {
                            for (int i = 0; i < columnBeanLoadMore.getData().getWebPublishAppEntities().size(); i++) {
                                columnBeanLoadMore.getData().getWebPublishAppEntities().get(i).setActiveMap(columnBeanLoadMore.getData().getActiveMap());
                            }
                        }


                        // Example: after a first page of 10 and a load-more page of 10, dataList
                        // holds 20 and showList is refilled to 20. The diff against the 10-item
                        // snapshot then yields the insertions.
                        dataList.addAll(columnBeanLoadMore.getData().getWebPublishAppEntities());
                        showList.clear();
                        showList.addAll(dataList);
                        finalPubOrder = columnBeanLoadMore.getData().getWebPublishAppEntities().get(columnBeanLoadMore.getData().getWebPublishAppEntities().size() - 1).getWebPubOrder();

                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RecDiffCallBack(oldDataList, showList));
                        result.dispatchUpdatesTo(customGridAdapter);
                        oldDataList.clear();
                        // The snapshot is rebuilt from showList through ListUtil.depCopy after
                        // dispatching, so the next page is diffed against what is now shown.
                        oldDataList = ListUtil.depCopy(showList);


                        if (showList.size() != 0) {
                            dataProcessing();
                            // A full notifyDataSetChanged follows the diff dispatch, so all rows
                            // are rebound after each non-empty page.
                            customGridAdapter.notifyDataSetChanged();
                        } else {
                            nonDataProcessing();
                        }

                    } else {
                        // When the page is empty or the response lacks data, showList is left
                        // unchanged and only visibility follows its current size.
                        if (showList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }

                } else {
                    if (showList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
                // The indicator is closed on every success path, including empty pages.
                if (isLoadMore) {
                    fragment_onlyNewsList_SmartRefreshLayout.finishLoadMore();
                } else {
                    fragment_onlyNewsList_SmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                if (isLoadMore) {
                    fragment_onlyNewsList_SmartRefreshLayout.finishLoadMore();
                } else {
                    fragment_onlyNewsList_SmartRefreshLayout.finishRefresh();
                }
                // On failure, previously loaded items stay visible if there are any.
                if (showList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, ColumnContentBean.class);
    }


    /**
     * 有数据
     */
    private void dataProcessing() {
        fragment_onlyNewsList_root_Rec.setVisibility(View.VISIBLE);
        fragment_onlyNewsList_noValue.setVisibility(View.GONE);
    }

    /**
     * 无数据
     */
    private void nonDataProcessing() {
        fragment_onlyNewsList_root_Rec.setVisibility(View.GONE);
        fragment_onlyNewsList_noValue.setVisibility(View.VISIBLE);
        // The empty-state image depends on connectivity: one prompt image when NetUtil reports no
        // network, another otherwise.
        if (NetUtil.getNetWorkStart(getActivity()) == NetUtil.NETWORK_NONE) {
            fragment_onlyNewsList_noValue.setImageResource(AppResource.PromptImg.wwl);
        } else {
            fragment_onlyNewsList_noValue.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Clearing dataList first makes the next successful page replace the accumulated items
        // instead of extending them. Videos are released after the request has been issued.
        isLoadMore = false;
        dataList.clear();
        initData(true);
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Load-more keeps dataList and finalPubOrder, so the request continues after the last
        // loaded item.
        isLoadMore = true;
        loadData();
    }

    //停止播放，释放资源
    @Override
    public void onPause() {
        // super.onPause dispatches the hidden state when the hint is true; both video libraries
        // are then released on every pause, whatever the hint.
        super.onPause();
        Jzvd.releaseAllVideos();
        GSYVideoManager.releaseAllVideos();

    }

    /**
     * Live-state events are delivered on the main thread and are only logged here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LiveEventNewStateEB bean) {
        Log.d("CustomLayoutAdapter", "接收到活动直播2 直播状态更新通知 --> " + bean.getId());
        Log.d("CustomLayoutAdapter", "接收到活动直播2 直播状态更新通知 --> " + bean.getState());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Class eventBusBean) {
    }

    @Override
    public void onDestroy() {
        // Unregistering in onDestroy rather than onDestroyView keeps the subscription across view
        // recreation until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
