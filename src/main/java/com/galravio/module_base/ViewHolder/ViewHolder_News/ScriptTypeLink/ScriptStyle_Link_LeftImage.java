/*
 * Binds a ScriptsBean to a left-picture external-link item that can also serve as a row in a
 * selection list. When the bean is in select state, the inherited select icon is shown with a
 * checked or unchecked image, and setViewClick is not called. Otherwise the icon is hidden, the
 * item's click listener is cleared, and setViewClick is called. The rest of setData fills the
 * picture, title, time and source in the same way as the other link styles.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_News.ScriptTypeLink;

import android.content.Context;
import android.text.TextUtils;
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
 * 简述:纯外链 左图样式
 * 类名: [ScriptStyle_Link_LeftImage]
 */
public class ScriptStyle_Link_LeftImage extends BaseScriptStyleHolder {

    private Context context;
    public View itemView;
    /**
     * Holds a copy of bean.isSelect() from the most recent bind in select state. Binds outside
     * select state leave it unchanged.
     */
    private boolean isSelect= false;
    private ImageView ScriptStyle_Link_LeftImage_Pic;
    private ImageView ScriptStyle_Link_LeftImage_readingVolume_img;
    private TextView ScriptStyle_Link_LeftImage_Title,ScriptStyle_Link_LeftImage_readingVolume,ScriptStyle_Link_LeftImage_time,ScriptStyle_Link_LeftImage_source;

    /**
     * Looks up the inherited select icon together with this style's own views, so the layout must
     * contain ScriptStyle_Select_Pic as well as every other id used here.
     */
    public ScriptStyle_Link_LeftImage(Context context, View itemView) {
        super(context, itemView);
        this.itemView=itemView;
        this.context=context;

        // 选择框图标由父类声明
        ScriptStyle_Select_Pic= (ImageView) itemView.findViewById(R.id.ScriptStyle_Select_Pic);
        ScriptStyle_Link_LeftImage_Pic= (ImageView) itemView.findViewById(R.id.ScriptStyle_Link_LeftImage_Pic);
        ScriptStyle_Link_LeftImage_Title= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_LeftImage_Title);
        ScriptStyle_Link_LeftImage_readingVolume= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_LeftImage_readingVolume);
        ScriptStyle_Link_LeftImage_readingVolume_img = (ImageView) itemView.findViewById(R.id.ScriptStyle_Link_LeftImage_readingVolume_img);
        ScriptStyle_Link_LeftImage_time= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_LeftImage_time);
        ScriptStyle_Link_LeftImage_source= (TextView) itemView.findViewById(R.id.ScriptStyle_Link_LeftImage_source);

    }

    @Override
    public <T> void setData(T data) {

        if(data!=null&&data instanceof ScriptsBean){
            ScriptsBean bean= (ScriptsBean) data;

            // Select state decides both whether the icon is visible and whether setViewClick runs.
            // The selected flag is read only inside this branch.
            if (bean.isSelectState()) {
                ScriptStyle_Select_Pic.setVisibility(View.VISIBLE);

                isSelect= bean.isSelect();
                if (isSelect) {
                    // A selected bean gets item_select and any other gets item_un_select. Both are
                    // set explicitly so that a reused item never shows the previous bean's mark.
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_select);
                } else {
                    ScriptStyle_Select_Pic.setImageResource(R.mipmap.item_un_select);
                }
            } else {
                ScriptStyle_Select_Pic.setVisibility(View.GONE);
                // The listener is cleared first, so one set for an earlier bean on these views
                // does not carry over unless setViewClick sets one again.
                itemView.setOnClickListener(null);
                setViewClick(bean);

            }

            // The first picture path is resolved through PathUtils and loaded with the small
            // placeholder and the dp_4 corner size.
            String imgPath=bean.getWebConePath();
            imgPath= PathUtils.getFileUrl(imgPath);

            GlideUtils.getInstance().setRadiusImg(context,ScriptStyle_Link_LeftImage_Pic,imgPath,AppResource.AppMipmap.perch_pic_small
                    , DimenUtils.getInstance().getPX(R.dimen.dp_4));


            // Only the exact string "1" adds the top marker, and a null value takes the plain
            // branch because equals is called on the literal.
            if("1".equals(bean.getWebPubTop())){
                ScriptStyle_Link_LeftImage_Title.setText(TextViewUtils.showTopImage(context,bean.getWebSrcTitle()));
            }else {
                ScriptStyle_Link_LeftImage_Title.setText(bean.getWebSrcTitle());
            }

            // 时间
            if (AppResource.AppOther.outerLinkCreateTime) {
                // The time is shown only when both the outerLinkCreateTime flag is on and
                // createTime is nonzero. For example, 1234 is passed to MyTimeUtil as "1234".
                // Every other combination hides the view.
                if (bean.getCreateTime()!= 0) {
                    ScriptStyle_Link_LeftImage_time.setText(MyTimeUtil.getStandardDate(bean.getCreateTime()+""));
                    ScriptStyle_Link_LeftImage_time.setVisibility(View.VISIBLE);
                } else {
                    ScriptStyle_Link_LeftImage_time.setVisibility(View.GONE);
                }
            } else {
                ScriptStyle_Link_LeftImage_time.setVisibility(View.GONE);
            }

            // 来源
            if (!TextUtils.isEmpty(bean.getWebSrcSource())) {
                // A null or empty source hides the view rather than leaving old text visible.
                ScriptStyle_Link_LeftImage_source.setText(bean.getWebSrcSource());
                ScriptStyle_Link_LeftImage_source.setVisibility(View.VISIBLE);
            } else {
                ScriptStyle_Link_LeftImage_source.setVisibility(View.GONE);
            }

        }
    }
}
