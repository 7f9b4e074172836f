/*
 * Shows one event from a string map: cover image, title, a popularity line and a status badge,
 * then makes the whole row open the event detail screen through ARouter with the map's eventId.
 * The keys read are imgUrl, imgIconUrl, msg, popularity, status and eventId; the constructor sets
 * the in-progress badge before any data arrives.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.FrescoUtils;

import java.util.Map;

/**
 * @describe： 活动列表item
 */
public class HolderEventListItem extends RecyclerView.ViewHolder {
    private View itemView;
    private Context context;

    private SimpleDraweeView item_listItem_eventList_eventList_img;
    private TextView item_listItem_eventList_title_txt;
    private TextView item_listItem_eventList_popularity;
    private ImageView item_listItem_eventList_status;

    public HolderEventListItem(Context context, @NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        item_listItem_eventList_eventList_img = itemView.findViewById(R.id.item_ListItem_EventList_EventList_Img);
        item_listItem_eventList_title_txt = itemView.findViewById(R.id.item_ListItem_EventList_title_txt);
        item_listItem_eventList_popularity = itemView.findViewById(R.id.item_ListItem_EventList_Popularity);
        item_listItem_eventList_status = itemView.findViewById(R.id.item_ListItem_EventList_Status);

        item_listItem_eventList_status.setImageResource(AppResource.AppMipmap.event_list_in_progress);
    }

    /**
     * The map itself must not be null; a missing key gives null, so the popularity line would read
     * "人气 : null" and a null msg is passed straight to setText.
     */
    public void setData(Map<String,String> data){
        // With both imgUrl and imgIconUrl non-empty, both go to FrescoUtils; with only imgUrl, an
        // empty first argument is passed; with no imgUrl, the literal string "null" is passed.
        // Each branch passes perch_pic_small as the last argument.
        if (data.get("imgUrl") != null && data.get("imgUrl").length() > 0){
            if (data.get("imgIconUrl") != null && data.get("imgIconUrl").length() > 0){
                FrescoUtils.setFrescoImg(item_listItem_eventList_eventList_img, data.get("imgIconUrl"), data.get("imgUrl"), AppResource.AppMipmap.perch_pic_small);
            }else{
                FrescoUtils.setFrescoImg(item_listItem_eventList_eventList_img,"", data.get("imgUrl"), AppResource.AppMipmap.perch_pic_small);
            }
        }else{
            FrescoUtils.setFrescoImg(item_listItem_eventList_eventList_img, "", "null", AppResource.AppMipmap.perch_pic_small);
        }
        item_listItem_eventList_title_txt.setText(data.get("msg"));
        item_listItem_eventList_popularity.setText("人气 : " + data.get("popularity"));

        // Only the exact status "isProgress" shows the in-progress badge; an empty, missing or any
        // other status shows the stop badge, so a recycled row never keeps the previous item's
        // badge.
        if ("isProgress".equals(data.get("status"))){
            item_listItem_eventList_status.setImageResource(AppResource.AppMipmap.event_list_in_progress);
        }else if ("".equals(data.get("status"))){
            item_listItem_eventList_status.setImageResource(AppResource.AppMipmap.event_list_state_stop);
        }else{
            item_listItem_eventList_status.setImageResource(AppResource.AppMipmap.event_list_state_stop);
        }
        // Each bind replaces the row listener. eventId is read from the map at tap time, and
        // navigation happens only when ClickUtils.isFastClick() returns true.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtils.isFastClick()){
                    return;
                }
                ARouter.getInstance().build("/module_event/EventDataActivity")
                        .withString("eventId", data.get("eventId"))
                        .navigation();
            }
        });
    }

}
