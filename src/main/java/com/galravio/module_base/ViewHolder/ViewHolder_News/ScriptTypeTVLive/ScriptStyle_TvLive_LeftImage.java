/*
 * Binds a TV-live news item into a left-image row that can also work as a selectable entry.
 * setData first checks the item's select state. In that state a check icon shows whether the item
 * is picked, and the normal click handling is skipped. Otherwise the icon is hidden, the listener
 * is cleared, and setViewClick attaches the item's own handling. In both states the cover, title,
 * reading volume, time and source are then filled the same way.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeTVLive;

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

public class ScriptStyle_TvLive_LeftImage extends BaseScriptStyleHolder {
    private Context context;
    private ImageView ScriptStyle_TvLive_LeftImage_Pic;
    private TextView ScriptStyle_TvLive_LeftImage_Title;
    private final TextView ScriptStyle_TvLive_LeftImage_source;
    private final TextView ScriptStyle_TvLive_LeftImage_time;
    private final TextView ScriptStyle_TvLive_LeftImage_readingVolume;
    private final ImageView ScriptStyle_TvLive_LeftImage_readingVolume_img;
    private ImageView ScriptStyle_TvLive_Sign;
    public View itemView;
    /**
     * Holds the bound item's picked flag. It is rewritten on each bind that is in select state and
     * left unchanged otherwise.
     */
    private boolean isSelect = false;

    public ScriptStyle_TvLive_LeftImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // The select icon field is inherited rather than declared here. It must be looked up
        // before any bind, because setData uses it in both branches.
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_TvLive_LeftImage_Pic = itemView.findViewById(R.id.ScriptStyle_TvLive_LeftImage_Pic);
        ScriptStyle_TvLive_LeftImage_Title =itemView.findViewById(R.id.ScriptStyle_TvLive_LeftImage_Title);
        ScriptStyle_TvLive_Sign = itemView.findViewById(R.id.ScriptStyle_TvLive_Sign);
        ScriptStyle_TvLive_Sign.setImageResource(AppResource.AppMipmap.ScriptStyle_TvLive_Sign);
        ScriptStyle_TvLive_LeftImage_source = itemView.findViewById(R.id.ScriptStyle_TvLive_LeftImage_source);
        ScriptStyle_TvLive_LeftImage_time = itemView.findViewById(R.id.ScriptStyle_TvLive_LeftImage_time);
        ScriptStyle_TvLive_LeftImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_TvLive_LeftImage_readingVolume);
        ScriptStyle_TvLive_LeftImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_TvLive_LeftImage_readingVolume_img);

    }

    @Override
    public <T> void setData(T data) {
        if (data != null) {
            if (data instanceof ScriptsBean) {
                ScriptsBean scriptsBean = (ScriptsBean) data;
                // In select state the icon is always made visible, and its image follows
                // isSelect(): a picked item gets item_select, an unpicked one item_un_select.
                if (scriptsBean.isSelectState()) {
                    ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                    isSelect = scriptsBean.isSelect();
                    if (isSelect) {
                        ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                    } else {
                        ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                    }
                } else {
                    ScriptStyle_Select_Pic.setVisibility(View.GONE);
                    // The order matters here: the old listener is dropped first, then setViewClick
                    // sets up this item's handling on a clean view.
                    itemView.setOnClickListener(null);//防止ＩＴＥＭ已经是另一种状态了　
                    setViewClick(scriptsBean);
                }
                String image_url = "";
                // The cover URL has three cases. A path that already starts with http is used
                // unchanged. Any other non-empty path goes through PathUtils. An empty or null
                // path falls back to the cover id between FILE_BASE_URL and TYPE_TRANSCODE, so id
                // 7 gives FILE_BASE_URL + "7" + TYPE_TRANSCODE.
                if (!TextUtils.isEmpty(scriptsBean.getWebConePath()) && ((scriptsBean.getWebConePath().startsWith("http")) || scriptsBean.getWebConePath().startsWith("https"))) {
                    image_url = scriptsBean.getWebConePath();
                } else if (!TextUtils.isEmpty(scriptsBean.getWebConePath())) {
                    image_url = PathUtils.getFileUrl(scriptsBean.getWebConePath());
                }else {
                    image_url = UrlConstant.FILE_BASE_URL + scriptsBean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }

                // The placeholder shows while loading, with corners rounded by the dp_4 dimension
                // in pixels.
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_TvLive_LeftImage_Pic,
                        image_url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                // The literal-first comparison is null-safe. Only "1" prefixes the top marker to
                // the title.
                if ("1".equals(scriptsBean.getWebPubTop())) {
                    ScriptStyle_TvLive_LeftImage_Title.setText(TextViewUtils.showTopImage(context,scriptsBean.getWebSrcTitle()));
                } else {
                    ScriptStyle_TvLive_LeftImage_Title.setText(scriptsBean.getWebSrcTitle());
                }
                setReadingVolumeText(ScriptStyle_TvLive_LeftImage_readingVolume, ScriptStyle_TvLive_LeftImage_readingVolume_img,scriptsBean);
                //设置热度、分享数

                if (scriptsBean.getCreateTime() != 0L) {
                    // Zero stands for no create time and hides the row. Otherwise the long is
                    // turned into text (1234 becomes "1234") for formatting.
                    ScriptStyle_TvLive_LeftImage_time.setText(MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
                    ScriptStyle_TvLive_LeftImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TvLive_LeftImage_time.setVisibility(View.GONE);
                }
                // Source is shown first. If it is empty, a non-empty author is shown. If both are
                // empty, the row is hidden so a recycled view shows no stale text.
                if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {
                    ScriptStyle_TvLive_LeftImage_source.setText(scriptsBean.getWebSrcSource());
                    ScriptStyle_TvLive_LeftImage_source.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(scriptsBean.getWebSrcAuthor())) {
                    ScriptStyle_TvLive_LeftImage_source.setText(scriptsBean.getWebSrcAuthor());
                    ScriptStyle_TvLive_LeftImage_source.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TvLive_LeftImage_source.setVisibility(View.GONE);
                }
            }
        }
    }


}
