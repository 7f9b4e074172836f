/*
 * Binds order progress entries as rows of time, content and an optional remark line.
 */
package com.galravio.module_practice_center.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.OrderProgressBean;

public class OrderDetailProgressAdapter extends CommonAdapter<OrderProgressBean.DataBean> {
    public OrderDetailProgressAdapter() {
        super(R.layout.item_order_progress);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderProgressBean.DataBean item, int position) {
        helper.setText(R.id.time, item.getCreateTime());
        helper.setText(R.id.content, item.getContent());
        TextView remark = helper.getView(R.id.remark);
        String remarkText = item.getRemark();
        // A null or empty remark hides the line with GONE, so it takes no space in the row.
        if (TextUtils.isEmpty(remarkText)) {
            remark.setVisibility(View.GONE);
        } else {
            // Set back to VISIBLE explicitly because a recycled row may still be GONE from an
            // earlier entry that had no remark.
            remark.setVisibility(View.VISIBLE);
            remark.setText(remarkText);
        }
    }
}
