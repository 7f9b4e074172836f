/*
 * Binds hot-subject rows with a rounded cover, title, time, view count, source, play icon and
 * duration, and opens the item's page as an activity on tap. The constructor's colRowCount caps
 * how many rows getItemCount reports, so the row limit is held by the adapter rather than the
 * data. View counts follow the switch, threshold and abbreviation rules of getShowReadingVolume.
 */
package com.galravio.module_base.adapter;

import com.galravio.module_base.constant.ComponentStyle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

import java.math.BigDecimal;

public class NewsHotSubjectStyleItemAdapter extends CommonAdapter<ScriptsBean> {

    /**
     * Upper bound on rows shown; with 7 items and a bound of 4, only the first 4 are bound.
     */
    private int colRowCount;


    public NewsHotSubjectStyleItemAdapter(int colRowCount) {
        super(R.layout.news_hot_subject_style_item_item_layout);
        this.colRowCount = colRowCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScriptsBean item, int position) {


        ImageView title_Image_Pic = helper.getView(R.id.ScriptStyle_News_RightImage_Pic);
        TextView title_Image_Title = helper.getView(R.id.ScriptStyle_News_RightImage_Title);
        TextView title_Image_readingVolume = helper.getView(R.id.ScriptStyle_News_RightImage_readingVolume);

        TextView title_Image_time = helper.getView(R.id.ScriptStyle_News_RightImage_time);
        TextView title_Image_source = helper.getView(R.id.ScriptStyle_News_RightImage_source);

        String mRealUrl;
        // Without a cover path, the URL is built from the base file URL, the cover id and the
        // transcode suffix.
        if (!TextUtils.isEmpty(item.getWebConePath())){
            mRealUrl = PathUtils.getFileUrl(item.getWebConePath());
        }else {
            mRealUrl = UrlConstant.FILE_BASE_URL + item.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
        }


        GlideUtils.getInstance().setRadiusImg(getContext(),
                title_Image_Pic,
                mRealUrl,
                AppResource.AppMipmap.perch_pic_small,
                DimenUtils.getInstance().getPX(R.dimen.dp_4));

        // "1".equals tolerates a null webPubTop, which then shows the plain title.
        if ("1".equals(item.getWebPubTop())) {
            title_Image_Title.setText(TextViewUtils.showTopImage(getContext(),item.getWebSrcTitle()));	// 置顶显示
        } else {
            title_Image_Title.setText(item.getWebSrcTitle());

        }


        // A createTime of 0 hides the time label.
        if(item.getCreateTime() != 0){
            title_Image_time.setVisibility(View.VISIBLE);
            title_Image_time.setText(MyTimeUtil.getStandardDate(item.getCreateTime()+""));
        }else {
            title_Image_time.setVisibility(View.GONE);
        }

        if(AppConstant.pageViewShowSwitch == 1){
            String readingVolume = getShowReadingVolume(item.getPageViews());
            if(!TextUtils.isEmpty(readingVolume)){
                title_Image_readingVolume.setText(readingVolume+"阅读");
            }else {
                title_Image_readingVolume.setText("");
            }
        }else {

            title_Image_readingVolume.setText("");
        }

        if(!TextUtils.isEmpty(item.getWebSrcSource())){

            // Sources longer than 8 characters are cut to 6 plus "...": a 9-character name shows
            // its first 6, while an 8-character name shows in full.
            if(item.getWebSrcSource().length() > 8){
                title_Image_source.setText(item.getWebSrcSource().substring(0,6) + "...");
            }else {
                title_Image_source.setText(item.getWebSrcSource());
            }

            title_Image_source.setVisibility(View.VISIBLE);
        }else {
            title_Image_source.setVisibility(View.GONE);
        }



        ImageView play = helper.getView(R.id.play_btn);
        if (item.getWebSrcType() == ComponentStyle.SourceTypeVideo) {
            play.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.GONE);
        }
        TextView videoTime = helper.getView(R.id.play_video_time);
        if (!TextUtils.isEmpty(item.getFileDuration())) {
            // Seconds are truncated before conversion to milliseconds; a non-numeric duration
            // throws NumberFormatException.
            videoTime.setText(DateUtil.timeConversion((long) Float.parseFloat(item.getFileDuration()) * 1000));
        } else {
            videoTime.setText("");
        }

        ((RelativeLayout) helper.getView(R.id.rl_root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is replaced on each bind and captures the current bean.
                PageUtils.getInstance().selectPage(getContext(),item,PageUtils.getInstance().PageType_Activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Capped at colRowCount; a bound of 0 or less shows no rows.
        return Math.min(getData().size(), colRowCount);
    }

    public String getShowReadingVolume(int pageViews){
        if(pageViews < AppConstant.basicReadNum){
            return "";
        }

        // 12345 becomes 1.2345, cut to 1.2, giving "1.2W"; 1500 gives "1.5K"; counts under 1000
        // but at least basicReadNum show as they are.
        if(pageViews >= 10000){
            return BigDecimal.valueOf(pageViews, 4).setScale(1,BigDecimal.ROUND_DOWN).doubleValue()+"W";
        }else if(pageViews >= 1000){
            return BigDecimal.valueOf(pageViews, 3).setScale(1,BigDecimal.ROUND_DOWN).doubleValue()+"K";
        }else {
            return pageViews+"";
        }
    }
}
