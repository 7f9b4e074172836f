/*
 * Binds each entry of the list it is given into an item_exchange_record row, one holder per entry.
 * The holder's setData fills in each row's views.
 */
package com.galravio.module_integral.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_integral.R;
import com.galravio.module_integral.bean.IntegralDetailsBean;
import com.galravio.module_integral.view.ViewHolder.ViewHolder_ExchangeRecordList_Item;

import java.util.List;

/**
 * 兑换记录列表：每行一个 ViewHolder_ExchangeRecordList_Item。
 */
public class ExchangeRecordRecAdapter extends RecyclerView.Adapter<ViewHolder_ExchangeRecordList_Item> {
    private final Context mContext;
    /**
     * Keeps the caller's list by reference without copying it. The caller updates that list and
     * then notifies the adapter.
     */
    private final List<IntegralDetailsBean.DataBean.ListDTO> list;

    public ExchangeRecordRecAdapter(Context context, List<IntegralDetailsBean.DataBean.ListDTO> datas) {
        this.mContext = context;
        this.list = datas;
    }

    @NonNull
    @Override
    public ViewHolder_ExchangeRecordList_Item onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder_ExchangeRecordList_Item(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_exchange_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder_ExchangeRecordList_Item holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives. Rows
        // are bound only for positions below this count.
        return list == null ? 0 : list.size();
    }
}
