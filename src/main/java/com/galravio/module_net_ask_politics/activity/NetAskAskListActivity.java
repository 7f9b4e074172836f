/*
 * Shows a paged list of inquiries with pull-to-refresh and load-more, filtered by the AskListType
 * extra. initView maps the extra to the adapter's list type and starts a refresh. loadData builds
 * the page and filter parameters, and uses a separate URL for the user's own inquiries. pageIndex
 * changes only in the success callback, so a failed request leaves paging where it was. A refresh
 * replaces dataList, a load-more appends to it, and the empty view follows its size after every
 * response.
 */
package com.galravio.module_net_ask_politics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.Net_Ask_AskList_Adapter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问政列表：已回复 / 已受理 / 常见问题(全部) / 我的问政，按 extra "AskListType" 选择，标题取 extra "title"。
 * 行点击进入详情（由 Net_Ask_AskList_Holder 处理）。
 */
@Route(path = "/module_net_ask_politics/NetAskAskListActivity")
public class NetAskAskListActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout srl;
    private TextView emptyView;
    private Net_Ask_AskList_Adapter adapter;
    /**
     * Cleared only when a refresh succeeds and appended to on every success, then the adapter is
     * notified.
     */
    private final List<PoliticsListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private String askListType;
    /**
     * The last page loaded successfully. Load-more requests pageIndex + 1.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_net_ask_ask_list;
    }

    @Override
    protected void initView() {
        askListType = getIntent().getStringExtra("AskListType");
        ImageView back = findViewById(R.id.net_ask_ask_list_back);
        back.setOnClickListener(v -> finish());
        TextView title = findViewById(R.id.net_ask_ask_list_title);
        title.setText(getIntent().getStringExtra("title"));
        emptyView = findViewById(R.id.net_ask_ask_list_empty);
        srl = findViewById(R.id.net_ask_ask_list_SRL);
        srl.setRefreshHeader(new CustomHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        RecyclerView rec = findViewById(R.id.net_ask_ask_list_rec);
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Net_Ask_AskList_Adapter(this, dataList);
        // A missing or unknown value falls through to the all list type. loadData matches this by
        // sending no status filter in that case.
        if ("AskListType_Replied".equals(askListType)) {
            adapter.setListType(adapter.AskListType_Replied);
        } else if ("AskListType_No_Replied".equals(askListType)) {
            adapter.setListType(adapter.AskListType_No_Replied);
        } else if ("AskListType_MyAsk".equals(askListType)) {
            adapter.setListType(adapter.AskListType_MyAsk);
        } else {
            adapter.setListType(adapter.AskListType_All);
        }
        rec.setAdapter(adapter);
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        // Example: after pages 1 and 2 have loaded, pageIndex is 2, so load-more asks for page 3.
        // A refresh always asks for page 1.
        params.put("pageNum", (isRefresh ? 1 : pageIndex + 1) + "");
        params.put("pageSize", pageSize + "");
        String url = UrlConstant.POLITICS_BILL_LIST;
        if ("AskListType_Replied".equals(askListType)) {
            params.put("webBilStatus", "4");//已回复
        } else if ("AskListType_No_Replied".equals(askListType)) {
            params.put("webBilStatus", "3");//已受理，待回复
        } else if ("AskListType_MyAsk".equals(askListType)) {
            // The user's own list uses another endpoint and sends no status filter.
            url = UrlConstant.POLITICS_MY_BILL_LIST;
        }
        BaseServiceImp.getInstance().doGet(url, params, new OnLoadListener<PoliticsListBean>() {
            @Override
            public void success(PoliticsListBean bean) {
                // The list is cleared only when the refresh response arrives, so the old rows stay
                // visible while it loads.
                if (isRefresh) {
                    srl.finishRefresh();
                    dataList.clear();
                    pageIndex = 1;
                } else {
                    srl.finishLoadMore();
                    // pageIndex advances only when the page has rows, so after an empty page the
                    // next load-more requests that same page again.
                    if (bean != null && bean.getData() != null && bean.getData().getList().size() > 0) {
                        pageIndex++;
                    }
                }
                // Appends after any clear above, so a refresh replaces the rows and a load-more
                // extends them.
                if (bean != null && bean.getData() != null) {
                    dataList.addAll(bean.getData().getList());
                }
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(OkHttpException error) {
                // Stops whichever indicator started this request, so the header or footer does not
                // keep spinning.
                if (isRefresh) {
                    srl.finishRefresh();
                } else {
                    srl.finishLoadMore();
                }
                ToastUtils.show(error.getEmsg());
                // Existing rows stay on failure. The empty view appears only if there were no
                // rows.
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, PoliticsListBean.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads from page 1.
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more requests the page after pageIndex.
        loadData(false);
    }
}
