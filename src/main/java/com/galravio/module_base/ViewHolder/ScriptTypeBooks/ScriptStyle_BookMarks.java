/*
 * Binds a ScriptsBean into a list row showing a rounded picture, a title and a summary. The
 * constructor looks up the three views once from the inflated row. Each later setData call first
 * wires the row's click handling through the superclass's setViewClick, then loads the picture
 * through GlideUtils, then sets the title and the summary.
 */
package com.galravio.module_base.ViewHolder.ScriptTypeBooks;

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
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_base.utils.TextViewUtils;

public class ScriptStyle_BookMarks extends  BaseScriptStyleHolder{
    public View itemView;
    private Context context;
    private ImageView ScriptStyle_bookMarks_Pic;
    private TextView ScriptStyle_bookMarks_Title;
    private TextView ScriptStyle_bookMarks_News;



    public ScriptStyle_BookMarks(Context context, View itemView) {
        super(context,itemView);
        this.itemView = itemView;
        this.context = context;
        ScriptStyle_bookMarks_Pic=(ImageView)itemView.findViewById(R.id.ScriptStyle_bookMarks_Pic);
        ScriptStyle_bookMarks_Title=(TextView)itemView.findViewById(R.id.ScriptStyle_bookMarks_Title);
        ScriptStyle_bookMarks_News=(TextView)itemView.findViewById(R.id.ScriptStyle_bookMarks_News);
    }

    @Override
    public <T> void setData(T data) {
        // A null value or any other type returns at once, so the row keeps whatever the previous
        // bind put in it.
        if(data!=null&&data instanceof ScriptsBean){
            ScriptsBean bean=(ScriptsBean)data;
            setViewClick(bean);
            /*--------------------------图片--------------------------------*/
            String ImgUrl = PathUtils.getFileUrl(bean.getWebConePath());
            // The corner radius is the dp_4 dimension converted to pixels, and perch_pic_small is
            // passed as the placeholder resource.
            GlideUtils.getInstance().setRadiusImg(context, ScriptStyle_bookMarks_Pic, ImgUrl, AppResource.AppMipmap.perch_pic_small,DimenUtils.getInstance().getPX(R.dimen.dp_4));

            /*--------------------------文章标题--------------------------------*/
            if ("1".equals(bean.getWebPubTop())) {
                // A WebPubTop of exactly "1" replaces the plain title with the text built by
                // TextViewUtils.showTopImage; comparing on the literal sends a null flag to the
                // plain branch.
                ScriptStyle_bookMarks_Title.setText(TextViewUtils.showTopImage(context, bean.getWebSrcTitle()));
            } else {
                ScriptStyle_bookMarks_Title.setText(bean.getWebSrcTitle());
            }

            /*--------------------------摘要--------------------------------*/
            if(TextUtils.isEmpty(bean.getWebSrcSummary())){
                // A null or empty summary hides the line so it takes no space; the text is still
                // assigned below in both cases.
                ScriptStyle_bookMarks_News.setVisibility(View.GONE);
            }else{
                ScriptStyle_bookMarks_News.setVisibility(View.VISIBLE);
            }
            ScriptStyle_bookMarks_News.setText(bean.getWebSrcSummary());
        }
    }


}
