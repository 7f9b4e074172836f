/*
 * Feeds programme entries into a RecyclerView. Each row inflates the playbill item layout, and
 * Holder_Broadcast2Programme binds it with its own entry, the current selection and the click
 * listener. The list is kept by reference, so rows show whatever the owning page adds to it or
 * clears from it, once that page notifies the adapter.
 */
package com.fentato.module_broadcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.inter.ItemClickInter;

public class Broadcast2ProgrammeRecAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private JsonList list;
    private JsonMap selectData;
    private ItemClickInter listener;
    
    public Broadcast2ProgrammeRecAdapter(Context ctx, JsonList list, JsonMap selectData, ItemClickInter listener) {
        this.mContext = ctx;
        this.list = list;
        this.selectData = selectData;
        this.listener = listener;
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder_Broadcast2Programme(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_dialog_broadcast_2_playbill, parent, false));
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Holder_Broadcast2Programme) holder).setData(list.getJsonMap(position), selectData, listener);
    }
    
    @Override
    public int getItemCount() {
        return list.size();
    }
    
    /**
     * Replaces only the stored selection; rows already bound keep their old highlight until the
     * owner calls notifyDataSetChanged.
     */
    public void setSelectData(JsonMap data) {
        this.selectData = data;
    }
}
