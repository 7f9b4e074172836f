/*
 * Binds a ScriptsBean to a row with a small rounded thumbnail and a title, and opens the item's
 * page on a tap. Unlike the other holders here, it rounds the image corners with dp_4 instead of
 * dp_5.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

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

/**
 * 新闻横向 - 小图 标题
 */
public class News_Horizontal6List_ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private TextView item_listitem_title_txt;//标题
    private AppCompatImageView item_listitem_oneSimPic;//图片
    public View itemView;

    public News_Horizontal6List_ViewHolder(Context context, View view) {
        super(view);
        this.itemView=view;
        this.context=context;
        item_listitem_oneSimPic=itemView.findViewById(R.id.item_listitem_oneSimPic);
        item_listitem_title_txt=itemView.findViewById(R.id.item_listitem_title_txt);
    }

    public <T> void setData(final T data) {
        if (data==null)return;
        // Null or non-ScriptsBean data returns before anything is bound, leaving the row's
        // previous content in place.
        if (!(data instanceof ScriptsBean))return;
        //事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the listener is replaced on each bind, a recycled row opens its current
                // item. The tap is ignored unless ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
            }
        });
        //标题
        ScriptsBean dataBean = (ScriptsBean) data;
        item_listitem_title_txt.setText(dataBean.getWebSrcTitle());
        //图片
        String imageUrl = PathUtils.getFileUrl(dataBean.getWebConePath());
        GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic
                , imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

    }

}
