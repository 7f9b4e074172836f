/*
 * Shows the stream path rows in full-screen form, each tap making one path the only selected one
 * and sending its name, URL and picture to the video view. When built with a page adapter, a new
 * selection is also passed to that adapter's changeSelect at the same position. Selection and
 * redraw happen only when the tapped row was not already selected.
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

public class MultiPathAdapter_InFull extends RecyclerView.Adapter{

    private Context mContext;
    /**
     * Null when the three-argument constructor is used, in which case the selection is not
     * mirrored.
     */
    private MultiPathAdapter pageAdapter;
    private GSYLiveVideo videoView;
    private List<MultiPathBean> list;

    public MultiPathAdapter_InFull(Context context, List<MultiPathBean> data, GSYLiveVideo videoView) {
        this.mContext = context;
        this.videoView = videoView;
        this.list = data;
    }

    public MultiPathAdapter_InFull(Context context,MultiPathAdapter pageAdapter, List<MultiPathBean> data, GSYLiveVideo videoView) {
        this.mContext = context;
        this.videoView = videoView;
        this.pageAdapter = pageAdapter;
        this.list = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MultiPath_Rec_Holder(mContext,
                View.inflate(viewGroup.getContext(),R.layout.item_multipath_in_full,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Only the last row calls setLayout, with "end_inFull"; other rows keep whatever layout
        // the holder already has.
        if (position == list.size()-1){
            ((MultiPath_Rec_Holder) viewHolder).setLayout("end_inFull");
        }
        ((MultiPath_Rec_Holder) viewHolder).setData(list.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != list && list.size() > 0){
                    // Tapping the selected row does nothing here, not even a redraw.
                    if (!list.get(position).isSelect()){
                        for(int i = 0;i < list.size();i++){
                            if(i == position){
                                list.get(i).setSelect(true);
                            }else{
                                list.get(i).setSelect(false);
                            }
                        }
                        videoView.setData(list.get(position).getName(),list.get(position).getUrlPath(),list.get(position).getPicUrl());
                        // Runs the page adapter's own changeSelect at the same index: if that row
                        // is unselected in its list, it sets the flags and sends the path to its
                        // video view, and it always redraws its rows; if both adapters hold the
                        // same list object, the flag is already true, so only the redraw happens.
                        if (pageAdapter != null)pageAdapter.changeSelect(position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null?0:list.size();
    }
}
