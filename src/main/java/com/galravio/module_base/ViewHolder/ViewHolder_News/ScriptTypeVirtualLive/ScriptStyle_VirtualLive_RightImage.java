/*
 * Binds a ScriptsBean to a right-image list row that also has a selection mode driven by the bean.
 * setData first chooses a mode. When the bean is in selection state, it shows a checked or
 * unchecked icon and adds no click handling. Otherwise it hides the icon, clears itemView's click
 * listener and calls the inherited setViewClick. It then loads the rounded picture, marks the
 * title for pinned beans, and shows time and source only when they are present; data that is not a
 * ScriptsBean is ignored.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVirtualLive;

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

public class ScriptStyle_VirtualLive_RightImage extends BaseScriptStyleHolder {
    /**
     * Holds the bean's isSelect value from the most recent selection-mode bind; normal-mode binds
     * do not touch it.
     */
    private boolean isSelect = false;
    private ImageView ScriptStyle_VirtualLive_RightImage_Pic;
    private TextView ScriptStyle_VirtualLive_RightImage_Title;
    private TextView ScriptStyle_VirtualLive_RightImage_time;
    private TextView ScriptStyle_VirtualLive_RightImage_source;
    private Context context;
    public View itemView;

    public ScriptStyle_VirtualLive_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);

        ScriptStyle_VirtualLive_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_VirtualLive_RightImage_Pic);

        ScriptStyle_VirtualLive_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_VirtualLive_RightImage_Title);
        ScriptStyle_VirtualLive_RightImage_time = itemView.findViewById(R.id.ScriptStyle_VirtualLive_RightImage_time);
        ScriptStyle_VirtualLive_RightImage_source = itemView.findViewById(R.id.ScriptStyle_VirtualLive_RightImage_source);
    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean data leaves every view exactly as the last bind left it.
        if (data != null && data instanceof ScriptsBean) {
            final ScriptsBean bean = (ScriptsBean) data;
            // In selection mode setViewClick is skipped, so itemView keeps any listener it already
            // had.
            if (bean.isSelectState()) {
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect = bean.isSelect();
                if (isSelect) {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                // Clearing before setViewClick ensures an earlier listener on itemView is gone
                // unless setViewClick installs a new one.
                itemView.setOnClickListener(null);
                setViewClick(bean);
            }

            String url = "";
            // A non-empty path is used through PathUtils.getFileUrl; otherwise e.g. id 42 gives
            // FILE_BASE_URL + "42" + TYPE_TRANSCODE.
            if (!TextUtils.isEmpty(bean.getWebConePath())) {
                url = PathUtils.getFileUrl(bean.getWebConePath());
            } else {
                url = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
            }
            // The radius is the dp_4 dimension resource in pixels; perch_pic_small is passed as
            // the fallback image resource.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_VirtualLive_RightImage_Pic, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Constant-first comparison means null counts as not pinned.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_VirtualLive_RightImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_VirtualLive_RightImage_Title.setText(bean.getWebSrcTitle());
            }


            // 0 hides the time view; any other value, e.g. 5, is passed as "5" to the formatter.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_VirtualLive_RightImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_VirtualLive_RightImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_RightImage_time.setVisibility(View.GONE);
            }

            // Source before author; the view is hidden only when both are empty or null, so a
            // reused row never shows an old source.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_VirtualLive_RightImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_VirtualLive_RightImage_source.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                ScriptStyle_VirtualLive_RightImage_source.setText(bean.getWebSrcAuthor());
                ScriptStyle_VirtualLive_RightImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_RightImage_source.setVisibility(View.GONE);
            }
        }

    }
}
