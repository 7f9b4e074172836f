/*
 * Shows a paged post list with pull-to-refresh and load-more; tapping a row opens a detail screen
 * through the router. Subclasses swap the endpoint through listUrl() and can block loading through
 * canLoad(). Refresh, load-more and each LoginEB event all go through loadData. loadData requests
 * page 1 or the page after pageIndex and merges the results into dataList, which the adapter
 * reads. The EventBus registration lasts from onCreateView to onDestroyView.
 */
package com.galravio.module_fact;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.adapter.FactListRecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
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
 * 随手拍最新列表：分页的随手拍，点行进入详情。参数 "marginTop" 为列表上方留白（px），"from" 为来源页。
 */
@Route(path = "/module_fact/FactListFragment")
public class FactListFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    protected SmartRefreshLayout srl;
    protected TextView emptyView;
    private FactListRecAdapter adapter;
    /**
     * The adapter shares this list by reference, so it is changed in place and never reassigned.
     * The row click handler also reads from it.
     */
    private final List<FactListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * The last page that loaded with rows. A refresh resets it to 1, so the next load-more asks
     * for page 2.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    /**
     * 列表接口
     */
    protected String listUrl() {
        return UrlConstant.FACT_LIST;
    }

    /**
     * 能否加载（关注列表需要登录）；不能时显示空白提示
     */
    protected boolean canLoad() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fact_list, container, false);
        int marginTop = getArguments() == null ? 0 : getArguments().getInt("marginTop", 0);
        view.setPadding(0, Math.max(0, marginTop), 0, 0);
        emptyView = view.findViewById(R.id.fact_list_empty);
        srl = view.findViewById(R.id.fact_list_SRL);
        srl.setRefreshHeader(new CustomHeader(getActivity()));
        srl.setRefreshFooter(new ClassicsFooter(getActivity()));
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        RecyclerView rec = view.findViewById(R.id.fact_list_rec);
        rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FactListRecAdapter(getActivity(), dataList, false, false, true, false, false);
        // The position indexes dataList directly, and that row's bean is passed to the detail
        // screen as a serializable extra.
        adapter.setOnItemClickListener(position -> ARouter.getInstance().build("/module_fact/FactMsgActivity")
                .withSerializable("dataBean", dataList.get(position)).navigation());
        rec.setAdapter(adapter);
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadData(true);
        return view;
    }

    protected void loadData(final boolean isRefresh) {
        // When loading is blocked, both spinners stop, the rows are cleared and the empty view
        // shows, and no request is sent.
        if (!canLoad()) {
            srl.finishRefresh();
            srl.finishLoadMore();
            dataList.clear();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // A refresh asks for page 1, while load-more asks for pageIndex + 1. For example, once
        // pages 1 and 2 have loaded, pageIndex is 2 and the next request is for page 3.
        params.put("pageNum", (isRefresh ? 1 : pageIndex + 1) + "");
        params.put("pageSize", pageSize + "");
        BaseServiceImp.getInstance().doGet(listUrl(), params, new OnLoadListener<FactListBean>() {
            @Override
            public void success(FactListBean bean) {
                // On refresh the old rows are cleared only after the new page arrives, so a failed
                // refresh leaves the previous rows on screen.
                if (isRefresh) {
                    srl.finishRefresh();
                    dataList.clear();
                    pageIndex = 1;
                } else {
                    srl.finishLoadMore();
                    // pageIndex advances only when the page had rows, so after an empty page the
                    // same page number is requested again on the next load-more.
                    if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        pageIndex++;
                    }
                }
                // A null bean, data or list adds nothing, but the adapter and the empty view are
                // still updated.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    dataList.addAll(bean.getData().getList());
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(OkHttpException error) {
                // A failure only stops the matching spinner; rows and pageIndex stay as they were.
                if (isRefresh) {
                    srl.finishRefresh();
                } else {
                    srl.finishLoadMore();
                }
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, FactListBean.class);
    }

    /**
     * Delivered on the main thread, so loadData can touch views. Each login-change event reloads
     * the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChange(LoginEB bean) {
        loadData(true);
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
        EventBus.getDefault().unregister(this);
    }
}
