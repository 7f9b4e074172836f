/*
 * Shows each StyleHotActivitiesListBean entry's activity name as one topic row; unlike
 * StyleHotActivitiesTopicAdapter, it puts no cap on the count.
 */
package com.galravio.module_practice_center.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.StyleHotActivitiesListBean;

public class StyleHotActivitiesListTopicAdapter extends CommonAdapter<StyleHotActivitiesListBean.DataBean> {

    public StyleHotActivitiesListTopicAdapter() {
        super(R.layout.item_style_hot_list_activities_topic);
    }

    @Override
    protected void convert(final BaseViewHolder helper, StyleHotActivitiesListBean.DataBean item, int position) {
        helper.setText(R.id.item_style_topic_content, item.getWebActName());
    }
}
