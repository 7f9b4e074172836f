/*
 * Shows ChatListBean.DataBean.RateListBean entries through the shared MyRecyclerAdapter base,
 * using the list and layout id the caller passes in.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;

import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.ChatListBean;

import java.util.List;

public class ProgressListAdapter extends MyRecyclerAdapter<ChatListBean.DataBean.RateListBean> {

    public ProgressListAdapter(Context context, List<ChatListBean.DataBean.RateListBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChatListBean.DataBean.RateListBean data, int position) {
        // Each row writes the entry's time into progress_list_time and its message into
        // progress_list_content, unformatted and without a null check.
        holder
                .setText(R.id.progress_list_time,data.getTime())
                .setText(R.id.progress_list_content,data.getMessage());
    }
}
