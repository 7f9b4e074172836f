/*
 * Binds a ScriptsBean into a news item with a large rounded image, a title, a reading-volume pair,
 * a publish time and a source label. The constructor looks up every child view once. setData
 * chooses an image URL from either the cover path or the cover id, fills the title and passes the
 * reading-volume views to the inherited setReadingVolumeText. It then shows or hides the time and
 * source, cutting long source text down to a fixed length.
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
public class ScriptStyle_News_BigImage extends BaseScriptStyleHolder {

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
     * Each view is looked up by id once. The picture, title, both reading-volume views, the time
     * and the source are all used later, so the layout must define those ids.
     */
    public ScriptStyle_News_BigImage(Context context, View itemView) {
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
        // A wrong type or a null argument makes setData return without touching any view.
        if (null == object || !(object instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean bean = (ScriptsBean) object;
        setViewClick(bean);
        String ivPicPath;
        // When the cover path is present, it is converted by PathUtils.getFileUrl. When it is null
        // or empty, the URL is instead built from the cover id.
        if (!TextUtils.isEmpty(bean.getWebConePath())) {
            ivPicPath = PathUtils.getFileUrl(bean.getWebConePath());
        } else {//无封面路径时使用转码地址
            // The fallback URL is plain concatenation of FILE_BASE_URL, the cover id and
            // TYPE_TRANSCODE, with nothing in between. The two constants must therefore already
            // carry any separators they need.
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

        // A createTime of 0 means the time view is hidden. This news layout has no global switch
        // for the time, unlike the link layouts.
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
            // Source text longer than 16 characters keeps its first 16 characters and gets "..."
            // added. For example, a 20-character source is shown as 19 characters, while a source
            // of exactly 16 characters is shown unchanged.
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
