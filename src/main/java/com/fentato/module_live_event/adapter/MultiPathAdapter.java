/*
 * Shows the alternate stream paths of a live video as a row list and keeps exactly one path
 * selected. Each row's position picks its edge layout, and tapping a row runs changeSelect, which
 * moves the selection flag, sends that path's name, URL and picture to the video view, and redraws
 * all rows. getNowPlayData reads the flags back to find the current path. MultiPathAdapter_InFull
 * can call changeSelect so this list follows a choice made there.
 */
package com.fentato.module_live_event.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.MultiPathBean;
import com.fentato.module_live_event.view.videoView.GSYLiveVideo;
import com.fentato.module_live_event.view.viewHolder.MultiPath_Rec_Holder;

import java.util.List;

public class MultiPathAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<MultiPathBean> list;
    /**
     * Receives the name, URL and picture of each newly selected path.
     */
    private GSYLiveVideo videoView;

    public MultiPathAdapter(Context context, List<MultiPathBean> data, GSYLiveVideo videoView) {
        this.mContext = context;
        this.videoView = videoView;
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MultiPath_Rec_Holder(mContext,View.inflate(viewGroup.getContext(),R.layout.item_multipath,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // With three items, row 0 gets "start", row 1 "default" and row 2 "end"; a single item is
        // both first and last but takes "start", because that test comes first.
        if (position == 0){
            ((MultiPath_Rec_Holder) viewHolder).setLayout("start");
        }else if (position == list.size()-1){
            ((MultiPath_Rec_Holder) viewHolder).setLayout("end");
        }else {
            ((MultiPath_Rec_Holder) viewHolder).setLayout("default");
        }
        ((MultiPath_Rec_Holder) viewHolder).setData(list.get(position));
        // The listener captures the position given at bind time and is replaced on every bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeSelect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null?0:list.size();
    }

    /**
     * The index must be within the list. With three paths and index 2 unselected, the flags become
     * false, false, true and the video view gets path 2's data.
     */
    public void changeSelect(int index){
        if(null != list && list.size() > 0){
            if (!list.get(index).isSelect()){
                for(int i=0;i<list.size();i++){
                    if(i == index){
                        list.get(i).setSelect(true);
                    }else{
                        list.get(i).setSelect(false);
                    }
                }
                videoView.setData(list.get(index).getName(),list.get(index).getUrlPath(),list.get(index).getPicUrl());
            }
            // Runs even when the tapped row was already selected, so the rows redraw without
            // reloading the video.
            notifyDataSetChanged();
        }
    }

    public MultiPathBean getNowPlayData(){
        // Needs a non-empty list; falls back to the first path when no flag is set, and the last
        // flagged path wins if several are set.
        MultiPathBean bean = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()){
                bean = list.get(i);
            }
        }
        return bean;
    }

}
