/*
 * Binds a ScriptsBean to an audio list row with a large cover picture. setData first attaches the
 * inherited click handling, then fills the cover, title, reading count, create time, source and
 * audio length from the bean. There is no select mode in this row, so setViewClick runs for every
 * bean bound.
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

public class ScriptStyle_Audio_BigImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private ImageView ScriptStyle_Audio_BigImage_Pic;
    private TextView ScriptStyle_Audio_BigImage_Title;
    private TextView ScriptStyle_Audio_BigImage_readingVolume;
    private TextView ScriptStyle_Audio_BigImage_time;
    private TextView ScriptStyle_Audio_BigImage_source;
    private ImageView ScriptStyle_Audio_BigImage_dubao_img;
    private ImageView ScriptStyle_Audio_BigImage_readingVolume_img;
    private final TextView time;


    /**
     * Looks up each child view once by id. The duration view is final because it is assigned only
     * here; the other views are plain fields filled the same way.
     */
    public ScriptStyle_Audio_BigImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Audio_BigImage_Pic = itemView.findViewById(R.id.ScriptStyle_Audio_BigImage_Pic);
        ScriptStyle_Audio_BigImage_Title = itemView.findViewById(R.id.ScriptStyle_Audio_BigImage_Title);
        ScriptStyle_Audio_BigImage_readingVolume =  itemView.findViewById(R.id.ScriptStyle_Audio_BigImage_readingVolume);
        ScriptStyle_Audio_BigImage_time = itemView.findViewById(R.id.ScriptStyle_Audio_BigImage_time);
        ScriptStyle_Audio_BigImage_source = itemView.findViewById(R.id.ScriptStyle_Audio_BigImage_source);
        ScriptStyle_Audio_BigImage_dubao_img = itemView.findViewById(R.id.ScriptStyle_Audio_BigImage_dubao_img);
        ScriptStyle_Audio_BigImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Audio_BigImage_readingVolume_img);
        time = itemView.findViewById(R.id.ScriptStyle_Video_BigImage_audio_time);

    }

    @Override
    public <T> void setData(T baseScriptsBean) {
        // Only a ScriptsBean is bound; any other argument leaves the row unchanged.
        if (baseScriptsBean != null && baseScriptsBean instanceof ScriptsBean){
            ScriptsBean scriptsBean = (ScriptsBean) baseScriptsBean;
            setViewClick(scriptsBean);

            // The cover path goes to PathUtils.getFileUrl without an empty check, so unlike the
            // event row there is no URL built from the cover id.
            String picStr = PathUtils.getFileUrl(scriptsBean.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Audio_BigImage_Pic, picStr,
                    AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance().getPX(R.dimen.dp_4));
            // Only the exact string "1" adds the top marker; a null flag takes the plain-title
            // branch without throwing.
            if ("1".equals(scriptsBean.getWebPubTop())) {
                ScriptStyle_Audio_BigImage_Title.setText(TextViewUtils.showTopImage(context,scriptsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_Audio_BigImage_Title.setText(scriptsBean.getWebSrcTitle());
            }
            //阅读量显示逻辑
            setReadingVolumeText(ScriptStyle_Audio_BigImage_readingVolume,ScriptStyle_Audio_BigImage_readingVolume_img,scriptsBean);
            // A zero create time hides the time view; otherwise the number is formatted as a
            // string by MyTimeUtil.getStandardDate.
            if (scriptsBean.getCreateTime() != 0) {
                ScriptStyle_Audio_BigImage_time.setVisibility(View.VISIBLE);
                ScriptStyle_Audio_BigImage_time.setText(MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
            } else {
                ScriptStyle_Audio_BigImage_time.setVisibility(View.GONE);
            }
            // Sources longer than 16 characters are cut to their first 16 plus an ellipsis, so 20
            // characters display as 19. A source of exactly 16 characters is shown whole.
            if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {
                if(scriptsBean.getWebSrcSource().length() > 16){
                    ScriptStyle_Audio_BigImage_source.setText(scriptsBean.getWebSrcSource().substring(0,16) + "...");
                }else{
                    ScriptStyle_Audio_BigImage_source.setText(scriptsBean.getWebSrcSource());
                }
                ScriptStyle_Audio_BigImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Audio_BigImage_source.setVisibility(View.GONE);
            }

            //音频长度显示逻辑（按整秒计算）
            if (!TextUtils.isEmpty(scriptsBean.getFileDuration())){

                // The cast binds before the multiplication, so the float is cut to whole seconds
                // first: "125.7" gives 125 and then 125000 ms. A non-numeric duration makes
                // Float.parseFloat throw NumberFormatException, which nothing here catches.
                float f = Float.parseFloat(scriptsBean.getFileDuration());
                time.setText(DateUtil.timeConversion((long) f * 1000L));
            } else {
                // An empty or null duration clears the text, so binding another bean never leaves
                // an old length behind.
                time.setText("");
            }
        }
    }
}
