/*
 * Binds a ScriptsBean to a text-only news row with no cover picture. The constructor caches the
 * title, reading-count, time and source views. setData passes the bean to the inherited
 * setViewClick and builds a title that always carries the traffic_tag_icon image, plus news_top
 * when the item is pinned. It then fills the reading count through setReadingVolumeText and shows
 * or hides the time and source labels.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTrafficLive;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_TrafficLive_NoImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private TextView ScriptStyle_TrafficLive_NoImage_Title;
    private TextView ScriptStyle_TrafficLive_NoImage_readingVolume;
    private TextView ScriptStyle_TrafficLive_NoImage_time;
    private TextView ScriptStyle_TrafficLive_NoImage_source;
    private ImageView ScriptStyle_TrafficLive_NoImage_readingVolume_img;

    /**
     * Every id looked up here must be in the inflated layout, or its field stays null and setData
     * fails on the first use of that view.
     */
    public ScriptStyle_TrafficLive_NoImage(final Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context = context;

        ScriptStyle_TrafficLive_NoImage_Title = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_NoImage_Title);
        ScriptStyle_TrafficLive_NoImage_readingVolume = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_NoImage_readingVolume);
        ScriptStyle_TrafficLive_NoImage_time = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_NoImage_time);
        ScriptStyle_TrafficLive_NoImage_source = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_NoImage_source);
        ScriptStyle_TrafficLive_NoImage_readingVolume_img = (ImageView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_NoImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T data) {
        // Null or a non-ScriptsBean leaves every view untouched, including any content from an
        // earlier bind.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;
            setViewClick(bean);


            // Pinned items use showTopTagImage with both news_top and traffic_tag_icon; all others
            // use showTagImage with the tag alone, so every title carries the tag. Both calls pass
            // dp_28 and dp_16 as resource ids, which TextViewUtils resolves. Only the exact string
            // "1" counts as pinned.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_TrafficLive_NoImage_Title.setText(TextViewUtils.showTopTagImage(context, R.mipmap.news_top, R.mipmap.traffic_tag_icon, R.dimen.dp_28, R.dimen.dp_16, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_TrafficLive_NoImage_Title.setText(TextViewUtils.showTagImage(context, R.mipmap.traffic_tag_icon,  R.dimen.dp_28, R.dimen.dp_16,bean.getWebSrcTitle()));
            }

            setReadingVolumeText(ScriptStyle_TrafficLive_NoImage_readingVolume, ScriptStyle_TrafficLive_NoImage_readingVolume_img, bean);

            // A create time of 0 hides the label. Any other value is formatted from its decimal
            // string, for example 42 as "42".
            if (bean.getCreateTime() != 0) {
                ScriptStyle_TrafficLive_NoImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_TrafficLive_NoImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_TrafficLive_NoImage_time.setVisibility(View.GONE);
            }
            // Falls back from source to author; with both empty the label is hidden. Each branch
            // sets visibility because the row may be reused.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_TrafficLive_NoImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_TrafficLive_NoImage_source.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                ScriptStyle_TrafficLive_NoImage_source.setText(bean.getWebSrcAuthor());
                ScriptStyle_TrafficLive_NoImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_TrafficLive_NoImage_source.setVisibility(View.GONE);
            }
        }
    }
}
