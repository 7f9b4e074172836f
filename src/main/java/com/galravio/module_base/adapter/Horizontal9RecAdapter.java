/*
 * Shows a horizontal list of one cell type, binding each item into the item_listitem_h_09 holder
 * with its position and a shared ColumnChildConfigBean. The config bean comes from setData rather
 * than from the list.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal9List_ViewHolder;

import java.util.List;

/**
 * 横向列表样式 9
 */
public class Horizontal9RecAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;


    /**
     * Stores a column config shared by every cell, not the list data. It is read at each bind, so
     * it should be set before binding; cells bound earlier receive null.
     */
    public void setData(ColumnChildConfigBean bean) {
        this.bean = bean;
    }

    private ColumnChildConfigBean bean;
    private String columnId;

    public Horizontal9RecAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return ViewHolderHelper.getInstance()
                .getNews_Horizontal9List_ViewHolder(
                        mContext,
                        LayoutInflater
                                .from(mContext)
                                .inflate(R.layout.item_listitem_h_09, parent, false)
                );

    }

    /**
     * Every cell gets the same config object alongside its own item and index.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((News_Horizontal9List_ViewHolder) holder)
                .setData(list.get(position), position, bean);

    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }


}
