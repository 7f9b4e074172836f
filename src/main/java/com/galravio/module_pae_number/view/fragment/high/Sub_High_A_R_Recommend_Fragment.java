/*
 * Pages through subscription accounts ten at a time, and the fragment itself is the refresh and
 * load-more listener. A refresh asks for page 1 and replaces the list, while a load-more asks for
 * the page after pageIndex and appends to it. The optional type argument narrows every request to
 * one category through webClasId, which is how SubMoreGridDataFragment reuses this class. While
 * the view exists it listens for SubscriptionStatusEB and rewrites isFollow on matching rows
 * instead of reloading.
 */
package com.galravio.module_pae_number.view.fragment.high;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.view.viewHolder.Sub_High_A_R_Recommend_Rec_Holder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅号列表（推荐）：分页的订阅号，每行可订阅/取消订阅（Sub_High_A_R_Recommend_Rec_Holder）。
 * 参数 "type" 为分类 id 时只列该分类。
 */
@Route(path = "/module_pae_number/Sub_High_A_R_Recommend_Fragment")
public class Sub_High_A_R_Recommend_Fragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout srl;
    private TextView emptyView;
    private RecyclerView.Adapter<Sub_High_A_R_Recommend_Rec_Holder> adapter;
    private final List<SubscriptPageListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * The last page number loaded: it becomes 1 after any successful refresh and rises only when a
     * load-more returns rows.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_high_a_r_list, container, false);
        emptyView = view.findViewById(R.id.sub_a_r_empty);
        srl = view.findViewById(R.id.sub_a_r_SRL);
        srl.setRefreshHeader(new CustomHeader(getActivity()));
        srl.setRefreshFooter(new ClassicsFooter(getActivity()));
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        RecyclerView rec = view.findViewById(R.id.sub_a_r_rec);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        // dataList is the adapter's only source of rows, and each holder renders one ListBean.
        adapter = new RecyclerView.Adapter<Sub_High_A_R_Recommend_Rec_Holder>() {
            @NonNull
            @Override
            public Sub_High_A_R_Recommend_Rec_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new Sub_High_A_R_Recommend_Rec_Holder(getActivity(),
                        LayoutInflater.from(getActivity()).inflate(R.layout.item_sub_high_a_r_recommend, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull Sub_High_A_R_Recommend_Rec_Holder holder, int position) {
                holder.setData(dataList.get(position));
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        };
        rec.setAdapter(adapter);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadData(true);
        return view;
    }

    private void loadData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        // Example: after a refresh pageIndex is 1, so a load-more asks for pageNum 2; if that page
        // has rows, pageIndex becomes 2 and the next load-more asks for 3. If page 2 comes back
        // empty, pageIndex stays 1 and the next load-more asks for page 2 again.
        params.put("pageNum", (isRefresh ? 1 : pageIndex + 1) + "");
        params.put("pageSize", pageSize + "");
        // Read on every request, so refresh and load-more stay in the same category; without type
        // no webClasId is sent.
        String type = getArguments() == null ? null : getArguments().getString("type");
        if (type != null) {
            params.put("webClasId", type);
        }
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_PAGE_LIST, params, new OnLoadListener<SubscriptPageListBean>() {
            @Override
            public void success(SubscriptPageListBean bean) {
                // The rows and the page counter reset only once a refresh succeeds, so a failed
                // refresh keeps the old rows and the old page position.
                if (isRefresh) {
                    srl.finishRefresh();
                    dataList.clear();
                    pageIndex = 1;
                } else {
                    srl.finishLoadMore();
                    // getList() never returns null, so only the response and its data block need
                    // null checks.
                    if (bean != null && bean.getData() != null && bean.getData().getList().size() > 0) {
                        pageIndex++;
                    }
                }
                if (bean != null && bean.getData() != null) {
                    dataList.addAll(bean.getData().getList());
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(OkHttpException error) {
                // Each branch stops only the indicator it started; the rows and pageIndex stay
                // unchanged.
                if (isRefresh) {
                    srl.finishRefresh();
                } else {
                    srl.finishLoadMore();
                }
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, SubscriptPageListBean.class);
    }

    /**
     * 其它页面订阅/取消订阅后同步本列表的状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionStatus(SubscriptionStatusEB eb) {
        // Every row with the event's webPlatId is updated, and rows with a null id are skipped.
        // Flag 1 becomes "1" (followed), and any other flag becomes "0".
        for (SubscriptPageListBean.DataBean.ListBean bean : dataList) {
            if (bean.getWebPlatId() != null && bean.getWebPlatId().equals(eb.getSubscriptionNumberId())) {
                bean.setIsFollow(eb.getFlag() == 1 ? "1" : "0");
            }
        }
        // Runs even when no row matched, redrawing the whole list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in onCreateView, so no events arrive while no view
        // exists.
        EventBus.getDefault().unregister(this);
    }
}
