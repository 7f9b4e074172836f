/*
 * Binds a ScriptsBean into a minimal link item that has only a rounded cover image and a title.
 * The constructor looks up the two views once into final fields. setData hands the bean to the
 * inherited setViewClick and then fills both views. This layout has no time or source views.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_Link_TopImage extends BaseScriptStyleHolder{

    private Context context;
    private final ImageView scriptStyle_link_topImage_pic;
    private final TextView scriptStyle_link_topImage_title;

    /**
     * Both view fields are final and assigned only here, so the layout passed in must contain the
     * Pic and Title ids for setData to work.
     */
    public ScriptStyle_Link_TopImage(Context context, View itemView) {
        super(context,itemView);
        this.context = context;
        this.scriptStyle_link_topImage_pic = itemView.findViewById(R.id.ScriptStyle_Link_TopImage_Pic);
        this.scriptStyle_link_topImage_title = itemView.findViewById(R.id.ScriptStyle_Link_TopImage_Title);
    }

    @Override
    public <T> void setData(T object) {
        // Anything other than a non-null ScriptsBean returns early and changes no view.
        if (null == object || !(object instanceof ScriptsBean)) {
            return;
        }
        ScriptsBean bean = (ScriptsBean) object;
        setViewClick(bean);
        String ivPicPath = PathUtils.getFileUrl(bean.getWebConePath());
        GlideUtils.getInstance().setRadiusImg(context, scriptStyle_link_topImage_pic, ivPicPath,
                AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
        /**
         * 是否置顶
         */
        if ("1".equals(bean.getWebPubTop())) {
            // A pinned flag of exactly "1" decorates the title through showTopImage. A null or
            // different flag shows the title unchanged.
            scriptStyle_link_topImage_title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
        } else {
            scriptStyle_link_topImage_title.setText(bean.getWebSrcTitle());
        }
    }
}
