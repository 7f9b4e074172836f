/*
 * Builds its view in code: a RecyclerView of ScriptsBean rows inside a SmartRefreshLayout that has
 * pull-down turned off and a load-more footer. The first page is requested as soon as the view is
 * created. A load-more appends rows and moves the cursor to the last row. Every load is skipped
 * while the url argument is missing.
 */
package com.galravio.module_pae_number.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_pae_number.bean.SubRecommendBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订阅号推荐新闻列表: the articles from the list at the "url" argument, paged by the webPubOrder
 * of the last article loaded. The host page refreshes it (setRefresh); scrolling to the end loads
 * the next page.
 */
@Route(path = "/module_pae_number/SubscriptionNewsListFragment")
public class SubscriptionNewsListFragment extends Fragment {

    private SmartRefreshLayout refreshLayout;
    private final List<ScriptsBean> list = new ArrayList<>();
    private CustomLayoutAdapter adapter;
    private int webPubOrder = 0;//分页游标 0=最新
    /**
     * Sent as pageSize with every request, both on refresh and on load-more.
     */
    private final int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        refreshLayout = new SmartRefreshLayout(getActivity());
        refreshLayout.setEnableRefresh(false);//下拉刷新由外层页面负责
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CustomLayoutAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> loadData(false));
        loadData(true);
        return refreshLayout;
    }

    /**
     * 重新加载第一页
     */
    public void setRefresh() {
        // adapter is set only in onCreateView, so a call made before the view exists is ignored;
        // the first load there covers that case.
        if (adapter != null) {
            loadData(true);
        }
    }

    private void loadData(final boolean isRefresh) {
        // Read on every call, so the url must be in the arguments before the view is created;
        // without it no page is ever requested.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        // A refresh always asks from cursor 0, and a load-more sends the cursor taken from the
        // last row. Example: if the last row has webPubOrder 3710, the next load-more sends
        // webPubOrder=3710.
        params.put("webPubOrder", (isRefresh ? 0 : webPubOrder) + "");
        BaseServiceImp.getInstance().doGet(url, params, new OnLoadListener<SubRecommendBean>() {
            @Override
            public void success(SubRecommendBean bean) {
                // Only a refresh clears the rows, and only a load-more stops the footer, because
                // pull-down is turned off and the refresh comes from the host.
                if (isRefresh) {
                    list.clear();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (bean != null && bean.getData() != null) {
                    list.addAll(bean.getData());
                }
                // The cursor follows the last row of the whole list, not just of this page; while
                // the list is empty it keeps its previous value.
                if (list.size() > 0) {
                    webPubOrder = list.get(list.size() - 1).getWebPubOrder();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the rows and the cursor stay as they were; for a load-more the footer
                // is stopped so the user can scroll to try again.
                if (!isRefresh) {
                    refreshLayout.finishLoadMore();
                }
            }
        }, SubRecommendBean.class);
    }
}
