/*
 * Binds one ScriptsBean to a big-picture list item with a rounded picture, a title, a creation
 * time, a source or author line and the reading volume. The constructor looks up each child view
 * once by id, and setData fills them. Input that is null or not a ScriptsBean leaves the views as
 * they were. The picture URL comes from the bean's path when it has one and is otherwise built
 * from the file id. Click handling is passed to setViewClick from the base holder once every view
 * is filled.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLiveCloud;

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

public class ScriptStyle_TVLive_Cloud_BigImage extends BaseScriptStyleHolder {
    private boolean isSelect = false;
    private ImageView ScriptStyle_TVLive_Cloud_BigImage_Pic;
    private TextView ScriptStyle_TVLive_Cloud_BigImage_Title;
    private TextView ScriptStyle_TVLive_Cloud_BigImage_time;
    private TextView ScriptStyle_TVLive_Cloud_BigImage_source;
    public View itemView;
    private Context context;
    private TextView readingVolume;
    private ImageView readingVolume_img;

    /**
     * Stores the item view and context for setData and resolves every child view once, so setData
     * only sets content; each id must exist in the inflated layout, or findViewById returns null
     * for that field.
     */
    public ScriptStyle_TVLive_Cloud_BigImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_TVLive_Cloud_BigImage_Pic = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_BigImage_Pic);
        ScriptStyle_TVLive_Cloud_BigImage_Title = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_BigImage_Title);
        ScriptStyle_TVLive_Cloud_BigImage_time = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_BigImage_time);
        ScriptStyle_TVLive_Cloud_BigImage_source = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_BigImage_source);
        readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_BigImage_readingVolume);
        readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_BigImage_readingVolume_img);
    }

    /**
     * The signature is generic because the base holder declares it that way, but only a
     * ScriptsBean is bound here.
     */
    @Override
    public <T> void setData(T data) {
        if (data != null) {
            if (data instanceof ScriptsBean) {
                ScriptsBean bean = (ScriptsBean) data;
                String url;
                // TextUtils.isEmpty treats null and "" alike, and either one selects the id-based
                // URL: FILE_BASE_URL, the id and TYPE_TRANSCODE joined in that order, so an id of
                // 42 gives FILE_BASE_URL + "42" + TYPE_TRANSCODE. The Glide call below loads the
                // URL with a small placeholder and a dp_4 corner radius.
                if (!TextUtils.isEmpty(bean.getWebConePath())) {
                    url = PathUtils.getFileUrl(bean.getWebConePath());
                } else {
                    url = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }
                //设置图片
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_TVLive_Cloud_BigImage_Pic, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                //设置标题
                if ("1".equals(bean.getWebPubTop())) {
                    // Only a WebPubTop of exactly "1" sends the title through
                    // TextViewUtils.showTopImage; with the constant on the left of equals, a null
                    // flag simply falls to the plain title.
                    ScriptStyle_TVLive_Cloud_BigImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
                } else {
                    ScriptStyle_TVLive_Cloud_BigImage_Title.setText(bean.getWebSrcTitle());
                }
                //阅读数
                setReadingVolumeText(readingVolume, readingVolume_img, bean);
                //创建时间
                if (bean.getCreateTime() != 0) {
                    // A create time of 0 hides the time view; any other value becomes a string and
                    // is formatted by MyTimeUtil.getStandardDate. Both branches set visibility, so
                    // the result never depends on what an earlier setData call left.
                    ScriptStyle_TVLive_Cloud_BigImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                    ScriptStyle_TVLive_Cloud_BigImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TVLive_Cloud_BigImage_time.setVisibility(View.GONE);
                }
                // The source line shows the source first, falls back to the author, and is hidden
                // only when both are null or empty.
                if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                    ScriptStyle_TVLive_Cloud_BigImage_source.setText(bean.getWebSrcSource());
                    ScriptStyle_TVLive_Cloud_BigImage_source.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                        ScriptStyle_TVLive_Cloud_BigImage_source.setText(bean.getWebSrcAuthor());
                        ScriptStyle_TVLive_Cloud_BigImage_source.setVisibility(View.VISIBLE);
                    } else {
                        ScriptStyle_TVLive_Cloud_BigImage_source.setVisibility(View.GONE);
                    }
                }
                // Called last, after every view holds this bean's content.
                setViewClick(bean);
            }
        }
    }
}
