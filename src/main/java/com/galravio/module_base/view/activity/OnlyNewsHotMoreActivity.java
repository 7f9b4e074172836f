package com.galravio.module_base.view.activity;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.R;
import com.galravio.module_base.base.BaseAppCompatActivity;

/**
 * 热点精选的“更多”（PageUtils.toNewsHotActivity）：标题是 dataBean 的栏目名，
 * 下面是这个栏目的稿件（栏目页 OnlyNewsListFragment，点击同栏目页）。
 */
@Route(path = "/module_base/OnlyNewsHotMoreActivity")
public class OnlyNewsHotMoreActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_more_data_list;
    }

    @Override
    protected void initView() {
        findViewById(R.id.more_data_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ColumnChildConfigBean dataBean = (ColumnChildConfigBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.more_data_list_title)).setText(dataBean.getWebColName());
        MoreDataListActivity.showColumn(this, dataBean.getWebColId(), dataBean.getWebColNum(), 10);
    }
}
