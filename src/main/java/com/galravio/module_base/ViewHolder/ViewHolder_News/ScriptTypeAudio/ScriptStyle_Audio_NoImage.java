/*
 * Binds one ScriptsBean to an audio list item that has no picture: the constructor looks up the
 * child views once, and setData fills them on each bind. setData either shows a checked or
 * unchecked selection mark, or hides that mark and wires the item click through setViewClick. It
 * then sets the tagged title, the reading volume, the formatted creation time and a shortened
 * source. The time and source views are set to GONE when their value is missing, so a reused item
 * does not show an earlier bean's values there.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeAudio;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_Audio_NoImage extends BaseScriptStyleHolder {

    public View itemView;
    private TextView ScriptStyle_Audio_NoImage_Title;
    private TextView ScriptStyle_Audio_NoImage_readingVolume;
    private TextView ScriptStyle_Audio_NoImage_time;
    private TextView ScriptStyle_Audio_NoImage_source;
    private ImageView ScriptStyle_Audio_NoImage_dubao_img;
    private ImageView ScriptStyle_Audio_NoImage_readingVolume_img;

    /**
     * Copy of the bean's select flag from the last bind in selection mode; it is not reset when
     * selection mode is off.
     */
    private boolean isSelect = false;

    private Context context;

    public ScriptStyle_Audio_NoImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // ScriptStyle_Select_Pic is inherited from BaseScriptStyleHolder; it is looked up here so
        // setData can show, hide and switch it.
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_Audio_NoImage_Title = itemView.findViewById(R.id.ScriptStyle_Audio_NoImage_Title);
        ScriptStyle_Audio_NoImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Audio_NoImage_readingVolume);
        ScriptStyle_Audio_NoImage_time = itemView.findViewById(R.id.ScriptStyle_Audio_NoImage_time);
        ScriptStyle_Audio_NoImage_source = itemView.findViewById(R.id.ScriptStyle_Audio_NoImage_source);
        ScriptStyle_Audio_NoImage_dubao_img = itemView.findViewById(R.id.ScriptStyle_Audio_NoImage_dubao_img);
        ScriptStyle_Audio_NoImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Audio_NoImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T data) {

        // Null, or any type other than ScriptsBean, skips the whole bind and leaves every view as
        // the previous bind left it.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;

            // In selection mode only the mark's image changes; no click wiring happens in this
            // branch.
            if (bean.isSelectState()) {
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect = bean.isSelect();
                if (isSelect) {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                // The old listener is cleared before setViewClick runs, so nothing set on the item
                // by an earlier bind stays attached.
                itemView.setOnClickListener(null);
                setViewClick(bean);
            }

            // Only the exact string "1" counts as pinned and passes news_top as well as the audio
            // tag; null or any other value gives the audio tag alone. Both tag drawables are sized
            // by dp_28 and dp_16.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Audio_NoImage_Title.setText(TextViewUtils.showTopTagImage(context, R.mipmap.news_top, R.mipmap.audio_tag_icon,  R.dimen.dp_28,R.dimen.dp_16, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Audio_NoImage_Title.setText(TextViewUtils.showTagImage(context, R.mipmap.audio_tag_icon,R.dimen.dp_28,R.dimen.dp_16, bean.getWebSrcTitle()));
            }

            /** 阅读量 **/
            setReadingVolumeText(ScriptStyle_Audio_NoImage_readingVolume, ScriptStyle_Audio_NoImage_readingVolume_img, bean);


            // Zero means no creation time, so the view is hidden; otherwise the long is turned
            // into a string for MyTimeUtil.getStandardDate.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_Audio_NoImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                ScriptStyle_Audio_NoImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_NoImage_time.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty is true for both null and "", so either one hides the source.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                // Sources over 16 characters are cut to their first 16 plus "...", so a
                // 20-character source shows as 19 characters; one of exactly 16 shows unchanged.
                if (bean.getWebSrcSource().length() > 16) {
                    ScriptStyle_Audio_NoImage_source.setText(bean.getWebSrcSource().substring(0, 16) + "...");
                } else {
                    ScriptStyle_Audio_NoImage_source.setText(bean.getWebSrcSource());
                }
                ScriptStyle_Audio_NoImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_NoImage_source.setVisibility(View.GONE);
            }
        }

    }
}
