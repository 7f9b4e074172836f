/*
 * Binds one item of a horizontally scrolling list. It sets the title, loads the cover through
 * PathUtils and GlideUtils with corners rounded to dp_4 in pixels, and makes the whole item open
 * its entry as an activity through PageUtils. Anything that is null or not a ScriptsBean is
 * ignored.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

@SuppressLint("NonConstantResourceId")
public class News_HorizontalScrollRecycler5_ViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    private Context context;
    /**
     * Must be an AppCompatImageView, or a subclass of one, in the layout; otherwise the assignment
     * throws ClassCastException.
     */
    private AppCompatImageView item_listitem_oneSimPic;

    private TextView item_listitem_title_txt;

    public News_HorizontalScrollRecycler5_ViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        item_listitem_oneSimPic = itemView.findViewById(R.id.item_listitem_oneSimPic);
        item_listitem_title_txt = itemView.findViewById(R.id.item_listitem_title_txt);

    }

    public <T> void setData(T data) {

        if (data != null && data instanceof ScriptsBean) {

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
                }
            });

            item_listitem_title_txt.setText(((ScriptsBean) data).getWebSrcTitle());

            ScriptsBean scriptsBean = (ScriptsBean) data;

            //3.2 图片地址 需要加上 域名地址
            String item_menu_icon_src = PathUtils.getFileUrl(scriptsBean.getWebConePath());
            //加载图片
            GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic, item_menu_icon_src, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

        }
    }


}
