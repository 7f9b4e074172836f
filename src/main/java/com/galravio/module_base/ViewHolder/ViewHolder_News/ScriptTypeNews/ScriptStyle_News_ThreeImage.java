/*
 * Binds one ScriptsBean to a list row with three rounded pictures, a title, a reading count, a
 * time and a source. The constructor looks up every child view once, and setData fills them on
 * each bind after handing the bean to setViewClick unconditionally. There is no select mark or
 * delete frame. Each of the three pictures takes its URL from its own path and id pair on the
 * bean, the cone, ctwo and cthr fields in that order. The same fallback rule applies to each slot
 * separately, so one slot can show an original image while another shows a transcoded one.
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
 * 栏目稿件 三图 新闻稿
 */

public class ScriptStyle_News_ThreeImage extends BaseScriptStyleHolder {

    public View itemView;
    private TextView ScriptStyle_News_ThreeImage_Title;
    private TextView ScriptStyle_News_ThreeImage_readingVolume;
    private TextView ScriptStyle_News_ThreeImage_time;
    private TextView ScriptStyle_News_ThreeImage_source;
    private ImageView ScriptStyle_News_ThreeImage_dubao_img;
    private Context context;
    private ImageView ScriptStyle_News_ThreeImage_readingVolume_img;
    /**
     * Filled in slot order from the bean's cone, ctwo and cthr path and id pairs respectively.
     */
    private ImageView ScriptStyle_News_ThreeImage_Pic_01,ScriptStyle_News_ThreeImage_Pic_02,ScriptStyle_News_ThreeImage_Pic_03;

    public ScriptStyle_News_ThreeImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_News_ThreeImage_Pic_01 = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_Pic_01);
        ScriptStyle_News_ThreeImage_Pic_02 = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_Pic_02);
        ScriptStyle_News_ThreeImage_Pic_03 = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_Pic_03);
        ScriptStyle_News_ThreeImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_Title);
        ScriptStyle_News_ThreeImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_readingVolume);
        ScriptStyle_News_ThreeImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_time);
        ScriptStyle_News_ThreeImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_source);
        ScriptStyle_News_ThreeImage_dubao_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_dubao_img);
        ScriptStyle_News_ThreeImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_ThreeImage_readingVolume_img);
    }

    @Override
    public <T>void setData(T data) {
        // Null data, or data that is not a ScriptsBean, changes nothing, so a reused row keeps its
        // previous pictures and text.
        if (data != null) {
            if (data instanceof ScriptsBean ) {
                ScriptsBean bean = (ScriptsBean) data;
                // Called on every bind; this row has no select-state branch and does not clear an
                // earlier item listener first.
                setViewClick(bean);
                // 设置稿件图片
                String picUrl= null;
                // Both start as null, but each branch below assigns them before they reach the
                // loader.
                String picUrl2= null;
                String picUrl3= null;
                // For the first slot, any non-empty path is expanded by PathUtils.getFileUrl, and
                // a null or empty path falls back to FILE_BASE_URL + the cone id + TYPE_TRANSCODE.
                if(!TextUtils.isEmpty(bean.getWebConePath())){
                    //原图
                    picUrl = PathUtils.getFileUrl(bean.getWebConePath());
                }else {
                    //转码图
                    picUrl = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }
                // The same rule applied to the ctwo path and id for the second slot, independent
                // of what the first slot chose.
                if(!TextUtils.isEmpty(bean.getWebCtwoPath())){
                    //原图
                    picUrl2 = PathUtils.getFileUrl(bean.getWebCtwoPath());
                }else {
                    //转码图
                    picUrl2 = UrlConstant.FILE_BASE_URL + bean.getWebCtwoId() + UrlConstant.TYPE_TRANSCODE;
                }
                // The same rule applied to the cthr path and id for the third slot.
                if(!TextUtils.isEmpty(bean.getWebCthrPath())){
                    //原图
                    picUrl3 = PathUtils.getFileUrl(bean.getWebCthrPath());
                }else {
                    //转码图
                    picUrl3 = UrlConstant.FILE_BASE_URL + bean.getWebCthrId() + UrlConstant.TYPE_TRANSCODE;
                }

                // All three loads receive the same perch_pic_small resource and the same dp_4
                // dimension converted to pixels; only the image view and the URL differ between
                // slots.
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_News_ThreeImage_Pic_01, picUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_News_ThreeImage_Pic_02, picUrl2, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_News_ThreeImage_Pic_03, picUrl3, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));


                // 设置稿件标题
                if("1".equals(bean.getWebPubTop())){
                    // Only a top flag of exactly "1" uses TextViewUtils.showTopImage; a null or
                    // any other value gives a plain title.
                    ScriptStyle_News_ThreeImage_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
                }else {
                    ScriptStyle_News_ThreeImage_Title.setText(bean.getWebSrcTitle());
                }

                // 设置稿件阅读量
                setReadingVolumeText(ScriptStyle_News_ThreeImage_readingVolume,ScriptStyle_News_ThreeImage_readingVolume_img,bean);
                // 设置稿件时间
                if(bean.getCreateTime()!=0){
                    // A create time of zero hides the time view; any other value is passed as its
                    // decimal string to MyTimeUtil.getStandardDate.
                    ScriptStyle_News_ThreeImage_time.setVisibility(View.VISIBLE);
                    ScriptStyle_News_ThreeImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                }else{
                    ScriptStyle_News_ThreeImage_time.setVisibility(View.GONE);
                }

                // 设置稿件来源
                if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                    // A source longer than 16 characters is cut to its first 16 plus "...", so 17
                    // characters become 16 and the ellipsis. A source of 16 or fewer is shown
                    // whole, and a null or empty source hides the view.
                    if(bean.getWebSrcSource().length()>16){
                        ScriptStyle_News_ThreeImage_source.setText(bean.getWebSrcSource().substring(0,16)+"...");
                    }else{
                        ScriptStyle_News_ThreeImage_source.setText(bean.getWebSrcSource() + "");
                    }
                    ScriptStyle_News_ThreeImage_source.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_News_ThreeImage_source.setVisibility(View.GONE);
                }
            }
        }
    }

}
