/*
 * Shows a horizontal list of one cell type, binding each item into the item_listitem_h_08 holder
 * together with its position and the column id. The column id is set separately through
 * setColumnId and is shared by every cell.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal8List_ViewHolder;

import java.util.List;

/**
 * 横向列表样式 8
 */
public class Horizontal8RecAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;


    /**
     * The column id is read at each bind, so it should be set before the list is shown. Until then
     * cells receive null.
     */
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    private String columnId;

    public Horizontal8RecAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return ViewHolderHelper.getInstance()
                .getNews_Horizontal8List_ViewHolder(
                        mContext,
                        LayoutInflater
                                .from(mContext)
                                .inflate(R.layout.item_listitem_h_08, parent, false)
                );

    }

    /**
     * Passes the adapter position as well as the item, so the holder can vary its output by index.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((News_Horizontal8List_ViewHolder) holder)
                .setData(list.get(position), position, columnId);

    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }


}
