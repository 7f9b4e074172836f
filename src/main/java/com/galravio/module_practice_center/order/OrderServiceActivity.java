/*
 * A form that creates a new order. The category and address pickers return their choices as
 * RegisterCallbackValueBean events handled in callBackValue on the main thread. Type 6 sets both
 * the category label and webClasId, and type 8 only fills the address text. submit checks the
 * name, category id, contact person and phone, then posts an OrderAddRequestBean as a body. On
 * success it shows a toast, broadcasts a string event so the order list reloads, and closes the
 * screen.
 */
package com.galravio.module_practice_center.order;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.OrderAddRequestBean;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我要点单：填写服务需求，服务类别从服务类别页选（回传 type 6），地点手填或到地图选点页（ServiceRegionActivity2，回传 type 8）；
 * 提交到 /platform/order/add，通知点单列表刷新。
 */
@Route(path = "/module_practice_center/OrderServiceActivity")
public class OrderServiceActivity extends BaseAppCompatActivity {

    private EditText name, brief, person, phone, address;
    private TextView type;
    /**
     * Set only by a type-6 callback; submit refuses to send while it is empty.
     */
    private String webClasId;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_order_service;
    }

    @Override
    protected void initView() {
        findViewById(R.id.pc_order_service_back).setOnClickListener(v -> finish());
        name = findViewById(R.id.pc_order_service_name);
        brief = findViewById(R.id.pc_order_service_brief);
        person = findViewById(R.id.pc_order_service_person);
        phone = findViewById(R.id.pc_order_service_phone);
        address = findViewById(R.id.pc_order_service_address);
        type = findViewById(R.id.pc_order_service_type);
        // The category screen is opened by route path, and its choice comes back through
        // callBackValue rather than as an activity result.
        type.setOnClickListener(v -> ARouter.getInstance().build("/module_practice_center/ServiceTypeActivity").navigation());
        // The map picker's result also returns as an event (type 8), not through onActivityResult.
        findViewById(R.id.pc_order_service_map).setOnClickListener(v -> startActivity(new Intent(this, ServiceRegionActivity2.class)));
        findViewById(R.id.pc_order_service_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Checks run in order, so only the first missing item is reported: name, then category,
        // then contact person and phone; brief and address may be empty.
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtils.show("请输入点单名称");
            return;
        }
        if (TextUtils.isEmpty(webClasId)) {
            ToastUtils.show("请选择服务类别");
            return;
        }
        if (TextUtils.isEmpty(person.getText().toString().trim()) || TextUtils.isEmpty(phone.getText().toString().trim())) {
            ToastUtils.show("请输入联系人和联系电话");
            return;
        }
        OrderAddRequestBean request = new OrderAddRequestBean();
        request.setWebOrdName(name.getText().toString().trim());
        request.setWebOrdBrief(brief.getText().toString().trim());
        request.setWebClasId(webClasId);
        // The category name is read from the label that the type-6 callback set together with
        // webClasId.
        request.setWebClasName(type.getText().toString());
        request.setWebPerName(person.getText().toString().trim());
        request.setWebPerPhone(phone.getText().toString().trim());
        request.setWebOrdAddr(address.getText().toString().trim());
        BaseServiceImp.getInstance().doPostBodyObj(UrlConstant.ORDER_ADD, request, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("点单成功，等待审核");
                // A plain String event; subscribers that take String and compare it to
                // "refreshCrowdOrderList" reload their lists.
                EventBus.getDefault().post("refreshCrowdOrderList");
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    /** 服务类别页、地图选点页选定的结果。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackValue(RegisterCallbackValueBean bean) {
        // Events with an empty name are ignored. A type-8 result fills only the address text and
        // keeps no id. Other types are ignored.
        if (bean.getType() == 6 && !TextUtils.isEmpty(bean.getName())) {
            type.setText(bean.getName());
            webClasId = bean.getValue();
        } else if (bean.getType() == 8 && !TextUtils.isEmpty(bean.getName())) {
            address.setText(bean.getName());
        }
    }
}
