/*
 * Binds one ScriptsBean into a link-style row with three rounded cover images side by side, a
 * title, an optional publish time and an optional source label. The constructor looks up all child
 * views once. setData checks the argument, hands the bean to the inherited setViewClick and loads
 * the three covers. It then sets the title, time and source, making each of them visible or hidden
 * explicitly, so a holder that is bound again does not keep the state from its previous bean.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink;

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

public class ScriptStyle_Link_ThreeImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private ImageView ScriptStyle_Link_ThreeImage_Pic_01;
    private ImageView ScriptStyle_Link_ThreeImage_Pic_02;
    private ImageView ScriptStyle_Link_ThreeImage_Pic_03;
    private TextView ScriptStyle_Link_ThreeImage_Title;
    private TextView ScriptStyle_Link_ThreeImage_readingVolume;
    private ImageView ScriptStyle_Link_ThreeImage_readingVolume_img;
    private TextView ScriptStyle_Link_ThreeImage_time;
    private TextView ScriptStyle_Link_ThreeImage_source;

    /**
     * Each field is filled by id from itemView. The three picture views, the title, the time and
     * the source are all used in setData, so the layout must provide those ids or the later calls
     * on them will fail.
     */
    public ScriptStyle_Link_ThreeImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Link_ThreeImage_Pic_01 = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_Pic_01);
        ScriptStyle_Link_ThreeImage_Pic_02 = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_Pic_02);
        ScriptStyle_Link_ThreeImage_Pic_03 = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_Pic_03);
        ScriptStyle_Link_ThreeImage_Title = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_Title);
        ScriptStyle_Link_ThreeImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_readingVolume);
        ScriptStyle_Link_ThreeImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_readingVolume_img);
        ScriptStyle_Link_ThreeImage_time = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_time);
        ScriptStyle_Link_ThreeImage_source = itemView.findViewById(R.id.ScriptStyle_Link_ThreeImage_source);
    }

    @Override
    public <T> void setData(T object) {
        // Input that is null or of any other type is silently dropped, and every view keeps its
        // previous contents.
        if (null == object || !(object instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean bean = (ScriptsBean) object;
        setViewClick(bean);
        // ivPicPath, ivPicPathTwo and ivPicPathThree hold the first, second and third cover paths,
        // in that order. They go to Pic_01, Pic_02 and Pic_03, so swapping them reorders the
        // images on screen.
        String ivPicPath = PathUtils.getFileUrl(bean.getWebConePath());
        String ivPicPathTwo = PathUtils.getFileUrl(bean.getWebCtwoPath());
        String ivPicPathThree = PathUtils.getFileUrl(bean.getWebCthrPath());
        // The three loads are separate calls that share the same placeholder and the same dp_4
        // radius. An empty second or third path does not stop the other images from being
        // requested.
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Link_ThreeImage_Pic_01, ivPicPath,
                AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Link_ThreeImage_Pic_02, ivPicPathTwo,
                AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Link_ThreeImage_Pic_03, ivPicPathThree,
                AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        /**
         * 是否置顶
         */
        if ("1".equals(bean.getWebPubTop())) {
            // Only the flag value "1" adds the top marker through showTopImage. Any other value,
            // including null, shows the raw title.
            ScriptStyle_Link_ThreeImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
        } else {
            ScriptStyle_Link_ThreeImage_Title.setText(bean.getWebSrcTitle());
        }
        // The time is shown only when both the global outerLinkCreateTime switch is on and
        // createTime is nonzero. If either test fails, the view is set to GONE, so it takes no
        // space in the row.
        if (AppResource.AppOther.outerLinkCreateTime) {
            if (bean.getCreateTime() != 0) {
                // The number is turned into a string by concatenating it with "" and then
                // formatted by getStandardDate.
                ScriptStyle_Link_ThreeImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_Link_ThreeImage_time.setVisibility(View.VISIBLE);
            } else {
                /**
                 * 接口中无时发布时间，进行隐藏
                 */
                ScriptStyle_Link_ThreeImage_time.setVisibility(View.GONE);
            }
        } else {
            ScriptStyle_Link_ThreeImage_time.setVisibility(View.GONE);
        }
        // A null or empty source hides the label. Otherwise the full text is shown, with no length
        // limit.
        if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
            ScriptStyle_Link_ThreeImage_source.setText(bean.getWebSrcSource());
            ScriptStyle_Link_ThreeImage_source.setVisibility(View.VISIBLE);
        } else {
            ScriptStyle_Link_ThreeImage_source.setVisibility(View.GONE);
        }
    }
}
