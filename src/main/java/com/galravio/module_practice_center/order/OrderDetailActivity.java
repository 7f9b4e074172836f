/*
 * Shows one order's details and its progress log, keyed by orderId. initView takes orderId from
 * the intent, falling back to the optional list row's webOrdId. It fills the text fields from that
 * row so the screen has content at once, then starts two independent GET requests. The detail
 * request, whose URL comes from the overridable detailUrl, overwrites the same fields and adds
 * team contact, evaluation and remark. The progress request fills the adapter. statusName maps
 * status codes to labels for both the prefill and the detail.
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
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.OrderDetailProgressAdapter;
import com.galravio.module_practice_center.bean.OrderDetailBean;
import com.galravio.module_practice_center.bean.OrderListBean;
import com.galravio.module_practice_center.bean.OrderProgressBean;

import java.util.HashMap;

/**
 * 点单详情：orderId 的点单信息（/platform/order/detail）与进度（单量进度日志）。
 * 列表页另传来 itemBean 时先显示它，详情到达后再覆盖。
 */
@Route(path = "/module_practice_center/OrderDetailActivity")
public class OrderDetailActivity extends BaseAppCompatActivity {

    /**
     * Protected, and settled in initView before either request reads it; it may still be null when
     * neither the extra nor the list row supplies an id.
     */
    protected String orderId;
    private OrderDetailProgressAdapter progressAdapter;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_order_detail;
    }

    @Override
    protected void initView() {
        // May be null or empty when the caller only passes itemBean; the list row below fills the
        // gap.
        orderId = getIntent().getStringExtra("orderId");
        findViewById(R.id.pc_order_detail_back).setOnClickListener(v -> finish());
        RecyclerView progress = findViewById(R.id.pc_order_detail_progress);
        progress.setLayoutManager(new LinearLayoutManager(this));
        progressAdapter = new OrderDetailProgressAdapter();
        progress.setAdapter(progressAdapter);
        // Optional row from the order list; if present under this key, the cast requires it to be
        // a ListDTO.
        OrderListBean.DataBean.ListDTO item = (OrderListBean.DataBean.ListDTO) getIntent().getSerializableExtra("itemBean");
        if (item != null) {
            // The explicit orderId extra wins; the row's id is used only when the extra is null or
            // empty.
            if (TextUtils.isEmpty(orderId)) {
                orderId = item.getWebOrdId();
            }
            // The list row carries no team contact, evaluation or remark, so those views keep
            // their layout contents until the detail response arrives.
            setText(R.id.pc_order_detail_name, item.getWebOrdName());
            setText(R.id.pc_order_detail_status, statusName(item.getWebOrdStatus()));
            setText(R.id.pc_order_detail_type, item.getWebClasName());
            setText(R.id.pc_order_detail_brief, item.getWebOrdBrief());
            setText(R.id.pc_order_detail_person, item.getWebPerName());
            setText(R.id.pc_order_detail_phone, item.getWebPerPhone());
            setText(R.id.pc_order_detail_address, item.getWebOrdAddr());
            setText(R.id.pc_order_detail_time, item.getCreateTime());
        }
        // Both calls run only after orderId is resolved, since each sends it as webOrdId; they
        // update different views, so the order of their responses does not matter.
        getDetail();
        getProgress();
    }

    /** 取详情的地址；团队受单详情走受单信息的地址。 */
    protected String detailUrl() {
        // The default detail endpoint; a subclass returns another URL to reuse this whole screen.
        return UrlConstant.ORDER_DETAIL;
    }

    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", orderId);
        BaseServiceImp.getInstance().doGet(detailUrl(), map, new OnLoadListener<OrderDetailBean>() {
            @Override
            public void success(OrderDetailBean bean) {
                // A missing body or data object leaves the prefilled values from the list row on
                // screen.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                OrderDetailBean.DataBean data = bean.getData();
                setText(R.id.pc_order_detail_name, data.getWebOrdName());
                setText(R.id.pc_order_detail_status, statusName(data.getWebOrdStatus()));
                setText(R.id.pc_order_detail_type, data.getWebClasName());
                setText(R.id.pc_order_detail_brief, data.getWebOrdBrief());
                setText(R.id.pc_order_detail_person, data.getWebPerName());
                setText(R.id.pc_order_detail_phone, data.getWebPerPhone());
                setText(R.id.pc_order_detail_address, data.getWebOrdAddr());
                setText(R.id.pc_order_detail_team_person, data.getWebCivPerName());
                setText(R.id.pc_order_detail_team_phone, data.getWebCivPerPhone());
                setText(R.id.pc_order_detail_time, data.getCreateTime());
                // Ratings are shown only when the effect score is above zero; for example, effect
                // 5, attitude 4, quality 5 and evaluate "good" give "效果5星 态度4星 质量5星" followed by a
                // newline and "good". An empty evaluate adds no newline.
                if (data.getWebEffect() > 0) {
                    setText(R.id.pc_order_detail_evaluate, "效果" + data.getWebEffect() + "星 态度" + data.getWebAttitute()
                            + "星 质量" + data.getWebQuality() + "星" + (TextUtils.isEmpty(data.getWebEvaluate()) ? "" : "\n" + data.getWebEvaluate()));
                } else {
                    setText(R.id.pc_order_detail_evaluate, "暂无");
                }
                setText(R.id.pc_order_detail_remark, data.getRemark());
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, OrderDetailBean.class);
    }

    private void getProgress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", orderId);
        BaseServiceImp.getInstance().doGet(UrlConstant.ORDER_PROGRESS, map, new OnLoadListener<OrderProgressBean>() {
            @Override
            public void success(OrderProgressBean bean) {
                // The data list is handed to the adapter as-is; a null bean leaves the current
                // rows unchanged.
                if (bean != null) {
                    progressAdapter.setList(bean.getData());
                }
            }

            // A failed progress request shows nothing and leaves the list as it was.
            @Override
            public void fail(OkHttpException error) {
            }
        }, OrderProgressBean.class);
    }

    /**
     * Null or empty text is shown as "--", so a blank field reads as a placeholder rather than an
     * empty line; the id must belong to a TextView.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? "--" : text);
    }

    /**
     * Package-private and static so other screens in this package can share the labels; null gives
     * "", which setText then shows as "--".
     */
    static String statusName(String status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case "-1":
                return "未通过";
            case "0":
                return "待审核";
            case "1":
                return "已审核";
            case "2":
                return "接单中";
            case "3":
                return "已接单";
            case "4":
                return "已服务";
            case "5":
                return "已评价";
            default:
                // Codes outside -1 to 5 are shown raw; for example, "9" displays as "9".
                return status;
        }
    }
}
