/*
 * Binds a ScriptsBean to an image-set list row with one cover picture, a title, an optional
 * reading count, the creation time, the source and a picture count. The constructor resolves every
 * child view once from itemView. setData then loads the cover through GlideUtils with a small
 * placeholder resource and the pixel value of dp_4, and fills the text views. Unlike the no-image
 * style, there is no selection mode: setViewClick is called on every bind with the current bean.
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
 * 图集 右侧图片样式
 */
public class ScriptStyle_Images_RightImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;


    private ImageView ScriptStyle_Images_RightImage_Pic;
    private TextView ScriptStyle_Images_RightImage_Title;
    private TextView ScriptStyle_Images_RightImage_readingVolume;
    private ImageView ScriptStyle_Images_RightImage_readingVolume_img;
    private TextView ScriptStyle_Images_RightImage_time;
    private TextView ScriptStyle_Images_RightImage_source;
    private final TextView ScriptStyle_Images_RightImage_num;


    public ScriptStyle_Images_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Images_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_Images_RightImage_Pic);
        ScriptStyle_Images_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_Images_RightImage_Title);
        ScriptStyle_Images_RightImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Images_RightImage_readingVolume);
        ScriptStyle_Images_RightImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Images_RightImage_readingVolume_img);
        ScriptStyle_Images_RightImage_time = itemView.findViewById(R.id.ScriptStyle_Images_RightImage_time);
        ScriptStyle_Images_RightImage_source = itemView.findViewById(R.id.ScriptStyle_Images_RightImage_source);
        ScriptStyle_Images_RightImage_num = itemView.findViewById(R.id.ScriptStyle_Images_RightImage_num);

    }


    @Override
    public <T> void setData(T t) {
        // Null, or any argument that is not a ScriptsBean, leaves the views unchanged.
        if (t != null && t instanceof ScriptsBean) {
            final ScriptsBean scriptsBean = (ScriptsBean) t;

            // Runs before any view is filled, on every valid bind, so it receives the bean being
            // bound now rather than one from an earlier call.
            setViewClick(scriptsBean);

            //封面图片
            String imagePath = PathUtils.getFileUrl(scriptsBean.getWebConePath());
            // PathUtils.getFileUrl converts the bean's first cover path. perch_pic_small and the
            // dp_4 dimension, converted to pixels, go to setRadiusImg along with it.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_RightImage_Pic, imagePath, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
            // Only the exact string "1" marks the item as top. A null flag takes the plain-title
            // branch without throwing, because the constant is the receiver of equals.
            if ("1".equals(scriptsBean.getWebPubTop())) {
                ScriptStyle_Images_RightImage_Title.setText(TextViewUtils.showTopImage(context, scriptsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_RightImage_Title.setText(scriptsBean.getWebSrcTitle());
            }
            // This global switch controls reading counts on image-set rows; when it is false, both
            // the count and its icon are hidden.
            if (AppResource.AppOther.atlasPageView) {
                setReadingVolumeText(ScriptStyle_Images_RightImage_readingVolume, ScriptStyle_Images_RightImage_readingVolume_img, scriptsBean);
            } else {
                ScriptStyle_Images_RightImage_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_RightImage_readingVolume.setVisibility(View.GONE);
            }
            if (scriptsBean.getCreateTime() != 0) {  //当时间数据不等于0的时候才显示
                // Concatenation turns the numeric time into its decimal text before MyTimeUtil
                // formats it. VISIBLE is set again so a view hidden by an earlier bind reappears.
                ScriptStyle_Images_RightImage_time.setText(MyTimeUtil.getStandardDate("" + scriptsBean.getCreateTime()));
                ScriptStyle_Images_RightImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_RightImage_time.setVisibility(View.GONE);
            }
            // A null or zero-length source hides the view instead.
            if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {   //设置来源
                ScriptStyle_Images_RightImage_source.setText(scriptsBean.getWebSrcSource());
                ScriptStyle_Images_RightImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_RightImage_source.setVisibility(View.GONE);
            }

            int filesCount = scriptsBean.getFilesCount();        //图集总个数
            // The count is shown even when it is zero; for example, 5 gives the text "5图". This
            // view's visibility is never changed here.
            ScriptStyle_Images_RightImage_num.setText(filesCount + "图");

        }

    }
}
