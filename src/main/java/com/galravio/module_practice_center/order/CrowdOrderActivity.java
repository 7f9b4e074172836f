/*
 * Paged order list screen, with shortcuts to placing, managing, receiving and rating orders.
 * initView reads the from extra to decide whether only the user's own orders are requested. It
 * then wires the header buttons, row clicks and pull-to-refresh, and loads page 1. getData fetches
 * one page of 10 and merges it into allList, clearing it first for page 1; show then copies
 * allList into the adapter and swaps between the list and the empty image. page is shared by
 * refresh, load-more, the failure rollback and the EventBus handler.
 */
package com.galravio.module_practice_center.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.CrowdOrderAdapter;
import com.galravio.module_practice_center.bean.OrderDetailBean;
import com.galravio.module_practice_center.bean.OrderListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 群众点单：from 为 "mine"（我的页）时列出我的点单，否则列出全部点单；点一行看详情，已服务的我的点单可去评价。
 * 上方入口：我要点单、点单中心（管理员审核派单）、团队受单、待评价。
 */
@Route(path = "/module_practice_center/CrowdOrderActivity")
public class CrowdOrderActivity extends BaseAppCompatActivity {

    /**
     * True only when the from extra is exactly mine; it drives the title and the checkOwn flag.
     */
    private boolean mine;
    private CrowdOrderAdapter adapter;
    private RecyclerView recycler;
    private ImageView noData;
    /**
     * Every page loaded so far, in arrival order; the adapter only ever receives copies of it.
     */
    private final List<OrderListBean.DataBean.ListDTO> allList = new ArrayList<>();
    /**
     * The last page requested; refresh and the EventBus handler reset it to 1.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_crowd_order;
    }

    @Override
    protected void initView() {
        mine = "mine".equals(getIntent().getStringExtra("from"));
        findViewById(R.id.pc_crowd_order_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pc_crowd_order_title)).setText(mine ? "我的点单" : "群众点单");
        findViewById(R.id.pc_crowd_order_add).setOnClickListener(v -> {
            // Only placing an order checks login first; the other three shortcuts open without a
            // check.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(this);
            } else {
                ARouter.getInstance().build("/module_practice_center/OrderServiceActivity").navigation();
            }
        });
        findViewById(R.id.pc_crowd_order_center).setOnClickListener(v ->
                ARouter.getInstance().build("/module_practice_center/CenterOrderActivity").navigation());
        findViewById(R.id.pc_crowd_order_team).setOnClickListener(v ->
                ARouter.getInstance().build("/module_practice_center/TeamReceiveOrderActivity").navigation());
        findViewById(R.id.pc_crowd_order_comment).setOnClickListener(v ->
                ARouter.getInstance().build("/module_practice_center/CrowdCommentOrderActivity").navigation());

        recycler = findViewById(R.id.pc_crowd_order_recycler);
        noData = findViewById(R.id.pc_crowd_order_no_data);
        adapter = new CrowdOrderAdapter(3);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build("/module_practice_center/OrderDetailActivity")
                        .withString("orderId", adapter.getData().get(position).getWebOrdId())
                        .navigation());
        // Only this child id routes clicks to the child listener below.
        adapter.addChildClickViewIds(R.id.go_comment_order);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            OrderListBean.DataBean.ListDTO item = adapter.getData().get(position);
            // Builds a partial detail bean from the row, holding just the four fields
            // CommentOrderActivity reads, instead of loading the full detail.
            OrderDetailBean.DataBean detail = new OrderDetailBean.DataBean();
            detail.setWebOrdId(item.getWebOrdId());
            detail.setWebOrdName(item.getWebOrdName());
            detail.setWebClasName(item.getWebClasName());
            detail.setCreateTime(item.getCreateTime());
            ARouter.getInstance().build("/module_practice_center/CommentOrderActivity").withSerializable("detailBean", detail).navigation();
        });
        SmartRefreshLayout refresh = findViewById(R.id.pc_crowd_order_refresh);
        refresh.setRefreshHeader(new CustomHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setOnRefreshListener((OnRefreshListener) layout -> {
            page = 1;
            getData(page);
            // Finished at once rather than when the request returns; the list updates later in
            // success or fail.
            layout.finishRefresh();
        });
        refresh.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            // page is raised before the request, and fail lowers it again if that page is still
            // the latest one requested.
            getData(++page);
            layout.finishLoadMore();
        });
        getData(page);
    }

    private void getData(int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", "10");
        // The status filter and page size are fixed; only pageNum and checkOwn vary between calls.
        map.put("webOrdStatuses", "-1,0,1,2,3,4,5");
        // Sends 1 to ask for the current user's orders and 0 to ask for all orders.
        map.put("checkOwn", mine ? "1" : "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.ORDER_PAGE, map, new OnLoadListener<OrderListBean>() {
            @Override
            public void success(OrderListBean bean) {
                // Page 1 replaces the contents so a refresh does not duplicate rows; later pages
                // append.
                if (pageNum == 1) {
                    allList.clear();
                }
                // A missing data or list leaves allList unchanged but still refreshes the view.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    allList.addAll(bean.getData().getList());
                }
                show();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // Rolls back only if no later request has moved page since. Example: page is 3 and
                // loading 3 fails, so page returns to 2 and the next load-more retries 3; a failed
                // page 1 changes nothing.
                if (pageNum > 1 && page == pageNum) {
                    page--;
                }
                show();
            }
        }, OrderListBean.class);
    }

    private void show() {
        // Hands over a new list, so the adapter never holds allList itself.
        adapter.setList(new ArrayList<>(allList));
        // Example: when page 1 returns no rows, the list is hidden and the empty image is shown.
        recycler.setVisibility(allList.isEmpty() ? View.GONE : View.VISIBLE);
        noData.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 点单、评价之后刷新。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String flag) {
        // CommentOrderActivity posts refreshCommentOrderList after a successful rating; either
        // string reloads from page 1.
        if ("refreshCrowdOrderList".equals(flag) || "refreshCommentOrderList".equals(flag)) {
            page = 1;
            getData(page);
        }
    }
}
