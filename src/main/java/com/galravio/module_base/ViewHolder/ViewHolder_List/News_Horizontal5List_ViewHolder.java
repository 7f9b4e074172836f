/*
 * Binds a ScriptsBean to a single-column row with a rounded thumbnail and a title. Live-activity
 * and cloud-TV sources also get a live-status badge. setData first chooses the badge by comparing
 * the item's begin and end times with the current clock, then sets the click listener, title and
 * image. Every path through the badge logic sets its visibility, so a recycled row never keeps a
 * stale badge.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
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
 * 新闻横向 - 左侧小图 右侧一行 单列
 */
public class News_Horizontal5List_ViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    private TextView title;//标题
    private AppCompatImageView item_listitem_oneSimPic;//图片
    private ImageView liveStatus;//直播状态标识
    public View itemView;

    public News_Horizontal5List_ViewHolder(Context context, View view) {
        super(view);
        this.itemView=view;
        this.context=context;
        item_listitem_oneSimPic=itemView.findViewById(R.id.item_listitem_oneSimPic);
        title=itemView.findViewById(R.id.item_listitem_title);
        liveStatus=itemView.findViewById(R.id.liveStatus);
    }

    public <T> void setData(final T data) {
        if (data==null)return;
        if (!(data instanceof ScriptsBean))return;
        ScriptsBean dataBean = (ScriptsBean) data;

        int webSrcType = dataBean.getWebSrcType();
        // Only live-activity and cloud-TV sources can show the badge; all other source types hide
        // it.
        if(webSrcType == ComponentStyle.SourceTypeActivityLive || webSrcType == ComponentStyle.SourceTypeCloudTv){//标题下方显示直播状态或者有效期
            // A begin or end time of zero or less is treated as no schedule, and the badge is
            // hidden.
            if(dataBean.getLiveActivityBeginTime() <= 0 || dataBean.getLiveActivityEndTime() <= 0){
                liveStatus.setVisibility(View.GONE);
            }else{
                long currentTimeMillis = TimeUtils.getNowMills();
                // These times are compared directly with TimeUtils.getNowMills(), so they are used
                // as milliseconds. The string round trip keeps the same numeric value.
                long liveStartTime = Long.parseLong("" + dataBean.getLiveActivityBeginTime());
                long liveEndTime = Long.parseLong("" + dataBean.getLiveActivityEndTime());
                // Example with now = 500: begin 100 and end 900 show the live icon. Begin 600
                // shows the not-started icon. Begin 100 and end 400 fall through to the ended
                // icon, as does any case outside the first two branches.
                if(liveStartTime < currentTimeMillis && currentTimeMillis < liveEndTime){
                    liveStatus.setVisibility(View.VISIBLE);
                    liveStatus.setBackgroundResource(R.mipmap.liveing_icon);
                }else if (liveStartTime > currentTimeMillis){
                    liveStatus.setVisibility(View.VISIBLE);
                    liveStatus.setBackgroundResource(R.mipmap.live_no_start);
                }else {
                    liveStatus.setVisibility(View.VISIBLE);
                    liveStatus.setBackgroundResource(R.mipmap.live_end_icon);
                }
            }

        }else {
            liveStatus.setVisibility(View.GONE);
        }
        //事件
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so a recycled row opens its current
                // item. The tap is ignored unless ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                PageUtils.getInstance().selectPage(context, (ScriptsBean) data, PageUtils.getInstance().PageType_Activity);
            }
        });

        //标题
        title.setText(dataBean.getWebSrcTitle());
        //图片
        String webConePath = dataBean.getWebConePath();
        String imageUrl = PathUtils.getFileUrl(webConePath);
        // The cover path becomes a URL through PathUtils.getFileUrl and loads with 5dp rounded
        // corners and a small placeholder resource.
        GlideUtils.getInstance().setRadiusImg(context, item_listitem_oneSimPic
                , imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_5));
    }

}
