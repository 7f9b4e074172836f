/*
 * Shows one politics unit and the public bills it has received, in a pull-to-refresh list paged by
 * number. initView reads the unit through readUnit, fills the header, wires the refresh layout and
 * starts the first load. loadData serves both refresh and load-more, and its success and fail
 * callbacks close whichever gesture started the request. dataList is shared with the adapter, and
 * pageIndex records the last page appended, so a refresh restarts at page 1 and each load-more
 * asks for the next page. Subclasses change how the unit is read and where the ask button leads.
 */
package com.galravio.module_net_ask_politics.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.UnitDetailsHotIssueListAdapter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 问政单位详情：单位的 logo、名称、简介（extra "bean"），"我要留言"，以及该单位收到的公开留言列表。
 */
@Route(path = "/module_net_ask_politics/UnitDetailsNewActivity")
public class UnitDetailsNewActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Set once in initView from readUnit and never null afterwards, because both readUnit versions
     * fall back to an empty row. Its fields may still be null.
     */
    protected PoliticsListBean.DataBean.ListBean unit;
    private SmartRefreshLayout srl;
    private TextView emptyView;
    private UnitDetailsHotIssueListAdapter adapter;
    /**
     * Handed by reference to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<PoliticsListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Last page number merged into dataList. A load-more requests pageIndex + 1; for example,
     * after pages 1 and 2 are shown it asks for page 3.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_unit_details_new;
    }

    /**
     * 读取调用方传来的单位
     */
    protected PoliticsListBean.DataBean.ListBean readUnit(Serializable extra) {
        // Any extra that is not this row type, including a missing one, yields an empty row rather
        // than null.
        return extra instanceof PoliticsListBean.DataBean.ListBean ? (PoliticsListBean.DataBean.ListBean) extra : new PoliticsListBean.DataBean.ListBean();
    }

    /**
     * 我要留言：固定这个单位
     */
    protected void onAsk() {
        // Passes the unit's id, name and category so the message page is fixed to this unit.
        ARouter.getInstance().build("/module_net_ask_politics/NetAskLeaveMsgActivity")
                .withString("id", unit.getWebPlatId())
                .withInt("status", 1)
                .withString("unitName", unit.getWebPlatName())
                .withString("webClasId", unit.getWebClasId())
                .navigation();
    }

    @Override
    protected void initView() {
        // This must run first, because every later step reads unit.
        unit = readUnit(getIntent().getSerializableExtra("bean"));
        ImageView back = findViewById(R.id.unit_details_back);
        back.setOnClickListener(v -> finish());
        ImageView logo = findViewById(R.id.unit_details_logo);
        GlideUtils.getInstance().setRoundImg(this, logo, UrlConstant.FILE_BASE_URL + unit.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE, AppResource.AppMipmap.perch_pic_small);
        ((TextView) findViewById(R.id.unit_details_name)).setText(unit.getWebPlatName());
        ((TextView) findViewById(R.id.unit_details_brief)).setText(unit.getWebPlatBrief() == null ? "" : unit.getWebPlatBrief());
        // onAsk is resolved at click time, so a subclass override takes effect here.
        findViewById(R.id.unit_details_ask).setOnClickListener(v -> onAsk());
        emptyView = findViewById(R.id.unit_details_empty);
        srl = findViewById(R.id.unit_details_SRL);
        srl.setRefreshHeader(new CustomHeader(this));
        srl.setRefreshFooter(new ClassicsFooter(this));
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        RecyclerView rec = findViewById(R.id.unit_details_rec);
        rec.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnitDetailsHotIssueListAdapter(this, dataList);
        rec.setAdapter(adapter);
        // The first load takes the refresh path, which clears the list and sets pageIndex to 1 on
        // success.
        loadData(true);
    }

    private void loadData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        // A refresh always asks for page 1. A load-more asks for the page after pageIndex; for
        // example, pageIndex 2 gives pageNum 3.
        params.put("pageNum", (isRefresh ? 1 : pageIndex + 1) + "");
        params.put("pageSize", pageSize + "");
        // A unit with no id sends an empty webPolId instead of a null value.
        params.put("webPolId", unit.getWebPlatId() == null ? "" : unit.getWebPlatId());
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_BILL_LIST, params, new OnLoadListener<PoliticsListBean>() {
            @Override
            public void success(PoliticsListBean bean) {
                // The list is cleared only once the refresh succeeds, so a failed refresh keeps
                // the rows already shown.
                if (isRefresh) {
                    srl.finishRefresh();
                    dataList.clear();
                    pageIndex = 1;
                } else {
                    srl.finishLoadMore();
                    // pageIndex advances only when the page brought rows, so after an empty page
                    // the next load-more asks for the same page number again.
                    if (bean != null && bean.getData() != null && bean.getData().getList().size() > 0) {
                        pageIndex++;
                    }
                }
                // getList never returns null, so only the response and its data need checks here.
                if (bean != null && bean.getData() != null) {
                    dataList.addAll(bean.getData().getList());
                }
                adapter.notifyDataSetChanged();
                // The empty view follows the merged list, not the last page, so an empty load-more
                // page keeps earlier rows and keeps the view hidden.
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(OkHttpException error) {
                // The gesture that started the request is finished on failure too; otherwise the
                // header or footer would keep spinning.
                if (isRefresh) {
                    srl.finishRefresh();
                } else {
                    srl.finishLoadMore();
                }
                ToastUtils.show(error.getEmsg());
                // Rows and pageIndex are left as they were, so the next pull retries the same
                // page.
                emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, PoliticsListBean.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }
}
