/*
 * Binds a ScriptsBean to a list row with a cover on the right, the title, an optional reading
 * count, the creation time, the source and a duration label. Each setData call passes the bean to
 * setViewClick and loads the cover from the cover path through GlideUtils. It then fills or hides
 * each label in turn, so a recycled row carries nothing over from its previous item. Input that is
 * null or not a ScriptsBean leaves the row as it was.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_Video_RightImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    //右图
    private ImageView ScriptStyle_Video_RightImage_Pic;
    //标题
    private TextView ScriptStyle_Video_RightImage_Title;
    //阅读量
    private TextView ScriptStyle_Video_RightImage_readingVolume;
    //阅读量Img
    private ImageView ScriptStyle_Video_RightImage_readingVolume_img;
    //发布时间
    private TextView ScriptStyle_Video_RightImage_time;
    //来源
    private TextView ScriptStyle_Video_RightImage_source;

    private TextView videoTime;


    /**
     * Every child view is found once here, and setData only reuses these references.
     */
    public ScriptStyle_Video_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        this.ScriptStyle_Video_RightImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_RightImage_Pic);
        this.ScriptStyle_Video_RightImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_RightImage_Title);
        this.ScriptStyle_Video_RightImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_RightImage_readingVolume);
        this.ScriptStyle_Video_RightImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_RightImage_time);
        this.ScriptStyle_Video_RightImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_RightImage_source);
        this.ScriptStyle_Video_RightImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_RightImage_readingVolume_img);
        videoTime = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_RightImage_video_time);
    }

    @Override
    public <T> void setData(T t) {
        if (t != null && t instanceof ScriptsBean) {
            ScriptsBean scripts = (ScriptsBean) t;
            setViewClick(scripts);
            // The cover path is turned into a URL by PathUtils and loaded with the perch_pic_small
            // placeholder and the dp_4 dimension in pixels.
            String url = PathUtils.getFileUrl(scripts.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Video_RightImage_Pic, url,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // A null getWebPubTop falls to the plain title because equals is called on the
            // literal.
            if ("1".equals(scripts.getWebPubTop())) {
                ScriptStyle_Video_RightImage_Title.setText(TextViewUtils
                        .showTopImage(context, scripts.getWebSrcTitle()));
            } else {
                ScriptStyle_Video_RightImage_Title.setText(scripts.getWebSrcTitle());
            }
            // The reading-count views are only updated while the global videoPageView flag is on.
            if (AppResource.AppOther.videoPageView) {
                setReadingVolumeText(ScriptStyle_Video_RightImage_readingVolume,
                        ScriptStyle_Video_RightImage_readingVolume_img, scripts);
            }
            // A creation time of 0 hides the label; any other value is concatenated into a string
            // before formatting.
            if (scripts.getCreateTime() != 0) {
                ScriptStyle_Video_RightImage_time.setText(MyTimeUtil.getStandardDate(scripts.getCreateTime() + ""));
                ScriptStyle_Video_RightImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_RightImage_time.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(scripts.getWebSrcSource())) {
                ScriptStyle_Video_RightImage_source.setText(scripts.getWebSrcSource());
                ScriptStyle_Video_RightImage_source.setVisibility(View.GONE);
            } else {
                ScriptStyle_Video_RightImage_source.setVisibility(View.GONE);
            }


            // Reset so a recycled row does not keep the previous item's duration when this bean's
            // is empty or rounds down to zero.
            videoTime.setText("");
            if (!TextUtils.isEmpty(scripts.getFileDuration())) {
                // Truncates the seconds string toward zero, so "3.99" gives 3 and 3000 ms reach
                // DateUtil.timeConversion; a string that is not a float makes parseFloat throw.
                long time = (long) Float.parseFloat(scripts.getFileDuration());
                // Zero, negative or sub-second durations leave the label empty.
                if (time > 0) {
                    videoTime.setText(DateUtil.timeConversion(time * 1000));
                }
            }

        }
    }
}
