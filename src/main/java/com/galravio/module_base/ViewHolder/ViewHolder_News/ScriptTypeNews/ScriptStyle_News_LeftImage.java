/*
 * Binds one ScriptsBean to a list row that has a rounded picture, a title, a reading count, a time
 * and a source. The constructor looks up every child view once and hands the delete frame to the
 * base holder's leftSlideDeleteView, and setData then fills those views on each bind, so setData
 * relies on the constructor having run. The bean chooses between two modes: in select state the
 * row shows a selected or unselected mark; otherwise it hides the mark, clears the old item
 * listener and wires clicks through setViewClick. The picture URL is picked from three possible
 * sources, and the count, time and source views are shown or hidden according to the bean's
 * values.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeNews;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.BDVoiceHelper2;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 栏目稿件 左图 新闻稿
 */

public class ScriptStyle_News_LeftImage extends BaseScriptStyleHolder{
    public View itemView;
    private TextView ScriptStyle_News_LeftImage_Title;
    private TextView ScriptStyle_News_LeftImage_readingVolume;
    private TextView ScriptStyle_News_LeftImage_time;
    private TextView ScriptStyle_News_LeftImage_source;
    private ImageView ScriptStyle_News_LeftImage_dubao_img;
    private ImageView ScriptStyle_News_LeftImage_readingVolume_img;
    private Context context;

    private boolean isSpeakInited = false;
    private boolean isSpeaking = false;
    /**
     * Copied from the bean's isSelect on every bind in select state, and used here only to pick
     * which mark image is shown.
     */
    private boolean isSelect = false;
    private ImageView ScriptStyle_News_LeftImage_Pic;
    /**
     * Final because the constructor assigns it once and passes it to leftSlideDeleteView right
     * away.
     */
    private final FrameLayout fl_delete;

    public ScriptStyle_News_LeftImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // ScriptStyle_Select_Pic is a field inherited from the base holder; it is assigned here,
        // after super returns, so it is only ready once this constructor finishes.
        ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_News_LeftImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_LeftImage_Pic);
        ScriptStyle_News_LeftImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_News_LeftImage_Title);
        ScriptStyle_News_LeftImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_News_LeftImage_readingVolume);
        ScriptStyle_News_LeftImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_News_LeftImage_time);
        ScriptStyle_News_LeftImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_News_LeftImage_source);
        ScriptStyle_News_LeftImage_dubao_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_LeftImage_dubao_img);
        ScriptStyle_News_LeftImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_News_LeftImage_readingVolume_img);
        fl_delete = (FrameLayout) itemView.findViewById(R.id.fl_delete);
        leftSlideDeleteView(fl_delete);
    }

    @Override
    public <T>void setData(T data) {
        // Null data, or any type other than ScriptsBean, leaves every view as the previous bind
        // left it, so a reused row would keep its old content.
        if (data != null) {
            if (data instanceof ScriptsBean ) {
                ScriptsBean bean = (ScriptsBean) data;
                // 作为选择一个部件的稿件
                if (bean.isSelectState()) {
                    // In select state this method does not touch the item listener, so any
                    // listener the view already had stays in place.
                    ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                    isSelect = bean.isSelect();
                    if (isSelect) ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                    else ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                } else {
                    ScriptStyle_Select_Pic.setVisibility(View.GONE);
                    // Clears a listener left over from an earlier bind of this reused view before
                    // setViewClick receives the new bean.
                    itemView.setOnClickListener(null);
                    setViewClick(bean);
                }

                // 设置稿件图片
                String picUrl;
                // Picture source order: a non-empty path beginning with "http" is used unchanged;
                // any other non-empty path, such as a relative one, is expanded by
                // PathUtils.getFileUrl; a null or empty path falls back to FILE_BASE_URL + the
                // cone id + TYPE_TRANSCODE.
                if(!TextUtils.isEmpty(bean.getWebConePath()) && (bean.getWebConePath().startsWith("http")||bean.getWebConePath().startsWith("https"))){
                    //原图
                    picUrl = bean.getWebConePath();
                }else if(!TextUtils.isEmpty(bean.getWebConePath())){
                    //原图 拼接地址
                    picUrl = PathUtils.getFileUrl(bean.getWebConePath());
                }else {
                    //转码图
                    picUrl = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }
                // Passes the chosen URL to setRadiusImg together with the perch_pic_small resource
                // and the dp_4 dimension converted to pixels.
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_News_LeftImage_Pic, picUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

                // 设置稿件标题
                //置顶的图片显示
                if("1".equals(bean.getWebPubTop())){
                    // Because the test is "1".equals(...), a null top flag counts as not top; a
                    // top item gets its title through TextViewUtils.showTopImage instead of as
                    // plain text.
                    ScriptStyle_News_LeftImage_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
                }else {
                    ScriptStyle_News_LeftImage_Title.setText(bean.getWebSrcTitle());
                }

                // 设置稿件阅读量.如果WebSrcType==5则隐藏浏览量。
                if(bean.getWebSrcType()==ComponentStyle.SourceTypeExternalLinks){
                    // An external-link source hides the count view. The visibility is set before
                    // setReadingVolumeText runs, so any visibility change made inside that method
                    // takes effect over this one.
                    ScriptStyle_News_LeftImage_readingVolume.setVisibility(View.GONE);
                }else{
                    ScriptStyle_News_LeftImage_readingVolume.setVisibility(View.VISIBLE);
                }
                setReadingVolumeText(ScriptStyle_News_LeftImage_readingVolume,ScriptStyle_News_LeftImage_readingVolume_img,bean);
                // 设置稿件时间
                if(bean.getCreateTime()!=0){
                    ScriptStyle_News_LeftImage_time.setVisibility(View.VISIBLE);
                    // A create time of zero hides the time view; any other value is turned into
                    // its decimal string and passed to MyTimeUtil.getStandardDate.
                    ScriptStyle_News_LeftImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                }else{
                    ScriptStyle_News_LeftImage_time.setVisibility(View.GONE);
                }

                // 设置稿件来源
                if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                    // A source longer than 8 characters is cut to its first 6 plus "...": a
                    // 10-character source shows 6 characters and the ellipsis. A source of 8
                    // characters or fewer is shown whole, and a null or empty source hides the
                    // view.
                    if(bean.getWebSrcSource().length()>8){
                        ScriptStyle_News_LeftImage_source.setText(bean.getWebSrcSource().substring(0,6)+"...");
                    }else{
                        ScriptStyle_News_LeftImage_source.setText(bean.getWebSrcSource() + "");
                    }

                    ScriptStyle_News_LeftImage_source.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_News_LeftImage_source.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 播放稿件标题内容
     *
     * @param speakMsg 稿件标题内容
     */
    private void startSpeak(String speakMsg) {
        if (!isSpeakInited) {
            isSpeaking = true;
            isSpeakInited = true;
        } else {
            if (isSpeaking) {
                BDVoiceHelper2.pause();
                isSpeaking = false;
            } else {
                BDVoiceHelper2.resume();
                isSpeaking = true;
            }
        }
    }
}
