/*
 * Shows share entries from a JsonList in rows inflated from item_tv_video_full_share. Each bind
 * passes the JsonMap at that index to TvVideo_Full_Share_Rec_Holder, which reads the entry's
 * fields and displays them.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.custom.TvVideo_Full_Share_Rec_Holder;
import com.kongzue.baseokhttp.util.JsonList;

/**
 * 电视直播全屏时的分享列表（每项 shareData 里有 imgResId、name）
 */
public class TvVideoShareGridRecAdapter extends RecyclerView.Adapter<TvVideo_Full_Share_Rec_Holder> {

    private Context mContext;
    private JsonList list;

    public TvVideoShareGridRecAdapter(Context mContext, JsonList list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public TvVideo_Full_Share_Rec_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TvVideo_Full_Share_Rec_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_tv_video_full_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TvVideo_Full_Share_Rec_Holder holder, int position) {
        // getJsonMap pulls the element at this index as a map. What each field is used for is
        // decided in the holder.
        holder.setData(list.getJsonMap(position));
    }

    @Override
    public int getItemCount() {
        // A null JsonList gives no rows. Because of this check, getJsonMap is never called on a
        // null list.
        return list == null ? 0 : list.size();
    }
}
