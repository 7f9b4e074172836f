/*
 * Binds a ScriptsBean to a list row with a cover on the left, the title, an optional reading
 * count, the creation time, the source, a duration label, and a selection icon used in a selection
 * mode. When the bean's isSelectState is true, the icon is shown, reflects isSelect, and
 * setViewClick is not called. Otherwise the icon is hidden, the row's click listener is cleared
 * and setViewClick receives the bean. The remaining views are filled the same way in both modes.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeVideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_Video_LeftImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;
    private ImageView ScriptStyle_Images_LeftImage_Pic;
    //标题
    private TextView ScriptStyle_Video_LeftImage_Title;
    //阅读量
    private TextView ScriptStyle_Video_LeftImage_readingVolume;
    //阅读量Img
    private ImageView ScriptStyle_Video_LeftImage_readingVolume_img;
    //文章时间
    private TextView ScriptStyle_Video_LeftImage_time;
    //文章来源
    private TextView ScriptStyle_Video_LeftImage_source;

    //左图
    private ImageView ScriptStyle_Video_LeftImage_Pic;
    //是否选中
    private boolean isSelect = false;

    private TextView videoTime;

    public ScriptStyle_Video_LeftImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // The selection-icon field is inherited and assigned here from the ScriptStyle_Select_Pic
        // id, so this layout must contain that view.
        this.ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        this.ScriptStyle_Video_LeftImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_Pic);
        this.ScriptStyle_Video_LeftImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_Title);
        this.ScriptStyle_Video_LeftImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_readingVolume);
        this.ScriptStyle_Video_LeftImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_time);
        this.ScriptStyle_Video_LeftImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_source);
        this.ScriptStyle_Video_LeftImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_readingVolume_img);

        videoTime = (TextView) itemView.findViewById(R.id.ScriptStyle_Video_LeftImage_video_time);
    }

    @Override
    public <T> void setData(T t) {
        if (t != null && t instanceof ScriptsBean) {
            ScriptsBean scripts = (ScriptsBean) t;
            // In selection mode the icon shows item_select when isSelect is true and
            // item_un_select otherwise, and the bean never reaches setViewClick in this branch.
            if (scripts.isSelectState()) {
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect = scripts.isSelect();
                if (isSelect) {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                // The old listener is dropped before setViewClick runs, so nothing attached during
                // an earlier binding of this recycled row carries into normal mode.
                itemView.setOnClickListener(null);
                setViewClick(scripts);
            }
            // The cover comes from the bean's cover path through PathUtils, with the
            // perch_pic_small placeholder and the dp_4 dimension in pixels.
            String url = PathUtils.getFileUrl(scripts.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Video_LeftImage_Pic, url,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));

            // A null getWebPubTop takes the plain-title branch because the literal is the receiver
            // of equals.
            if ("1".equals(scripts.getWebPubTop())) {
                ScriptStyle_Video_LeftImage_Title.setText(TextViewUtils
                        .showTopImage(context, scripts.getWebSrcTitle()));
            } else {
                ScriptStyle_Video_LeftImage_Title.setText(scripts.getWebSrcTitle());
            }
            // With the global videoPageView flag off, the reading-count text and icon are not
            // touched.
            if (AppResource.AppOther.videoPageView) {
                setReadingVolumeText(ScriptStyle_Video_LeftImage_readingVolume,
                        ScriptStyle_Video_LeftImage_readingVolume_img, scripts);
            }
            // A creation time of 0 hides the label; other values are concatenated into a string
            // before MyTimeUtil formats them.
            if (scripts.getCreateTime() != 0) {
                ScriptStyle_Video_LeftImage_time.setText(MyTimeUtil.getStandardDate(scripts.getCreateTime() + ""));
                ScriptStyle_Video_LeftImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_LeftImage_time.setVisibility(View.GONE);
            }

            // Both branches set visibility, so a recycled row never keeps a source view shown for
            // the previous item.
            if (!TextUtils.isEmpty(scripts.getWebSrcSource())) {
                ScriptStyle_Video_LeftImage_source.setText(scripts.getWebSrcSource());
                ScriptStyle_Video_LeftImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Video_LeftImage_source.setVisibility(View.GONE);
            }


            // Cleared first so a recycled row shows no stale duration when getFileDuration is
            // empty or under one second.
            videoTime.setText("");
            if (!TextUtils.isEmpty(scripts.getFileDuration())) {
                // Seconds as a float string, truncated: "0.9" becomes 0 and leaves the label
                // empty, while "65.2" becomes 65 and 65000 ms go to DateUtil.timeConversion; a
                // non-numeric string makes parseFloat throw.
                long time = (long) Float.parseFloat(scripts.getFileDuration());
                if (time > 0) {
                    videoTime.setText(DateUtil.timeConversion(time * 1000));
                }
            }

        }
    }


}
