/*
 * Binds a ScriptsBean to a row with a rounded thumbnail and a title, and shows the separator line
 * only on the first position. Taps split by source type. A video item opens a fixed ARouter route,
 * passing the whole column's list, the tapped position and the last item's publish order. Any
 * other item opens its own page through PageUtils. The column list comes from the
 * ColumnChildConfigBean passed to setData, so the video path depends on that bean.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;

import java.util.ArrayList;

/**
 * 新闻横向 - 左侧小图 右侧一行标题     line --------------
 */
public class News_Horizontal9List_ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View line;
    private TextView  title;//标题
    private ImageView item_listitem_oneSimPic;//图片
    public View itemView;

    public News_Horizontal9List_ViewHolder(Context context, View view) {
        super(view);
        this.itemView=view;
        this.context=context;
        item_listitem_oneSimPic=itemView.findViewById(R.id.item_listitem_oneSimPic);
        title = itemView.findViewById(R.id.item_listitem_title_txt);
        line = itemView.findViewById(R.id.line);
    }

    public <T> void setData(final T data, final int position, final ColumnChildConfigBean bean) {
        if (data==null)return;
        if(!(data instanceof ScriptsBean))return;

        // Position 0 shows the separator and all other positions hide it, which also resets
        // recycled rows.
        if(position == 0){
            line.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
        }
        //事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                // Video items open the list route instead of a single page. A null column bean
                // makes the tap do nothing.
                if(((ScriptsBean) data).getWebSrcType() == ComponentStyle.SourceTypeVideo){
                    ColumnChildConfigBean recBean = bean;
                    if(recBean != null){
                        // The same list is sent under both the paramList and dataList keys.
                        ArrayList<ScriptsBean> dataList = (ArrayList) recBean.getWebPublishAppEntities();
                        // finalPubOrder is the last entry's publish order, or 0 for an empty list.
                        // With three entries it is read from index 2.
                        int finalPubOrder = 0;
                        if(dataList.size() > 0){
                            finalPubOrder = dataList.get(dataList.size()- 1).getWebPubOrder();
                        }
                        // The position sent is the one captured when this row was bound.
                        ARouter.getInstance()
                                .build("/module_douyin/DouYinActivity")
                                .withSerializable("paramList", dataList)
                                .withSerializable("dataList", dataList)
                                .withString("columnId", bean.getWebColId())
                                .withString("columnNum", bean.getWebColNum())
                                .withInt("position", position)
                                .withInt("finalPubOrder", finalPubOrder)
                                .navigation();
                    }
                }
                else {
                    PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
                }
            }
        });
        //标题
        ScriptsBean dataBean = (ScriptsBean) data;
        title.setText(dataBean.getWebSrcTitle());
        //图片
        String webConePath = dataBean.getWebConePath();
        // The cover path becomes a URL through PathUtils.getFileUrl and loads with 5dp rounded
        // corners and a small placeholder.
        String imageUrl = PathUtils.getFileUrl(webConePath);
        GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic
                , imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_5));

    }

}
