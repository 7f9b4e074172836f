/*
 * Binds a ScriptsBean to a three-picture row, one picture on the left and two on the right,
 * together with a title, an optional reading count, a time, a source and a picture count. The
 * constructor finds all views once. setData hands clicks to setViewClick and then loads three
 * pictures from the bean's three path getters. The remaining text views are filled with both
 * visible and hidden branches, so rebinding replaces all earlier state.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 三图左一右二
 */

public class ScriptStyle_Images_LeftOneRightTwo extends BaseScriptStyleHolder {

    private TextView ScriptStyle_Images_LeftOneRightTwo_Title;
    private ImageView ScriptStyle_Images_LeftOneRightTwo_readingVolume_img;
    private TextView ScriptStyle_Images_LeftOneRightTwo_readingVolume;
    private ImageView ScriptStyle_Images_LeftOneRightTwo_Pic_01;
    private ImageView ScriptStyle_Images_LeftOneRightTwo_Pic_02;
    private ImageView ScriptStyle_Images_LeftOneRightTwo_Pic_03;

    private TextView ScriptStyle_Images_LeftOneRightTwo_time;
    private TextView ScriptStyle_Images_LeftOneRightTwo_source;
    /**
     * Not final here, though it is only assigned in the constructor.
     */
    private TextView ScriptStyle_Images_LeftOneRightTwo_num;
    public View itemView;
    private Context context;

    /**
     * Each cast assumes the layout holds these ids with these view types; a layout without the
     * three picture ids leaves those fields null.
     */
    public ScriptStyle_Images_LeftOneRightTwo(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;

        this.context = context;
        ScriptStyle_Images_LeftOneRightTwo_Pic_01 = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_Pic_01);
        ScriptStyle_Images_LeftOneRightTwo_Pic_02 = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_Pic_02);
        ScriptStyle_Images_LeftOneRightTwo_Pic_03 = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_Pic_03);
        ScriptStyle_Images_LeftOneRightTwo_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_Title);
        ScriptStyle_Images_LeftOneRightTwo_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_readingVolume);
        ScriptStyle_Images_LeftOneRightTwo_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_readingVolume_img);

        ScriptStyle_Images_LeftOneRightTwo_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_time);
        ScriptStyle_Images_LeftOneRightTwo_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_source);
        ScriptStyle_Images_LeftOneRightTwo_num = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftOneRightTwo_num);
    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean input skips the whole bind, so the views keep the previous
        // bean's content.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;
            //点击事件
            setViewClick(bean);

            // The three getters map in order to Pic_01, Pic_02 and Pic_03, and each is converted
            // separately by PathUtils.getFileUrl.
            String imageUrl_01 = PathUtils.getFileUrl(bean.getWebConePath());
            String imageUrl_02 = PathUtils.getFileUrl(bean.getWebCtwoPath());
            String imageUrl_03 = PathUtils.getFileUrl(bean.getWebCthrPath());
            // A load is requested for all three pictures on every bind, each with the same
            // perch_pic_small placeholder and dp_4 pixel value.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_LeftOneRightTwo_Pic_01, imageUrl_01,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_LeftOneRightTwo_Pic_02, imageUrl_02,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_LeftOneRightTwo_Pic_03, imageUrl_03,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));
            // A null or non-"1" top flag shows the plain title; "1" passes the title through
            // showTopImage.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Images_LeftOneRightTwo_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_LeftOneRightTwo_Title.setText(bean.getWebSrcTitle());
            }

            // With the global flag off, both reading views are hidden and setReadingVolumeText is
            // never reached.
            if(AppResource.AppOther.atlasPageView){
                setReadingVolumeText(ScriptStyle_Images_LeftOneRightTwo_readingVolume,ScriptStyle_Images_LeftOneRightTwo_readingVolume_img,bean);
            }else {
                ScriptStyle_Images_LeftOneRightTwo_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_LeftOneRightTwo_readingVolume.setVisibility(View.GONE);
            }

            // A time of 0 hides the view; any other value is appended to "" and then formatted by
            // MyTimeUtil.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_Images_LeftOneRightTwo_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                ScriptStyle_Images_LeftOneRightTwo_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_LeftOneRightTwo_time.setVisibility(View.GONE);
            }
            // Null and empty sources are both hidden by TextUtils.isEmpty.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_Images_LeftOneRightTwo_source.setText(bean.getWebSrcSource());
                ScriptStyle_Images_LeftOneRightTwo_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_LeftOneRightTwo_source.setVisibility(View.GONE);
            }
            // Written on every bind without a range check, so 0 files shows "0图" and 12 shows
            // "12图".
            ScriptStyle_Images_LeftOneRightTwo_num.setText(bean.getFilesCount() + "图");
        }
    }
}
