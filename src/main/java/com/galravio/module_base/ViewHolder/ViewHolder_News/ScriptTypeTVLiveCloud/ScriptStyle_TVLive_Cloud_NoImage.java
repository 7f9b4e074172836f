/*
 * Binds one ScriptsBean to a text-only item whose title begins with inline marker images. setData
 * builds a JsonList of marker maps and passes it with the title to TextViewUtils.startWithImages.
 * The list holds a pinned marker first when the item is pinned, then a marker for
 * icon_holder_tv_live_cloud_blue on every item. It then fills the time, the source and the reading
 * volume and passes click handling to setViewClick. Null or non-ScriptsBean input leaves the views
 * unchanged.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLiveCloud;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Helper.JsonMapHelper;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_TVLive_Cloud_NoImage extends BaseScriptStyleHolder {
    private TextView ScriptStyle_TVLive_Cloud_NoImage_Title;
    private TextView ScriptStyle_TVLive_Cloud_NoImage_time;
    private TextView ScriptStyle_TVLive_Cloud_NoImage_source;
    public View itemView;
    private Context context;
    private TextView readingVolume;
    private ImageView readingVolume_img;

    /**
     * Only the title, time, source and reading-volume views are looked up; this layout has no
     * picture and no selection check image.
     */
    public ScriptStyle_TVLive_Cloud_NoImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;

        ScriptStyle_TVLive_Cloud_NoImage_Title = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_NoImage_Title);
        ScriptStyle_TVLive_Cloud_NoImage_time = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_NoImage_time);
        ScriptStyle_TVLive_Cloud_NoImage_source = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_NoImage_source);
        readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_NoImage_readingVolume);
        readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_NoImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T data) {
        if (data != null) {
            if (data instanceof ScriptsBean) {
                ScriptsBean bean = (ScriptsBean) data;
                //设置标题
                JsonList images = new JsonList();
                // Each marker map has four entries: a placeholder text, a drawable id, and width
                // and height dimension resource ids rather than pixel values. Adding the pinned
                // marker first puts it ahead of the other marker in the list.
                if ("1".equals(bean.getWebPubTop())) {
                    JsonMap map = JsonMapHelper.getMap();
                    map.put("占位文本", "置顶");
                    map.put("要替换的图片", R.mipmap.news_top);
                    map.put("图片宽度", R.dimen.dp_36);
                    map.put("要替高度", R.dimen.dp_16);
                    images.add(map);//添加顶的占位图片
                }
                // Added for every item whatever the pinned flag is, with R.dimen.dp_28 for its
                // width against dp_36 for the pinned marker; both use dp_16 for height.
                JsonMap map = JsonMapHelper.getMap();
                map.put("占位文本", "电台");
                map.put("要替换的图片", R.mipmap.icon_holder_tv_live_cloud_blue);
                map.put("图片宽度", R.dimen.dp_28);
                map.put("要替高度", R.dimen.dp_16);
                images.add(map);//添加电台的占位图片

                if (images.size() > 0) {
                    ScriptStyle_TVLive_Cloud_NoImage_Title.setText(TextViewUtils.startWithImages(context, images, bean.getWebSrcTitle()));
                }else{
                    ScriptStyle_TVLive_Cloud_NoImage_Title.setText(bean.getWebSrcTitle());

                }
                //创建时间
                if (bean.getCreateTime() != 0) {
                    // A create time of 0 hides the view; otherwise the number is turned into a
                    // string and formatted by MyTimeUtil.getStandardDate.
                    ScriptStyle_TVLive_Cloud_NoImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                    ScriptStyle_TVLive_Cloud_NoImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TVLive_Cloud_NoImage_time.setVisibility(View.GONE);
                }
                // Source first, author second, and the line is hidden only when both are null or
                // empty; each branch sets visibility explicitly.
                if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                    ScriptStyle_TVLive_Cloud_NoImage_source.setText(bean.getWebSrcSource());
                    ScriptStyle_TVLive_Cloud_NoImage_source.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                        ScriptStyle_TVLive_Cloud_NoImage_source.setText(bean.getWebSrcAuthor());
                        ScriptStyle_TVLive_Cloud_NoImage_source.setVisibility(View.VISIBLE);
                    } else {
                        ScriptStyle_TVLive_Cloud_NoImage_source.setVisibility(View.GONE);
                    }
                }
                // Reading volume and click handling are set after the text fields, and unlike the
                // left- and right-picture holders this one has no select state to skip
                // setViewClick.
                setReadingVolumeText(readingVolume, readingVolume_img, bean);
                setViewClick(bean);
            }
        }
    }
}
