/*
 * Binds one ScriptsBean to an audio list item that shows three rounded pictures along with its
 * text. The constructor looks up the views once, and setData, run on each bind, wires the item
 * click and loads one picture per cover path. It then sets a title tagged with the audio icon, the
 * reading volume, the creation time and a shortened source. Data that is not a ScriptsBean is
 * ignored, leaving the views as previously bound, and a missing time or source hides the matching
 * view so recycled items show nothing stale there.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio;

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
 * 描述：音频三图样式的 ViewHolder
 */

public class ScriptStyle_Audio_ThreeImage extends BaseScriptStyleHolder {

    public View itemView;
    private ImageView ScriptStyle_Audio_ThreeImage_Pic_01;
    private ImageView ScriptStyle_Audio_ThreeImage_Pic_02;
    private ImageView ScriptStyle_Audio_ThreeImage_Pic_03;

    private TextView ScriptStyle_Audio_ThreeImage_Title;
    /**
     * These views are final and assigned once in the constructor; the title and picture fields
     * above are likewise only assigned there.
     */
    private final TextView ScriptStyle_Audio_ThreeImage_readingVolume;
    private final TextView ScriptStyle_Audio_ThreeImage_time;
    private final TextView ScriptStyle_Audio_ThreeImage_source;
    private final ImageView ScriptStyle_Audio_ThreeImage_readingVolume_img;

    private Context context;

    public ScriptStyle_Audio_ThreeImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Audio_ThreeImage_Pic_01 = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_Pic_01);
        ScriptStyle_Audio_ThreeImage_Pic_02 = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_Pic_02);
        ScriptStyle_Audio_ThreeImage_Pic_03 = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_Pic_03);
        ScriptStyle_Audio_ThreeImage_Title = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_Title);

        ScriptStyle_Audio_ThreeImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_readingVolume);
        ScriptStyle_Audio_ThreeImage_time = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_time);
        ScriptStyle_Audio_ThreeImage_source = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_source);
        ScriptStyle_Audio_ThreeImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Audio_ThreeImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T data) {

        // Null or any type other than ScriptsBean skips the whole bind.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;

            // This style has no selection mode, so the click is wired on every bind.
            setViewClick(bean);
            // The three cover paths map to the three pictures in order, and each path goes through
            // PathUtils on its own.
            String postPicUrl01 = PathUtils.getFileUrl(bean.getWebConePath());
            String postPicUrl02 = PathUtils.getFileUrl(bean.getWebCtwoPath());
            String postPicUrl03 = PathUtils.getFileUrl(bean.getWebCthrPath());

            // Every picture uses the same perch_pic_small placeholder and a corner radius of dp_4
            // converted to pixels.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Audio_ThreeImage_Pic_01, postPicUrl01, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Audio_ThreeImage_Pic_02, postPicUrl02, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Audio_ThreeImage_Pic_03, postPicUrl03, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Only the exact string "1" marks the item pinned and passes news_top as well as the
            // audio tag; null or any other value gives the audio tag alone, both sized by dp_28
            // and dp_16.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Audio_ThreeImage_Title.setText(TextViewUtils.showTopTagImage(context, R.mipmap.news_top, R.mipmap.audio_tag_icon,  R.dimen.dp_28,R.dimen.dp_16, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Audio_ThreeImage_Title.setText(TextViewUtils.showTagImage(context, R.mipmap.audio_tag_icon,R.dimen.dp_28,R.dimen.dp_16, bean.getWebSrcTitle()));
            }
            /** 阅读量 **/
            setReadingVolumeText(ScriptStyle_Audio_ThreeImage_readingVolume, ScriptStyle_Audio_ThreeImage_readingVolume_img, bean);

            // A creation time of 0 means none and hides the view; otherwise the long is made a
            // string for MyTimeUtil.getStandardDate.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_Audio_ThreeImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                ScriptStyle_Audio_ThreeImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_ThreeImage_time.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty covers both null and "", hiding the source in either case.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                // Over 16 characters the source is cut to its first 16 plus "...", so a
                // 25-character source shows as 19 characters; one of exactly 16 stays whole.
                if (bean.getWebSrcSource().length() > 16) {
                    ScriptStyle_Audio_ThreeImage_source.setText(bean.getWebSrcSource().substring(0, 16) + "...");
                } else {
                    ScriptStyle_Audio_ThreeImage_source.setText(bean.getWebSrcSource());
                }
                ScriptStyle_Audio_ThreeImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_ThreeImage_source.setVisibility(View.GONE);
            }

        }

    }

}
