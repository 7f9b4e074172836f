/*
 * Binds one ScriptsBean as an audio recommendation row with a cover image, a title, a reading
 * volume figure, a formatted creation time and a shortened source name. Click handling and the
 * reading volume text come from BaseScriptStyleHolder methods. Click handling is wired only for
 * items not in the selected state. The time and source views are hidden when their values are
 * empty, so a recycled row does not keep them from a previous bind.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class Holder_PlayAudio_Recommend extends BaseScriptStyleHolder {

    private Context context;

    public View itemView;

    private ImageView ScriptStyle_Audio_LeftImage_Pic;


    private TextView ScriptStyle_Audio_LeftImage_Title;

    private TextView ScriptStyle_Audio_LeftImage_readingVolume;

    private TextView ScriptStyle_Audio_LeftImage_time;

    private TextView ScriptStyle_Audio_LeftImage_source;

    private ImageView ScriptStyle_Audio_LeftImage_readingVolume_img;
    public Holder_PlayAudio_Recommend(@NonNull Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;

        ScriptStyle_Audio_LeftImage_Pic = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_Pic);

        ScriptStyle_Audio_LeftImage_Title = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_Title);

        ScriptStyle_Audio_LeftImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_readingVolume);

        ScriptStyle_Audio_LeftImage_time = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_time);

        ScriptStyle_Audio_LeftImage_source = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_source);

        ScriptStyle_Audio_LeftImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_readingVolume_img);
    }

    public void setData(ScriptsBean data) {
        // A null item returns at once and leaves every view as the last bind left it.
        if (data == null || !(data instanceof ScriptsBean)) return;
        //是否不被选中
        if (!data.isSelectState()){
            // This runs only for an item that is not selected: the previous listener is cleared,
            // then setViewClick from the base class is called with this item. A selected item
            // keeps whatever listener the row already had.
            itemView.setOnClickListener(null);
            setViewClick(data);
        }

        // PathUtils turns the cover path into a full URL, and Glide loads it with a small
        // placeholder and a dp_4 corner radius.
        String fileUrl = PathUtils.getFileUrl(data.getWebConePath());
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Audio_LeftImage_Pic,fileUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        // A webPubTop of exactly "1" gets a title built by TextViewUtils.showTopImage; any other
        // value, null included, shows the plain title.
        if ("1".equals(data.getWebPubTop())) {
            ScriptStyle_Audio_LeftImage_Title.setText(TextViewUtils.showTopImage(context, data.getWebSrcTitle()));
        } else {
            ScriptStyle_Audio_LeftImage_Title.setText(data.getWebSrcTitle());
        }

        setReadingVolumeText(ScriptStyle_Audio_LeftImage_readingVolume, ScriptStyle_Audio_LeftImage_readingVolume_img, data);

        // A createTime of 0 hides the time view. Any other value is passed to
        // MyTimeUtil.getStandardDate as a decimal string.
        if (data.getCreateTime() != 0) {
            ScriptStyle_Audio_LeftImage_time.setText(MyTimeUtil.getStandardDate("" + data.getCreateTime()));
            ScriptStyle_Audio_LeftImage_time.setVisibility(View.VISIBLE);
        }else{
            ScriptStyle_Audio_LeftImage_time.setVisibility(View.GONE);
        }

        if (data.getWebSrcSource() != null && !"".equals(data.getWebSrcSource())) {
            // A source longer than 8 characters is cut to its first 6 plus "...". For example, a
            // 10-character source shows 6 characters and the ellipsis, while one of exactly 8
            // characters shows in full.
            if (data.getWebSrcSource().length() > 8) {
                ScriptStyle_Audio_LeftImage_source.setText(data.getWebSrcSource().substring(0, 6) + "...");
            } else {
                ScriptStyle_Audio_LeftImage_source.setText(data.getWebSrcSource());
            }
            ScriptStyle_Audio_LeftImage_source.setVisibility(View.VISIBLE);
        } else {
            ScriptStyle_Audio_LeftImage_source.setVisibility(View.GONE);
        }

    }
}
