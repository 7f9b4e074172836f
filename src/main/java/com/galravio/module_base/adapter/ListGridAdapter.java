/*
 * Binds a ScriptsBean to a grid cell with a rounded cover, the title, a play icon and duration for
 * video sources, the source name, and a view count. The title gets a pinned marker when webPubTop
 * is "1", and the view count's unit switches between reading and playing. The view count shows
 * only when AppConstant.pageViewShowSwitch is 1 and the count reaches AppConstant.basicReadNum,
 * formatted by getShowReadingVolume.
 */
package com.galravio.module_base.adapter;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

import java.math.BigDecimal;
import java.util.List;

public class ListGridAdapter extends MyRecyclerAdapter<ScriptsBean> {
    public ListGridAdapter(Context context, List<ScriptsBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ScriptsBean data, int position) {
        String pic = data.getWebConePath();
        String url = PathUtils.getFileUrl(pic);
        ImageView img = holder.getView(R.id.list_grid_img);

        // Suffix appended to the view count; it is set to the playing unit below for video items.
        String unit = "阅读";
        GlideUtils.getInstance().setRadiusImg(context,img,url, R.mipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

        if(data.getWebPubTop().equals("1")){
            ((TextView)holder.getView(R.id.list_grid_text)).setText(TextViewUtils.showTopImage(context,data.getWebSrcTitle()));
        }else {
            holder.setText(R.id.list_grid_text,data.getWebSrcTitle());
        }

        ImageView play =  holder.getView(R.id.list_grid_play_btn);
        if(data.getWebSrcType() == ComponentStyle.SourceTypeVideo){
            play.setVisibility(View.VISIBLE);
            unit = "播放";
        }else {
            play.setVisibility(View.GONE);
        }
        TextView textView = holder.getView(R.id.list_grid_play_video_time);
        if(!TextUtils.isEmpty(data.getFileDuration())){
            // The cast applies before the multiply, so seconds are truncated first: "12.7" gives
            // 12 * 1000 = 12000 ms. A non-numeric string makes Float.parseFloat throw
            // NumberFormatException.
            textView.setText(DateUtil.timeConversion((long)Float.parseFloat(data.getFileDuration())*1000));
        }else {
            textView.setText("");
        }

        TextView source = holder.getView(R.id.list_grid_source);
        if(!TextUtils.isEmpty(data.getWebSrcSource())){
            source.setText(data.getWebSrcSource());
            source.setVisibility(View.VISIBLE);
        }else {
            source.setVisibility(View.GONE);
        }

        TextView pageViews = holder.getView(R.id.list_grid_pageViews);
        if(AppConstant.pageViewShowSwitch == 1){
            String readingVolume = getShowReadingVolume(data.getPageViews());
            if(!TextUtils.isEmpty(readingVolume)){
                pageViews.setText(readingVolume+unit);
            }else {
                pageViews.setText("");
            }
        }else {
            pageViews.setText("");
        }
    }

    /**
     * Returns "" below the threshold; otherwise it returns the count abbreviated to one decimal,
     * rounded toward zero.
     */
    public String getShowReadingVolume(int pageViews){
        if(pageViews < AppConstant.basicReadNum){
            return "";
        }

        if(pageViews >= 10000){
            // valueOf(n, 4) divides by 10^4: 12345 gives 1.2345, cut to 1.2 and shown as "1.2W",
            // and 10000 shows as "1.0W". On the next branch, 1999 gives "1.9K".
            return BigDecimal.valueOf(pageViews, 4).setScale(1,BigDecimal.ROUND_DOWN).doubleValue()+"W";
        }else if(pageViews >= 1000){
            return BigDecimal.valueOf(pageViews, 3).setScale(1,BigDecimal.ROUND_DOWN).doubleValue()+"K";
        }else {
            return pageViews+"";
        }
    }
}
