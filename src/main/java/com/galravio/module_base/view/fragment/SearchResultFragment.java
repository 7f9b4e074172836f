/*
 * Runs keyword searches for one result tab and pages through results 10 at a time. The owner calls
 * searchData with a keyword. loadData sends the keyword, page number and page size to the URL
 * chosen by the type argument. The callback replaces or extends dataList, then notifies the
 * CustomLayoutAdapter that was built with that list. A counter bumped on every new keyword lets
 * late replies for an old keyword only stop the indicators. initData replays a search that arrived
 * before the views existed.
 */
package com.galravio.module_base.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuscriptsListBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果页（新闻、订阅号、直播三个标签共用）：参数 type 0 新闻、1 订阅号、2 直播，
 * 决定查哪个接口。searchData 传入关键字后从第 1 页查，每页 10 条，上拉加载下一页，
 * 结果按稿件样式显示，点开进详情。
 */
@Route(path = "/module_base/SearchResultFragment")
public class SearchResultFragment extends LazyFragment implements OnRefreshListener, OnLoadMoreListener {

    private RecyclerView search_list;
    private ImageView search_list_no_value_img;
    private SmartRefreshLayout search_SmartRefreshLayout;

    /**
     * An empty keyword means no search has been requested yet; initData relies on this.
     */
    private String keyword = "";
    /**
     * The page to request next: load-more raises it before loadData, and a failed load-more lowers
     * it again.
     */
    private int pageIndex = 1;
    /**
     * Bumped by each searchData call, so replies can tell whether their keyword is still current.
     */
    private int searchGeneration;
    /**
     * The same list instance is cleared and refilled, never replaced, since the adapter was
     * created with it.
     */
    private final List<ScriptsBean> dataList = new ArrayList<>();
    private CustomLayoutAdapter customLayoutAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initView(View view) {
        search_list = view.findViewById(R.id.search_list);
        search_list_no_value_img = view.findViewById(R.id.search_list_no_value_img);
        search_SmartRefreshLayout = view.findViewById(R.id.search_SmartRefreshLayout);
        search_SmartRefreshLayout.setOnRefreshListener(this);
        search_SmartRefreshLayout.setOnLoadMoreListener(this);
        search_SmartRefreshLayout.setRefreshHeader(new CustomHeader(getActivity()));
        search_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        search_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        customLayoutAdapter = new CustomLayoutAdapter(getActivity(), dataList);
        search_list.setAdapter(customLayoutAdapter);
    }

    @Override
    protected void initData(boolean isRefresh) {
        //页面出现前已经搜过时，这时补上
        if (!TextUtils.isEmpty(keyword) && dataList.isEmpty()) {
            // Covers a searchData call made before initView, when loading was skipped; it also
            // repeats the search whenever the last one found nothing.
            pageIndex = 1;
            loadData();
        }
    }

    /**
     * 按新关键字从第 1 页开始搜
     */
    public void searchData(String keyword) {
        this.keyword = keyword;
        pageIndex = 1;
        // Any reply still pending for the previous keyword now carries an older generation and
        // will be dropped.
        searchGeneration++;
        // A null adapter means the views are not built yet; initData performs the load later.
        if (customLayoutAdapter != null) {
            loadData();
        }
    }

    /** type 0 新闻稿件，1 订阅号稿件，2 直播 */
    private String searchUrl() {
        // Missing arguments or unknown types fall to the news search, for example type 5 uses
        // MANUSCRIPT_OPERATE_SEARCH.
        int type = getArguments() == null ? 0 : getArguments().getInt("type", 0);
        if (type == 1) {
            return UrlConstant.SUBSCRIPT_OPERATE_SEARCH;
        } else if (type == 2) {
            return UrlConstant.LIVE_OPERATE_SEARCH;
        }
        return UrlConstant.MANUSCRIPT_OPERATE_SEARCH;
    }

    private void loadData() {
        // Page and generation are captured when the request is sent. For example, "a" page 1 goes
        // out as generation 1, then the user searches "b" (generation 2); the late reply for "a"
        // sees 1 ≠ 2 and only stops the indicator.
        final int page = pageIndex;
        final int generation = searchGeneration;
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("pageNum", page + "");
        map.put("pageSize", "10");
        BaseServiceImp.getInstance().doGet(searchUrl(), map, new OnLoadListener<ManuscriptsListBean>() {
            @Override
            public void success(ManuscriptsListBean data) {
                // A stale reply still has to end the refresh or load-more animation it started,
                // but must not touch the list.
                if (generation != searchGeneration) {
                    if (page == 1) {
                        search_SmartRefreshLayout.finishRefresh();
                    } else {
                        search_SmartRefreshLayout.finishLoadMore();
                    }
                    return;
                }
                if (page == 1) {
                    // A first page replaces earlier results; later pages append to them.
                    dataList.clear();
                    search_SmartRefreshLayout.finishRefresh();
                } else {
                    search_SmartRefreshLayout.finishLoadMore();
                }
                if (data != null && data.getData() != null && data.getData().getList() != null) {
                    // For example, 7 results turn load-more off and 10 keep it on; a reply without
                    // a list leaves the setting unchanged.
                    dataList.addAll(data.getData().getList());
                    //不满一页说明没有更多了
                    search_SmartRefreshLayout.setEnableLoadMore(data.getData().getList().size() >= 10);
                }
                // Notify after the list changes, then switch between the list and the empty image.
                customLayoutAdapter.notifyDataSetChanged();
                showResult();
            }

            @Override
            public void fail(OkHttpException error) {
                // A failed first page keeps whatever results were already shown.
                if (page == 1) {
                    search_SmartRefreshLayout.finishRefresh();
                } else {
                    search_SmartRefreshLayout.finishLoadMore();
                    if (generation == searchGeneration) {
                        // For example, a failed page 3 puts pageIndex back to 2, so the next pull
                        // asks for 3 again. This is skipped for an old keyword, since searchData
                        // has already reset the index to 1.
                        pageIndex--;
                    }
                }
                showResult();
            }
        }, ManuscriptsListBean.class);
    }

    private void showResult() {
        // The list and the placeholder image are shown exclusively, chosen by whether any result
        // is held.
        if (dataList.size() > 0) {
            search_list.setVisibility(View.VISIBLE);
            search_list_no_value_img.setVisibility(View.GONE);
        } else {
            search_list.setVisibility(View.GONE);
            search_list_no_value_img.setVisibility(View.VISIBLE);
            //没有网络和没有结果用不同的图
            search_list_no_value_img.setImageResource(NetUtil.getNetWorkStart(getActivity()) == NetUtil.NETWORK_NONE ? R.mipmap.wwl : R.mipmap.wss);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the current keyword from page 1 without bumping the generation.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request, so the captured page in loadData is the new one.
        pageIndex++;
        loadData();
    }
}
