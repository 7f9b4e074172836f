/*
 * Binds one live-style item in a horizontal list. It loads the item's cover image, shows its title
 * and makes the whole item open the entry as an activity through PageUtils. Data that is null or
 * not a ScriptsBean leaves the views untouched.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import com.galravio.module_base.constant.ComponentStyle;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

@SuppressLint("NonConstantResourceId")
public class News_HorizontalList_Live_ViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    private Context context;
    private ImageView item_listitem_oneSimPic;

    private TextView item_listitem_title_txt;

    /**
     * Looks up the cover and title views once. setData then writes to them on every bind.
     */
    public News_HorizontalList_Live_ViewHolder(Context context, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        item_listitem_oneSimPic = itemView.findViewById(R.id.item_listitem_oneSimPic);
        item_listitem_title_txt = itemView.findViewById(R.id.item_listitem_title_txt);
    }

    public <T> void setData(T data) {

        // The instanceof test already rules out null. Any other type is ignored silently, so the
        // holder keeps the previous bind's image, title and listener.
        if (data != null && data instanceof ScriptsBean) {

            //点击
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick()) return;
                    PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
                }
            });

            ScriptsBean scriptsBean = (ScriptsBean) data;
            // TV live, cloud TV and activity live sources load the cover the same way as every
            // other type, with perch_pic_small shown while loading or on failure.
            if (scriptsBean.getWebSrcType() == ComponentStyle.SourceTypeTVLive || scriptsBean.getWebSrcType() == ComponentStyle.SourceTypeCloudTv || scriptsBean.getWebSrcType() == ComponentStyle.SourceTypeActivityLive) {
                //3.2 图片地址 需要加上 域名地址
                String item_menu_icon_src = PathUtils.getFileUrl(scriptsBean.getWebConePath());
                //加载图片
                GlideUtils.getInstance().setImg(context, item_listitem_oneSimPic, item_menu_icon_src, AppResource.AppMipmap.perch_pic_small);

            } else {
                //3.2 图片地址 需要加上 域名地址
                String item_menu_icon_src = PathUtils.getFileUrl(scriptsBean.getWebConePath());
                //加载图片
                GlideUtils.getInstance().setImg(context, item_listitem_oneSimPic, item_menu_icon_src, AppResource.AppMipmap.perch_pic_small);

            }
            //3.3 新闻的标题
            item_listitem_title_txt.setText(scriptsBean.getWebSrcTitle());
        }
    }


}
