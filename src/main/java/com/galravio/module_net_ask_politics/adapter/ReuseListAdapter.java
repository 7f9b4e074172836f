/*
 * Lists PoliticsListBean entries one-to-one, inflating item_net_ask_high_main_list for each row
 * and handing the matching entry to Hot_Topic_AskList_Holder. The adapter holds the caller's list
 * itself, so edits to that list show in the count and the bound rows.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.viewHolder.Hot_Topic_AskList_Holder;

import java.util.List;

/**
 * Description: 信息推荐适配器
 */
public class ReuseListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor's context is used to inflate rows and is also passed into each holder.
     */
    private Context mContext;
    private List<PoliticsListBean.DataBean.ListBean> list;

    public ReuseListAdapter(Context context, List<PoliticsListBean.DataBean.ListBean> mList) {
        this.mContext = context;
        this.list = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Hot_Topic_AskList_Holder(mContext,
                LayoutInflater.from(mContext).inflate(R.layout.item_net_ask_high_main_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Hot_Topic_AskList_Holder mHolder = (Hot_Topic_AskList_Holder) holder;
        // Positions map straight to list indexes, with no rank offset, unlike the rate adapters.
        mHolder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Every entry gets a row, and an empty list gives 0 rows.
        return list.size();
    }
}
