/*
 * Binds live-recommendation records to list rows. Each row shows a title, a publish time
 * reformatted by parseDate, and a rounded image, and gets a click handler. convert runs for each
 * bound row with the item at that position. parseDate is a standalone helper it calls, and it
 * returns an empty string whenever parsing fails.
 */
package com.galravio.module_base.livetab.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Bean.ColumnChildBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.livetab.bean.LiveRecommendDataBean;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LiveRecommendAdapter extends CommonAdapter<LiveRecommendDataBean> {

    public LiveRecommendAdapter() {
        super(R.layout.live_recommend_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveRecommendDataBean item, int position) {
        if(item != null){
            //标题
            helper.setText(R.id.live_recommend_item_title, item.getActivityRecommendTitle());
            //时间
            helper.setText(R.id.live_recommend_item_time, parseDate(item.getActivityRecommendPublishTime()));
            //图片
            ImageView image = helper.getView(R.id.live_recommend_item_img);
            // Passes the item's image string, a mipmap placeholder resource, and the dp_4
            // dimension run through DimenUtils.getPX as the corner radius.
            GlideUtils.getInstance().setRadiusImg(getContext(), image, item.getActivityRecommendImg()
                    ,R.mipmap.perch_pic_big
                    , DimenUtils.getInstance().getPX(R.dimen.dp_4));
            //点击事件
            LinearLayout itemLayout = helper.getView(R.id.live_recommend_item);
            // A new listener is set on each bind, replacing any left from the row's previous item;
            // it reads the item through the final parameter.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtils.isFastClick())
                        return;
                    ColumnChildBean.ScriptsBean liveBean = new ColumnChildBean.ScriptsBean();
                    // The release type must be decimal integer text such as "2"; Integer.parseInt
                    // throws NumberFormatException for anything else, null included.
                    liveBean.setReleaseSourceType(Integer.parseInt(item.getActivityRecommendReleaseType()));
                    liveBean.setReleaseSourceId(item.getActivityRecommendReleaseid());

                }
            });
        }
    }

    public String parseDate(String dateStr) {
        // Input must match the ISO pattern, with milliseconds and a numeric offset such as +0800.
        // Date.toString always writes English day and month names, so the reparsing format is
        // pinned to Locale.UK. The output is rendered in the device's default time zone.
        DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        java.text.SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK);
        java.text.DateFormat outputFormat = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = null;
        Date date = null;
        try {
            dateString = isoFormat.parse(dateStr).toString();
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // an unparseable date yields an empty time text
        if (date == null) {
            return "";
        }
        return outputFormat.format(date);
    }
}
