/*
 * Grid cell holder that shows a ScriptsBean's title and picture and reports clicks by position.
 * The adapter builds it around an inflated cell, can reset the root's margins through setLayout,
 * fills the content through setData and wires one of two listener types. The itemView click
 * listener is the only state the two setItemClick methods share, so whichever was called last
 * wins.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_Grid;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.GridRec2Adapter;
import com.galravio.module_base.adapter.GridRecAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.PathUtils;

public class Default_Grid_ViewHolder extends RecyclerView.ViewHolder {
    private View itemView;

    private LinearLayout gridItem_rootView;
    private SimpleDraweeView gridItem_pic;
    private TextView gridItem_name;

    public Default_Grid_ViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        gridItem_rootView = (LinearLayout) itemView.findViewById(R.id.gridItem_rootView);
        gridItem_pic = (SimpleDraweeView) itemView.findViewById(R.id.gridItem_pic);
        gridItem_name = (TextView) itemView.findViewById(R.id.gridItem_name);
    }

    /**
     * The root's parent must give it RelativeLayout params, or the casts below throw
     * ClassCastException. Both branches set all four margins to the dp_0 dimension in pixels.
     */
    public void setLayout(int column) {

        RelativeLayout.LayoutParams layoutParams = null;
        if (column == 1) {
            layoutParams = (RelativeLayout.LayoutParams) gridItem_rootView.getLayoutParams();
            layoutParams.setMargins(DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0));
            // Passing the params back through setLayoutParams requests a new layout pass, so the
            // changed margins take effect.
            gridItem_rootView.setLayoutParams(layoutParams);
        } else {
            layoutParams = (RelativeLayout.LayoutParams) gridItem_rootView.getLayoutParams();
            layoutParams.setMargins(DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0), DimenUtils.getInstance().getPX(R.dimen.dp_0));
            gridItem_rootView.setLayoutParams(layoutParams);
        }
    }

    public <T> void setData(T data) {

        // Null or non-ScriptsBean data leaves the cell untouched.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;

            gridItem_name.setText(bean.getWebSrcTitle());
            try {
                String ImgUrl = PathUtils.getFileUrl(bean.getWebConePath());
                try {
                    // FIT_CENTER keeps the whole picture visible inside the cell. If this call
                    // throws, it is repeated with an empty first argument. If building the URL
                    // throws, the literal "null" is passed in place of a URL.
                    FrescoUtils.setFrescoImg(gridItem_pic, ImgUrl, ImgUrl, AppResource.AppMipmap.perch_pic_small, new ScalingUtils.ScaleType[]{ScalingUtils.ScaleType.FIT_CENTER});
                } catch (Exception e) {
                    FrescoUtils.setFrescoImg(gridItem_pic, "", ImgUrl, AppResource.AppMipmap.perch_pic_small, new ScalingUtils.ScaleType[]{ScalingUtils.ScaleType.FIT_CENTER});
                }
            } catch (Exception e) {
                FrescoUtils.setFrescoImg(gridItem_pic, "","null", AppResource.AppMipmap.perch_pic_small, new ScalingUtils.ScaleType[]{ScalingUtils.ScaleType.FIT_CENTER});
            }
        }
    }

    /**
     * The position is captured when the listener is created, so clicks report the index passed at
     * bind time. A null listener is not checked and throws when the cell is clicked.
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
     * Works the same as setItemClick but takes GridRec2Adapter's listener type. Because a view
     * holds one click listener, this replaces any listener set by setItemClick.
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
