/*
 * Screen for giving an order to a team. initView reads the order and the from mode from the
 * intent, sets the title, and loads candidate teams into a single-choice list. A row click records
 * the team id and the checked row. dispatch checks that both the order and a team are present,
 * then posts them with the mode. On success it broadcasts a refresh string chosen by mode and
 * closes. selectedTeamId is the only link between the list and submit, so a row click must set it
 * before dispatch can proceed.
 */
package com.galravio.module_practice_center.order;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.OrderListBean;
import com.galravio.module_practice_center.custom.index.AssignTeamAdapter;
import com.galravio.module_practice_center.custom.index.bean.AssignTeamBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 派单：为 itemBean 选一个团队后分派（/platform/order/dispatch）。from 为 "dispatch"/"redispatch"（点单中心，
 * 可选全部团队）或 "teamDispatch"（受单团队指定下级阵地的团队）。成功后通知对应列表刷新。
 */
@Route(path = "/module_practice_center/DispatchOrderActivity")
public class DispatchOrderActivity extends BaseAppCompatActivity {

    private OrderListBean.DataBean.ListDTO itemBean;
    private String from;
    private AssignTeamAdapter adapter;
    /**
     * Null until a row is clicked; dispatch refuses while it is null or empty.
     */
    private String selectedTeamId;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_dispatch_order;
    }

    @Override
    protected void initView() {
        itemBean = (OrderListBean.DataBean.ListDTO) getIntent().getSerializableExtra("itemBean");
        from = getIntent().getStringExtra("from");
        findViewById(R.id.pc_dispatch_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pc_dispatch_title)).setText("redispatch".equals(from) ? "重新派单" : "teamDispatch".equals(from) ? "指定团队" : "派单");
        ((TextView) findViewById(R.id.pc_dispatch_order)).setText(itemBean == null ? "" : itemBean.getWebOrdName() + "（" + itemBean.getWebClasName() + "）");
        RecyclerView recycler = findViewById(R.id.pc_dispatch_recycler);
        adapter = new AssignTeamAdapter(this);
        // Starts with an empty list so the adapter has data to show before the request returns.
        adapter.setListData(new ArrayList<>());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((webPlatName, webPlatId, position) -> {
            selectedTeamId = webPlatId;
            // mCheckedPosition is written directly on the adapter, and every row is rebound so
            // each reflects the new value.
            adapter.mCheckedPosition = position;
            adapter.notifyDataSetChanged();
        });
        findViewById(R.id.pc_dispatch_submit).setOnClickListener(v -> dispatch());
        getTeams();
    }

    private void getTeams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatType", "2");
        // Only teamDispatch with an order adds its id; other modes send the type alone.
        if ("teamDispatch".equals(from) && itemBean != null) {
            map.put("webOrdId", itemBean.getWebOrdId());
        }
        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_NAME_LIST, map, new OnLoadListener<AssignTeamBean>() {
            @Override
            public void success(AssignTeamBean bean) {
                // A null body or data leaves the current list, empty at first, in place.
                if (bean != null && bean.getData() != null) {
                    adapter.setListData(bean.getData());
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // The list stays as it was, and no retry is made.
                ToastUtils.show(error.getEmsg());
            }
        }, AssignTeamBean.class);
    }

    private void dispatch() {
        if (itemBean == null) {
            ToastUtils.show("缺少点单信息");
            return;
        }
        if (TextUtils.isEmpty(selectedTeamId)) {
            ToastUtils.show("请选择团队");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", itemBean.getWebOrdId());
        map.put("webCivId", selectedTeamId);
        // A null mode is sent as dispatch, so the request always carries a value.
        map.put("from", from == null ? "dispatch" : from);
        BaseServiceImp.getInstance().doPost(UrlConstant.TEAM_DISPATCH, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("派单成功");
                // teamDispatch refreshes the team order list; every other mode, null included,
                // refreshes the center list.
                EventBus.getDefault().post("teamDispatch".equals(from) ? "refreshTeamOrderList" : "refreshCenterOrderList");
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                // The screen stays open and the selection is kept, so submit can be pressed again.
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }
}
