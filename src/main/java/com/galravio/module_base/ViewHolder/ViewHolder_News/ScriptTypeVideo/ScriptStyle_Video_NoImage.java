/*
 * Binds a ScriptsBean to a text-only list row with the title, an optional reading count, the
 * creation time, the source and the selection icon, but no cover and no duration label. The title
 * always carries the video_tag_icon image, and when getWebPubTop is "1" it also carries news_top,
 * both built by TextViewUtils at the dp_28 and dp_16 dimensions. In selection mode the icon shows
 * the bean's isSelect state. Outside it, the icon is hidden, the click listener is cleared and
 * setViewClick receives the bean.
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
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_Video_NoImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    //标题
    private TextView ScriptStyle_Video_NoImage_Title;
    //阅读量
    private TextView ScriptStyle_Video_NoImage_readingVolume;
    //阅读量Img
    private ImageView ScriptStyle_Video_NoImage_readingVolume_img;
    //发布时间
    private TextView ScriptStyle_Video_NoImage_time;
    //来源
    private TextView ScriptStyle_Video_NoImage_source;

    //是否选中
    private boolean isSelect = false;


    public ScriptStyle_Video_NoImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // The inherited selection-icon field is assigned from the ScriptStyle_Select_Pic id, so
        // this layout must include that view.
        this.ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        this.ScriptStyle_Video_NoImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_NoImage_Title);
        this.ScriptStyle_Video_NoImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_NoImage_readingVolume);
        this.ScriptStyle_Video_NoImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_NoImage_time);
        this.ScriptStyle_Video_NoImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_NoImage_source);
        this.ScriptStyle_Video_NoImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_NoImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T t) {
        if (t != null && t instanceof ScriptsBean) {
            ScriptsBean scripts = (ScriptsBean) t;
            // Selection mode shows item_select or item_un_select from isSelect and skips
            // setViewClick.
            if (scripts.isSelectState()) {
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect = scripts.isSelect();
                if (isSelect) {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                // Clearing the listener first means a recycled row keeps no click handler from its
                // previous binding before setViewClick is given the bean.
                itemView.setOnClickListener(null);
                setViewClick(scripts);
            }
            // Both branches wrap the title with video_tag_icon at the same two dimensions; the "1"
            // branch also passes news_top through showTopTagImage, and a null flag takes the
            // second branch.
            if ("1".equals(scripts.getWebPubTop())) {
                ScriptStyle_Video_NoImage_Title.setText(TextViewUtils.showTopTagImage(context, R.mipmap.news_top,
                        R.mipmap.video_tag_icon, R.dimen.dp_28, R.dimen.dp_16, scripts.getWebSrcTitle()));
            } else {
                ScriptStyle_Video_NoImage_Title.setText(TextViewUtils
                        .showTagImage(context, R.mipmap.video_tag_icon, R.dimen.dp_28, R.dimen.dp_16, scripts.getWebSrcTitle()));
            }

            // Skipped entirely when the global videoPageView flag is off.
            if (AppResource.AppOther.videoPageView) {
                setReadingVolumeText(ScriptStyle_Video_NoImage_readingVolume,
                        ScriptStyle_Video_NoImage_readingVolume_img, scripts);
            }
            // A creation time of 0 hides the label; other values become a string by concatenation
            // for MyTimeUtil.
            if (scripts.getCreateTime() != 0) {
                ScriptStyle_Video_NoImage_time.setText(MyTimeUtil.getStandardDate(scripts.getCreateTime() + ""));
                ScriptStyle_Video_NoImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_NoImage_time.setVisibility(View.GONE);
            }
            // Null or empty source hides the view, and visibility is set in both branches for
            // recycled rows.
            if (!TextUtils.isEmpty(scripts.getWebSrcSource())) {
                ScriptStyle_Video_NoImage_source.setText(scripts.getWebSrcSource());
                ScriptStyle_Video_NoImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_NoImage_source.setVisibility(View.GONE);
            }
        }
    }


}
