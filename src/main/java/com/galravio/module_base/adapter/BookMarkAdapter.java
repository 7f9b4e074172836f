/*
 * Shows at most one row: a bookmark holder built by ViewHolderHelper and filled with the first
 * list element, whatever the list size.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.ViewHolder.ScriptTypeBooks.ScriptStyle_BookMarks;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;

import java.util.List;

public class BookMarkAdapter<T> extends RecyclerView.Adapter {


    private Context mContext;
    private List<T> list;
    private String columnId;

    public BookMarkAdapter(Context context, List<T> lists) {
        mContext = context;
        list = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderHelper.ScriptStyle.getBookMarks(mContext, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScriptStyle_BookMarks bookMarks = (ScriptStyle_BookMarks) holder;
        // Always binds element 0, which matches the single-row count below.
        bookMarks.setData(list.get(0));
    }

    @Override
    public int getItemCount() {
        // One row for a non-empty list and none for an empty one, so get(0) is never reached with
        // an empty list.
        return list.size() > 0 ? 1 : 0;
    }

}
