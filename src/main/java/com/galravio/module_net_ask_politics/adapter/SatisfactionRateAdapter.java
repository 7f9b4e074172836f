/*
 * Shows satisfaction-rate entries from PoliticsListBean, skipping the first three. Each row
 * inflates item_satisfaction_rate and goes to Net_Ask_Satisfaction_Rate_Holder along with a
 * constant 0 argument. At bind time the holder gets one entry and that entry's 1-based rank. The
 * list is the caller's own object, not a copy.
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

public class SatisfactionRateAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<PoliticsListBean.DataBean.ListBean> list; //满意率数据
    public SatisfactionRateAdapter(Context mContext, List<PoliticsListBean.DataBean.ListBean> data) {
        this.mContext = mContext;
        this.list = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Net_Ask_Satisfaction_Rate_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_satisfaction_rate, parent, false), 0);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // 前三名单独展示，这里从第四项开始
        int p = position + 3;
        Net_Ask_Satisfaction_Rate_Holder mHolder = (Net_Ask_Satisfaction_Rate_Holder) holder;
        // Example: with 6 entries, row 0 binds list.get(3) ranked 4 and row 2 binds list.get(5)
        // ranked 6.
        mHolder.setData(list.get(p),p + 1);
    }

    @Override
    public int getItemCount() {
        // Taking away 3 matches the +3 bind offset, so the highest row index reaches only size -
        // 1; with 0, 1 or 2 entries nothing is shown.
        if (list.size() >= 3) {
            return list.size() - 3;
        }
        return 0;
    }
}
