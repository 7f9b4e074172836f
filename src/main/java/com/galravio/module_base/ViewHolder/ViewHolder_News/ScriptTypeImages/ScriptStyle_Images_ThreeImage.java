/*
 * Binds a ScriptsBean to an image-set list row with three small cover pictures, a title, an
 * optional reading count, the creation time, the source and a picture count. The constructor
 * resolves every child view once from itemView. setData fills them in a fixed order: click
 * handling, the three covers, title, reading count, time, source, then count. Each ImageView gets
 * its own cover path from the bean, converted by PathUtils.getFileUrl and loaded through
 * GlideUtils with the same placeholder and dp_4 radius. There is no selection mode, and
 * setViewClick runs on every bind.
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
 * <p>
 * 图集三小图样式
 */
public class ScriptStyle_Images_ThreeImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;


    /**
     * Pictures 01 to 03 are paired in order with the bean's first, second and third cover paths.
     */
    private ImageView ScriptStyle_Images_ThreeImage_Pic_01;
    private ImageView ScriptStyle_Images_ThreeImage_Pic_02;
    private ImageView ScriptStyle_Images_ThreeImage_Pic_03;
    private TextView ScriptStyle_Images_ThreeImage_Title;
    private TextView ScriptStyle_Images_ThreeImage_readingVolume;
    private ImageView ScriptStyle_Images_ThreeImage_readingVolume_img;
    private TextView ScriptStyle_Images_ThreeImage_time;
    private TextView ScriptStyle_Images_ThreeImage_source;
    private final TextView ScriptStyle_Images_ThreeImage_num;


    public ScriptStyle_Images_ThreeImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Images_ThreeImage_Pic_01 = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_01);
        ScriptStyle_Images_ThreeImage_Pic_02 = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_02);
        ScriptStyle_Images_ThreeImage_Pic_03 = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Pic_03);
        ScriptStyle_Images_ThreeImage_Title = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_Title);
        ScriptStyle_Images_ThreeImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_readingVolume);
        ScriptStyle_Images_ThreeImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_readingVolume_img);
        ScriptStyle_Images_ThreeImage_time = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_time);
        ScriptStyle_Images_ThreeImage_source = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_source);
        ScriptStyle_Images_ThreeImage_num = itemView.findViewById(R.id.ScriptStyle_Images_ThreeImage_num);

    }


    @Override
    public <T> void setData(T t) {
        // Null, or any argument of another type, leaves the views as the previous bind set them.
        if (t != null && t instanceof ScriptsBean) {

            final ScriptsBean scriptsBean = (ScriptsBean) t;

            // Called first on every valid bind, with the bean being bound now.
            setViewClick(scriptsBean);

            //三张封面图片
            String imagePath01 = PathUtils.getFileUrl(scriptsBean.getWebConePath());
            String imagePath02 = PathUtils.getFileUrl(scriptsBean.getWebCtwoPath());
            String imagePath03 = PathUtils.getFileUrl(scriptsBean.getWebCthrPath());

            // All three loads pass the same placeholder resource and the dp_4 dimension converted
            // to pixels. The dimension is looked up again for each call rather than shared.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_ThreeImage_Pic_01, imagePath01, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_ThreeImage_Pic_02, imagePath02, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_ThreeImage_Pic_03, imagePath03, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Only the exact string "1" routes the title through showTopImage. A null flag falls
            // to plain text without throwing, because the constant is the receiver of equals.
            if ("1".equals(scriptsBean.getWebPubTop())) {
                ScriptStyle_Images_ThreeImage_Title.setText(TextViewUtils.showTopImage(context, scriptsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_ThreeImage_Title.setText(scriptsBean.getWebSrcTitle());
            }

            // When the global atlasPageView switch is off, both the reading count text and its
            // icon are hidden whatever the bean holds.
            if (AppResource.AppOther.atlasPageView) {
                setReadingVolumeText(ScriptStyle_Images_ThreeImage_readingVolume, ScriptStyle_Images_ThreeImage_readingVolume_img, scriptsBean);
            } else {
                ScriptStyle_Images_ThreeImage_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_ThreeImage_readingVolume.setVisibility(View.GONE);
            }
            if (scriptsBean.getCreateTime() != 0) {  //当时间数据不等于0的时候才显示
                // Concatenation gives MyTimeUtil the decimal text of the time.
                ScriptStyle_Images_ThreeImage_time.setText(MyTimeUtil.getStandardDate("" + scriptsBean.getCreateTime()));
                // Both branches set visibility, so a holder bound again shows or hides the time
                // according to the current bean rather than the previous one.
                ScriptStyle_Images_ThreeImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_ThreeImage_time.setVisibility(View.GONE);
            }
            // Null and zero-length sources both hide the view.
            if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {   //设置来源
                ScriptStyle_Images_ThreeImage_source.setText(scriptsBean.getWebSrcSource());
                ScriptStyle_Images_ThreeImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_ThreeImage_source.setVisibility(View.GONE);
            }

            int filesCount = scriptsBean.getFilesCount();        //图集总个数
            // The count is followed by the character 图 and shown even when it is zero; for
            // example, 12 gives "12图". This view's visibility is not changed here.
            ScriptStyle_Images_ThreeImage_num.setText(filesCount + "图");

        }

    }

}
