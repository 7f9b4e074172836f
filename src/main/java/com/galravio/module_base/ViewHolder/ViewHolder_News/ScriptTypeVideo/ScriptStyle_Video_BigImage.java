/*
 * Fills a recycled list row with one ScriptsBean: a cover image loaded from the bean's cover path,
 * the title, an optional reading count, the creation time, the source and a duration label. Child
 * views are looked up once in the constructor and reused on every setData call. Because the row is
 * reused, each label that can be hidden is set to VISIBLE or GONE on every call, not only when it
 * is shown. Input that is null or not a ScriptsBean leaves the row as it was.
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

public class ScriptStyle_Video_BigImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    //大图
    private ImageView ScriptStyle_Video_BigImage_Pic;
    //标题
    private TextView ScriptStyle_Video_BigImage_Title;
    //阅读量
    private TextView ScriptStyle_Video_BigImage_readingVolume;
    //阅读量Img
    private ImageView ScriptStyle_Video_BigImage_readingVolume_img;
    //发布时间
    private TextView ScriptStyle_Video_BigImage_time;
    //显示来源
    private TextView ScriptStyle_Video_BigImage_source;

    private TextView videoTime;

    /**
     * Resolves every child view once, and setData relies on these fields without looking anything
     * up again; an id absent from the inflated layout leaves its field null.
     */
    public ScriptStyle_Video_BigImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        this.ScriptStyle_Video_BigImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_BigImage_Pic);
        this.ScriptStyle_Video_BigImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_BigImage_Title);
        this.ScriptStyle_Video_BigImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_BigImage_readingVolume);
        this.ScriptStyle_Video_BigImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_BigImage_time);
        this.ScriptStyle_Video_BigImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_BigImage_source);
        this.ScriptStyle_Video_BigImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_BigImage_readingVolume_img);
        videoTime = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_BigImage_video_time);
    }

    @Override
    public <T> void setData(T t) {
        // The instanceof test already rejects null, so null or any other type returns without
        // touching the views and keeps what the previous binding showed.
        if (t != null && t instanceof ScriptsBean) {
            ScriptsBean scripts = (ScriptsBean) t;
            setViewClick(scripts);
            // The cover path goes through PathUtils.getFileUrl, and the result is loaded with the
            // perch_pic_small placeholder and the dp_4 dimension converted to pixels.
            String url = PathUtils.getFileUrl(scripts.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Video_BigImage_Pic, url,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Putting the literal first keeps a null getWebPubTop on the plain-title branch
            // instead of throwing.
            if ("1".equals(scripts.getWebPubTop())) {
                ScriptStyle_Video_BigImage_Title.setText(TextViewUtils
                        .showTopImage(context, scripts.getWebSrcTitle()));
            } else {
                ScriptStyle_Video_BigImage_Title.setText(scripts.getWebSrcTitle());
            }


            // When the global videoPageView flag is off, the reading-count views are not touched
            // at all.
            if (AppResource.AppOther.videoPageView) {
                setReadingVolumeText(ScriptStyle_Video_BigImage_readingVolume,
                        ScriptStyle_Video_BigImage_readingVolume_img, scripts);
            }
            // A creation time of 0 hides the label; any other value becomes a string by
            // concatenation before it is formatted.
            if (scripts.getCreateTime() != 0) {
                ScriptStyle_Video_BigImage_time.setText(MyTimeUtil.getStandardDate(scripts.getCreateTime() + ""));
                ScriptStyle_Video_BigImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_BigImage_time.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(scripts.getWebSrcSource())) {
                ScriptStyle_Video_BigImage_source.setText(scripts.getWebSrcSource());
                ScriptStyle_Video_BigImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_BigImage_source.setVisibility(View.GONE);
            }

            //设置时间长度（秒转毫秒）
            videoTime.setText("");
            // The label was cleared just above so that a recycled row never keeps the previous
            // item's duration when this bean has none.
            if (!TextUtils.isEmpty(scripts.getFileDuration())) {
                // The duration string is read as seconds and truncated toward zero, so "12.7"
                // gives 12 and then 12000 milliseconds are passed on; a string that is not a float
                // makes parseFloat throw.
                long time = (long) Float.parseFloat(scripts.getFileDuration());
                // Zero, negative or sub-second durations leave the label empty.
                if (time > 0) {
                    videoTime.setText(DateUtil.timeConversion(time * 1000));
                }
            }
        }
    }
}
