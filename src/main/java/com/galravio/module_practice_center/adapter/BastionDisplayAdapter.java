/*
 * Fills one row per bastion with its name, service type name, child bastion count and team count,
 * copying four bean fields into four text views with no other logic.
 */
package com.galravio.module_practice_center.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.BastionDisplayBean;

public class BastionDisplayAdapter extends CommonAdapter<BastionDisplayBean.DataBean.ListDTO> {
    public BastionDisplayAdapter() {
        super(R.layout.item_bastion_display);
    }

    @Override
    protected void convert(BaseViewHolder holder, BastionDisplayBean.DataBean.ListDTO item, int position) {
        holder.setText(R.id.item_bastion_display_bastion,item.getWebBtnName());
        holder.setText(R.id.item_bastion_display_service_type,item.getWebClasName());
        // The two amounts are passed straight to setText in whatever form the bean returns them.
        holder.setText(R.id.item_bastion_display_bastion_count,item.getWebChildrenAmount());
        holder.setText(R.id.item_bastion_display_count,item.getWebCivAmount());
    }
}
