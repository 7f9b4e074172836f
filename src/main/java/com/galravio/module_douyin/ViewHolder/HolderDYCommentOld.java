/*
 * Fills one comment row of the style that has no reply action from a comment list entry. The
 * constructor looks up the avatar, name, text and time views once, and setData writes an entry's
 * fields into them each time the row is bound, loading the avatar as a round image through
 * GlideUtils with the default user head as placeholder.
 */
package com.galravio.module_douyin.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_douyin.R;

/**
 * 评论条目(不可回复样式)
 */

public class HolderDYCommentOld extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;

    //用户头像
    private ImageView item_dy_comment_old_userHead;
    //用户昵称
    private TextView item_dy_comment_old_userName;
    //用户信息
    private TextView item_dy_comment_old_msg;
    //时间
    private TextView item_dy_comment_old_time;


    public HolderDYCommentOld(Context context, View view) {
        super(context,view);

        itemView = view;
        this.context = context;

        item_dy_comment_old_userHead = itemView.findViewById(R.id.item_dy_comment_old_userHead);
        item_dy_comment_old_userName = itemView.findViewById(R.id.item_dy_comment_old_userName);
        item_dy_comment_old_msg = itemView.findViewById(R.id.item_dy_comment_old_msg);
        item_dy_comment_old_time = itemView.findViewById(R.id.item_dy_comment_old_time);

    }

    /**
     * Accepts any type but acts only on CommentBean.DataBean.ListBean; any other object, or null,
     * leaves the views showing whatever they held before.
     */
    public <T> void setData(final T data) {

        if ( data instanceof CommentBean.DataBean.ListBean){
            CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean)data;

            // The avatar URL is built by plain string joining of the file base URL, the entry's
            // head path and the transcode suffix.
            String userHeadPath = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, item_dy_comment_old_userHead,userHeadPath, com.galravio.module_base.R.mipmap.userhead_default);

            item_dy_comment_old_userName.setText(bean.getWebUserName());
            item_dy_comment_old_msg.setText(bean.getWebCommentInfo());
            // createTime is turned into a string by concatenation before MyTimeUtil formats it for
            // display.
            item_dy_comment_old_time.setText(MyTimeUtil.getStandardDateListDetails(bean.getCreateTime()+""));
        }
    }



}
