/*
 * Shows all sign records for one activity in a pull-to-refresh list, with an empty-state image
 * when nothing comes back. initView reads actId, wires the views and then loads. getData fetches
 * one large page, and show switches between the list and the empty image. title() and
 * showTimeRelease() are hooks that subclasses override to reuse this screen. The adapter is built
 * from showTimeRelease() once, during initView.
 */
package com.galravio.module_practice_center.activities;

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
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.ActivitiesSignListAdapter;
import com.galravio.module_practice_center.bean.ActivitiesSignListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * 活动签到列表：活动 actId 的签到、签退时间与服务时长。
 */
@Route(path = "/module_practice_center/ActivitiesSignListActivity")
public class ActivitiesSignListActivity extends BaseAppCompatActivity {

    /**
     * Protected so subclasses can send the same activity id in their own requests.
     */
    protected String actId;
    /**
     * Protected so subclasses can attach child-click handling after super.initView has created it.
     */
    protected ActivitiesSignListAdapter adapter;
    private RecyclerView recycler;
    private ImageView noData;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_list;
    }

    @Override
    protected void initView() {
        // Read before the first getData call so the initial request already carries the activity
        // id.
        actId = getIntent().getStringExtra("actId");
        findViewById(R.id.pc_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pc_list_title)).setText(title());
        recycler = findViewById(R.id.pc_list_recycler);
        noData = findViewById(R.id.pc_list_no_data);
        SmartRefreshLayout refresh = findViewById(R.id.pc_list_refresh);
        refresh.setRefreshHeader(new CustomHeader(this));
        refresh.setEnableLoadMore(false);
        // The refresh indicator is finished right after the request starts, not when its response
        // arrives.
        refresh.setOnRefreshListener((OnRefreshListener) layout -> {
            getData();
            layout.finishRefresh();
        });
        // The flag is fixed when the adapter is constructed, so an override of showTimeRelease
        // affects rows from the first bind.
        adapter = new ActivitiesSignListAdapter(showTimeRelease());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        getData();
    }

    protected String title() {
        return "活动签到";
    }

    protected boolean showTimeRelease() {
        return false;
    }

    /**
     * Requests page 1 with size 999, and load-more is disabled, so the list holds only what that
     * single page returns.
     */
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "999");
        map.put("webActId", actId);
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITIES_SIGN_LIST, map, new OnLoadListener<ActivitiesSignListBean>() {
            @Override
            public void success(ActivitiesSignListBean bean) {
                // A null response or null data collapses to null, which show treats as empty.
                show(bean == null || bean.getData() == null ? null : bean.getData().getList());
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // After the toast, a failure clears the list and shows the empty image instead of
                // keeping stale rows.
                show(null);
            }
        }, ActivitiesSignListBean.class);
    }

    private void show(List<ActivitiesSignListBean.DataBean.ListDTO> list) {
        // Null and empty lists both count as empty and drive both visibility switches.
        boolean empty = list == null || list.isEmpty();
        // The list is passed to the adapter as is, even when it is null.
        adapter.setList(list);
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
