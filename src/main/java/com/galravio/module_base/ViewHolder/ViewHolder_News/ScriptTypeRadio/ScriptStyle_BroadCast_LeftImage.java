/*
 * Fills a list item with a cover, title, reading volume, time, source and selection marker from
 * one ScriptsBean. setData first chooses between selection mode and normal mode. In selection mode
 * the marker shows the bean's selected state. In normal mode the marker is hidden and click
 * handling goes to setViewClick. Cover, title, reading volume, time and source are then filled the
 * same way in both modes.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeRadio;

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

public class ScriptStyle_BroadCast_LeftImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private ImageView ScriptStyle_BroadCast_LeftImage_Pic;
    private TextView ScriptStyle_BroadCast_LeftImage_Title;
    private TextView ScriptStyle_BroadCast_LeftImage_time;
    private TextView ScriptStyle_BroadCast_LeftImage_source;
    private TextView readingVolume;
    private ImageView readingVolume_img;
    private boolean isSelect=false;

    /**
     * Caches each child view once; the layout must provide every id used here, and the selection
     * image goes into the inherited ScriptStyle_Select_Pic field.
     */
    public ScriptStyle_BroadCast_LeftImage(Context context,View itemView) {
        super(context,itemView);
        this.itemView=itemView;
        this.context=context;
        ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_BroadCast_LeftImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_BroadCast_LeftImage_Pic);
        ScriptStyle_BroadCast_LeftImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_LeftImage_Title);
        ScriptStyle_BroadCast_LeftImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_LeftImage_time);
        ScriptStyle_BroadCast_LeftImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_LeftImage_source);
        readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_LeftImage_readingVolume);
        readingVolume_img=(ImageView) itemView.findViewById(R.id.ScriptStyle_BroadCast_LeftImage_readingVolume_img);
    }

    /**
     * Returns without touching any view when the argument is null or not a ScriptsBean.
     */
    @Override
    public <T> void setData(T bean) {
        if(bean==null||!(bean instanceof ScriptsBean)){
            return;
        }
        ScriptsBean curr_bean= (ScriptsBean) bean;
        // In selection mode only the marker changes: item_select when isSelect is true,
        // item_un_select when false. The item view's listener is neither cleared nor set here, so
        // whatever was attached by an earlier bind remains.
        if (curr_bean.isSelectState()) {
            ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
            isSelect=curr_bean.isSelect();
            if (isSelect) {
                ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
            } else {
                ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
            }

        } else {
            ScriptStyle_Select_Pic.setVisibility(View.GONE);
            // Clearing the listener before setViewClick means a listener left from an earlier bind
            // does not carry over into normal mode.
            itemView.setOnClickListener(null);
            setViewClick(curr_bean);

        }

        String imageUrl;
        //封面
        if (!TextUtils.isEmpty(curr_bean.getWebConePath())&&
                (curr_bean.getWebConePath().startsWith("http") || curr_bean.getWebConePath().startsWith("https"))) {
            imageUrl=curr_bean.getWebConePath();
        }else if (!TextUtils.isEmpty(curr_bean.getWebConePath())) {
            imageUrl = (PathUtils.getFileUrl(curr_bean.getWebConePath()));
        } else {
            imageUrl = UrlConstant.FILE_BASE_URL + curr_bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
        }
        // perch_pic_small is the placeholder; the pixel value of dp_4 is the radius argument.
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_BroadCast_LeftImage_Pic, imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        //标题
        if("1".equals(curr_bean.getWebPubTop())){
            ScriptStyle_BroadCast_LeftImage_Title.setText(TextViewUtils.showTopImage(context,curr_bean.getWebSrcTitle()));
        }else{
            ScriptStyle_BroadCast_LeftImage_Title.setText(curr_bean.getWebSrcTitle());
        }
        //阅读量
        setReadingVolumeText(readingVolume,readingVolume_img,curr_bean);
        //时间
        if(curr_bean.getCreateTime()!=0){
            ScriptStyle_BroadCast_LeftImage_time.setText(MyTimeUtil.getStandardDate(curr_bean.getCreateTime() + ""));
            ScriptStyle_BroadCast_LeftImage_time.setVisibility(View.VISIBLE);
        }else{
            ScriptStyle_BroadCast_LeftImage_time.setVisibility(View.GONE);
        }

        //来源
        if (!TextUtils.isEmpty(curr_bean.getWebSrcSource())) {
            ScriptStyle_BroadCast_LeftImage_source.setText(curr_bean.getWebSrcSource());
            ScriptStyle_BroadCast_LeftImage_source.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(curr_bean.getWebSrcAuthor())) {
            ScriptStyle_BroadCast_LeftImage_source.setText(curr_bean.getWebSrcAuthor());
            ScriptStyle_BroadCast_LeftImage_source.setVisibility(View.VISIBLE);
        } else {
            ScriptStyle_BroadCast_LeftImage_source.setVisibility(View.GONE);
        }
    }
}
