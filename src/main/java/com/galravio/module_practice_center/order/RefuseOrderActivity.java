/*
 * Rejects one order. It reads the order row from itemBean, shows its name and brief, and on submit
 * requires a non-empty trimmed reason. It then form-posts webOrdId and the reason as remark to the
 * reject endpoint. On success it broadcasts "refreshCenterOrderList" and closes; on failure it
 * shows the server message.
 */
package com.galravio.module_practice_center.order;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 驳回点单（点单中心）：对 itemBean 填写理由后驳回（/platform/order/back），通知点单中心刷新。
 */
@Route(path = "/module_practice_center/RefuseOrderActivity")
public class RefuseOrderActivity extends BaseAppCompatActivity {

    private OrderListBean.DataBean.ListDTO itemBean;
    private EditText reasonEdit;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_reason;
    }

    @Override
    protected void initView() {
        // May be null; the info text is then blank, and submit stops with a message instead of
        // sending.
        itemBean = (OrderListBean.DataBean.ListDTO) getIntent().getSerializableExtra("itemBean");
        findViewById(R.id.pc_reason_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pc_reason_title)).setText("驳回点单");
        ((TextView) findViewById(R.id.pc_reason_info)).setText(itemBean == null ? ""
                : itemBean.getWebOrdName() + "\n" + (itemBean.getWebOrdBrief() == null ? "" : itemBean.getWebOrdBrief()));
        reasonEdit = findViewById(R.id.pc_reason_edit);
        findViewById(R.id.pc_reason_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String reason = reasonEdit.getText().toString().trim();
        // The reason is checked before itemBean, so the missing-order message appears only after a
        // reason has been typed.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请输入驳回理由");
            return;
        }
        if (itemBean == null) {
            ToastUtils.show("缺少点单信息");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("webOrdId", itemBean.getWebOrdId());
        // The reason is sent under the key "remark".
        map.put("remark", reason);
        BaseServiceImp.getInstance().doPost(UrlConstant.ORDER_BACK, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // No toast on success; the list screen is expected to refresh on this event.
                EventBus.getDefault().post("refreshCenterOrderList");
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }
}
