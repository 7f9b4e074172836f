/*
 * Grid adapter that fills rows inflated from item_griditem_service_chain. On every bind it either
 * wires the current item-click listener with the row's position or removes any click handler.
 * Reused holders therefore never keep a listener from an earlier bind, and setting the listener
 * rebinds all rows so the change reaches rows already shown.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.ServiceChain_Grid_ViewHolder;

import java.util.List;

/**
 * 服务链九宫格
 */
public class ServiceChainGridAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;
    /*** 条目点击（可为空，为空时条目不响应点击） */
    private OnItemClickListener onItemClickListener;

    public ServiceChainGridAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * notifyDataSetChanged rebinds every visible row, so rows bound before this call pick up, or
     * drop, the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderHelper.getInstance()
                .getServiceChain_Grid_ViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.item_griditem_service_chain, parent, false),
                        mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceChain_Grid_ViewHolder gridHolder = (ServiceChain_Grid_ViewHolder) holder;
        gridHolder.setData(list.get(position));
        if (onItemClickListener != null) {
            // The position is captured at bind time and stays fixed until the row is bound again.
            gridHolder.setItemClick(onItemClickListener, position);
        } else {
            // Needed because holders are reused. Without this, a row could keep a click handler
            // from a bind made while a listener was set.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read unchecked.
        return this.list.size();
    }

    /**
     * 条目点击，回传条目位置
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
