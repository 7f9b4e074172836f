/*
 * Lists the cities under the province id passed as "comRegPid" as the second step of picking a
 * region. On a tap it posts the choice on EventBus as a RegisterCallbackValueBean of type 7, which
 * VolunteerRegisterActivity's callBackValue reads to fill its region field. It then posts the
 * string "finish" and closes itself. The list comes from a single GET started in initView, and a
 * failed request only shows a toast.
 */
package com.galravio.module_practice_center.register.volunteer;

import android.text.TextUtils;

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
import com.galravio.module_practice_center.adapter.RegionSelectAdapter;
import com.galravio.module_practice_center.bean.RegionSelectBean;
import com.galravio.module_practice_center.bean.RegionSelectItemBean;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 选择城市：列出省 comRegPid 下的市（/web-basic/common/region/list）；点一个市即回传地区（type 7，名称为全称），
 * 并关闭省份页（"finish"）与本页。
 */
@Route(path = "/module_practice_center/SelectRegionCityActivity")
public class SelectRegionCityActivity extends BaseAppCompatActivity {

    /**
     * The click listener and the network callback share this one adapter and its data.
     */
    private RegionSelectAdapter adapter;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_select_provinces;
    }

    @Override
    protected void initView() {
        String comRegPid = getIntent().getStringExtra("comRegPid");
        findViewById(R.id.select_provinces_back).setOnClickListener(v -> finish());
        RecyclerView recycler = findViewById(R.id.select_provinces_recycler);
        adapter = new RegionSelectAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The tapped row is marked as checked and redrawn, although the page closes right
            // after.
            adapter.mCheckedPosition = position;
            adapter.notifyDataSetChanged();
            RegionSelectItemBean item = adapter.getData().get(position);
            RegisterCallbackValueBean bean = new RegisterCallbackValueBean();
            bean.setType(7);
            // The full name is preferred, and the short name is used when the full one is null or
            // empty.
            bean.setName(TextUtils.isEmpty(item.getComRegFullName()) ? item.getComRegName() : item.getComRegFullName());
            // The value is the region id, which the register screen stores as webRegId; its parent
            // id goes out as text in pValue.
            bean.setValue(item.getComRegId());
            bean.setpValue(String.valueOf(item.getComRegPid()));
            // The region is posted before "finish", so subscribers get the chosen region before
            // the page that listens for "finish" closes.
            EventBus.getDefault().post(bean);
            EventBus.getDefault().post("finish");
            finish();
        });
        HashMap<String, String> map = new HashMap<>();
        // If the extra is missing, comRegPid is null and is put into the map as it is.
        map.put("comRegPid", comRegPid);
        BaseServiceImp.getInstance().doGet(UrlConstant.GET_REGION_LIST, map, new OnLoadListener<RegionSelectBean>() {
            @Override
            public void success(RegionSelectBean bean) {
                // A null body or null data leaves the list unchanged, with no message.
                if (bean != null && bean.getData() != null) {
                    adapter.setList(bean.getData());
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, RegionSelectBean.class);
    }
}
