/*
 * Binds hot-topic rows: a rank number from the row position, a tag label with a background chosen
 * by its text, and the topic title.
 */
package com.galravio.module_fact.adapter;

import android.content.Context;
import android.graphics.Color;

import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_fact.R;
import com.galravio.module_fact.bean.HotListBean;

import java.util.List;

public class HotListAdapter extends MyRecyclerAdapter<HotListBean.DataBean.ListBean> {

    public HotListAdapter(Context context, List<HotListBean.DataBean.ListBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder,
                        HotListBean.DataBean.ListBean data, int position) {
        // Positions 0 to 9 show ranks 1 to 10 in red, and later rows in grey; for example,
        // position 10 shows 11 in grey.
        if (position <= 9) {
            holder.setText(R.id.hot_list_rec_rank, "" + (position + 1));
            holder.setTextColor(R.id.hot_list_rec_rank, Color.parseColor("#FF3C43"));
        } else {
            holder.setText(R.id.hot_list_rec_rank, "" + (position + 1));
            holder.setTextColor(R.id.hot_list_rec_rank, Color.parseColor("#5A5A5A"));
        }
        // Only the exact tag text "热" gets the hot background; every other tag, null included,
        // gets the other background with its text still shown.
        if ("热".equals(data.getWebTopicTagName())) {
            holder.setText(R.id.hot_list_rec_tag, data.getWebTopicTagName());
            holder.setBackgroundResource(R.id.hot_list_rec_tag, R.drawable.bg_hot_text);
        } else {
            holder.setText(R.id.hot_list_rec_tag, data.getWebTopicTagName());
            holder.setBackgroundResource(R.id.hot_list_rec_tag, R.drawable.bg_other_text);
        }

        holder.setText(R.id.hot_list_rec_title, data.getWebTopicName());
    }

}
