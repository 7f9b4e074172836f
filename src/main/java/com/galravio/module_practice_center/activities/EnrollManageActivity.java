/*
 * Lists the registrations for one activity. In managing mode, it lets an admin open each
 * volunteer's identity page with the extras needed to approve or reject. managing() is the single
 * switch: it picks the title, the adapter mode, whether the request filters by status, which
 * extras go to the identity page, and whether refresh events are acted on. Data flows from getData
 * to show. An EventBus string "enrollRefresh", delivered on the main thread, triggers a reload.
 */
package com.galravio.module_practice_center.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.EnrollManageAdapter;
import com.galravio.module_practice_center.bean.ActivitiesEnrollListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

/**
 * 报名管理（活动管理员）：活动 actId 的全部报名，点一行打开该志愿者的身份资料，在那里通过或回绝。
 * HaveEnrollActivity 是它的只读版（managing() 为 false）。
 */
@Route(path = "/module_practice_center/EnrollManageActivity")
public class EnrollManageActivity extends BaseAppCompatActivity {

    private String actId;
    private EnrollManageAdapter adapter;
    private RecyclerView recycler;
    private ImageView noData;

    /** 管理员的报名管理；false 时只列审核通过的报名，身份资料页也不带审核参数。 */
    protected boolean managing() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_list;
    }

    @Override
    protected void initView() {
        actId = getIntent().getStringExtra("actId");
        findViewById(R.id.pc_list_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pc_list_title)).setText(managing() ? "报名管理" : "已报名");
        recycler = findViewById(R.id.pc_list_recycler);
        noData = findViewById(R.id.pc_list_no_data);
        SmartRefreshLayout refresh = findViewById(R.id.pc_list_refresh);
        refresh.setRefreshHeader(new CustomHeader(this));
        refresh.setEnableLoadMore(false);
        // As with the sign list, the indicator is closed immediately and the response updates the
        // rows later.
        refresh.setOnRefreshListener((OnRefreshListener) layout -> {
            getData();
            layout.finishRefresh();
        });
        // The adapter mode is fixed at construction, so managing() must return a constant value
        // for the screen to stay consistent.
        adapter = new EnrollManageAdapter(managing());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Every tap passes webVolId. The activity id, the status and the enrollment id are added
        // only in managing mode, and the identity page uses them for its review actions.
        adapter.setOnItemClickListener((a, view, position) -> {
            ActivitiesEnrollListBean.DataBean.ListDTO item = adapter.getData().get(position);
            Postcard identity = ARouter.getInstance().build("/module_practice_center/IdentityDataActivity")
                    .withString("webVolId", item.getWebVolId());
            if (managing()) {
                identity.withString("actId", actId)
                        .withString("webEnrStatus", String.valueOf(item.getWebEnrStatus()))
                        .withString("webEnrId", item.getWebEnrId());
            }
            identity.navigation();
        });
        getData();
    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "999");
        map.put("webActId", actId);
        // The read-only variant asks only for status 1, while managing mode requests every status.
        if (!managing()) {
            map.put("webEnrStatus", "1");
        }
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITIES_ENROLL_LIST, map, new OnLoadListener<ActivitiesEnrollListBean>() {
            @Override
            public void success(ActivitiesEnrollListBean bean) {
                // A null response or null data is shown as the empty state.
                show(bean == null || bean.getData() == null ? null : bean.getData().getList());
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // A failure shows the server message and then clears the list.
                show(null);
            }
        }, ActivitiesEnrollListBean.class);
    }

    private void show(List<ActivitiesEnrollListBean.DataBean.ListDTO> list) {
        // Null and empty lists both count as empty.
        boolean empty = list == null || list.isEmpty();
        adapter.setList(list);
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        noData.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** 身份资料页审核通过（或回绝说明页提交）后刷新。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String message) {
        if ("enrollRefresh".equals(message) && managing()) {
            getData();
        }
    }
}
