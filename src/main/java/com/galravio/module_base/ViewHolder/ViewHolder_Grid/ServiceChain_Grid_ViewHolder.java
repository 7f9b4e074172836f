/*
 * Binds one grid cell that shows a service entry's title and icon, and passes cell clicks to the
 * adapter's listener by position. setData fills the cell from a ScriptsBean, and setItemClick is a
 * separate call that attaches the click.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_Grid;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.ServiceChainGridAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;

public class ServiceChain_Grid_ViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;

    private LinearLayout gridItem_rootView;
    private ImageView gridItem_pic;
    private TextView gridItem_name;

    private View itemView;

    public ServiceChain_Grid_ViewHolder(View itemView,Context context) {
        super(itemView);

        this.itemView=itemView;
        this.mContext=context;

        gridItem_rootView = itemView.findViewById(R.id.gridItem_rootView);
        gridItem_pic = itemView.findViewById(R.id.gridItem_pic);
        gridItem_name = itemView.findViewById(R.id.gridItem_name);
    }

    /**
     * Null or non-ScriptsBean data is ignored, and the cell keeps whatever it showed before.
     */
    public <T> void setData(T data) {
        if (null != data) {
            if (data instanceof ScriptsBean) {
                gridItem_name.setText(((ScriptsBean)data).getWebSrcTitle());

                // PathUtils turns the stored path into a full URL before Glide loads it, with
                // perch_pic_small passed as the resource argument.
                String webConePath = PathUtils.getFileUrl(((ScriptsBean)data).getWebConePath());
                GlideUtils.getInstance().setImg(mContext, gridItem_pic,webConePath, AppResource.AppMipmap.perch_pic_small);
            }
        }
    }

    /**
     * Replaces any earlier click listener on the whole cell. The position is captured here, so the
     * listener reports the index given at this call rather than the holder's later adapter
     * position.
     */
    public void setItemClick(ServiceChainGridAdapter.OnItemClickListener itemClickListener,int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }
}
