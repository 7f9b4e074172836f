/*
 * Fills a list item that has a cover picture, title, reading volume, time and source from one
 * ScriptsBean. The constructor caches the child views once and setData writes to them. setData
 * picks a cover URL, chooses the title form from the pinned flag, hands reading volume and clicks
 * to inherited helpers, and hides the time and source views when the bean has nothing for them.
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

public class ScriptStyle_BroadCast_BigImage extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private ImageView ScriptStyle_BroadCast_BigImage_Pic;
    private TextView ScriptStyle_BroadCast_BigImage_Title;
    private TextView ScriptStyle_BroadCast_BigImage_time;
    private TextView ScriptStyle_BroadCast_BigImage_source;
    private TextView readingVolume;
    private ImageView readingVolume_img;
    private boolean isSelect=false;

    /**
     * The itemView must contain every id looked up here, including the selection image kept in the
     * inherited ScriptStyle_Select_Pic, which setData in this class never changes.
     */
    public ScriptStyle_BroadCast_BigImage(Context context,View itemView) {
        super(context,itemView);
        this.itemView=itemView;
        this.context=context;
        ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_BroadCast_BigImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_BroadCast_BigImage_Pic);
        ScriptStyle_BroadCast_BigImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_BigImage_Title);
        ScriptStyle_BroadCast_BigImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_BigImage_time);
        ScriptStyle_BroadCast_BigImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_BigImage_source);
        readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_BroadCast_BigImage_readingVolume);
        readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_BroadCast_BigImage_readingVolume_img);
    }

    /**
     * A null argument or one that is not a ScriptsBean returns at once and leaves every view as it
     * was; otherwise each part is filled independently and setViewClick runs last.
     */
    @Override
    public <T> void setData(T bean) {
        if(bean==null||!(bean instanceof ScriptsBean)){
            return;
        }
        ScriptsBean curr_bean= (ScriptsBean) bean;
        String imageUrl;
        //封面
        if (!TextUtils.isEmpty(curr_bean.getWebConePath())) {
            imageUrl = (PathUtils.getFileUrl(curr_bean.getWebConePath()));
        } else {
            imageUrl = UrlConstant.FILE_BASE_URL + curr_bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
        }
        // perch_pic_small is the placeholder, and dp_4 converted to pixels is the radius argument.
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_BroadCast_BigImage_Pic, imageUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        //标题
        if("1".equals(curr_bean.getWebPubTop())){
            ScriptStyle_BroadCast_BigImage_Title.setText(TextViewUtils.showTopImage(context,curr_bean.getWebSrcTitle()));
        }else{
            ScriptStyle_BroadCast_BigImage_Title.setText(curr_bean.getWebSrcTitle());
        }
        //阅读量
        setReadingVolumeText(readingVolume,readingVolume_img,curr_bean);
        //时间
        if(curr_bean.getCreateTime()!=0){
            ScriptStyle_BroadCast_BigImage_time.setText(MyTimeUtil.getStandardDate(curr_bean.getCreateTime() + ""));
            ScriptStyle_BroadCast_BigImage_time.setVisibility(View.VISIBLE);
        }else{
            ScriptStyle_BroadCast_BigImage_time.setVisibility(View.GONE);
        }

        //来源
        if (!TextUtils.isEmpty(curr_bean.getWebSrcSource())) {
            ScriptStyle_BroadCast_BigImage_source.setText(curr_bean.getWebSrcSource());
            ScriptStyle_BroadCast_BigImage_source.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(curr_bean.getWebSrcAuthor())) {
            ScriptStyle_BroadCast_BigImage_source.setText(curr_bean.getWebSrcAuthor());
            ScriptStyle_BroadCast_BigImage_source.setVisibility(View.VISIBLE);
        } else {
            ScriptStyle_BroadCast_BigImage_source.setVisibility(View.GONE);
        }

        setViewClick(curr_bean);
    }

}
