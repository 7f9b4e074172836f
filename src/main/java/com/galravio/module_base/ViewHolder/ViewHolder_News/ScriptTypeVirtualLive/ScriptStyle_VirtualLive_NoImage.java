/*
 * Binds a ScriptsBean to a text-only list row whose title is prefixed by inline images. setData
 * builds a JsonList of image descriptions: a pinned entry first when the bean is pinned, then one
 * entry that is always added. It passes that list with the title to TextViewUtils.startWithImages.
 * Time and source views are shown or hidden from the bean, and the bean then goes to the inherited
 * setViewClick. This row has no picture and no selection icon.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVirtualLive;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Helper.JsonMapHelper;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_VirtualLive_NoImage extends BaseScriptStyleHolder {
    private TextView ScriptStyle_VirtualLive_NoImage_Title;
    private TextView ScriptStyle_VirtualLive_NoImage_time;
    private TextView ScriptStyle_VirtualLive_NoImage_source;
    private Context context;
    public View itemView;

    public ScriptStyle_VirtualLive_NoImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;

        ScriptStyle_VirtualLive_NoImage_Title = itemView.findViewById(R.id.ScriptStyle_VirtualLive_NoImage_Title);
        ScriptStyle_VirtualLive_NoImage_time = itemView.findViewById(R.id.ScriptStyle_VirtualLive_NoImage_time);
        ScriptStyle_VirtualLive_NoImage_source = itemView.findViewById(R.id.ScriptStyle_VirtualLive_NoImage_source);
    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean data skips binding entirely.
        if (data != null && data instanceof ScriptsBean) {
            final ScriptsBean bean = (ScriptsBean) data;
            // List order is display order: a pinned bean gets two maps with the news_top entry
            // first, and any other bean gets only the icon_holder_virtual_blue entry.
            JsonList list = new JsonList();
            if ("1".equals(bean.getWebPubTop())) {
                // Each map holds a text string, a drawable resource id, and width and height given
                // as dimension resource ids rather than pixels: 36dp by 16dp here and 28dp by 16dp
                // below.
                JsonMap map = JsonMapHelper.getMap();
                map.put("占位文本", "置顶");
                map.put("要替换的图片", R.mipmap.news_top);
                map.put("图片宽度", R.dimen.dp_36);
                map.put("要替高度", R.dimen.dp_16);
                list.add(map);
            }
            JsonMap map = JsonMapHelper.getMap();
            map.put("占位文本", "电台");
            map.put("要替换的图片", R.mipmap.icon_holder_virtual_blue);
            map.put("图片宽度", R.dimen.dp_28);
            map.put("要替高度", R.dimen.dp_16);
            list.add(map);

            // Because the second map is always added, the size here is 1 or 2.
            if (list.size() > 0) {
                ScriptStyle_VirtualLive_NoImage_Title.setText(TextViewUtils.startWithImages(context, list, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_VirtualLive_NoImage_Title.setText(bean.getWebSrcTitle());
            }

            // A create time of 0 hides the view; otherwise e.g. 5 is formatted from "5".
            if (bean.getCreateTime() != 0) {
                ScriptStyle_VirtualLive_NoImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_VirtualLive_NoImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_NoImage_time.setVisibility(View.GONE);
            }

            // Source takes priority over author; the view is hidden only when both are empty or
            // null.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_VirtualLive_NoImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_VirtualLive_NoImage_source.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                ScriptStyle_VirtualLive_NoImage_source.setText(bean.getWebSrcAuthor());
                ScriptStyle_VirtualLive_NoImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_NoImage_source.setVisibility(View.GONE);
            }
            // Runs on every ScriptsBean bind, after all views are filled.
            setViewClick(bean);
        }

    }
}
