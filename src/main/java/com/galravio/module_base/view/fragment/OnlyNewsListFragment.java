/*
 * Shows a paged news list for one column, fetched from the column-content endpoint and drawn by
 * CustomLayoutAdapter in a vertical RecyclerView inside a SmartRefreshLayout. initView must run
 * first: it injects the route arguments, registers with EventBus and creates the three lists and
 * the adapter. Paging is keyed by finalPubOrder, the publish order of the last item received,
 * which initData resets to 0 and each non-empty page advances. Each page is appended to dataList,
 * copied into showList, and diffed against oldDataList, a snapshot of what was shown before, so
 * only changed rows update. Pausing releases both video players, and onDestroy unregisters from
 * EventBus.
 */
package com.galravio.module_base.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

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
import com.galravio.module_base.adapter.CustomLayoutAdapter;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 仅新闻列表
 */
@Route(path = "/module_base/OnlyNewsListFragment")
public class OnlyNewsListFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent as webColId; the injector sets it from the argument bundle.
     */
    public String columnId = "";

    /**
     * Sent as webColNum.
     */
    public String columnNum = "";

    public int pageSize = 0;

    boolean isHideListTitle;

    private ColumnConfigBean columnBean;

    private View view;

    /**
     * Paging cursor. 0 asks for the first page; after a page whose last item has webPubOrder 111,
     * the next request sends webPubOrder=111.
     */
    private int finalPubOrder;
    /**
     * Every item loaded since the last refresh; only onRefresh clears it.
     */
    private List<ScriptsBean> dataList;

    private CustomLayoutAdapter customLayoutAdapter;

    private RecyclerView fragment_onlyNewsList_root_Rec;
    private SmartRefreshLayout fragment_onlyNewsList_SmartRefreshLayout;
    private ImageView fragment_onlyNewsList_noValue;

    /**
     * Selects whether a finished request closes the load-more footer or the refresh header.
     * onRefresh and onLoadMore set it, and it starts false, so the first load closes the header.
     */
    private boolean isLoadMore = false;

    private String finalColumnId = "";

    private LinearLayoutManager linearLayoutManager;

    private String[] ViewHolderPosition = new String[20];
    private String[] visibleItemPosition = new String[20];

    /**
     * The adapter holds showList, so showList is refilled in place. oldDataList is the previous
     * shown state, which DiffUtil compares against it.
     */
    private List<ScriptsBean> oldDataList;
    private List<ScriptsBean> showList;

    private TipDialog waitDialog;

    @Override
    protected void initView(View view) {
        // Must run before any load: it fills columnId, columnNum, pageSize and isHideListTitle
        // from the arguments.
        ARouter.getInstance().inject(this);

        // The guard stops a second register when the view is rebuilt; EventBus throws on a
        // duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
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

        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fragment_onlyNewsList_root_Rec.setLayoutManager(linearLayoutManager);
        // The adapter keeps this showList reference, so later code refills the list instead of
        // replacing it.
        customLayoutAdapter = new CustomLayoutAdapter(getActivity(), showList);
        fragment_onlyNewsList_root_Rec.setAdapter(customLayoutAdapter);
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
    protected void initData(boolean isRefresh) {
        // Restart from the first page. dataList is not cleared here; onRefresh clears it.
        finalPubOrder = 0;
        loadData();
    }

    private void loadData() {
        // The query carries the column id and number plus the cursor; the page size sent is 10,
        // not the injected pageSize.
        Map<String, String> map = new HashMap<>();
        map.put("isCache", String.valueOf(true));
        map.put("webColId", columnId);
        map.put("webColNum", columnNum);
        map.put("webPubOrder", finalPubOrder + "");
        map.put("pageSize", "10");

        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONTENT_MORE, map, new OnLoadListener<ColumnContentBean>() {
            @Override
            public void success(ColumnContentBean data) {
                // Only a non-empty page changes the lists or the cursor. A null or empty response
                // only updates the visibility below.
                if (data != null && data.getData() != null && data.getData().getWebPublishAppEntities() != null && data.getData().getWebPublishAppEntities().size() > 0) {
                    // Copy the response-level maps onto each item. With the page-view switch at 1
                    // both the views map and the active map are copied; otherwise only the active
                    // map is copied, and only when it is present.
                    if (AppConstant.pageViewShowSwitch == 1) {
                        for (int j = 0; j < data.getData().getWebPublishAppEntities().size(); j++) {
                            data.getData().getWebPublishAppEntities().get(j).setViewsMap(data.getData().getViewsMap());
                            data.getData().getWebPublishAppEntities().get(j).setActiveMap(data.getData().getActiveMap());
                        }
                    } else {
                        if (data.getData().getActiveMap() != null) {
                            for (int i = 0; i < data.getData().getWebPublishAppEntities().size(); i++) {
                                data.getData().getWebPublishAppEntities().get(i).setActiveMap(data.getData().getActiveMap());
                            }
                        }
                    }

                    dataList.addAll(data.getData().getWebPublishAppEntities());

                    // Rebuild showList in place from all loaded items so the adapter, which holds
                    // this list, sees the new content.
                    showList.clear();
                    showList.addAll(dataList);

                    // Advance the cursor to the last item's publish order, so load-more continues
                    // after it.
                    finalPubOrder = data.getData().getWebPublishAppEntities().get(data.getData().getWebPublishAppEntities().size() - 1).getWebPubOrder();

                    // With an empty snapshot, for example on the first page, every new row is
                    // dispatched as an insertion.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RecDiffCallBack(oldDataList, showList));
                    diffResult.dispatchUpdatesTo(customLayoutAdapter);
                    // The snapshot is taken after dispatch, so it becomes the baseline for the
                    // next diff.
                    oldDataList.clear();
                    oldDataList = ListUtil.depCopy(showList);

                    if (showList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // With no new items, keep the list visible if earlier pages are still shown;
                    // otherwise show the empty-state image.
                    if (showList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }

                // Close whichever indicator started this request; otherwise its animation keeps
                // running.
                if (isLoadMore) {
                    fragment_onlyNewsList_SmartRefreshLayout.finishLoadMore();
                } else {
                    fragment_onlyNewsList_SmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failure leaves the items and the cursor as they were, so the next load-more
                // asks for the same page again.
                if (isLoadMore) {
                    fragment_onlyNewsList_SmartRefreshLayout.finishLoadMore();
                } else {
                    fragment_onlyNewsList_SmartRefreshLayout.finishRefresh();
                }

                if (showList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, ColumnContentBean.class);
    }

    private void dataProcessing() {
        fragment_onlyNewsList_root_Rec.setVisibility(View.VISIBLE);
        fragment_onlyNewsList_noValue.setVisibility(View.GONE);
    }

    /**
     * The placeholder picture depends on whether a network connection exists at the moment the
     * list turns out empty.
     */
    private void nonDataProcessing() {
        fragment_onlyNewsList_root_Rec.setVisibility(View.GONE);
        fragment_onlyNewsList_noValue.setVisibility(View.VISIBLE);
        if (NetUtil.getNetWorkStart(getActivity()) == NetUtil.NETWORK_NONE) {
            // 没有网络
            fragment_onlyNewsList_noValue.setImageResource(AppResource.PromptImg.wwl);
        } else {
            fragment_onlyNewsList_noValue.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh empties the accumulated items and reloads from cursor 0. showList still holds
        // the old rows until the response arrives, and the diff then swaps them.
        isLoadMore = false;
        dataList.clear();
        initData(true);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more keeps the current cursor instead of resetting it.
        isLoadMore = true;
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();

        Jzvd.releaseAllVideos();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Receives live-state updates on the main thread and only logs their id and state.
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
        // Unregister before destruction so EventBus drops its reference to the fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
