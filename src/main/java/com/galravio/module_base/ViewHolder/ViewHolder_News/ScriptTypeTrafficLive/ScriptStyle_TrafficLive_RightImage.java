/*
 * Binds a ScriptsBean to a right-image news row. The constructor caches the child views once, and
 * setData fills them on each bind. setData passes the bean to the inherited setViewClick, loads a
 * rounded cover and sets the title, with a top marker when pinned. It then delegates the reading
 * count to setReadingVolumeText and shows or hides the time and source labels according to the
 * bean's values.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTrafficLive;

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

public class ScriptStyle_TrafficLive_RightImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private ImageView ScriptStyle_TrafficLive_RightImage_Pic;
    private TextView ScriptStyle_TrafficLive_RightImage_Title;
    private TextView ScriptStyle_TrafficLive_RightImage_source;
    private TextView ScriptStyle_TrafficLive_RightImage_time;
    private TextView ScriptStyle_TrafficLive_RightImage_readingVolume;
    private ImageView ScriptStyle_TrafficLive_RightImage_readingVolume_img;


    /**
     * Lookups run once so binds reuse the same references. Each id must exist in the inflated
     * layout, since a null field makes the first setData call on that view fail.
     */
    public ScriptStyle_TrafficLive_RightImage(final Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context = context;

        ScriptStyle_TrafficLive_RightImage_Pic = (ImageView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_RightImage_Pic);
        ScriptStyle_TrafficLive_RightImage_Title = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_RightImage_Title);
        ScriptStyle_TrafficLive_RightImage_source = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_RightImage_source);
        ScriptStyle_TrafficLive_RightImage_time = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_RightImage_time);
        ScriptStyle_TrafficLive_RightImage_readingVolume = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_RightImage_readingVolume);
        ScriptStyle_TrafficLive_RightImage_readingVolume_img = (ImageView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_RightImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T data) {
        // Anything but a non-null ScriptsBean is ignored, so a recycled row keeps its previous
        // content.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;
            setViewClick(bean);


            // Any non-empty cover path goes through PathUtils.getFileUrl, even one that already
            // starts with "http", unlike the left-image row. A null or empty path becomes
            // FILE_BASE_URL, then the cover id, then TYPE_TRANSCODE.
            String url = "";
            if(!TextUtils.isEmpty(bean.getWebConePath())){
                url = PathUtils.getFileUrl(bean.getWebConePath());
            }else{
                url = UrlConstant.FILE_BASE_URL + bean.getWebConeId()+ UrlConstant.TYPE_TRANSCODE;
            }
            // perch_pic_small is the placeholder, and the corner radius is dp_4 converted to
            // pixels.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_TrafficLive_RightImage_Pic, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));


            // Only the exact string "1" selects the marked title; null or other values give the
            // plain title without throwing.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_TrafficLive_RightImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_TrafficLive_RightImage_Title.setText(bean.getWebSrcTitle());
            }

            setReadingVolumeText(ScriptStyle_TrafficLive_RightImage_readingVolume, ScriptStyle_TrafficLive_RightImage_readingVolume_img, bean);

            // Zero is treated as no time and hides the label. Other values go to
            // MyTimeUtil.getStandardDate as a decimal string, so 42 is passed as "42".
            if (bean.getCreateTime() != 0) {
                ScriptStyle_TrafficLive_RightImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_TrafficLive_RightImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_TrafficLive_RightImage_time.setVisibility(View.GONE);
            }
            // Shows the source if non-empty, else the author, else hides the label. For an empty
            // source and a non-empty author, the author appears. Visibility is reset in every
            // branch for recycled rows.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_TrafficLive_RightImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_TrafficLive_RightImage_source.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                ScriptStyle_TrafficLive_RightImage_source.setText(bean.getWebSrcAuthor());
                ScriptStyle_TrafficLive_RightImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_TrafficLive_RightImage_source.setVisibility(View.GONE);
            }


        }
    }
}
