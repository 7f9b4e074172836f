/*
 * Feeds a RecyclerView from a list its owner keeps filling: each row inflates
 * item_listitem_h_scroll_recycler4 and gets its holder from the ViewHolderHelper singleton.
 * onBindViewHolder then casts that holder and passes it the item at the row's position, so the
 * holder decides how each item is shown.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalScrollRecycler4_ViewHolder;

import java.util.List;

/**
 * 横向滚动的图集，用recycler方式实现
 */
public class HorizontalScrollRecycler4Adapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源（持有者只清空、重填这个列表，然后 notify） */
    private List<T> list;

    /**
     * The list is kept by reference, so later changes the owner makes show up after a notify. It
     * must not be null, because getItemCount calls size on it directly.
     */
    public HorizontalScrollRecycler4Adapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderHelper.getInstance()
                .getNews_HorizontalScrollRecycler4_ViewHolder(
                        mContext,
                        LayoutInflater
                                .from(mContext)
                                .inflate(R.layout.item_listitem_h_scroll_recycler4, parent, false)
                );
    }

    /**
     * The cast is sound because there is one view type and every holder comes from
     * onCreateViewHolder above.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((News_HorizontalScrollRecycler4_ViewHolder) holder).setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }
}
