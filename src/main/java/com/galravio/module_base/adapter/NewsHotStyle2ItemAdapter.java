/*
 * Binds a title-only row for a hot-news list and opens the item's page as an activity when the row
 * is tapped.
 */
package com.galravio.module_base.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.PageUtils;

public class NewsHotStyle2ItemAdapter extends CommonAdapter<ScriptsBean> {


    public NewsHotStyle2ItemAdapter() {
        super(R.layout.news_hot_style2_item_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScriptsBean item, int position) {
        ((TextView) helper.getView(R.id.news_hot_style2_item_item_layout_title)).setText(item.getWebSrcTitle()+ "                                          ");


        ((LinearLayout) helper.getView(R.id.ll_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new listener is attached on every bind and captures this row's bean, so a
                // recycled row opens the item it now shows.
                PageUtils.getInstance().selectPage(getContext(),item,PageUtils.getInstance().PageType_Activity);
            }
        });
    }

}
