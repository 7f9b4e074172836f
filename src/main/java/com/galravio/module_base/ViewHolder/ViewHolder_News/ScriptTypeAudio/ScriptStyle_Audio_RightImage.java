/*
 * Binds one ScriptsBean to an audio list item with a single rounded picture on the right. The
 * constructor finds the child views once; setData, called for each bind, wires the item click,
 * loads the picture, then sets the title, reading volume, creation time, source and audio
 * duration. Unlike the other two audio holders here, it has no selection mode, and its title goes
 * through showTopImage only when pinned and is otherwise plain text. Missing time or source hides
 * its view, and a missing duration clears the duration text, so a recycled item does not keep
 * stale values.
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
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_Audio_RightImage extends BaseScriptStyleHolder {

    public View itemView;
    private ImageView ScriptStyle_Audio_RightImage_Pic;

    private ImageView ScriptStyle_Audio_RightImage_dubao_img;
    private TextView ScriptStyle_Audio_RightImage_Title;
    private TextView ScriptStyle_Audio_RightImage_readingVolume;
    private TextView ScriptStyle_Audio_RightImage_time;
    private TextView ScriptStyle_Audio_RightImage_source;
    private ImageView ScriptStyle_Audio_RightImage_readingVolume_img;

    /**
     * Duration label; it is looked up by the ScriptStyle_Video_RightImage_audio_time id.
     */
    private TextView time;

    private Context context;

    public ScriptStyle_Audio_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Audio_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_Audio_RightImage_Pic);
        ScriptStyle_Audio_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_Audio_RightImage_Title);
        ScriptStyle_Audio_RightImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Audio_RightImage_readingVolume);
        ScriptStyle_Audio_RightImage_time = itemView.findViewById(R.id.ScriptStyle_Audio_RightImage_time);
        ScriptStyle_Audio_RightImage_source = itemView.findViewById(R.id.ScriptStyle_Audio_RightImage_source);
        ScriptStyle_Audio_RightImage_dubao_img = itemView.findViewById(R.id.ScriptStyle_Audio_RightImage_dubao_img);
        ScriptStyle_Audio_RightImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Audio_RightImage_readingVolume_img);
        time = itemView.findViewById(R.id.ScriptStyle_Video_RightImage_audio_time);
    }

    @Override
    public <T> void setData(T data) {

        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;

            // Called on every bind, since this layout has no selection mode.
            setViewClick(bean);

            // The first cover path is resolved through PathUtils and drawn with corners of dp_4
            // converted to pixels, with perch_pic_small as the placeholder.
            String postPicUrl = PathUtils.getFileUrl(bean.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Audio_RightImage_Pic, postPicUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Only the string "1" marks the item pinned; any other value, including null, shows
            // the title as plain text.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Audio_RightImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Audio_RightImage_Title.setText(bean.getWebSrcTitle());
            }
            /** 阅读量 **/
            setReadingVolumeText(ScriptStyle_Audio_RightImage_readingVolume, ScriptStyle_Audio_RightImage_readingVolume_img, bean);


            // A creation time of 0 hides the view; otherwise the long value is passed as a string
            // to MyTimeUtil.getStandardDate.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_Audio_RightImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                ScriptStyle_Audio_RightImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_RightImage_time.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                // The limit is tighter than in the other audio styles: sources longer than 8
                // characters keep only their first 6 plus "...", so a 10-character source shows as
                // 9 characters, while an 8-character one shows whole.
                if (bean.getWebSrcSource().length() > 8) {
                    ScriptStyle_Audio_RightImage_source.setText(bean.getWebSrcSource().substring(0, 6) + "...");
                } else {
                    ScriptStyle_Audio_RightImage_source.setText(bean.getWebSrcSource());
                }
                ScriptStyle_Audio_RightImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_RightImage_source.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getFileDuration())){
                // The cast applies before the multiplication, so fractional seconds are dropped:
                // "12.7" becomes 12 and then 12000 ms. A value that is not a number makes
                // Float.parseFloat throw NumberFormatException.
                long millis = (long)(Float.parseFloat(bean.getFileDuration())) * 1000;
                time.setText(DateUtil.timeConversion(millis));
            } else {
                // Cleared so that a duration from a previous bind does not remain on a recycled
                // item.
                time.setText("");
            }
        }
    }

}
