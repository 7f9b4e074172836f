/*
 * Shows a horizontal list of one cell type, binding each item into the item_listitem_h_hot_style3
 * holder with a shared showMore switch. The switch is set with setBottomShowMore and read at bind
 * time.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_HotStyle3_ViewHolder;

import java.util.List;

/** 横向热门3 */
public class Horizontal_HotStyle3_RecAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;


    /**
     * Defaults to false, so cells are bound without the show-more option until the setter is
     * called.
     */
    private boolean showMore;

    private String columnId;

    /**
     * Affects only cells bound afterwards; call notifyDataSetChanged to apply it to cells already
     * on screen.
     */
    public void setBottomShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public Horizontal_HotStyle3_RecAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return ViewHolderHelper.getInstance()
                .getNews_HorizontalList_HotStyle3_ViewHolder(
                        mContext,
                        LayoutInflater
                                .from(mContext)
                                .inflate(R.layout.item_listitem_h_hot_style3, parent, false)
                );

    }

    /**
     * Unlike the other horizontal lists, no position is passed here, only the item and the shared
     * switch.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((News_HorizontalList_HotStyle3_ViewHolder) holder)
                .setData(list.get(position), showMore);

    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }


}
