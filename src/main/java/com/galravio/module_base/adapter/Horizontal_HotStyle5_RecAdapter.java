/*
 * Shows a horizontal list of one cell type, inflating item_listitem_h_hot_style5 for each row
 * through the ViewHolderHelper singleton. The holder receives only the item itself at bind time;
 * no position or shared setting goes with it.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_HotStyle5_ViewHolder;

import java.util.List;

/** 横向热门5 */
public class Horizontal_HotStyle5_RecAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;


    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    private String themeColor;

    private String columnId;

    public Horizontal_HotStyle5_RecAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        return ViewHolderHelper.getInstance()
                .getNews_HorizontalList_HotStyle5_ViewHolder(
                        mContext,
                        LayoutInflater
                                .from(mContext)
                                .inflate(R.layout.item_listitem_h_hot_style5, parent, false)
                );

    }

    /**
     * The holder gets the item alone, so any per-row difference must come from the item data.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((News_HorizontalList_HotStyle5_ViewHolder) holder)
                .setData(list.get(position));

    }

    @Override
    public int getItemCount() {
        // The count follows the live size of the list reference passed to the constructor.
        return this.list.size();
    }


}
