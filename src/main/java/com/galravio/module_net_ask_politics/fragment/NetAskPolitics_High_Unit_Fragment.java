/*
 * Lists hot units from UrlConstant.POLITICS_HOT_UNIT_LIST, ten per page, starting with page 1 as
 * soon as the view is set up. allUnitBeanList is the list the adapter was created over; a page 1
 * result replaces its contents and later pages append. After each response the holder view shows
 * either content or an empty state, judged by the whole accumulated list rather than by the last
 * page. onRefreshData and onLoadMoreData move the page counter, and a failed later page moves it
 * back. Tapping a unit copies its fields into a PoliticsListBean.DataBean.ListBean and opens
 * UnitDetailsNewActivity.
 */
package com.galravio.module_net_ask_politics.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.holderview.HolderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.view.fragment.LazyFragment;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.UnitListAdapter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/module_net_ask_politics/NetAskPolitics_High_Unit_Fragment")
public class NetAskPolitics_High_Unit_Fragment extends LazyFragment implements MyRecyclerAdapter.OnItemClickListener {

    private RecyclerView recycler;
    /* 所有热门单位列表 */
    private List<UnitBean.DataBean.ListBean> allUnitBeanList = new ArrayList<>();
    private UnitListAdapter adapter;
    /**
     * The page most recently requested, starting at 1.
     */
    private int page = 1;
    private HolderView holder_view;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_net_ask_politics_high_unit;
    }

    @Override
    protected void initView(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.net_ask_politics_high_rec);
        holder_view = (HolderView) view.findViewById(R.id.net_ask_politics_high_holder_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        adapter = new UnitListAdapter(getContext(), allUnitBeanList);

        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        adapter.setOnItemClick(this);

        // The first request starts here, because initData is left empty.
        loadData(page);
    }

    @Override
    protected void initData(boolean isRefresh) {

    }

    public void onRefreshData(SmartRefreshLayout refreshLayout) {
        page = 1;
        loadData(page);
        // The indicator is stopped right away rather than when the request returns.
        refreshLayout.finishRefresh();
    }

    public void onLoadMoreData(SmartRefreshLayout refreshLayout) {
        // The counter moves before the request; fail reverts it if the page cannot be loaded.
        page++;
        loadData(page);
        refreshLayout.finishLoadMore();
    }

    /**
     * 数据请求
     */
    private void loadData(final int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", page + "");
        params.put("pageSize", "10");
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_HOT_UNIT_LIST, params, new OnLoadListener<UnitBean>() {
            @Override
            public void success(UnitBean unitBean) {
                if (unitBean != null && unitBean.getData() != null) {
                    // Page 1 replaces the list, so a refresh does not stack onto earlier pages.
                    if (page == 1) {
                        allUnitBeanList.clear();
                    }
                    allUnitBeanList.addAll(unitBean.getData().getList());
                    if (allUnitBeanList.size() != 0) {
                        dataProcessing();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // A null body keeps whatever is already listed and only picks the holder state
                    // from it.
                    if (allUnitBeanList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // The rollback applies only if no newer page was requested meanwhile. For example,
                // if page 3 fails while page is still 3, page becomes 2. If page has already moved
                // to 4, it stays 4, and page 1 is never lowered.
                if (page > 1 && NetAskPolitics_High_Unit_Fragment.this.page == page) {
                    NetAskPolitics_High_Unit_Fragment.this.page = page - 1;
                }
                if (allUnitBeanList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, UnitBean.class);
    }
    /**
     * 有内容时处理
     */
    private void dataProcessing() {
        if (holder_view != null) {
            holder_view.showSuccess();
        }
    }

    /**
     * 无内容时处理
     */
    private void nonDataProcessing() {
        if (holder_view != null) {
            holder_view.showEmpty();
        }
    }

    @Override
    public void onItemClick(final RecyclerView parent, View view, final int position) {
        // The details screen takes a PoliticsListBean item, so only the logo, name, brief,
        // platform id and class id are carried across; its other fields keep their defaults.
        PoliticsListBean.DataBean.ListBean listBean = new PoliticsListBean.DataBean.ListBean();
        UnitBean.DataBean.ListBean bean = allUnitBeanList.get(position);
        listBean.setWebPlatLogo(bean.getWebPlatLogo());
        listBean.setWebPlatName(bean.getWebPlatName());
        listBean.setWebPlatBrief(bean.getWebPlatBrief());
        listBean.setWebPlatId(bean.getWebPlatId());
        listBean.setWebClasId(bean.getWebClasId());
        ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                .withSerializable("bean", listBean)
                .navigation();
    }
}
