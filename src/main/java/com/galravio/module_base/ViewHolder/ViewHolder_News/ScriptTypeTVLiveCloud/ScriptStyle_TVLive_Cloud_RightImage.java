/*
 * Binds one ScriptsBean to a list item with the picture on the right, using the same selection
 * mode as the left-picture holder. In select state a check image shows the bean's selected flag
 * and no click listener is changed. Otherwise the check image is hidden, the listener on the item
 * view is cleared and setViewClick is called. After that, every binding fills the rounded picture,
 * title, reading volume, creation time and source or author. Null or non-ScriptsBean input leaves
 * the views unchanged.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLiveCloud;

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

public class ScriptStyle_TVLive_Cloud_RightImage extends BaseScriptStyleHolder {
    /**
     * Holds the bean's selected flag from the last binding made in select state; outside select
     * state it is left as it was.
     */
    private boolean isSelect = false;
    private ImageView ScriptStyle_TVLive_Cloud_RightImage_Pic;
    private TextView ScriptStyle_TVLive_Cloud_RightImage_Title;
    private TextView ScriptStyle_TVLive_Cloud_RightImage_time;
    private TextView ScriptStyle_TVLive_Cloud_RightImage_source;
    public View itemView;
    private Context context;
    private TextView readingVolume;
    private ImageView readingVolume_img;

    /**
     * Resolves the child views once; ScriptStyle_Select_Pic belongs to the base holder and must be
     * present in this layout, since setData uses it whether or not the bean is in select state.
     */
    public ScriptStyle_TVLive_Cloud_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);

        ScriptStyle_TVLive_Cloud_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_RightImage_Pic);
        ScriptStyle_TVLive_Cloud_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_RightImage_Title);
        ScriptStyle_TVLive_Cloud_RightImage_time = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_RightImage_time);
        ScriptStyle_TVLive_Cloud_RightImage_source = itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_RightImage_source);
        readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_RightImage_readingVolume);
        readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_TVLive_Cloud_RightImage_readingVolume_img);
    }

    @Override
    public <T> void setData(T data) {
        if (data != null) {
            if (data instanceof ScriptsBean) {
                ScriptsBean bean = (ScriptsBean) data;
                // In select state only the check image is updated, e.g. isSelectState true and
                // isSelect true shows item_select; the click setup in the else branch runs only
                // when select state is off.
                if (bean.isSelectState()) {
                    ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                    this.isSelect = bean.isSelect();
                    if (isSelect) {
                        ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                    } else {
                        ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                    }
                } else {
                    ScriptStyle_Select_Pic.setVisibility(View.GONE);
                    // Clears the listener first, so one left on the item view by an earlier
                    // binding stays only if setViewClick sets it again for this bean.
                    itemView.setOnClickListener(null);
                    setViewClick(bean);
                }
                String url;
                // TextUtils.isEmpty is true for both null and "", and either one picks the
                // id-based URL: FILE_BASE_URL, the id and TYPE_TRANSCODE concatenated, e.g. id 7
                // gives FILE_BASE_URL + "7" + TYPE_TRANSCODE. The Glide call below loads it with a
                // small placeholder and a dp_4 corner radius.
                if (!TextUtils.isEmpty(bean.getWebConePath())) {
                    url = PathUtils.getFileUrl(bean.getWebConePath());
                } else {
                    url = UrlConstant.FILE_BASE_URL + bean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }
                //设置图片
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_TVLive_Cloud_RightImage_Pic, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                //设置标题
                if ("1".equals(bean.getWebPubTop())) {
                    // Only a WebPubTop of exactly "1" routes the title through
                    // TextViewUtils.showTopImage; with the constant on the left, a null flag gives
                    // the plain title.
                    ScriptStyle_TVLive_Cloud_RightImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
                } else {
                    ScriptStyle_TVLive_Cloud_RightImage_Title.setText(bean.getWebSrcTitle());
                }
                //阅读数
                setReadingVolumeText(readingVolume, readingVolume_img, bean);
                //创建时间
                if (bean.getCreateTime() != 0) {
                    // A create time of 0 hides the time view; any other value becomes a string for
                    // MyTimeUtil.getStandardDate, and both branches set visibility.
                    ScriptStyle_TVLive_Cloud_RightImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                    ScriptStyle_TVLive_Cloud_RightImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TVLive_Cloud_RightImage_time.setVisibility(View.GONE);
                }
                // The source is preferred, the author is the fallback, and the line is hidden only
                // when both are null or empty.
                if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                    ScriptStyle_TVLive_Cloud_RightImage_source.setText(bean.getWebSrcSource());
                    ScriptStyle_TVLive_Cloud_RightImage_source.setVisibility(View.VISIBLE);
                } else {
                    if (!TextUtils.isEmpty(bean.getWebSrcAuthor())) {
                        ScriptStyle_TVLive_Cloud_RightImage_source.setText(bean.getWebSrcAuthor());
                        ScriptStyle_TVLive_Cloud_RightImage_source.setVisibility(View.VISIBLE);
                    } else {
                        ScriptStyle_TVLive_Cloud_RightImage_source.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
