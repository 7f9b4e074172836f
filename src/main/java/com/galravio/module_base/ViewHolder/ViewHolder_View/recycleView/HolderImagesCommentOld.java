/*
 * Binds a comment bean into a simpler row showing only avatar, author name, text and formatted
 * time, with no like, address or reply controls.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;

public class HolderImagesCommentOld extends BaseScriptStyleHolder {


    public View itemView;

    private Context context;

    private ImageView item_images_comment_old_userHead;
    private TextView item_images_comment_old_userName;
    private TextView item_images_comment_old_msg;
    private TextView item_images_comment_old_time;



    public HolderImagesCommentOld(Context context, View itemView){
        super(context, itemView);
        this.itemView=itemView;
        this.context=context;

        item_images_comment_old_userHead=itemView.findViewById(R.id.item_images_comment_old_userHead);
        item_images_comment_old_userName=itemView.findViewById(R.id.item_images_comment_old_userName);
        item_images_comment_old_msg=itemView.findViewById(R.id.item_images_comment_old_msg);
        item_images_comment_old_time=itemView.findViewById(R.id.item_images_comment_old_time);

    }

    /**
     * Any data that is not a comment bean is ignored, leaving the row as it was. The avatar URL
     * joins the file base URL, head path and transcode suffix, with the default head image as
     * placeholder.
     */
    public <T> void setData(T data) {
        if(data instanceof CommentBean.DataBean.ListBean){
            CommentBean.DataBean.ListBean bean=(CommentBean.DataBean.ListBean)data;
            String headUrl= UrlConstant.FILE_BASE_URL+bean.getWebHeadPath()+ UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, item_images_comment_old_userHead, headUrl,R.mipmap.userhead_default);
            item_images_comment_old_userName.setText(bean.getWebUserName());
            item_images_comment_old_msg.setText(bean.getWebCommentInfo());
            // The creation time is formatted from its string form with no special case, so a zero
            // time goes through the same formatter as any other value.
            item_images_comment_old_time.setText(MyTimeUtil.getStandardDateListDetails(""+bean.getCreateTime()));
        }
    }
}
