/*
 * Binds satisfaction-ranking rows to Net_Ask_Satisfaction_Rate_Holder views and gives each row its
 * 1-based place in the list. The list reference is kept rather than copied, so the caller changes
 * it and then notifies this adapter.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.viewHolder.Net_Ask_Satisfaction_Rate_Holder;

import java.util.List;

/**
 * The short satisfaction ranking on the politics home: every entry from first place on, and a tap
 * on a row opens the full satisfaction ranking (holder type 1).
 */
public class SatisfactionRateHomeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PoliticsListBean.DataBean.ListBean> list; //满意率数据

    public SatisfactionRateHomeAdapter(Context mContext, List<PoliticsListBean.DataBean.ListBean> data) {
        this.mContext = mContext;
        this.list = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and the holder is built with the fixed value 1; viewType
        // is not read.
        return new Net_Ask_Satisfaction_Rate_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_satisfaction_rate, parent, false), 1);
    }

    /**
     * The rank passed is position + 1, so the first row is shown as place 1, the tenth as place
     * 10.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Net_Ask_Satisfaction_Rate_Holder) holder).setData(list.get(position), position + 1);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of failing.
        return list == null ? 0 : list.size();
    }
}
