/*
 * Binds a ScriptsBean to an external-link item with one large picture, a title, a time and a
 * source. The constructor looks up the child views once. setData then hands the bean to the
 * inherited setViewClick, loads the first picture path into the image, and sets the title, time
 * and source, hiding the time and source views when there is nothing to show.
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
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 简述:是外链 并且是大图
 * 类名: [ScriptStyle_Link_BigImage]
 */
public class ScriptStyle_Link_BigImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;

    private ImageView ScriptStyle_Link_BigImage_Pic;
    private TextView ScriptStyle_Link_BigImage_Title,ScriptStyle_Link_BigImage_readingVolume,ScriptStyle_Link_BigImage_time,ScriptStyle_Link_BigImage_source;
    private ImageView ScriptStyle_Link_BigImage_readingVolume_img;



    /**
     * The layout must hold every one of these ids, because findViewById returns null for a missing
     * one.
     */
    public ScriptStyle_Link_BigImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView=itemView;
        this.context=context;
        ScriptStyle_Link_BigImage_Pic= (ImageView) itemView.findViewById(R.id.ScriptStyle_Link_BigImage_Pic);
        ScriptStyle_Link_BigImage_Title= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_BigImage_Title);
        ScriptStyle_Link_BigImage_readingVolume= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_BigImage_readingVolume);
        ScriptStyle_Link_BigImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Link_BigImage_readingVolume_img);
        ScriptStyle_Link_BigImage_time= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_BigImage_time);
        ScriptStyle_Link_BigImage_source= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_BigImage_source);


    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean data leaves the views exactly as an earlier bind set them.
        if(data!=null&&data instanceof ScriptsBean){
            ScriptsBean bean= (ScriptsBean) data;
            setViewClick(bean);

            // Only the first picture path is used. It is resolved through PathUtils and then
            // loaded with the small placeholder and the dp_4 corner size.
            String imgPath=bean.getWebConePath();
            imgPath= PathUtils.getFileUrl(imgPath);

            GlideUtils.getInstance().setRadiusImg(context,ScriptStyle_Link_BigImage_Pic,imgPath,AppResource.AppMipmap.perch_pic_small
                    , DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Only the exact string "1" adds the top marker. Because equals is called on the
            // literal, a null value simply falls to the plain-title branch.
            if("1".equals(bean.getWebPubTop())){
                ScriptStyle_Link_BigImage_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
            }else {
                ScriptStyle_Link_BigImage_Title.setText(bean.getWebSrcTitle());
            }

            // 时间
            if (AppResource.AppOther.outerLinkCreateTime) {
                if (bean.getCreateTime()!= 0) {
                    ScriptStyle_Link_BigImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                    ScriptStyle_Link_BigImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_Link_BigImage_time.setVisibility(View.GONE);
                }
            } else {
                ScriptStyle_Link_BigImage_time.setVisibility(View.GONE);
            }

            // 来源
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                // A null or empty source hides the view, so a recycled item never keeps the
                // previous bean's source text.
                ScriptStyle_Link_BigImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_Link_BigImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Link_BigImage_source.setVisibility(View.GONE);
            }
        }
    }
}
