/*
 * Shows activity names from StyleHotActivitiesListBean as topic rows, limited to six by
 * getItemCount.
 */
package com.galravio.module_practice_center.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.StyleHotActivitiesListBean;

public class StyleHotActivitiesTopicAdapter extends CommonAdapter<StyleHotActivitiesListBean.DataBean> {

    public StyleHotActivitiesTopicAdapter() {
        super(R.layout.item_style_hot_activities_topic);
    }


    @Override
    protected void convert(final BaseViewHolder helper, StyleHotActivitiesListBean.DataBean item, int position) {
        helper.setText(R.id.item_style_topic_content, item.getWebActName());
    }

    /**
     * 去除其他一切影响因素,单纯的计数,最多显示6条
     */
    @Override
    public int getItemCount() {
        // Example: 10 entries give 6 rows and 4 entries give 4; entries after the sixth stay in
        // the data but are never bound.
        int count=super.getDefItemCount();
        if (count>6){
            return 6;
        }else {
            return count;
        }
    }
}
