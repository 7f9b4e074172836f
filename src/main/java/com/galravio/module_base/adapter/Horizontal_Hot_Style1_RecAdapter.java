/*
 * Shows at most the first three items of its list as horizontal hot-style cells. Each item is
 * bound into the item_listitem_h_hot_style1 holder with its position.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_HotStyle1_ViewHolder;

import java.util.List;

/** 横向热门1 */
public class Horizontal_Hot_Style1_RecAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;


    private String columnId;

    public Horizontal_Hot_Style1_RecAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return ViewHolderHelper.getInstance()
                .getNews_HorizontalList_HotStyle1_ViewHolder(
                        mContext,
                        LayoutInflater
                                .from(mContext)
                                .inflate(R.layout.item_listitem_h_hot_style1, parent, false)
                );

    }

    /**
     * Positions here never exceed 2, because the item count is capped at three.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((News_HorizontalList_HotStyle1_ViewHolder) holder)
                .setData(list.get(position), position);

    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at three. A list of 5 shows 3 rows, a list of 2 shows 2, and an
        // empty list shows none.
        return Math.min(this.list.size(), 3);
    }


}
