/*
 * Reuses MoreDataListActivity's layout and fragment hosting, but takes the column from a
 * serialized dataBean extra. It shows the bean's column name as the title and its stories with a
 * fixed page size of 10.
 */
package com.galravio.module_base.view.activity;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.R;

/**
 * 热点精选的“更多”（PageUtils.toNewsHotActivity）：标题是 dataBean 的栏目名，
 * 下面是这个栏目的稿件（同 MoreDataListActivity 的栏目页，点击同栏目页）。
 */
@Route(path = "/module_base/OnlyNewsHotMoreActivity")
public class OnlyNewsHotMoreActivity extends MoreDataListActivity {

    @Override
    protected void showColumn() {
        ColumnChildConfigBean dataBean = (ColumnChildConfigBean) getIntent().getSerializableExtra("dataBean");
        // Without a dataBean no fragment is added, and the title and container stay as inflated.
        if (dataBean == null) {
            return;
        }
        ((TextView) findViewById(R.id.more_data_list_title)).setText(dataBean.getWebColName());
        showColumn(this, dataBean.getWebColId(), dataBean.getWebColNum(), 10);
    }
}
