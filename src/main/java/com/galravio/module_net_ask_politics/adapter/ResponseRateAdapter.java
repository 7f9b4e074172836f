/*
 * Shows response-rate entries from PoliticsListBean after skipping the first three. Each row is an
 * item_response_ratet view bound by Net_Ask_Response_Rate_Holder with one entry and its 1-based
 * rank. The adapter keeps the caller's list itself, not a copy, so edits to that list change both
 * the count and the binding.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_Response_Rate_Holder;

import java.util.List;

public class ResponseRateAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PoliticsListBean.DataBean.ListBean> list; //响应率数据
    public ResponseRateAdapter(Context mContext, List<PoliticsListBean.DataBean.ListBean> data) {
        this.mContext = mContext;
        this.list = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Net_Ask_Response_Rate_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_response_ratet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 前三名单独展示，这里从第四项开始
        int p = position + 3;
        Net_Ask_Response_Rate_Holder mHolder = (Net_Ask_Response_Rate_Holder) holder;
        // Example: with 5 entries there are 2 rows, and row 0 binds list.get(3) with rank 4 while
        // row 1 binds list.get(4) with rank 5.
        mHolder.setData(list.get(p) , p + 1);
    }

    @Override
    public int getItemCount() {
        // Taking away 3 matches the +3 offset in onBindViewHolder, so the last row maps to index
        // size - 1; fewer than 3 entries give 0 rows rather than a negative count.
        if (list.size() >= 3) {
            return list.size() - 3;
        }
        return 0;
    }
}
