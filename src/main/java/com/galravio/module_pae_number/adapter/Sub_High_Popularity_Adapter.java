/*
 * Binds popularity entries to rows that each show a number offset from their position. One
 * Sub_High_Popularity_Rec_Holder is made per row from item_sub_h_popularity, and the row count
 * follows the supplied list.
 */
package com.galravio.module_pae_number.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.PopularityBean;
import com.galravio.module_pae_number.view.viewHolder.Sub_High_Popularity_Rec_Holder;

import java.util.List;

public class Sub_High_Popularity_Adapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<PopularityBean.DataBean> list;
    public Sub_High_Popularity_Adapter(Context context, List<PopularityBean.DataBean> data){
        this.mContext = context;
        this.list = data;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Sub_High_Popularity_Rec_Holder(mContext,
                LayoutInflater.from(mContext).inflate(R.layout.item_sub_h_popularity,parent,false));
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        Sub_High_Popularity_Rec_Holder holder1 = (Sub_High_Popularity_Rec_Holder) holder;
        // The number handed to the holder starts at 4, not 1: position 0 shows 4 and position 2
        // shows 6.
        holder1.setData(list.get(position),(position + 4));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


}
