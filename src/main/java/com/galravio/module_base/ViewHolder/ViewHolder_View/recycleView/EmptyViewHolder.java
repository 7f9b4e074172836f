/*
 * A RecyclerView holder that draws nothing of its own: it keeps the given context, and setData
 * accepts a column config bean but leaves the item view as inflated.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ColumnChildConfigBean;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    public EmptyViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }


    public void setData(ColumnChildConfigBean bean) {
    }


}
