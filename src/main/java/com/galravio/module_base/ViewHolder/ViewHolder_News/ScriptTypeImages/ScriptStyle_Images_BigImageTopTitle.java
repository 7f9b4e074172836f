/*
 * Fills a picture-news row from a ScriptsBean using the ScriptStyle_Images_BigImage view ids: one
 * picture, a title, an optional reading count, a time, a source and a picture count. All views are
 * found once in the constructor. setData then calls setViewClick first and writes each view in
 * turn, setting both visible and hidden states so that a rebind fully overwrites the last one.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages;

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
 * 图片新闻--大图
 */

public class ScriptStyle_Images_BigImageTopTitle extends BaseScriptStyleHolder {

    private TextView ScriptStyle_Images_BigImage_Title;
    private ImageView ScriptStyle_Images_BigImage_readingVolume_img;
    private TextView ScriptStyle_Images_BigImage_readingVolume;
    private ImageView ScriptStyle_Images_BigImage_Pic;

    private TextView ScriptStyle_Images_BigImage_time;
    private TextView ScriptStyle_Images_BigImage_source;
    /**
     * Assigned only in the constructor, hence final; setData changes only its text.
     */
    private final TextView ScriptStyle_Images_BigImage_num;
    public View itemView;
    private Context context;

    /**
     * The casts assume the layout has these ids with matching view types; a missing id leaves the
     * field null, and setData would then fail on it.
     */
    public ScriptStyle_Images_BigImageTopTitle(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;

        this.context = context;
        ScriptStyle_Images_BigImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_Pic);
        ScriptStyle_Images_BigImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_Title);
        ScriptStyle_Images_BigImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_readingVolume);
        ScriptStyle_Images_BigImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_readingVolume_img);

        ScriptStyle_Images_BigImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_time);
        ScriptStyle_Images_BigImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_source);
        ScriptStyle_Images_BigImage_num = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_num);
    }

    @Override
    public <T> void setData(T data) {
        // Anything that is not a ScriptsBean, including null, leaves the row unchanged.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;
            //点击事件
            setViewClick(bean);

            // Uses the first picture path only, loaded with the small placeholder and the dp_4
            // pixel value.
            String imageUrl = PathUtils.getFileUrl(bean.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_BigImage_Pic, imageUrl,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));
            // A null or non-"1" top flag falls through to the plain title.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Images_BigImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_BigImage_Title.setText(bean.getWebSrcTitle());
            }

            // When this shared flag is false, both reading views are hidden and
            // setReadingVolumeText is not called.
            if(AppResource.AppOther.atlasPageView){
                setReadingVolumeText(ScriptStyle_Images_BigImage_readingVolume,ScriptStyle_Images_BigImage_readingVolume_img,bean);
            }else {
                ScriptStyle_Images_BigImage_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_BigImage_readingVolume.setVisibility(View.GONE);
            }

            // A zero time hides the view; a non-zero time is converted to a string and formatted
            // by MyTimeUtil.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_Images_BigImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                ScriptStyle_Images_BigImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_BigImage_time.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty covers both a null source and an empty one.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_Images_BigImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_Images_BigImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_BigImage_source.setVisibility(View.GONE);
            }
            // No zero check here, so a bean with 0 files still shows "0图".
            ScriptStyle_Images_BigImage_num.setText(bean.getFilesCount() + "图");
        }
    }
}
