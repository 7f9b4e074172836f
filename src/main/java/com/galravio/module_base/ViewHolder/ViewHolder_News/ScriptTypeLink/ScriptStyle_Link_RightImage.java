/*
 * Binds one ScriptsBean into a link-style row that shows a rounded cover image, a title, an
 * optional publish time and an optional source label. The constructor looks up the child views in
 * itemView once and stores them in fields. Each call to setData then reads the bean and sets every
 * view it uses, so a second bind on the same holder replaces what the first one showed. Click
 * handling goes to the inherited setViewClick before any view is filled.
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

public class ScriptStyle_Link_RightImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private ImageView ScriptStyle_Link_RightImage_Pic;
    private TextView ScriptStyle_Link_RightImage_Title;
    private TextView ScriptStyle_Link_RightImage_readingVolume;
    private ImageView ScriptStyle_Link_RightImage_readingVolume_img;
    private TextView ScriptStyle_Link_RightImage_time;
    private TextView ScriptStyle_Link_RightImage_source;

    /**
     * findViewById returns null when the inflated layout has no view with that id. setData later
     * calls the picture, title, time and source fields directly, so the layout must define those
     * four ids.
     */
    public ScriptStyle_Link_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Link_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_Pic);
        ScriptStyle_Link_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_Title);
        ScriptStyle_Link_RightImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_readingVolume);
        ScriptStyle_Link_RightImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_readingVolume_img);
        ScriptStyle_Link_RightImage_time = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_time);
        ScriptStyle_Link_RightImage_source = itemView.findViewById(R.id.ScriptStyle_Link_RightImage_source);
    }

    @Override
    public <T> void setData(T object) {
        // A null argument or one that is not a ScriptsBean is ignored, and the views keep whatever
        // an earlier bind put in them. The instanceof test alone would already reject null.
        if (null == object || !(object instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean bean = (ScriptsBean) object;
        setViewClick(bean);
        // Only the first cover path is used. It is converted by PathUtils.getFileUrl and loaded
        // with the small placeholder mipmap and a corner radius equal to the dp_4 dimension in
        // pixels.
        String ivPicPath = PathUtils.getFileUrl(bean.getWebConePath());
        GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Link_RightImage_Pic, ivPicPath,
                AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        /**
         * 是否置顶
         */
        if ("1".equals(bean.getWebPubTop())) {
            // The title goes through showTopImage only when the flag is exactly "1". Because the
            // constant comes first in the equals call, a null flag takes the plain branch instead
            // of throwing.
            ScriptStyle_Link_RightImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
        } else {
            ScriptStyle_Link_RightImage_Title.setText(bean.getWebSrcTitle());
        }
        // The app-wide outerLinkCreateTime switch is checked first. When it is off, the time view
        // is hidden whatever the bean holds. When it is on, a createTime of 0 also hides it.
        if (AppResource.AppOther.outerLinkCreateTime) {
            if (bean.getCreateTime() != 0) {
                // Concatenating with "" turns the numeric createTime into its decimal string,
                // which is what getStandardDate receives.
                ScriptStyle_Link_RightImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_Link_RightImage_time.setVisibility(View.VISIBLE);
            } else {
                /**
                 * 接口中无时发布时间，进行隐藏
                 */
                ScriptStyle_Link_RightImage_time.setVisibility(View.GONE);
            }
        } else {
            ScriptStyle_Link_RightImage_time.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" the same way, so either one hides the label. This
        // layout shows the full source text without truncation.
        if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
            ScriptStyle_Link_RightImage_source.setText(bean.getWebSrcSource());
            ScriptStyle_Link_RightImage_source.setVisibility(View.VISIBLE);
        } else {
            ScriptStyle_Link_RightImage_source.setVisibility(View.GONE);
        }
    }
}
