/*
 * Binds one picked video into a feedback attachment row. A still image loads from the item's URI,
 * and the delete icon passes the bound position to FeedBack_File_Adapter.refreshData. A tap on the
 * row opens a player page through ARouter and passes the ImageItem itself as the argument. Unlike
 * the image row, playback is started here rather than through the adapter.
 */
package com.galravio.module_mine.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ypx.imagepicker.bean.ImageItem;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.FeedBack_File_Adapter;

public class FeedBack_FileList_Video_Holder extends RecyclerView.ViewHolder {

    public View itemView;
    private Context context;
    private ImageView feedbackFileVideoPic;
    private ImageView feedbackFileVideoDelete;

    public FeedBack_FileList_Video_Holder(Context context, View itemView) {

        super(itemView);
        this.context = context;
        this.itemView = itemView;
        feedbackFileVideoPic = itemView.findViewById(R.id.feedback_file_video_pic);
        feedbackFileVideoDelete = itemView.findViewById(R.id.feedback_file_video_delete);
    }


    public void setData(FeedBack_File_Adapter adapter, ImageItem bean, int position){

        // Loaded without a corner radius, unlike the image row; the placeholder shows while the
        // URI loads.
        GlideUtils.getInstance().setImg(context,
                feedbackFileVideoPic,
                bean.getUri(),
                AppResource.AppMipmap.perch_pic_small);

        feedbackFileVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position from this bind, not one looked up at tap time.
                adapter.refreshData(position);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes ahead only when ClickUtils.isFastClick() returns true; every
                // other tap is dropped here.
                if (!ClickUtils.isFastClick()){return;}
                // The whole ImageItem goes across as a Serializable extra under the key
                // "localVideo_for_ImageItem", so the receiving page must read that exact key.
                ARouter.getInstance().build("/module_base/PlayVideoInPageActivity")
                        .withSerializable("localVideo_for_ImageItem",bean)
                        .navigation();
            }
        });
    }
}
