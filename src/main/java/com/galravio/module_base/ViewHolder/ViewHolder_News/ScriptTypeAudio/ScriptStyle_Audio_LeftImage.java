/*
 * Binds a ScriptsBean to an audio list row with a small picture on the left and an optional select
 * mode. setData first sets either the inherited select icon or the click handling from the bean's
 * select-state flag. It then fills the cover, title, reading count, create time, a shortened
 * source and the audio length. The constructor must run before setData, as it finds every view
 * written there.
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

public class ScriptStyle_Audio_LeftImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private ImageView ScriptStyle_Audio_LeftImage_Pic;
    private TextView ScriptStyle_Audio_LeftImage_Title;
    private TextView ScriptStyle_Audio_LeftImage_readingVolume;
    private TextView ScriptStyle_Audio_LeftImage_time;
    private TextView ScriptStyle_Audio_LeftImage_source;
    private boolean isSpeakInited = false;
    private boolean isSpeaking = false;
    /**
     * Holds the bean's select flag, updated only while setData runs in select mode.
     */
    private boolean isSelect = false;
    private ImageView ScriptStyle_Audio_LeftImage_readingVolume_img;
    private final TextView time;

    /**
     * ScriptStyle_Select_Pic is the inherited field, looked up here from this row's layout
     * together with the row's own views.
     */
    public ScriptStyle_Audio_LeftImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_Audio_LeftImage_Pic = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_Pic);
        ScriptStyle_Audio_LeftImage_Title = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_Title);
        ScriptStyle_Audio_LeftImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_readingVolume);
        ScriptStyle_Audio_LeftImage_time = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_time);
        ScriptStyle_Audio_LeftImage_source = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_source);
        ScriptStyle_Audio_LeftImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Audio_LeftImage_readingVolume_img);
        time = itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_audio_time);
    }

    @Override
    public <T> void setData(T baseScriptsBean) {
        // Any argument that is not a ScriptsBean, including null, leaves the row unchanged.
        if (baseScriptsBean != null && baseScriptsBean instanceof ScriptsBean){
            ScriptsBean scriptsBean = (ScriptsBean) baseScriptsBean;
            // In select mode the icon shows the checked or unchecked image and the click listener
            // is not touched. Outside it the icon is hidden, the previous listener is cleared, and
            // setViewClick attaches handling for this bean.
            if (scriptsBean.isSelectState()){
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect = scriptsBean.isSelect();
                if (isSelect){
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                }else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            }else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                setViewClick(scriptsBean);
            }
            // The cover path is not checked for emptiness before PathUtils.getFileUrl builds the
            // URL.
            String picStr = PathUtils.getFileUrl(scriptsBean.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context,ScriptStyle_Audio_LeftImage_Pic,picStr, AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance().getPX(R.dimen.dp_4));
            if ("1".equals(scriptsBean.getWebPubTop())) {
                ScriptStyle_Audio_LeftImage_Title.setText(TextViewUtils.showTopImage(context,scriptsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_Audio_LeftImage_Title.setText(scriptsBean.getWebSrcTitle());
            }
            //阅读量显示逻辑
            setReadingVolumeText(ScriptStyle_Audio_LeftImage_readingVolume,ScriptStyle_Audio_LeftImage_readingVolume_img,scriptsBean);
            // A zero create time hides the time view; any other value is formatted from its
            // decimal string.
            if (scriptsBean.getCreateTime() != 0) {
                ScriptStyle_Audio_LeftImage_time.setText(MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
                ScriptStyle_Audio_LeftImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_LeftImage_time.setVisibility(View.GONE);
            }
            // Sources over 8 characters keep only their first 6 plus an ellipsis, so a 9-character
            // source displays as 9 characters (6 + "..."). An 8-character source is shown whole.
            if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {
                if(scriptsBean.getWebSrcSource().length() > 8){
                    ScriptStyle_Audio_LeftImage_source.setText(scriptsBean.getWebSrcSource().substring(0,6) + "...");
                }else{
                    ScriptStyle_Audio_LeftImage_source.setText(scriptsBean.getWebSrcSource());
                }
                ScriptStyle_Audio_LeftImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_LeftImage_source.setVisibility(View.GONE);
            }
            //音频长度显示逻辑（按整秒计算）
            if (!TextUtils.isEmpty(scriptsBean.getFileDuration())){

                // The float is cut to whole seconds before the multiplication: "59.9" gives 59 and
                // then 59000 ms for DateUtil.timeConversion. A non-numeric duration throws
                // NumberFormatException out of setData.
                float f = Float.parseFloat(scriptsBean.getFileDuration());
                time.setText(DateUtil.timeConversion((long) f * 1000L));
            } else {
                // An empty duration clears the text, so a row bound again shows no earlier length.
                time.setText("");
            }
        }
    }
}
