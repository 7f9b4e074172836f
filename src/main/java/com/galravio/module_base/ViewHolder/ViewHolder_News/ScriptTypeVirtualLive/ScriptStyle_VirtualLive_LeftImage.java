/*
 * Binds a ScriptsBean to a left-image list row that also has a selection mode driven by the bean.
 * setData first picks between two modes. In selection mode it shows a checked or unchecked icon
 * and wires no click. In normal mode it hides the icon, clears the row's click listener and calls
 * the inherited setViewClick. It then loads the picture from a path- or id-based URL, marks the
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

public class ScriptStyle_VirtualLive_LeftImage extends BaseScriptStyleHolder {
    /**
     * Copy of the bean's isSelect flag from the last bind in selection mode; normal-mode binds
     * leave it unchanged.
     */
    private boolean isSelect = false;
    private ImageView ScriptStyle_VirtualLive_LeftImage_Pic;
    private TextView ScriptStyle_VirtualLive_LeftImage_Title;
    private TextView ScriptStyle_VirtualLive_LeftImage_time;
    private TextView ScriptStyle_VirtualLive_LeftImage_source;
    private Context context;
    public View itemView;

    public ScriptStyle_VirtualLive_LeftImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);

        ScriptStyle_VirtualLive_LeftImage_Pic = itemView.findViewById(R.id.ScriptStyle_VirtualLive_LeftImage_Pic);

        ScriptStyle_VirtualLive_LeftImage_Title = itemView.findViewById(R.id.ScriptStyle_VirtualLive_LeftImage_Title);
        ScriptStyle_VirtualLive_LeftImage_time = itemView.findViewById(R.id.ScriptStyle_VirtualLive_LeftImage_time);
        ScriptStyle_VirtualLive_LeftImage_source = itemView.findViewById(R.id.ScriptStyle_VirtualLive_LeftImage_source);
    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean data skips binding, leaving every view as it was previously set.
        if (data != null && data instanceof ScriptsBean) {
            final ScriptsBean bean = (ScriptsBean) data;
            // In selection mode setViewClick is not called, so whatever listener itemView already
            // has stays in place.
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
                // Clearing first means a listener left on itemView by earlier binding does not
                // survive into normal mode unless setViewClick sets one again.
                itemView.setOnClickListener(null);
                setViewClick(bean);
            }

            String url = "";
            // A non-empty path wins; otherwise the URL is concatenated, e.g. id 42 yields
            // FILE_BASE_URL + "42" + TYPE_TRANSCODE.
            if (!TextUtils.isEmpty(bean.getWebConePath())) {
                url = PathUtils.getFileUrl(bean.getWebConePath());
            } else {
                url = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
            }
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_VirtualLive_LeftImage_Pic, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // With the constant first, a null pub-top value simply means not pinned.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_VirtualLive_LeftImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_VirtualLive_LeftImage_Title.setText(bean.getWebSrcTitle());
            }


            // 0 hides the time view; a value of 5 is passed to the formatter as "5". Both branches
            // set visibility so reused rows show no stale time.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_VirtualLive_LeftImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_VirtualLive_LeftImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_LeftImage_time.setVisibility(View.GONE);
            }

            // Source before author; the view is hidden only when both are empty or null.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_VirtualLive_LeftImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_VirtualLive_LeftImage_source.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                ScriptStyle_VirtualLive_LeftImage_source.setText(bean.getWebSrcAuthor());
                ScriptStyle_VirtualLive_LeftImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_LeftImage_source.setVisibility(View.GONE);
            }
        }

    }
}
