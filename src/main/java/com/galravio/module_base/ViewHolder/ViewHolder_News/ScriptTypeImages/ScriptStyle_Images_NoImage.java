/*
 * Binds a ScriptsBean to an image-set list row that shows no picture: a title with an image-set
 * tag icon, an optional reading count, the creation time and the source. The constructor looks up
 * each child view once from itemView, and setData later fills them. setData does nothing unless it
 * is given a ScriptsBean. When the bean is in selection mode, the inherited select icon shows the
 * checked or unchecked image. Otherwise the icon is hidden and the row's click handling is reset
 * through setViewClick with the current bean.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeImages;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.TextViewUtils;

/**
 * <p>
 * 图集 无图样式
 */
public class ScriptStyle_Images_NoImage extends BaseScriptStyleHolder {

    public View itemView;
    private Context context;


    /**
     * Holds a copy of the bean's selected flag. setData refreshes it only in selection mode;
     * otherwise it keeps the value from the last bind.
     */
    private boolean isSelect = false; //是否选择

    private TextView ScriptStyle_Images_NoImage_Title;
    private TextView ScriptStyle_Images_NoImage_readingVolume;
    private ImageView ScriptStyle_Images_NoImage_readingVolume_img;
    private TextView ScriptStyle_Images_NoImage_time;
    private TextView ScriptStyle_Images_NoImage_source;


    public ScriptStyle_Images_NoImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        // ScriptStyle_Select_Pic is not declared in this class, so it is a field inherited from
        // BaseScriptStyleHolder; this holder assigns it from its own layout.
        ScriptStyle_Select_Pic = itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_Images_NoImage_Title = itemView.findViewById(R.id.ScriptStyle_Images_NoImage_Title);
        ScriptStyle_Images_NoImage_readingVolume = itemView.findViewById(R.id.ScriptStyle_Images_NoImage_readingVolume);
        ScriptStyle_Images_NoImage_readingVolume_img = itemView.findViewById(R.id.ScriptStyle_Images_NoImage_readingVolume_img);
        ScriptStyle_Images_NoImage_time = itemView.findViewById(R.id.ScriptStyle_Images_NoImage_time);
        ScriptStyle_Images_NoImage_source = itemView.findViewById(R.id.ScriptStyle_Images_NoImage_source);

    }


    @Override
    public <T> void setData(T t) {
        // Null, or any argument that is not a ScriptsBean, leaves every view as the previous call
        // set it.
        if (t != null && t instanceof ScriptsBean) {

            final ScriptsBean scriptsBean = (ScriptsBean) t;
            if (scriptsBean.isSelectState()) {  //需要选择
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);
                isSelect = scriptsBean.isSelect();
                //判断是否是选中状态
                if (isSelect) {  //选中
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {  //未选中
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else { //不需要选择
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                // Clears any listener left on itemView by an earlier bind before setViewClick runs
                // with this bean.
                itemView.setOnClickListener(null);
                setViewClick(scriptsBean);
            }
            // Putting the constant first means a null top flag takes the else branch instead of
            // throwing. Only the exact string "1" adds the news_top resource alongside the
            // image-set icon.
            if ("1".equals(scriptsBean.getWebPubTop())) {
                ScriptStyle_Images_NoImage_Title.setText(TextViewUtils.showTopTagImage(context, R.mipmap.news_top, R.mipmap.atlas_top_icon, R.dimen.dp_36, R.dimen.dp_16, scriptsBean.getWebSrcTitle()));
            } else {
                ScriptStyle_Images_NoImage_Title.setText(TextViewUtils.showTagImage(context, R.mipmap.atlas_top_icon, R.dimen.dp_36, R.dimen.dp_16, scriptsBean.getWebSrcTitle()));
            }

            // This is a global switch, not a per-bean value: when it is off, both the count text
            // and its icon are hidden whatever the bean holds.
            if (AppResource.AppOther.atlasPageView) {
                setReadingVolumeText(ScriptStyle_Images_NoImage_readingVolume, ScriptStyle_Images_NoImage_readingVolume_img, scriptsBean);
            } else {
                ScriptStyle_Images_NoImage_readingVolume_img.setVisibility(View.GONE);
                ScriptStyle_Images_NoImage_readingVolume.setVisibility(View.GONE);
            }
            if (scriptsBean.getCreateTime() != 0) {  //当时间数据不等于0的时候才显示
                // String concatenation turns the numeric time into its decimal text before
                // MyTimeUtil formats it.
                ScriptStyle_Images_NoImage_time.setText(MyTimeUtil.getStandardDate("" + scriptsBean.getCreateTime()));
                // Visibility is set in both branches, so a view hidden by an earlier setData call
                // on this holder is shown again.
                ScriptStyle_Images_NoImage_time.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_NoImage_time.setVisibility(View.GONE);
            }
            // TextUtils.isEmpty treats both a null and a zero-length source as missing, which
            // hides the view.
            if (!TextUtils.isEmpty(scriptsBean.getWebSrcSource())) {   //设置来源
                ScriptStyle_Images_NoImage_source.setText(scriptsBean.getWebSrcSource());
                ScriptStyle_Images_NoImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Images_NoImage_source.setVisibility(View.GONE);
            }

        }

    }
}
