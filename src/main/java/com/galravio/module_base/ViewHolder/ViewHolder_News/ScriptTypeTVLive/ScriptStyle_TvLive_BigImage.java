/*
 * Binds one TV-live news item into a big-image row. The constructor looks up every child view once
 * and sets the fixed live sign icon. setData then fills those views from a ScriptsBean in this
 * order: click handling, cover image, title, reading volume, time and source. Each optional row is
 * set to shown or hidden on every bind, so nothing from a previous item stays on screen.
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

public class ScriptStyle_TvLive_BigImage extends BaseScriptStyleHolder {
    private Context context;
    private ImageView ScriptStyle_TvLive_BigImage_Pic;
    private TextView ScriptStyle_TvLive_BigImage_Title;
    private ImageView ScriptStyle_TvLive_Sign;
    private final TextView ScriptStyle_TVLive_source;
    private final TextView ScriptStyle_TVLive_time;
    private final TextView ScriptStyle_TVLive_readingVolume;
    private final ImageView ScriptStyle_TVLive_readingVolume_img;
    public View itemView;


    /**
     * Child views are looked up once here, not on each bind. The sign icon is set now because it
     * never depends on the item data.
     */
    public ScriptStyle_TvLive_BigImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_TvLive_BigImage_Pic = itemView.findViewById(R.id.ScriptStyle_TvLive_BigImage_Pic);
        ScriptStyle_TvLive_BigImage_Title =itemView.findViewById(R.id.ScriptStyle_TvLive_BigImage_Title);
        ScriptStyle_TvLive_Sign = itemView.findViewById(R.id.ScriptStyle_TvLive_Sign);
        ScriptStyle_TvLive_Sign.setImageResource(AppResource.AppMipmap.ScriptStyle_TvLive_Sign);
        ScriptStyle_TVLive_source = itemView.findViewById(R.id.ScriptStyle_TVLive_source);
        ScriptStyle_TVLive_time = itemView.findViewById(R.id.ScriptStyle_TVLive_time);
        ScriptStyle_TVLive_readingVolume = itemView.findViewById(R.id.ScriptStyle_TVLive_readingVolume);
        ScriptStyle_TVLive_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_TVLive_readingVolume_img);

    }

    @Override
    public <T> void setData(T data) {
        if (data != null) {
            if (data instanceof ScriptsBean) {
                ScriptsBean scriptsBean = (ScriptsBean) data;
                setViewClick(scriptsBean);
                String image_url = "";
                // A non-empty cover path is turned into a full URL by PathUtils. An empty or null
                // path falls back to the cover id: an id of 42 gives FILE_BASE_URL + "42" +
                // TYPE_TRANSCODE.
                if (!TextUtils.isEmpty(scriptsBean.getWebConePath())) {
                    image_url = PathUtils.getFileUrl(scriptsBean.getWebConePath());
                } else {
                    image_url = UrlConstant.FILE_BASE_URL + scriptsBean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }

                // The placeholder image shows while the cover loads. The corner radius is the dp_4
                // dimension converted to pixels.
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_TvLive_BigImage_Pic,
                        image_url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                // Putting the literal first keeps this null-safe. Only the exact value "1" adds
                // the top marker to the title; any other value, or null, shows the plain title.
                if ("1".equals(scriptsBean.getWebPubTop())) {
                    ScriptStyle_TvLive_BigImage_Title.setText(TextViewUtils.showTopImage(context,scriptsBean.getWebSrcTitle()));
                } else {
                    ScriptStyle_TvLive_BigImage_Title.setText(scriptsBean.getWebSrcTitle());
                }
                setReadingVolumeText(ScriptStyle_TVLive_readingVolume, ScriptStyle_TVLive_readingVolume_img,scriptsBean);
                //设置热度、分享数

                if (scriptsBean.getCreateTime() != 0L) {
                    // A create time of zero means no time and hides the row. Otherwise the long
                    // becomes its decimal text before formatting, so 1234 is passed as "1234".
                    ScriptStyle_TVLive_time.setText(MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
                    ScriptStyle_TVLive_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TVLive_time.setVisibility(View.GONE);
                }
                // Source takes priority over author. An empty source with author "X" shows "X",
                // and when both are empty the row is hidden.
                if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {
                    ScriptStyle_TVLive_source.setText(scriptsBean.getWebSrcSource());
                    ScriptStyle_TVLive_source.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(scriptsBean.getWebSrcAuthor())) {
                    ScriptStyle_TVLive_source.setText(scriptsBean.getWebSrcAuthor());
                    ScriptStyle_TVLive_source.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TVLive_source.setVisibility(View.GONE);
                }
            }
        }
    }


}
