/*
 * Lists county columns from ColumnChildConfigBean items in item_lbs_county rows. Each bind hands
 * the holder both its bean and the current click listener, so highlighting and click handling are
 * decided inside HolderLBSCounty.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.custom.HolderLBSCounty;
import com.galravio.module_base.inter.ItemClickInter;

import java.util.List;

/**
 * LBS 县区选择列表：每行一个县区栏目，选中的高亮；点击回调 tag 为 "itemView"
 */
public class LBSCountyRecAdapter extends RecyclerView.Adapter<HolderLBSCounty> {

    private Context mContext;
    private List<ColumnChildConfigBean> list;
    private ItemClickInter clickListener;

    public LBSCountyRecAdapter(Context mContext, List<ColumnChildConfigBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * The listener is read only when a row is bound. Rows already on screen keep the previous
     * listener until they are rebound, for example after a notify.
     */
    public void setClickListener(ItemClickInter clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public HolderLBSCounty onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderLBSCounty(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_lbs_county, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HolderLBSCounty holder, int position) {
        holder.setData(list.get(position), clickListener);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }
}
