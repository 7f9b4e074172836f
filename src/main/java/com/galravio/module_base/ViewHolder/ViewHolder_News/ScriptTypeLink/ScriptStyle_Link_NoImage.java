/*
 * Binds a ScriptsBean to a text-only external-link item that shows a title, time and source and no
 * picture. The constructor looks up the views once. setData hands the bean to the inherited
 * setViewClick and then fills each text, hiding the time and the source when they are switched off
 * or empty.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink;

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

/**
 * 简述:纯外链 文字
 * 类名: [ScriptStyle_Link_NoImage]
 */
public class ScriptStyle_Link_NoImage extends BaseScriptStyleHolder {

    private Context context;
    public View itemView;
    private TextView ScriptStyle_Link_NoImage_Title,ScriptStyle_Link_NoImage_readingVolume,ScriptStyle_Link_NoImage_time,ScriptStyle_Link_NoImage_source;
    private ImageView ScriptStyle_Link_NoImage_readingVolume_img;


    /**
     * The layout must contain every one of these ids, because findViewById returns null for a
     * missing one and setData would then fail on that field.
     */
    public ScriptStyle_Link_NoImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView=itemView;
        this.context=context;

        ScriptStyle_Link_NoImage_Title= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_NoImage_Title);
        ScriptStyle_Link_NoImage_readingVolume= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_NoImage_readingVolume);
        ScriptStyle_Link_NoImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Link_NoImage_readingVolume_img);
        ScriptStyle_Link_NoImage_time= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_NoImage_time);
        ScriptStyle_Link_NoImage_source= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_NoImage_source);
    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean data returns at once, leaving the views as an earlier bind set
        // them.
        if(data!=null&&data instanceof ScriptsBean){
            ScriptsBean bean= (ScriptsBean) data;
            setViewClick(bean);
            // Only the exact string "1" adds the top marker from TextViewUtils. Calling equals on
            // the literal keeps a null value on the plain-title branch.
            if("1".equals(bean.getWebPubTop())){
                ScriptStyle_Link_NoImage_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
            }else {
                ScriptStyle_Link_NoImage_Title.setText(bean.getWebSrcTitle());
            }

            // 时间
            if (AppResource.AppOther.outerLinkCreateTime) {
                // The time requires both the outerLinkCreateTime flag and a nonzero createTime. A
                // shown value is the number turned into a string, for example "1234", and then
                // formatted by MyTimeUtil.
                if (bean.getCreateTime() != 0) {
                    ScriptStyle_Link_NoImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                    ScriptStyle_Link_NoImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_Link_NoImage_time.setVisibility(View.GONE);
                }
            } else {
                ScriptStyle_Link_NoImage_time.setVisibility(View.GONE);
            }

            // 来源
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                // TextUtils.isEmpty treats null and "" alike, and either one hides the source
                // view.
                ScriptStyle_Link_NoImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_Link_NoImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Link_NoImage_source.setVisibility(View.GONE);
            }

        }


    }
}
