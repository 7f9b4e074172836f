/*
 * Binds one picked image into a feedback attachment row. The image loads with rounded corners, and
 * both taps go to FeedBack_File_Adapter with the row position given at bind time. A tap on the
 * delete icon calls refreshData, and a tap on the whole row calls openPlayImages.
 */
package com.galravio.module_mine.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.FeedBack_File_Adapter;

public class FeedBack_FileList_Img_Holder extends RecyclerView.ViewHolder {

    public View itemView;
    /**
     * Context passed in by whoever creates the holder; it is used only for the Glide load in
     * setData.
     */
    private Context context;
    private ImageView leaveMsgFileImgPic;
    private ImageView leaveMsgFileImgDelete;

    public FeedBack_FileList_Img_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        leaveMsgFileImgPic = itemView.findViewById(R.id.feedback_file_img_pic);
        leaveMsgFileImgDelete = itemView.findViewById(R.id.feedback_file_img_delete);
    }


    public void setData(FeedBack_File_Adapter adapter, ImageItem bean, int position){
        // The placeholder shows until bean.getUri() loads, and the corner radius is the dp_4
        // dimension converted to pixels.
        GlideUtils.getInstance().setRadiusImg(context,
                leaveMsgFileImgPic,
                bean.getUri(),
                AppResource.AppMipmap.perch_pic_small,
                DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));

        // The listener keeps the position from this bind, so the adapter gets that index even if
        // the list shifts before the row is bound again.
        leaveMsgFileImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.refreshData(position);
            }
        });

        // Set again on every bind, which replaces the listener from the item this recycled row
        // showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.openPlayImages(position);
            }
        });
    }
}
