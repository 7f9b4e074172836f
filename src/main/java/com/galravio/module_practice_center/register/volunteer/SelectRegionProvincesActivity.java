/*
 * Lists provinces for volunteer registration. initView wires the back button and a RecyclerView,
 * then getData fetches the province list and fills RegionSelectAdapter. Tapping a row marks it as
 * checked and routes to the city screen, passing that row's comRegId as comRegPid. The activity
 * closes on its back button or when a "finish" String event arrives on the main thread.
 */
package com.galravio.module_practice_center.register.volunteer;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.RegionSelectAdapter;
import com.galravio.module_practice_center.bean.RegionSelectBean;
import com.galravio.module_practice_center.bean.RegionSelectItemBean;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 志愿者注册省级列表
 */
@Route(path = "/module_practice_center/SelectRegionProvincesActivity")
public class SelectRegionProvincesActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private RecyclerView recycler;
    private RegionSelectAdapter adapter;

    /**
     * Sets the status bar style before returning the layout id, so the style change happens during
     * the base class's layout setup.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_select_provinces;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.select_provinces_back);
        back.setOnClickListener(this);
        recycler = findViewById(R.id.select_provinces_recycler);
        // The adapter is attached before getData runs, so success() always has an adapter to fill.
        adapter = new RegionSelectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Storing the tapped position in mCheckedPosition and then redrawing every row
                // lets the adapter move its checked mark to the newly tapped row.
                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                RegionSelectItemBean dataBean = (RegionSelectItemBean) baseQuickAdapter.getData().get(position);
                // The numeric id is concatenated with "" so it can be passed as a String extra,
                // which the city screen receives under the key comRegPid.
                ARouter.getInstance().build("/module_practice_center/SelectRegionCityActivity")
                        .withString("comRegPid", dataBean.getComRegId() + "")
                        .navigation();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        getData();
    }

    /**
     * Sends a GET with an empty parameter map. A null body or a null data list leaves the list
     * empty, and a failure is ignored without feedback.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.GET_PROVINCE_LIST, params, new OnLoadListener<RegionSelectBean>() {
            @Override
            public void success(RegionSelectBean result) {
                if (result != null && result.getData() != null) {
                    adapter.setList(result.getData());
                }
            }

            @Override
            public void fail(OkHttpException e) {

            }
        }, RegionSelectBean.class);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.select_provinces_back) {
            finish();
        }
    }

    /**
     * Runs on the main thread; any posted String other than "finish" is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(String string) {
        if ("finish".equals(string)) {
            finish();
        }
    }
}
