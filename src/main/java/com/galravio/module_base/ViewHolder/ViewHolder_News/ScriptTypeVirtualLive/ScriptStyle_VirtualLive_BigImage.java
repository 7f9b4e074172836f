/*
 * Binds a ScriptsBean to a large-image list row. The constructor looks up the picture, title, time
 * and source views once from itemView, and setData fills them each time a bean is bound. setData
 * builds the picture URL, marks the title when the bean is pinned, and hides the time and source
 * views when they have nothing to show. It then passes the bean to the inherited setViewClick.
 * Data of any other type is ignored.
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

public class ScriptStyle_VirtualLive_BigImage extends BaseScriptStyleHolder {
    private boolean isSelect = false;
    private ImageView ScriptStyle_VirtualLive_BigImage_Pic;
    private TextView ScriptStyle_VirtualLive_BigImage_Title;
    private TextView ScriptStyle_VirtualLive_BigImage_time;
    private TextView ScriptStyle_VirtualLive_BigImage_source;
    private Context context;
    public View itemView;

    public ScriptStyle_VirtualLive_BigImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // ScriptStyle_Select_Pic is an inherited field; it is looked up here, but this class never
        // changes its visibility or image.
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);

        ScriptStyle_VirtualLive_BigImage_Pic = itemView.findViewById(R.id.ScriptStyle_VirtualLive_BigImage_Pic);

        ScriptStyle_VirtualLive_BigImage_Title = itemView.findViewById(R.id.ScriptStyle_VirtualLive_BigImage_Title);
        ScriptStyle_VirtualLive_BigImage_time = itemView.findViewById(R.id.ScriptStyle_VirtualLive_BigImage_time);
        ScriptStyle_VirtualLive_BigImage_source = itemView.findViewById(R.id.ScriptStyle_VirtualLive_BigImage_source);
    }

    @Override
    public <T> void setData(T data) {
        // Null or non-ScriptsBean data skips all binding, so the views keep whatever an earlier
        // call set.
        if (data != null && data instanceof ScriptsBean) {
            final ScriptsBean bean = (ScriptsBean) data;

            String url = "";
            // A non-empty cone path wins and goes through PathUtils.getFileUrl; otherwise the URL
            // is built by concatenation, e.g. an empty path and id 42 give FILE_BASE_URL + "42" +
            // TYPE_TRANSCODE.
            if (!TextUtils.isEmpty(bean.getWebConePath())) {
                url = PathUtils.getFileUrl(bean.getWebConePath());
            } else {
                url = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
            }
            // The last argument is the dp_4 dimension resource converted to pixels, and
            // perch_pic_small is passed as the fallback image resource.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_VirtualLive_BigImage_Pic, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // Putting the constant first means a null pub-top value counts as not pinned instead
            // of throwing.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_VirtualLive_BigImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_VirtualLive_BigImage_Title.setText(bean.getWebSrcTitle());
            }


            // A create time of 0 hides the time view; any other value is turned into a string,
            // e.g. 5 becomes "5", before formatting. Visibility is set in both branches so a view
            // bound again keeps no state from an earlier bean.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_VirtualLive_BigImage_time.setText(MyTimeUtil.getStandardDate("" + bean.getCreateTime()));
                ScriptStyle_VirtualLive_BigImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_BigImage_time.setVisibility(View.GONE);
            }

            // Source takes priority over author; the view is hidden only when both are empty or
            // null.
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                ScriptStyle_VirtualLive_BigImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_VirtualLive_BigImage_source.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                ScriptStyle_VirtualLive_BigImage_source.setText(bean.getWebSrcAuthor());
                ScriptStyle_VirtualLive_BigImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_VirtualLive_BigImage_source.setVisibility(View.GONE);
            }
            setViewClick(bean);
        }


    }
}
