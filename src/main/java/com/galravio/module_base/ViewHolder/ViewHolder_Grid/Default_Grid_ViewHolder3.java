/*
 * Loads a ScriptsBean's picture through Glide into a plain ImageView and shows its title in a grid
 * cell of adjustable width. The adapter calls setLayout to size the cell, setData to fill it and
 * setItemClick2 to have clicks reported to GridRec3Adapter's listener by position.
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
import com.galravio.module_base.adapter.GridRec3Adapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;

public class Default_Grid_ViewHolder3 extends RecyclerView.ViewHolder {
    private View itemView;
    private Context context;

    private LinearLayout gridItem_rootView;
    private ImageView gridItem_pic;
    private TextView gridItem_name;

    public Default_Grid_ViewHolder3(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        gridItem_rootView = (LinearLayout) itemView.findViewById(R.id.gridItem_rootView);
        gridItem_pic = (ImageView) itemView.findViewById(R.id.gridItem_pic);
        gridItem_name = (TextView) itemView.findViewById(R.id.gridItem_name);

    }

    public <T> void setData(T data) {

        if (data != null && data instanceof ScriptsBean) {

            ScriptsBean bean = (ScriptsBean) data;

            gridItem_name.setText(bean.getWebSrcTitle());
            // There is no exception handling here, so a throw from getFileUrl or setImg reaches
            // the caller.
            String ImgUrl = PathUtils.getFileUrl(bean.getWebConePath());
            GlideUtils.getInstance().setImg(context, gridItem_pic, ImgUrl, AppResource.AppMipmap.perch_pic_small);
        }
    }

    public void setLayout(int width) {
        // Replaces the item's layout params entirely, so any margins set before are dropped. The
        // width is the given pixel value and the height wraps the content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The position is fixed when the listener is created, and a null listener throws on click.
     */
    public void setItemClick2(final GridRec3Adapter.OnItemClickListener2 itemClickListener, final int position) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(position);
            }
        });
    }

}
