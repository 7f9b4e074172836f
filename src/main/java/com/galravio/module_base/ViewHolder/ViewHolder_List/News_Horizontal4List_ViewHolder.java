/*
 * Binds a ScriptsBean to a picture-only row and opens the item's page on a tap. The cover image
 * loads with rounded 5dp corners and a small placeholder. setData returns without changes for null
 * or non-ScriptsBean data.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

/**
 * 新闻横向 - 图片
 */
public class News_Horizontal4List_ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private AppCompatImageView item_listitem_oneSimPic;//图片
    public View itemView;

    public News_Horizontal4List_ViewHolder(Context context, View view) {
        super(view);
        this.itemView=view;
        this.context=context;
        item_listitem_oneSimPic=itemView.findViewById(R.id.item_listitem_oneSimPic);
    }

    public <T> void setData(final T data) {
        if (data==null)return;
        if (!(data instanceof ScriptsBean))return;
        //事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled row routes the tap to its
                // current item. The page opens only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
            }
        });
        //图片
        ScriptsBean dataBean = (ScriptsBean) data;
        String webConePath = dataBean.getWebConePath();
        // PathUtils.getFileUrl turns the stored cover path into a full URL before GlideUtils loads
        // it.
        String imageUrl = PathUtils.getFileUrl(webConePath);
        GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic
                , imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_5));

    }
    private String getTime(long releaseCreateTime) {
        // Seconds become milliseconds by appending "000" to the number's text; for example, 1234
        // becomes 1234000. The result is then formatted as yyyy-MM-dd.
        return TimeUtils.millis2String(Long.parseLong(releaseCreateTime + "000"), "yyyy-MM-dd");
    }

}
