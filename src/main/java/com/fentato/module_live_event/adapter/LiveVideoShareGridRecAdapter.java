/*
 * Adapter for a list of share entries. Each row inflates the item layout into a
 * LiveVideo_Full_Share_Rec_Holder built with the adapter's context, and binding hands the holder
 * the PlayLiveEventShareBean at that position. It keeps a reference to the list it was given
 * rather than copying it.
 */
package com.fentato.module_live_event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.PlayLiveEventShareBean;
import com.fentato.module_live_event.view.viewHolder.LiveVideo_Full_Share_Rec_Holder;

import java.util.List;

/**
 * 直播活动播放器全屏时的分享栏（微信、朋友圈、QQ、复制链接），点一项由 LiveVideo_Full_Share_Rec_Holder 分享。
 */
public class LiveVideoShareGridRecAdapter extends RecyclerView.Adapter<LiveVideo_Full_Share_Rec_Holder> {

    private Context mContext;
    /**
     * A null list gives zero items.
     */
    private List<PlayLiveEventShareBean> list;

    public LiveVideoShareGridRecAdapter(Context mContext, List<PlayLiveEventShareBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public LiveVideo_Full_Share_Rec_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives correct layout params while leaving
        // RecyclerView to attach the view.
        return new LiveVideo_Full_Share_Rec_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_tv_video_full_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveVideo_Full_Share_Rec_Holder holder, int position) {
        // position stays within the list because getItemCount reports its size.
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
