/*
 * Binds a comment into a read-only row holding an avatar loaded through GlideUtils, the user name,
 * the comment text and a formatted creation time. There is no like control or click handling.
 * Items that are not CommentBean.DataBean.ListBean leave the row as it was.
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

public class HolderDYCommentWhiteOld extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private ImageView item_dy_comment_white_old_userHead;
    private TextView item_dy_comment_white_old_userName;
    private TextView item_dy_comment_white_old_msg;
    private TextView item_dy_comment_white_old_time;

    public HolderDYCommentWhiteOld(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        item_dy_comment_white_old_userHead = (ImageView)
                itemView.findViewById(R.id.item_dy_comment_white_old_userHead);

        item_dy_comment_white_old_userName = (TextView)
                itemView.findViewById(R.id.item_dy_comment_white_old_userName);
        item_dy_comment_white_old_msg = (TextView)
                itemView.findViewById(R.id.item_dy_comment_white_old_msg);
        item_dy_comment_white_old_time = (TextView)
                itemView.findViewById(R.id.item_dy_comment_white_old_time);
    }

    @Override
    public <T> void setData(T item) {
        // 加载老数据
        if (item instanceof CommentBean.DataBean.ListBean) {
            CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean) item;

            // The avatar URL is built by the same concatenation as the second-level holder, with
            // the default avatar as fallback.
            String commentOldurl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() +
                    UrlConstant.TYPE_TRANSCODE;

            GlideUtils.getInstance().setRoundImg(context,
                    item_dy_comment_white_old_userHead,
                    commentOldurl,
                    R.mipmap.userhead_default);

            item_dy_comment_white_old_userName.setText(bean.getWebUserName());

            item_dy_comment_white_old_msg.setText(bean.getWebCommentInfo());

            // Unlike the second-level holder, a zero createTime is not special-cased here. Every
            // value, zero included, is turned into a decimal string and formatted by MyTimeUtil.
            item_dy_comment_white_old_time.setText(MyTimeUtil.getStandardDateListDetails("" + bean.getCreateTime()));

        }
    }
}
