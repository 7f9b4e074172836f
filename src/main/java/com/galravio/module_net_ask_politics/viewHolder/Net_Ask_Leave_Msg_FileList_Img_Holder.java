/*
 * Binds one image attachment tile. It loads the item's URI with a 4dp rounded corner and a
 * placeholder, then forwards taps to the adapter by position: the delete icon calls `refreshData`
 * and the tile itself calls `openPlayImages`.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.Net_Ask_Leave_File_Adapter;

public class Net_Ask_Leave_Msg_FileList_Img_Holder extends RecyclerView.ViewHolder {
    public View itemView;// 图片
    private Context context;
    private ImageView leaveMsgFileImgPic;// 图片
    private ImageView leaveMsgFileImgDelete;//删除按钮
    public Net_Ask_Leave_Msg_FileList_Img_Holder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        leaveMsgFileImgPic = itemView.findViewById(R.id.leave_msg_file_img_pic);
        leaveMsgFileImgDelete = itemView.findViewById(R.id.leave_msg_file_img_delete);
    }

    /**
     * `position` is captured when bound, so the adapter has to rebind rows after it removes an
     * item for later taps to carry current indices.
     */
    public void setData(Net_Ask_Leave_File_Adapter adapter, ImageItem bean, int position){
        GlideUtils.getInstance().setRadiusImg(context,leaveMsgFileImgPic,bean.getUri(), AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
        leaveMsgFileImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.refreshData(position);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.openPlayImages(position);
            }
        });
    }
}
