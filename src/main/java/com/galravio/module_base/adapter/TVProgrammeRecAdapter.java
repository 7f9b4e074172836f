/*
 * Feeds a RecyclerView from a JsonList. Each row inflates item_listitem_h_01 into a holder
 * obtained from ViewHolderHelper and passes that holder the row's element and its position through
 * setData. The constructor keeps the given list by reference, so the caller must notify the
 * adapter for changes to appear.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.util.JsonList;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.News_HorizontalList_ViewHolder;

public class TVProgrammeRecAdapter extends RecyclerView.Adapter {
    private JsonList list;
    private Context mContext;
    private String columnId;
    public TVProgrammeRecAdapter(Context mContext, JsonList data) {
        this.mContext = mContext;
        this.list=data;
    }
    /**
     * 承载视图
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView attaches it itself.
        return ViewHolderHelper.getInstance().getNews_HorizontalList_ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_listitem_h_01, parent, false));
    }
    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((News_HorizontalList_ViewHolder)holder).setData(list.get(position),position);

    }
    /**
     * count
     * @return
     */
    @Override
    public int getItemCount() {
        // The list must be non-null from the constructor, since the count is read straight from
        // it.
        return list.size();
    }

}
