/*
 * Feeds a RecyclerView from a JsonList of JSON maps, one row per entry, inflating
 * item_bd_map_location_poi into a Holder_BDMapLocation_POI; each bind hands the row its map and
 * the listener held at that moment.
 */
package com.galravio.module_bd_map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseokhttp.util.JsonList;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_bd_map.R;
import com.galravio.module_bd_map.view.holder.Holder_BDMapLocation_POI;

public class BDMapLocation_POI_Rec_Adapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference, so whatever the owning screen adds to or clears from its list is what
     * getItemCount and binding read.
     */
    private JsonList list;
    private ItemClickInter listener;

    public BDMapLocation_POI_Rec_Adapter(Context mContext, JsonList data) {
        this.mContext = mContext;
        list = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder_BDMapLocation_POI(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_bd_map_location_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((Holder_BDMapLocation_POI) holder).setData(list.getJsonMap(position), listener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only stores the listener; rows bound before this call keep the listener, possibly null, that
     * they were given.
     */
    public void setClickListener(ItemClickInter itemClickInter) {
        this.listener = itemClickInter;
    }
}
