/*
 * Binds one ScriptsBean to a picture-news row with a single large picture, a title, an optional
 * reading count, a publish time, a source and a picture count. The constructor looks up each child
 * view once from itemView and keeps it in a field. setData fills those fields on every bind, and
 * it hands click handling to the inherited setViewClick before anything else. Each optional view
 * is set to VISIBLE in one branch and GONE in the other, so a holder bound again never keeps a
 * visibility left over from an earlier bean.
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
 * 图片新闻--大图
 */

public class ScriptStyle_Images_BigImage extends BaseScriptStyleHolder {

    private TextView ScriptStyle_Images_BigImage_Title;
    private ImageView ScriptStyle_Images_BigImage_readingVolume_img;
    private TextView ScriptStyle_Images_BigImage_readingVolume;
    private ImageView ScriptStyle_Images_BigImage_Pic;

    private TextView ScriptStyle_Images_BigImage_time;
    private TextView ScriptStyle_Images_BigImage_source;
    /**
     * Final because it is assigned once in the constructor; only its text changes after that.
     */
    private final TextView ScriptStyle_Images_BigImage_num;
    public View itemView;
    private Context context;

    /**
     * Every findViewById result is cast without a check, so the layout passed in must contain
     * views with these ids and these types.
     */
    public ScriptStyle_Images_BigImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;

        this.context = context;
        ScriptStyle_Images_BigImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_Pic);
        ScriptStyle_Images_BigImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_Title);
        ScriptStyle_Images_BigImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_readingVolume);
        ScriptStyle_Images_BigImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_readingVolume_img);

        ScriptStyle_Images_BigImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_time);
        ScriptStyle_Images_BigImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_source);
        ScriptStyle_Images_BigImage_num = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_BigImage_num);
    }

    @Override
    public <T> void setData(T data) {
        // Null or any non-ScriptsBean input is ignored, and every view stays exactly as the
        // previous bind left it.
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;
            //点击事件
            setViewClick(bean);

            // Only the first path is used in this one-picture layout. The url goes to setRadiusImg
            // with the perch_pic_small resource and the pixel size of dp_4.
            String imageUrl = PathUtils.getFileUrl(bean.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_BigImage_Pic,
                    imageUrl,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));
            // Putting the literal first means a null top flag cannot throw. Only the exact string
            // "1" routes the title through TextViewUtils.showTopImage.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Images_BigImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_BigImage_Title.setText(bean.getWebSrcTitle());
            }

            // Global flag read on each bind; when it is off, the reading icon and the reading text
            // are hidden together.
            if(AppResource.AppOther.atlasPageView){
                setReadingVolumeText(ScriptStyle_Images_BigImage_readingVolume,ScriptStyle_Images_BigImage_readingVolume_img,bean);
            }else {
                ScriptStyle_Images_BigImage_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_BigImage_readingVolume.setVisibility(View.GONE);
            }

            // A time of 0 counts as missing and hides the view. Otherwise the long is turned into
            // its decimal string before it is formatted.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_Images_BigImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                ScriptStyle_Images_BigImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_BigImage_time.setVisibility(View.GONE);
            }
            // A null source and an empty source both hide the view.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_Images_BigImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_Images_BigImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_BigImage_source.setVisibility(View.GONE);
            }
            // Always written, even for zero: a count of 5 shows "5图" and a count of 0 shows "0图".
            ScriptStyle_Images_BigImage_num.setText(bean.getFilesCount() + "图");
        }
    }
}
