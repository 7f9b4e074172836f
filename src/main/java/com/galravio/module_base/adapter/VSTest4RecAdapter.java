/*
 * Shows a list of any element type through NewsVSTextList4_ViewHolder rows built from
 * item_vs_text4, passing each row its element and position through setData. The list is read from
 * the field that setListData assigns.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_List.NewsVSTextList4_ViewHolder;

import java.util.List;

public class VSTest4RecAdapter<T> extends RecyclerView.Adapter {
    private List<T> list;
    private Context mContext;
    public VSTest4RecAdapter(Context mContext, List<T> data) {
        this.mContext = mContext;
    }
    /**
     * This replaces the list reference without notifying, so an attached adapter also needs
     * notifyDataSetChanged.
     */
    public void setListData(List<T> list){
        this.list=list;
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
        return ViewHolderHelper.getInstance().getNewsVSTextList4_ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_vs_text4, parent, false));
    }
    /**
     * 绑定数据
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NewsVSTextList4_ViewHolder)holder).setData(list.get(position),position);
    }

    /**
     * count
     * @return
     */
    @Override
    public int getItemCount() {
        // Until setListData has supplied a list this field is null, so setListData must run before
        // the RecyclerView asks for the count.
        return list.size();
    }
}
