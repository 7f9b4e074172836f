/*
 * Binds a ScriptsBean to a left-image news row that can also serve as a selectable item. The
 * constructor caches the child views, including the inherited ScriptStyle_Select_Pic. setData
 * picks one of two modes from the bean's isSelectState. In selection mode it shows a checked or
 * unchecked marker. Otherwise it hides the marker, clears the item's click listener and hands the
 * bean to the inherited setViewClick. After that it fills the same fields as the other
 * traffic-live rows: cover, title, reading count, time and source.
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

public class ScriptStyle_TrafficLive_LeftImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    /**
     * Copy of the select flag from the bean last bound in selection mode. Binding a bean outside
     * that mode does not reset it.
     */
    private boolean isSelect=false;
    private ImageView ScriptStyle_TrafficLive_LeftImage_Pic;
    private TextView ScriptStyle_TrafficLive_LeftImage_Title;
    private TextView ScriptStyle_TrafficLive_LeftImage_source;
    private TextView ScriptStyle_TrafficLive_LeftImage_time;
    private TextView ScriptStyle_TrafficLive_LeftImage_readingVolume;
    private ImageView ScriptStyle_TrafficLive_LeftImage_readingVolume_img;


    public ScriptStyle_TrafficLive_LeftImage(final Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context = context;

        // ScriptStyle_Select_Pic is not declared in this class, so this holder's layout must
        // contain that id as well as the left-image ones.
        ScriptStyle_Select_Pic = (ImageView) this.itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_TrafficLive_LeftImage_Pic = (ImageView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_LeftImage_Pic);
        ScriptStyle_TrafficLive_LeftImage_Title = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_LeftImage_Title);
        ScriptStyle_TrafficLive_LeftImage_source = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_LeftImage_source);
        ScriptStyle_TrafficLive_LeftImage_time = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_LeftImage_time);
        ScriptStyle_TrafficLive_LeftImage_readingVolume = (TextView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_LeftImage_readingVolume);
        ScriptStyle_TrafficLive_LeftImage_readingVolume_img = (ImageView) this.itemView.findViewById(R.id.ScriptStyle_TrafficLive_LeftImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T data) {
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;

            // In selection mode setData attaches no click handling of its own; only the marker
            // image changes, item_select when isSelect is true and item_un_select otherwise.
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
                // Any listener already set on the item view is removed before setViewClick is
                // called for this bean.
                itemView.setOnClickListener(null);
                setViewClick(bean);
            }


            // A cover path starting with "http" is used as is; this test also matches "https". Any
            // other non-empty path goes through PathUtils.getFileUrl. A null or empty path falls
            // back to FILE_BASE_URL plus the cover id plus TYPE_TRANSCODE.
            String url = "";
            if(!TextUtils.isEmpty(bean.getWebConePath()) && (bean.getWebConePath().startsWith("http") ||bean.getWebConePath().startsWith("https"))){
                url=bean.getWebConePath();
            }else{
                if(!TextUtils.isEmpty(bean.getWebConePath())){
                    url = PathUtils.getFileUrl(bean.getWebConePath());
                }else{
                    url = UrlConstant.FILE_BASE_URL + bean.getWebConeId()+ UrlConstant.TYPE_TRANSCODE;
                }
            }

            // perch_pic_small shows until the image loads, and the corners are rounded by the dp_4
            // dimension in pixels.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_TrafficLive_LeftImage_Pic, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Only the exact value "1" counts as pinned; a null flag safely takes the plain-title
            // branch.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_TrafficLive_LeftImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_TrafficLive_LeftImage_Title.setText(bean.getWebSrcTitle());
            }

            setReadingVolumeText(ScriptStyle_TrafficLive_LeftImage_readingVolume, ScriptStyle_TrafficLive_LeftImage_readingVolume_img, bean);

            // Zero means no timestamp and hides the label. Otherwise the long is passed as its
            // decimal string, so 42 becomes "42".
            if (bean.getCreateTime() != 0) {
                ScriptStyle_TrafficLive_LeftImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_TrafficLive_LeftImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_TrafficLive_LeftImage_time.setVisibility(View.GONE);
            }
            // The source is shown if non-empty, otherwise the author, otherwise nothing.
            // Visibility is set in each branch so a recycled row can't keep a stale state.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_TrafficLive_LeftImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_TrafficLive_LeftImage_source.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                ScriptStyle_TrafficLive_LeftImage_source.setText(bean.getWebSrcAuthor());
                ScriptStyle_TrafficLive_LeftImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_TrafficLive_LeftImage_source.setVisibility(View.GONE);
            }


        }
    }

}
