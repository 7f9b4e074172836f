/*
 * Binds one TV-live news item into a right-image row. The constructor resolves the child views and
 * sets the live sign icon once. setData fills cover, title, reading volume, time and source from a
 * ScriptsBean, after setViewClick has set up the row's click handling. Time and source are set
 * visible or hidden on every bind, so each item fully replaces the previous one's state.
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

public class ScriptStyle_TvLive_RightImage extends BaseScriptStyleHolder {
    private Context context;
    private ImageView ScriptStyle_TvLive_RightImage_Pic;
    private TextView ScriptStyle_TvLive_RightImage_Title;
    private TextView ScriptStyle_TvLive_RightImage_source;
    private TextView ScriptStyle_TvLive_RightImage_time;
    private TextView ScriptStyle_TvLive_RightImage_readingVolume;
    private ImageView ScriptStyle_TvLive_RightImage_readingVolume_img;
    private ImageView ScriptStyle_TvLive_Sign;
    public View itemView;

    /**
     * Views are looked up once here. The sign icon is fixed at construction because it does not
     * vary per item.
     */
    public ScriptStyle_TvLive_RightImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_TvLive_RightImage_Pic = itemView.findViewById(R.id.ScriptStyle_TvLive_RightImage_Pic);
        ScriptStyle_TvLive_RightImage_Title = itemView.findViewById(R.id.ScriptStyle_TvLive_RightImage_Title);
        ScriptStyle_TvLive_Sign = itemView.findViewById(R.id.ScriptStyle_TvLive_Sign);
        ScriptStyle_TvLive_Sign.setImageResource(AppResource.AppMipmap.ScriptStyle_TvLive_Sign);
        ScriptStyle_TvLive_RightImage_source = itemView.findViewById(R.id.ScriptStyle_TvLive_RightImage_source);
        ScriptStyle_TvLive_RightImage_time = itemView.findViewById(R.id.ScriptStyle_TvLive_RightImage_time);
        ScriptStyle_TvLive_RightImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_TvLive_RightImage_readingVolume);
        ScriptStyle_TvLive_RightImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_TvLive_RightImage_readingVolume_img);

    }

    @Override
    public <T> void setData(T data) {
        // When data is null or of another type, the method leaves every view as it was.
        if (data != null) {
            if (data instanceof ScriptsBean) {
                ScriptsBean scriptsBean = (ScriptsBean) data;
                setViewClick(scriptsBean);
                String image_url = "";
                // With a non-empty cover path, PathUtils builds the URL. An empty or null path
                // uses the cover id instead: id 42 gives FILE_BASE_URL + "42" + TYPE_TRANSCODE.
                if (!TextUtils.isEmpty(scriptsBean.getWebConePath())) {
                    image_url = PathUtils.getFileUrl(scriptsBean.getWebConePath());
                } else {
                    image_url = UrlConstant.FILE_BASE_URL + scriptsBean.getWebConeId() + UrlConstant.TYPE_TRANSCODE;
                }

                // The placeholder covers the load time, and the rounding radius is dp_4 converted
                // to pixels.
                GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_TvLive_RightImage_Pic,
                        image_url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(R.dimen.dp_4));
                // The literal-first equals never throws on a null flag. Only "1" adds the top
                // marker.
                if ("1".equals(scriptsBean.getWebPubTop())) {
                    ScriptStyle_TvLive_RightImage_Title.setText(TextViewUtils.showTopImage(context,scriptsBean.getWebSrcTitle()));
                } else {
                    ScriptStyle_TvLive_RightImage_Title.setText(scriptsBean.getWebSrcTitle());
                }

                setReadingVolumeText(ScriptStyle_TvLive_RightImage_readingVolume, ScriptStyle_TvLive_RightImage_readingVolume_img,scriptsBean);
                //设置热度、分享数

                if (scriptsBean.getCreateTime() != 0L) {
                    // A create time of zero hides the row. Any other value is converted to its
                    // decimal text, 1234 to "1234", then formatted.
                    ScriptStyle_TvLive_RightImage_time.setText(MyTimeUtil.getStandardDate(scriptsBean.getCreateTime() + ""));
                    ScriptStyle_TvLive_RightImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TvLive_RightImage_time.setVisibility(View.GONE);
                }
                // Source wins over author. With an empty source and author "X", "X" is shown; with
                // both empty, the row is hidden.
                if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {
                    ScriptStyle_TvLive_RightImage_source.setText(scriptsBean.getWebSrcSource());
                    ScriptStyle_TvLive_RightImage_source.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(scriptsBean.getWebSrcAuthor())) {
                    ScriptStyle_TvLive_RightImage_source.setText(scriptsBean.getWebSrcAuthor());
                    ScriptStyle_TvLive_RightImage_source.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_TvLive_RightImage_source.setVisibility(View.GONE);
                }
            }
        }
    }


}
