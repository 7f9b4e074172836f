/*
 * Shows the user's followed subscription accounts in a four-column grid. It reloads on pull-down
 * and on any SubscriptionStatusEB from the bus. Each successful load rebuilds the list and appends
 * one blank DataBean, which the adapter draws as the 添加 cell, so the list is never empty after a
 * success. The empty view is judged on the real accounts, before that cell is added.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.adapter.Sub_MyAttention_Adapter;
import com.galravio.module_pae_number.bean.SubscriptionListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的订阅号：网格展示，点击进入订阅号主页；最后一格是"添加"，进入推荐订阅号。
 */
@Route(path = "/module_pae_number/Sub_High_A_R_MyAttention_Fragment")
public class Sub_High_A_R_MyAttention_Fragment extends Fragment {

    private SmartRefreshLayout srl;
    private TextView emptyView;
    private Sub_MyAttention_Adapter adapter;
    private final List<SubscriptionListBean.DataBean> dataList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_high_a_r_list, container, false);
        emptyView = view.findViewById(R.id.sub_a_r_empty);
        srl = view.findViewById(R.id.sub_a_r_SRL);
        srl.setRefreshHeader(new CustomHeader(getActivity()));
        // The followed list comes from one request with no paging, so load-more is off.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener((OnRefreshListener) layout -> loadData());
        RecyclerView rec = view.findViewById(R.id.sub_a_r_rec);
        rec.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new Sub_MyAttention_Adapter(getActivity(), dataList, R.layout.item_sub_my_attention);
        rec.setAdapter(adapter);
        // EventBus throws if the same subscriber registers twice. onDestroyView unregisters, so a
        // view created again registers anew.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadData();
        return view;
    }

    private void loadData() {
        // Sent with an empty parameter map and no paging fields.
        BaseServiceImp.getInstance().doGet(UrlConstant.MY_SUBSCRIPT_FOLLOW, new HashMap<>(), new OnLoadListener<SubscriptionListBean>() {
            @Override
            public void success(SubscriptionListBean bean) {
                srl.finishRefresh();
                dataList.clear();
                if (bean != null && bean.getData() != null) {
                    dataList.addAll(bean.getData());
                }
                // This is checked before the 添加 cell is appended, because afterwards the list
                // always holds at least one item. Example: with 0 follows the empty view shows and
                // the list size is 1.
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                // 最后一格由适配器画成"添加"按钮
                dataList.add(new SubscriptionListBean.DataBean());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void fail(OkHttpException error) {
                srl.finishRefresh();
                // 列表里只剩"添加"格（或尚未加载）时才显示空视图
                emptyView.setVisibility(dataList.size() <= 1 ? View.VISIBLE : View.GONE);
            }
        }, SubscriptionListBean.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionStatus(SubscriptionStatusEB eb) {
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
