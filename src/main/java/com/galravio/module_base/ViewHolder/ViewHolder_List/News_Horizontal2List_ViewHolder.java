/*
 * Binds a ScriptsBean to a row with a rounded thumbnail, a one-line title and a creation date, and
 * opens the item's page when the row is tapped. setData uses the list position only to show the
 * separator line on the first row. The thumbnail URL comes from PathUtils.getFileUrl on the cover
 * path. GlideUtils loads it with a small placeholder and a 5dp corner radius. getTime turns the
 * stored creation time into a yyyy-MM-dd string.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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
 * 新闻横向 - 左侧小图 右侧一行标题     line --------------
 */
public class News_Horizontal2List_ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View line;
    private TextView item_listitem_title_txt,//标题
    item_listitem_time_txt;//时间
    private AppCompatImageView item_listitem_oneSimPic;//图片
    public View itemView;

    public News_Horizontal2List_ViewHolder(Context context, View view) {
        super(view);
        this.itemView=view;
        this.context=context;
        item_listitem_oneSimPic=itemView.findViewById(R.id.item_listitem_oneSimPic);
        item_listitem_title_txt=itemView.findViewById(R.id.item_listitem_title_txt);
        item_listitem_time_txt=itemView.findViewById(R.id.item_listitem_time_txt);
        line = itemView.findViewById(R.id.line);
    }

    public <T> void setData(final T data, int position) {
        if (data==null)return;
        if (!(data instanceof ScriptsBean))return;
        // Only the row at position 0 shows the separator, and every other position hides it.
        // Recycled rows are therefore reset in both directions.
        if(position == 0){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
        }
        //事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled row routes the tap to its
                // current item. Nothing happens unless ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
            }
        });
        //图片
        ScriptsBean dataBean = (ScriptsBean) data;
        String webConePath = dataBean.getWebConePath();
        String imageUrl = PathUtils.getFileUrl(webConePath);
        GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic
                , imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_5));


        //标题
        item_listitem_title_txt.setText(dataBean.getWebSrcTitle());

        //时间
        if (dataBean.getCreateTime() !=0){
            item_listitem_time_txt.setText(getTime(dataBean.getCreateTime()));
        }else {
            // Clearing the text when the time is zero stops a recycled row from keeping the
            // previous item's date.
            item_listitem_time_txt.setText("");
        }
    }
    private String getTime(long releaseCreateTime) {
        // The creation time is treated as seconds. Appending "000" to its decimal text multiplies
        // it by 1000, so 1234 becomes 1234000 milliseconds before formatting.
        return TimeUtils.millis2String(Long.parseLong(releaseCreateTime + "000"), "yyyy-MM-dd");
    }

}
