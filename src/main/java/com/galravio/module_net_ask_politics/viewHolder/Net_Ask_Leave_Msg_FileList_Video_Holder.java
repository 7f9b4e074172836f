/*
 * Binds one video attachment tile. It shows a thumbnail loaded from the item's URI with a
 * placeholder and sends taps on the delete icon to the adapter's `refreshData` with the bound
 * position. A tap on the tile opens the in-page player route, passing the `ImageItem` as a
 * serializable extra.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ypx.imagepicker.bean.ImageItem;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.Net_Ask_Leave_File_Adapter;

/**
 * 选择文件后  视频列表
 */
public class Net_Ask_Leave_Msg_FileList_Video_Holder extends RecyclerView.ViewHolder {
    public View itemView;//视频
    private Context context;
    private ImageView leaveMsgFileVideoPic;//视频图片
    private ImageView leaveMsgFileVideoDelete;//删除按钮
    public Net_Ask_Leave_Msg_FileList_Video_Holder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        leaveMsgFileVideoPic = itemView.findViewById(R.id.leave_msg_file_video_pic);
        leaveMsgFileVideoDelete = itemView.findViewById(R.id.leave_msg_file_video_delete);
    }

    public void setData(Net_Ask_Leave_File_Adapter adapter, ImageItem bean, int position){
        GlideUtils.getInstance().setImg(context,leaveMsgFileVideoPic,bean.getUri(), AppResource.AppMipmap.perch_pic_small);
        leaveMsgFileVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, the same rule the image tile follows.
                adapter.refreshData(position);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation goes ahead only when `ClickUtils.isFastClick()` returns true;
                // otherwise the tap is dropped.
                if(!ClickUtils.isFastClick()){
                    return;
                }
                // The extra key "localVideo_for_ImageItem" must match the key the player activity
                // reads.
                ARouter.getInstance().build("/module_base/PlayVideoInPageActivity")
                        .withSerializable("localVideo_for_ImageItem",bean)
                        .navigation();
            }
        });
    }
}
