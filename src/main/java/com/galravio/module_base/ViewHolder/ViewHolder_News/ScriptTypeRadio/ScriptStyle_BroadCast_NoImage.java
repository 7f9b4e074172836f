/*
 * Fills a text-only list item from one ScriptsBean: a title led by image badges, plus reading
 * volume, time and source. setData builds a JsonList of badge entries and passes it with the title
 * to TextViewUtils.startWithImages. A pinned badge comes first when the bean is pinned, and the
 * broadcast badge is added every time. It then fills the remaining views and calls setViewClick
 * last.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeRadio;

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

public class ScriptStyle_BroadCast_NoImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private TextView ScriptStyle_BroadCast_NoImage_Title;
    private TextView ScriptStyle_BroadCast_NoImage_time;
    private TextView ScriptStyle_BroadCast_NoImage_source;
    private TextView readingVolume;
    private ImageView readingVolume_img;
    /**
     * Looks up only the title, time, source and reading-volume views; unlike the image variants
     * this holder never assigns or changes ScriptStyle_Select_Pic.
     */
    public ScriptStyle_BroadCast_NoImage(Context context, View itemView) {
        super(context,itemView);
        this.itemView=itemView;
        this.context=context;
        ScriptStyle_BroadCast_NoImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_NoImage_Title);
        ScriptStyle_BroadCast_NoImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_NoImage_time);
        ScriptStyle_BroadCast_NoImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_NoImage_source);
        readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_NoImage_readingVolume);
        readingVolume_img=(ImageView) itemView.findViewById(R.id.ScriptStyle_BroadCast_NoImage_readingVolume_img);

    }

    /**
     * Returns without touching any view when the argument is null or not a ScriptsBean.
     */
    @Override
    public <T> void setData(T bean) {
        if(bean==null||!(bean instanceof ScriptsBean)){
            return;
        }
        ScriptsBean curr_bean= (ScriptsBean) bean;

        // The order of the adds is the order handed to startWithImages: a pinned bean gets two
        // entries, pinned then broadcast, and any other bean gets only the broadcast one.
        JsonList titleList = new JsonList();
        if("1".equals(curr_bean.getWebPubTop())){
            // Each entry holds the placeholder text, an image resource id, and width and height
            // given as dimension resource ids rather than pixel values.
            JsonMap top = JsonMapHelper.getMap();
            top.put("占位文本","置顶");
            top.put("要替换的图片", R.mipmap.news_top);
            top.put("图片宽度",R.dimen.dp_36);
            top.put("要替高度",R.dimen.dp_16);
            titleList.add(top);
        }
        JsonMap map = JsonMapHelper.getMap();
        map.put("占位文本","电台");
        map.put("要替换的图片", R.mipmap.icon_holder_broadcast_blue);
        map.put("图片宽度",R.dimen.dp_28);
        map.put("要替高度",R.dimen.dp_16);
        titleList.add(map);
        if (titleList.size() > 0) {
            ScriptStyle_BroadCast_NoImage_Title.setText(TextViewUtils.startWithImages(context,titleList,curr_bean.getWebSrcTitle()));

        }else{
            ScriptStyle_BroadCast_NoImage_Title.setText(curr_bean.getWebSrcTitle());
        }
        //阅读量
        setReadingVolumeText(readingVolume,readingVolume_img,curr_bean);
        //时间
        if(curr_bean.getCreateTime()!=0){
            ScriptStyle_BroadCast_NoImage_time.setText(MyTimeUtil.getStandardDate(curr_bean.getCreateTime() + ""));
            ScriptStyle_BroadCast_NoImage_time.setVisibility(View.VISIBLE);
        }else{
            ScriptStyle_BroadCast_NoImage_time.setVisibility(View.GONE);
        }
        //来源
        if (!TextUtils.isEmpty(curr_bean.getWebSrcSource())) {
            ScriptStyle_BroadCast_NoImage_source.setText(curr_bean.getWebSrcSource());
            ScriptStyle_BroadCast_NoImage_source.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(curr_bean.getWebSrcAuthor())) {
            ScriptStyle_BroadCast_NoImage_source.setText(curr_bean.getWebSrcAuthor());
            ScriptStyle_BroadCast_NoImage_source.setVisibility(View.VISIBLE);
        } else {
            ScriptStyle_BroadCast_NoImage_source.setVisibility(View.GONE);
        }

        //点击事件
        setViewClick(curr_bean);
    }
}
