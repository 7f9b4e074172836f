/*
 * Binds a caller-owned list to one horizontal item style. Each holder comes from ViewHolderHelper
 * around a view inflated from item_listitem_h_06, and binding passes only the element.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_Horizontal6List_ViewHolder;

import java.util.List;

/**
 * 横向列表样式 6
 */
public class Horizontal6RecAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源（持有者只清空、重填这个列表，然后 notify） */
    private List<T> list;

    public Horizontal6RecAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item gets the list's layout
        // params and RecyclerView attaches it itself.
        return ViewHolderHelper.getInstance()
                .getNews_Horizontal6List_ViewHolder(
                        mContext,
                        LayoutInflater
                                .from(mContext)
                                .inflate(R.layout.item_listitem_h_06, parent, false)
                );
    }

    /**
     * The cast requires onCreateViewHolder to keep returning News_Horizontal6List_ViewHolder. The
     * position is not passed on.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((News_Horizontal6List_ViewHolder) holder).setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call, so the list must stay non-null.
        return this.list.size();
    }
}
