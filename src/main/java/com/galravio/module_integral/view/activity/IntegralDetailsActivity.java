/*
 * Shows the user's integral records as a list loaded once from the integral record endpoint.
 * initView binds the back button, the empty-state layout and the RecyclerView, and gives the list
 * a vertical layout manager. initDatas sends one GET whose callbacks switch between the list and
 * the empty-state layout. Because the callbacks write straight to those fields, initView must have
 * run before the response arrives.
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
import com.galravio.module_integral.adapter.IntegralDetailsRecAdapter;
import com.galravio.module_integral.bean.IntegralDetailsBean;

import java.util.HashMap;

@Route(path = "/module_integral/IntegralDetailsActivity")
public class IntegralDetailsActivity extends BaseAppCompatActivity {

    private ImageView IntegralDetails_back;
    private LinearLayout IntegralDetails_NoValue;
    private RecyclerView IntegralDetails_Rec;

    @Override
    protected int getLayoutId() {
        // The status bar styling is applied while the base class asks for the layout id, before
        // this method returns the layout.
        setDarkStatusBarTheme(true);
        return R.layout.activity_integral_details;
    }

    @Override
    protected void initView() {
        IntegralDetails_back = findViewById(R.id.IntegralDetails_back);
        IntegralDetails_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IntegralDetails_NoValue = findViewById(R.id.IntegralDetails_NoValue);
        IntegralDetails_Rec = findViewById(R.id.IntegralDetails_Rec);
        // The layout manager must exist before the adapter is attached in the success callback, or
        // the list shows no rows.
        IntegralDetails_Rec.setLayoutManager(new LinearLayoutManager(me));
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        HashMap<String, String> params = new HashMap<>();
        // Only paging keys are sent; the exchange record screen sends the same request with an
        // extra poiRecType key.
        params.put("pageNum", "1");
        params.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.IntegralRecordList, params, new OnLoadListener<IntegralDetailsBean>() {
            @Override
            public void success(IntegralDetailsBean bean) {
                // When the bean is null nothing changes, and the views keep their layout
                // visibility.
                if (bean != null) {
                    // The three checks are ordered so that each one guards the next call: data
                    // before getList, and list before size. A response with zero items goes to the
                    // empty-state branch.
                    if (bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        IntegralDetails_NoValue.setVisibility(View.GONE);
                        IntegralDetails_Rec.setVisibility(View.VISIBLE);
                        // A new adapter is created for each successful response and replaces any
                        // earlier one.
                        IntegralDetailsRecAdapter adapter = new IntegralDetailsRecAdapter(me, bean.getData().getList());
                        IntegralDetails_Rec.setAdapter(adapter);
                    } else {
                        IntegralDetails_Rec.setVisibility(View.GONE);
                        IntegralDetails_NoValue.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A null error skips the toast, but the list is still hidden and the empty state
                // shown.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
                IntegralDetails_Rec.setVisibility(View.GONE);
                IntegralDetails_NoValue.setVisibility(View.VISIBLE);
            }
        }, IntegralDetailsBean.class);
    }
}
