/*
 * Shows one share target as an icon and a label, and sends that item's share data to
 * ShareUtils.shareLive when the row is tapped. The data comes from the PlayLiveEventShareBean:
 * type, URL or id, thumbnail, detail and title. The context stored at construction is the one
 * passed to the share call.
 */
package com.fentato.module_live_event.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.module_live_event.R;
import com.fentato.module_live_event.bean.PlayLiveEventShareBean;
import com.galravio.module_base.utils.ShareUtils;

public class LiveVideo_Full_Share_Rec_Holder extends RecyclerView.ViewHolder {

    /**
     * This field hides the inherited itemView of RecyclerView.ViewHolder but is given the same
     * view. setData attaches its click listener here.
     */
    public View itemView;
    private Context context;

    private ImageView gsyLive_shareLayout_img;
    private TextView gsyLive_shareLayout_txt;
    public LiveVideo_Full_Share_Rec_Holder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        gsyLive_shareLayout_img = itemView.findViewById(R.id.gsyLive_shareLayout_img);
        gsyLive_shareLayout_txt = itemView.findViewById(R.id.gsyLive_shareLayout_txt);
    }

    public void setData(final PlayLiveEventShareBean data) {

        gsyLive_shareLayout_img.setImageResource(data.getImgResId());
        gsyLive_shareLayout_txt.setText(data.getName());

        // Each bind installs a new listener, so a recycled row shares the item it was bound to
        // most recently.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShareUtils.getInstance().shareLive(context,data.getShareDataBean().getShareType(),
                        data.getShareDataBean().getUrlOrId(), data.getShareDataBean().getThumbUrl(),
                        data.getShareDataBean().getDetail(), data.getShareDataBean().getTitle());
            }
        });
    }
}
