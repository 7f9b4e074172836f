/*
 * Binds a ScriptsBean to a picture-news row with the picture on the left, and supports a selection
 * mode. When the bean reports a select state, a check image shows its isSelect flag, and this
 * method sets up no click handling. Otherwise the check image is hidden, the itemView listener is
 * cleared and setViewClick wires the click. The picture, title, reading count, time, source and
 * count are filled the same way in both modes.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages;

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
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * 图片新闻--左图
 */

public class ScriptStyle_Images_LeftImage extends BaseScriptStyleHolder {

    private TextView ScriptStyle_Images_LeftImage_Title;
    private ImageView ScriptStyle_Images_LeftImage_readingVolume_img;
    private TextView ScriptStyle_Images_LeftImage_readingVolume;
    private ImageView ScriptStyle_Images_LeftImage_Pic;

    private TextView ScriptStyle_Images_LeftImage_time;
    private TextView ScriptStyle_Images_LeftImage_source;
    /**
     * Final because only the constructor assigns it.
     */
    private final TextView ScriptStyle_Images_LeftImage_num;
    public View itemView;
    private Context context;
    /**
     * Copied from bean.isSelect() on selectable binds only; on other binds it keeps whatever value
     * it last had.
     */
    private boolean isSelect = false;

    public ScriptStyle_Images_LeftImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;

        this.context = context;
        // This field is not declared in this class, so the assignment fills the inherited one that
        // setData shows, hides and re-images.
        ScriptStyle_Select_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_Images_LeftImage_Pic = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_LeftImage_Pic);
        ScriptStyle_Images_LeftImage_Title = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftImage_Title);
        ScriptStyle_Images_LeftImage_readingVolume = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftImage_readingVolume);
        ScriptStyle_Images_LeftImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Images_LeftImage_readingVolume_img);

        ScriptStyle_Images_LeftImage_time = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftImage_time);
        ScriptStyle_Images_LeftImage_source = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftImage_source);
        ScriptStyle_Images_LeftImage_num = (TextView) itemView.findViewById(R.id.ScriptStyle_Images_LeftImage_num);
    }

    @Override
    public <T> void setData(T data) {
        if (data != null && data instanceof ScriptsBean) {
            ScriptsBean bean = (ScriptsBean) data;
            //是否能选择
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

                // Removes any listener an earlier bind left on itemView before setViewClick runs
                // for this bean.
                itemView.setOnClickListener(null);
                //点击事件
                setViewClick(bean);
            }

            // Only the first path feeds the left picture, with the small placeholder and the dp_4
            // pixel value.
            String imageUrl = PathUtils.getFileUrl(bean.getWebConePath());
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_Images_LeftImage_Pic, imageUrl,
                    AppResource.AppMipmap.perch_pic_small,
                    DimenUtils.getInstance().getPX(R.dimen.dp_4));
            // Only the exact string "1" adds the top marker; null is safe because the literal is
            // the receiver.
            if ("1".equals(bean.getWebPubTop())) {
                ScriptStyle_Images_LeftImage_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_LeftImage_Title.setText(bean.getWebSrcTitle());
            }
            // Global flag: when false, the reading icon and the reading text are both hidden.
            if(AppResource.AppOther.atlasPageView){
                setReadingVolumeText(ScriptStyle_Images_LeftImage_readingVolume,ScriptStyle_Images_LeftImage_readingVolume_img,bean);
            }else {
                ScriptStyle_Images_LeftImage_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_LeftImage_readingVolume.setVisibility(View.GONE);
            }

            // Zero means no time and hides the view; any other value is stringified and then
            // formatted.
            if (bean.getCreateTime() != 0) {
                ScriptStyle_Images_LeftImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime() + ""));
                ScriptStyle_Images_LeftImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_LeftImage_time.setVisibility(View.GONE);
            }

            // The same test as TextUtils.isEmpty: a null or "" source is hidden.
            if(bean.getWebSrcSource()!=null&&!"".equals(bean.getWebSrcSource())){
                ScriptStyle_Images_LeftImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_Images_LeftImage_source.setVisibility(View.VISIBLE);
            }else {
                ScriptStyle_Images_LeftImage_source.setVisibility(View.GONE);
            }

            int filesCount = bean.getFilesCount();
            // Only positive counts are labelled. 3 shows "3图", while 0 or a negative count blanks
            // the text and leaves the view visible.
            if (filesCount > 0) {
                ScriptStyle_Images_LeftImage_num.setText(filesCount + "图");
            } else {
                ScriptStyle_Images_LeftImage_num.setText("");
            }
        }
    }
}
