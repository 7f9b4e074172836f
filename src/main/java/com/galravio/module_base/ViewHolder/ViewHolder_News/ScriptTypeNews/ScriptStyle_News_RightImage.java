/*
 * Binds one ScriptsBean to a list row with a rounded picture, a title, a reading count, a time and
 * a source. The constructor only looks up the child views; unlike the left-image and no-image
 * rows, it sets up no select mark and no delete frame. setData hands the bean to setViewClick on
 * every bind, with no select-state branch and no clearing of an earlier listener. Each bind then
 * builds the picture URL, decorates the title of a top item, and shows or hides the time and
 * source according to the bean's values.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Api.UrlConstant;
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
 * 栏目稿件 右图 新闻稿
 */

public class ScriptStyle_News_RightImage extends BaseScriptStyleHolder{
    public View itemView;
    private TextView ScriptStyle_News_RightImage_Title;
    private TextView ScriptStyle_News_RightImage_readingVolume;
    private TextView ScriptStyle_News_RightImage_time;
    private TextView ScriptStyle_News_RightImage_source;
    private ImageView ScriptStyle_News_RightImage_dubao_img;
    private Context context;
    private ImageView ScriptStyle_News_RightImage_readingVolume_img;
    private ImageView ScriptStyle_News_RightImage_Pic;

    public ScriptStyle_News_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_News_RightImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_RightImage_Pic);
        ScriptStyle_News_RightImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_News_RightImage_Title);
        ScriptStyle_News_RightImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_News_RightImage_readingVolume);
        ScriptStyle_News_RightImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_News_RightImage_time);
        ScriptStyle_News_RightImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_News_RightImage_source);
        ScriptStyle_News_RightImage_dubao_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_RightImage_dubao_img);
        ScriptStyle_News_RightImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_RightImage_readingVolume_img);

    }

    @Override
    public <T>void setData(T data) {
        // Null data, or data of another type, leaves the views exactly as the last bind set them.
        if (data != null) {
            if (data instanceof ScriptsBean ) {
                ScriptsBean bean = (ScriptsBean) data;
                // Runs on every bind, before any view is filled, whatever the bean's select state.
                setViewClick(bean);

                // 设置稿件图片
                String picUrl;
                // Any non-empty path goes through PathUtils.getFileUrl, including one that already
                // begins with "http". A null or empty path uses FILE_BASE_URL + the cone id +
                // TYPE_TRANSCODE.
                if(!TextUtils.isEmpty(bean.getWebConePath())){
                    //原图
                    picUrl = PathUtils.getFileUrl(bean.getWebConePath());
                }else {
                    //转码图
                    picUrl = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }
                // Passes the URL to setRadiusImg together with the perch_pic_small resource and
                // the dp_4 dimension converted to pixels.
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_News_RightImage_Pic, picUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

                // 设置稿件标题
                if("1".equals(bean.getWebPubTop())){
                    // A null top flag fails "1".equals(...) and gives a plain title; only "1"
                    // routes the title through TextViewUtils.showTopImage.
                    ScriptStyle_News_RightImage_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
                }else {
                    ScriptStyle_News_RightImage_Title.setText(bean.getWebSrcTitle());
                }

                // 设置稿件阅读量
                setReadingVolumeText(ScriptStyle_News_RightImage_readingVolume,ScriptStyle_News_RightImage_readingVolume_img,bean);
                // 设置稿件时间
                if(bean.getCreateTime()!=0){
                    // A create time of zero hides the time view; otherwise its decimal string is
                    // formatted by MyTimeUtil.getStandardDate.
                    ScriptStyle_News_RightImage_time.setVisibility(View.VISIBLE);
                    ScriptStyle_News_RightImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                }else{
                    ScriptStyle_News_RightImage_time.setVisibility(View.GONE);
                }

                // 设置稿件来源
                if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                    // A source longer than 8 characters shows its first 6 plus "...": a
                    // 9-character source becomes 6 characters and the ellipsis. A source of 8
                    // characters or fewer is shown whole, and a null or empty source hides the
                    // view.
                    if(bean.getWebSrcSource().length()>8){
                        ScriptStyle_News_RightImage_source.setText(bean.getWebSrcSource().substring(0,6)+"...");
                    }else{
                        ScriptStyle_News_RightImage_source.setText(bean.getWebSrcSource() + "");
                    }
                    ScriptStyle_News_RightImage_source.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_News_RightImage_source.setVisibility(View.GONE);
                }
            }
        }
    }
}
