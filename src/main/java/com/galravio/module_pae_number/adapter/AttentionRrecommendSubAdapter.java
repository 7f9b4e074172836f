/*
 * Shows recommended subscription accounts as a RecyclerView list capped at a row limit and lets
 * the caller read back which of them are selected. Each row is built by RecommendSubHolder from
 * one DataBean. The selection flag is kept on the beans themselves, so getSelectList reflects
 * whatever the holders or other code have set on the shared list.
 */
package com.galravio.module_pae_number.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.RecommendSubBean;
import com.galravio.module_pae_number.view.viewHolder.RecommendSubHolder;

import java.util.ArrayList;
import java.util.List;

public class AttentionRrecommendSubAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<RecommendSubBean.DataBean> list;
    /**
     * Upper bound on shown rows; the list itself may hold more beans.
     */
    private int maxNum;

    public AttentionRrecommendSubAdapter(Context context, List<RecommendSubBean.DataBean> lists, int maxNum){
        this.mContext = context;
        this.list = lists;
        this.maxNum = maxNum;
    }
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendSubHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_recommend_sub,parent,false));
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        RecommendSubHolder holder1 = (RecommendSubHolder) holder;
        // position is always below getItemCount, which never exceeds list.size(), so the lookup
        // stays in range.
        holder1.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // The smaller of the list size and maxNum, e.g. 8 beans with maxNum 6 show 6 rows, while 3
        // beans show 3.
        return list.size() <= maxNum ? list.size() : maxNum;
    }


    /**
     * Scans the whole backing list, not just the visible rows, so a selected bean past maxNum is
     * still returned; an empty result means nothing is selected.
     */
    public List<RecommendSubBean.DataBean> getSelectList(){
        List<RecommendSubBean.DataBean> selectList = new ArrayList<>();

        for(int i = 0 ; i < list.size() ; i++){
            if(list.get(i).isSelect()){
                selectList.add(list.get(i));
            }
        }

        return selectList;
    }
}
