/*
 * Binds a comment into a display-only row that shows the avatar, user name, text and creation
 * time, with no like, delete or reply actions. CommentRecAdapter uses it for every row when
 * replies to news comments are turned off.
 */
package com.galravio.module_comment.ViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_comment.R;

public class HolderCommentOld extends BaseScriptStyleHolder {

    private Context context;
    private ImageView item_comment_old_userHead;
    private TextView item_comment_old_userName;

    public View itemView;

    private TextView item_comment_old_msg;
    private TextView item_comment_old_time;

    /**
     * The child views are found once here; setData only fills them.
     */
    public HolderCommentOld(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;

        item_comment_old_userHead = itemView.findViewById(R.id.item_comment_old_userHead);
        item_comment_old_userName = itemView.findViewById(R.id.item_comment_old_userName);
        item_comment_old_msg = itemView.findViewById(R.id.item_comment_old_msg);
        item_comment_old_time = itemView.findViewById(R.id.item_comment_old_time);
    }

    @Override
    public <T> void setData(T data) {
        // Data of any other type is ignored, and the row keeps whatever it showed before.
        if (data instanceof CommentBean.DataBean.ListBean) {
            CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean) data;
            //头像
            String headUrl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
            // The avatar URL is built the same way as for reply rows (file base URL, head path,
            // then the transcode suffix), with this module's default head image passed as the
            // default.
            GlideUtils.getInstance().setRoundImg(context, item_comment_old_userHead, headUrl, R.mipmap.userhead_default);
            item_comment_old_userName.setTextColor(Color.parseColor(AppResource.AppColor.comment_user_nameColor));
            item_comment_old_userName.setText(bean.getWebUserName());
            item_comment_old_msg.setText(bean.getWebCommentInfo());
            // The creation time is concatenated into a String before it is formatted.
            item_comment_old_time.setText(MyTimeUtil.getStandardDateListDetails("" + bean.getCreateTime()));

        }
    }
}
