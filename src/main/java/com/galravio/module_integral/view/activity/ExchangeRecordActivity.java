/*
 * Shows the user's exchange records as a list fetched once from the integral record endpoint.
 * initView binds the back button, the empty-state layout and the RecyclerView. initDatas sends a
 * single GET, and its callbacks either attach an adapter over the returned list or show the
 * empty-state layout. Both callbacks use the fields set in initView, so those views must be bound
 * before a response can arrive.
 */
package com.galravio.module_integral.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseframework.util.JumpParameter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_integral.R;
import com.galravio.module_integral.adapter.ExchangeRecordRecAdapter;
import com.galravio.module_integral.bean.IntegralDetailsBean;

import java.util.HashMap;

@Route(path = "/module_integral/ExchangeRecordActivity")
public class ExchangeRecordActivity extends BaseAppCompatActivity {

    private ImageView ExchangeRecord_back;
    private LinearLayout ExchangeRecord_NoValue;
    private RecyclerView ExchangeRecord_Rec;

    @Override
    protected int getLayoutId() {
        // Sets the status bar styling as a side effect of supplying the layout id, so it takes
        // effect whenever the base class asks for the layout.
        setDarkStatusBarTheme(true);
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initView() {
        ExchangeRecord_back = findViewById(R.id.ExchangeRecord_back);
        ExchangeRecord_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ExchangeRecord_NoValue = findViewById(R.id.ExchangeRecord_NoValue);
        ExchangeRecord_Rec = findViewById(R.id.ExchangeRecord_Rec);
        // A RecyclerView with no layout manager lays out no items, so the manager is set here
        // before the request callback attaches an adapter.
        ExchangeRecord_Rec.setLayoutManager(new LinearLayoutManager(me));
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        HashMap<String,String> params = new HashMap<>();
        // The poiRecType key with value -1 is the only difference from the request on the integral
        // details screen, which calls the same endpoint without it.
        params.put("poiRecType","-1");
        params.put("pageNum","1");
        params.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.IntegralRecordList ,params ,new OnLoadListener<IntegralDetailsBean>(){
            @Override
            public void success(IntegralDetailsBean bean) {
                // A null bean changes neither view, so both keep the visibility the layout gave
                // them; only a non-null bean chooses between the list and the empty state.
                if (bean != null) {
                    // Null data, a null list and an empty list all take the empty-state branch, so
                    // an adapter is only built over a list with at least one item.
                    if (bean.getData() != null && bean.getData().getList()!=null && bean.getData().getList().size() > 0) {
                        ExchangeRecord_NoValue.setVisibility(View.GONE);
                        ExchangeRecord_Rec.setVisibility(View.VISIBLE);
                        // Each successful response builds a new adapter instead of updating an
                        // existing one.
                        ExchangeRecordRecAdapter adapter = new ExchangeRecordRecAdapter(me,bean.getData().getList());
                        ExchangeRecord_Rec.setAdapter(adapter);
                    } else {
                        ExchangeRecord_NoValue.setVisibility(View.VISIBLE);
                        ExchangeRecord_Rec.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void fail(OkHttpException error) {
                // The toast needs an error object, but the empty state is shown on every failure,
                // with or without one.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
                ExchangeRecord_NoValue.setVisibility(View.VISIBLE);
                ExchangeRecord_Rec.setVisibility(View.GONE);
            }
        },IntegralDetailsBean.class);
    }
}
