/*
 * Binds a ScriptsBean into a news item with a large rounded image, a title, reading volume,
 * publish time and source. The view lookups and the binding steps match ScriptStyle_News_BigImage
 * exactly, including the same view ids. The constructor stores the child views once. setData then
 * picks the image URL, sets the pinned or plain title, delegates the reading volume to the
 * inherited setReadingVolumeText, and shows or hides the time and source.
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
 * 模板编号：中间大图（原生）
 */
public class ScriptStyle_News_BigImageTopTitle extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private ImageView ScriptStyle_News_BigImage_dubao_img;
    private ImageView ScriptStyle_News_BigImage_Pic;
    private TextView ScriptStyle_News_BigImage_Title;
    private TextView ScriptStyle_News_BigImage_readingVolume;
    private ImageView ScriptStyle_News_BigImage_readingVolume_img;
    private TextView ScriptStyle_News_BigImage_time;
    private TextView ScriptStyle_News_BigImage_source;

    /**
     * This class looks up the same ScriptStyle_News_BigImage ids as ScriptStyle_News_BigImage
     * does, so any layout it is inflated with must define those ids as well.
     */
    public ScriptStyle_News_BigImageTopTitle(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_News_BigImage_Pic = itemView.findViewById(R.id.ScriptStyle_News_BigImage_Pic);
        ScriptStyle_News_BigImage_Title = itemView.findViewById(R.id.ScriptStyle_News_BigImage_Title);
        ScriptStyle_News_BigImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_News_BigImage_readingVolume);
        ScriptStyle_News_BigImage_time = itemView.findViewById(R.id.ScriptStyle_News_BigImage_time);
        ScriptStyle_News_BigImage_source = itemView.findViewById(R.id.ScriptStyle_News_BigImage_source);
        ScriptStyle_News_BigImage_dubao_img = itemView.findViewById(R.id.ScriptStyle_News_BigImage_dubao_img);
        ScriptStyle_News_BigImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_News_BigImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T object) {
        // Null input or input that is not a ScriptsBean is ignored, and the item keeps its
        // previous contents.
        if (null == object || !(object instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean bean = (ScriptsBean) object;
        setViewClick(bean);
        String ivPicPath;
        // TextUtils.isEmpty is true for both null and "". In either case the image URL falls back
        // to one built from the cover id instead of the cover path.
        if (!TextUtils.isEmpty(bean.getWebConePath())) {
            ivPicPath = PathUtils.getFileUrl(bean.getWebConePath());
        } else {//无封面路径时使用转码地址
            // The URL is made by direct concatenation of FILE_BASE_URL, the cover id and
            // TYPE_TRANSCODE, so the constants must supply any separators.
            ivPicPath = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
        }
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_News_BigImage_Pic, ivPicPath,
                AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        /**
         * 是否置顶
         */
        if ("1".equals(bean.getWebPubTop())) {
            ScriptStyle_News_BigImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
        } else {
            ScriptStyle_News_BigImage_Title.setText(bean.getWebSrcTitle());
        }

        /**
         * 是否有阅读量icon样式
         */
        setReadingVolumeText(ScriptStyle_News_BigImage_readingVolume, ScriptStyle_News_BigImage_readingVolume_img, bean);

        // A zero createTime hides the time view. Any other value is converted with "" and
        // formatted by getStandardDate.
        if (bean.getCreateTime() != 0) {
            ScriptStyle_News_BigImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
            ScriptStyle_News_BigImage_time.setVisibility(View.VISIBLE);
        } else {
            /**
             * 接口中无时发布时间，进行隐藏
             */
            ScriptStyle_News_BigImage_time.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
            // Sources longer than 16 characters are cut to their first 16 and followed by "...".
            // For example, a 30-character source is shown as 19 characters. A source of 16
            // characters or fewer is shown as it is.
            if (bean.getWebSrcSource().length() > 16) {
                ScriptStyle_News_BigImage_source.setText(bean.getWebSrcSource().substring(0, 16) + "...");
            } else {
                ScriptStyle_News_BigImage_source.setText(bean.getWebSrcSource());
            }
            ScriptStyle_News_BigImage_source.setVisibility(View.VISIBLE);
        } else {
            ScriptStyle_News_BigImage_source.setVisibility(View.GONE);
        }
    }
}
