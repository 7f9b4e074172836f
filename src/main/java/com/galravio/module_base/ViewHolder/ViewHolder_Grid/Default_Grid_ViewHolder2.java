/*
 * Shows a ScriptsBean's title and a FIT_CENTER picture in a grid cell and reports clicks by
 * position. setData fills the cell, and either setItemClick or setItemClick2 installs the click
 * listener. Both write the same itemView listener, so the last call decides which adapter's
 * callback is notified.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_Grid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.GridRec2Adapter;
import com.galravio.module_base.adapter.GridRecAdapter;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.PathUtils;

public class Default_Grid_ViewHolder2 extends RecyclerView.ViewHolder {
    private View itemView;

    private LinearLayout gridItem_rootView;
    private SimpleDraweeView gridItem_pic;
    private TextView gridItem_name;


    public Default_Grid_ViewHolder2(View itemView) {
        super(itemView);
        this.itemView = itemView;
        gridItem_rootView = (LinearLayout) itemView.findViewById(R.id.gridItem_rootView);
        gridItem_pic = (SimpleDraweeView) itemView.findViewById(R.id.gridItem_pic);
        gridItem_name = (TextView) itemView.findViewById(R.id.gridItem_name);

    }

    public <T> void setData(T data) {

        // Null or non-ScriptsBean data returns without changing the cell.
        if (data != null && data instanceof ScriptsBean) {

            ScriptsBean bean = (ScriptsBean) data;

            gridItem_name.setText(bean.getWebSrcTitle());
            try {
                // If PathUtils.getFileUrl throws, the outer catch loads with an empty string and
                // the literal "null". If only the load throws, it is retried with an empty first
                // argument and the real URL.
                String ImgUrl = PathUtils.getFileUrl(bean.getWebConePath());
                try {
                    FrescoUtils.setFrescoImg(gridItem_pic, ImgUrl, ImgUrl, AppResource.AppMipmap.perch_pic_small, new ScalingUtils.ScaleType[]{ScalingUtils.ScaleType.FIT_CENTER});
                } catch (Exception e) {
                    FrescoUtils.setFrescoImg(gridItem_pic, "", ImgUrl, AppResource.AppMipmap.perch_pic_small, new ScalingUtils.ScaleType[]{ScalingUtils.ScaleType.FIT_CENTER});
                }
            } catch (Exception e) {
                FrescoUtils.setFrescoImg(gridItem_pic, "","null", AppResource.AppMipmap.perch_pic_small, new ScalingUtils.ScaleType[]{ScalingUtils.ScaleType.FIT_CENTER});
            }
        }
    }

    public void setLayout(int column, int itemCount, final int squareSize) {
    }

    /**
     * The position is fixed when the listener is created, so clicks report the index given at that
     * bind.
     */
    public void setItemClick(final GridRecAdapter.OnItemClickListener itemClickListener, final int position) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Replaces any listener installed by setItemClick, since a view keeps one click listener.
     */
    public void setItemClick2(final GridRec2Adapter.OnItemClickListener2 itemClickListener, final int position) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }

}
