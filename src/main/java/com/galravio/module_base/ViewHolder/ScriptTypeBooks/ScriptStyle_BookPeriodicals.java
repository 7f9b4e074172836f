/*
 * Binds a ScriptsBean into a periodical-style row: a selection icon, picture, title, summary,
 * reading volume, publish time, source, video marker and duration. setData runs top to bottom
 * through these blocks, and each reads one bean field and either fills or hides its view. The
 * blocks with an else branch reset a recycled row, and the others keep earlier values when their
 * condition fails. Selection mode decides whether the row gets the superclass click handling
 * through setViewClick. A global AppResource flag decides whether the reading volume is drawn.
 */
package com.galravio.module_base.ViewHolder.ScriptTypeBooks;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_BookPeriodicals extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private TextView ScriptStyle_bookPeriodicals_Title;
    private SimpleDraweeView ScriptStyle_bookPeriodicals_Pic;
    private TextView ScriptStyle_bookPeriodicals_News;
    private TextView ScriptStyle_bookPeriodicals_readingVolume;
    private ImageView ScriptStyle_bookPeriodicals_readingVolume_img;
    private TextView ScriptStyle_bookPeriodicals_time;
    private TextView ScriptStyle_bookPeriodicals_source;
    /**
     * Holds the last selection state read from the bean; only setData writes and reads it.
     */
    private boolean isSelect=false;
    private TextView videoTime;
    private final ImageView videoTag;


    public ScriptStyle_BookPeriodicals(Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context = context;
        // ScriptStyle_Select_Pic is not declared in this class, so it is an inherited field that
        // this constructor fills.
        ScriptStyle_Select_Pic=(ImageView)itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_bookPeriodicals_Pic=(SimpleDraweeView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_Pic);
        ScriptStyle_bookPeriodicals_Title=(TextView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_Title);
        ScriptStyle_bookPeriodicals_News=(TextView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_News);
        ScriptStyle_bookPeriodicals_readingVolume=(TextView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_readingVolume);
        ScriptStyle_bookPeriodicals_time=(TextView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_time);
        ScriptStyle_bookPeriodicals_source=(TextView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_source);
        ScriptStyle_bookPeriodicals_readingVolume_img=(ImageView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_readingVolume_img);
        videoTime = (TextView)itemView.findViewById(R.id.ScriptStyle_bookPeriodicals_video_time);

        // Assigned once here, as the final modifier requires.
        videoTag = (ImageView)itemView.findViewById(R.id.videoTag);

    }

    @Override
    public <T> void setData(T data) {
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;
            // In selection mode the icon shows item_select or item_un_select according to
            // bean.isSelect(), and this method sets no click handling. Outside selection mode the
            // icon is hidden, the old listener is cleared and setViewClick attaches the bean's
            // handling.
            if(bean.isSelectState()){
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect=bean.isSelect();
                if(isSelect){
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                }else{
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            }else{
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                itemView.setOnClickListener(null);
                setViewClick(bean);
            }

            /*--------------------------图片--------------------------------*/
            try{
                // There are three levels of fallback. If the load throws, it is retried with an
                // empty first argument and the same URL. If building the URL itself throws, the
                // call gets an empty string and the literal "null" instead, so the view still
                // receives a load request with the perch_pic_small placeholder.
                String ImgUrl = PathUtils.getFileUrl(bean.getWebConePath());
                try {
                    FrescoUtils.setFrescoImg(ScriptStyle_bookPeriodicals_Pic, ImgUrl,ImgUrl, AppResource.AppMipmap.perch_pic_small);
                } catch (Exception e) {
                    FrescoUtils.setFrescoImg(ScriptStyle_bookPeriodicals_Pic, "",ImgUrl, AppResource.AppMipmap.perch_pic_small);
                }
            } catch (Exception e) {
                FrescoUtils.setFrescoImg(ScriptStyle_bookPeriodicals_Pic, "","null", AppResource.AppMipmap.perch_pic_small);
            }


            /*--------------------------文章标题--------------------------------*/
            if("1".equals(bean.getWebPubTop())){
                // A WebPubTop of "1" shows the title through TextViewUtils.showTopImage, and any
                // other value or null shows it as plain text.
                ScriptStyle_bookPeriodicals_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
            }else{
                ScriptStyle_bookPeriodicals_Title.setText(bean.getWebSrcTitle());
            }

            /*--------------------------摘要news--------------------------------*/
            ScriptStyle_bookPeriodicals_News.setText(bean.getWebSrcSummary());


            /*--------------------------阅读量--------------------------------*/
            if (AppResource.AppOther.videoPageView) {
                // When the flag is off, the volume text and its icon are left as the previous bind
                // set them.
                setReadingVolumeText(ScriptStyle_bookPeriodicals_readingVolume, ScriptStyle_bookPeriodicals_readingVolume_img, bean);
            }

            /*--------------------------文章发布时间--------------------------------*/
            if (bean.getCreateTime() != 0) {
                // A createTime of 0 counts as absent and hides the field; otherwise its decimal
                // string is formatted by MyTimeUtil.getStandardDate.
                ScriptStyle_bookPeriodicals_time.setVisibility(View.VISIBLE);
                ScriptStyle_bookPeriodicals_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
            } else {
                ScriptStyle_bookPeriodicals_time.setVisibility(View.GONE);
            }

            /*--------------------------文章发布来源--------------------------------*/
            if (bean.getWebSrcSource() != null && !"".equals(bean.getWebSrcSource())) {
                // A null or empty source string hides the view.
                ScriptStyle_bookPeriodicals_source.setText(bean.getWebSrcSource());
                ScriptStyle_bookPeriodicals_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_bookPeriodicals_source.setVisibility(View.GONE);
            }

            /*--------------------------视频--------------------------------*/

            if (bean.getWebSrcType() == ComponentStyle.SourceTypeVideo) {
                // The marker depends only on the source type, while the duration text below is
                // filled for any bean that has a duration.
                videoTag.setVisibility(View.VISIBLE);
            }else{
                videoTag.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(bean.getFileDuration())){
                // The parsed float is cast to long before it is multiplied, so the fraction is
                // dropped first: "12.7" becomes 12, then 12000, before DateUtil.timeConversion
                // formats it. A non-numeric duration throws NumberFormatException out of setData.
                videoTime.setText(DateUtil.timeConversion(Long.valueOf(((long)Float.parseFloat(bean.getFileDuration())*1000))));
            }else{
                // The text is cleared rather than hidden, so a recycled row does not keep another
                // item's duration.
                videoTime.setText("");
            }
        }
    }
}
