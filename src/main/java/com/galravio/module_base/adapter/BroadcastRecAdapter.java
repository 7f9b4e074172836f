/*
 * Binds each entry of a JsonList into a Holder_Broadcast inflated from item_broadcast, one row per
 * entry.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.util.JsonList;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.Holder_Broadcast;

public class BroadcastRecAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private JsonList list;

    public BroadcastRecAdapter(Context context, JsonList lists) {
        mContext = context;
        list = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder_Broadcast(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_broadcast, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds Holder_Broadcast; the holder
        // receives the context and the JsonMap at position.
        Holder_Broadcast holder_broadcast = (Holder_Broadcast) holder;
        holder_broadcast.setData(list.getJsonMap(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
