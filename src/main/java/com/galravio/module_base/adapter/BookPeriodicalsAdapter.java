/*
 * Binds each element of a caller-owned list to a periodical view holder from
 * ViewHolderHelper.ScriptStyle. Every position uses the same view type, and the element is handed
 * over unchanged.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookPeriodicals;

import java.util.List;

/**
 * 期刊列表
 */
public class BookPeriodicalsAdapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;

    public BookPeriodicalsAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored.
        return ViewHolderHelper.ScriptStyle.getBookPeriodicals(mContext, parent);
    }

    /**
     * The cast requires onCreateViewHolder to keep returning ScriptStyle_BookPeriodicals,
     * otherwise binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ScriptStyle_BookPeriodicals) holder).setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Reads the live size of the shared list, so the list must not be null. Caller edits show
        // up after a notify call.
        return this.list.size();
    }
}
