/*
 * Binds one second-level comment (a CommentBean.DataBean.ListBean) into a list row showing the
 * avatar, name, text, time and like state. Tapping the like area calls commentLike, which sends
 * the user to login when logged out and otherwise posts the comment id to the like endpoint. On
 * success the callback flips the bean's like flag and count. It redraws the like views only if the
 * holder is still bound to that same bean. setData records that bean in boundBean, and the network
 * callback reads it later, so the two share this field.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;

public class HolderDYCommentWhiteLV2 extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private ImageView item_dy_comment_white_LV2_userHead;
    private TextView item_dy_comment_white_LV2_userName;
    private TextView item_dy_comment_white_LV2_msg;
    private TextView item_dy_comment_white_LV2_time;
    private TextView item_dy_comment_white_LV2_likeNum;
    private ImageView item_dy_comment_white_LV2_likeImg;
    private LinearLayout item_dy_comment_white_LV2_like_layout;
    /**
     * Last bean passed to setData. The like callback compares it by identity, so a response that
     * arrives after this holder was rebound to another comment updates that comment's bean but
     * leaves the rows now shown untouched.
     */
    private CommentBean.DataBean.ListBean boundBean;

    public HolderDYCommentWhiteLV2(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        item_dy_comment_white_LV2_userHead = (ImageView)
                itemView.findViewById(R.id.item_dy_comment_white_LV2_userHead);
        item_dy_comment_white_LV2_like_layout = (LinearLayout)
                itemView.findViewById(R.id.item_dy_comment_white_LV2_like_layout);
        item_dy_comment_white_LV2_likeImg = (ImageView)
                itemView.findViewById(R.id.item_dy_comment_white_LV2_likeImg);
        item_dy_comment_white_LV2_likeNum = (TextView)
                itemView.findViewById(R.id.item_dy_comment_white_LV2_likeNum);
        item_dy_comment_white_LV2_userName = (TextView)
                itemView.findViewById(R.id.item_dy_comment_white_LV2_userName);
        item_dy_comment_white_LV2_msg = (TextView)
                itemView.findViewById(R.id.item_dy_comment_white_LV2_msg);
        item_dy_comment_white_LV2_time = (TextView)
                itemView.findViewById(R.id.item_dy_comment_white_LV2_time);
    }

    @Override
    public <T> void setData(T item) {
        // Items of any other type are ignored, and the views keep whatever the previous bind put
        // in them.
        if (item instanceof CommentBean.DataBean.ListBean) {
            CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean) item;
            boundBean = bean;

            // The avatar URL is plain string concatenation of base URL, head path and suffix. A
            // null head path becomes the text "null" inside the URL, and the default avatar
            // resource is given to GlideUtils as the fallback image.
            String url = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() +
                    UrlConstant.TYPE_TRANSCODE;

            GlideUtils.getInstance().setRoundImg(context,
                    item_dy_comment_white_LV2_userHead,
                    url,
                    R.mipmap.userhead_default);

            // The listener captures this bind's bean, and each bind replaces the previous
            // listener, so a recycled row always likes the comment it currently shows.
            item_dy_comment_white_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });

            // The icon reflects only the flag value 1; any other value shows the not-liked icon.
            if (bean.getLoveFlag() == 1) {//评论是否被点赞:1-是，0-否;
                item_dy_comment_white_LV2_likeImg.setImageResource(R.mipmap.playnews_iszan);
            } else {
                item_dy_comment_white_LV2_likeImg.setImageResource(R.mipmap.playnews_zan);
            }

            // Concatenation turns the numeric count into text for setText.
            item_dy_comment_white_LV2_likeNum.setText("" + bean.getLikeCount());


            item_dy_comment_white_LV2_userName.setText(bean.getWebUserName());

            item_dy_comment_white_LV2_msg.setText(bean.getWebCommentInfo());

            // A zero timestamp shows a fixed label instead of a formatted date. Any other value is
            // passed to MyTimeUtil as its decimal string.
            if (bean.getCreateTime() == 0) {
                item_dy_comment_white_LV2_time.setText("刚刚");
            } else {
                item_dy_comment_white_LV2_time.setText(MyTimeUtil.getStandardDateListDetails("" + bean.getCreateTime()));
            }

            item_dy_comment_white_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点赞
                    commentLike(bean);
                }
            });
        }
    }

    /**
     * 点赞
     *
     * @param bean
     */
    private void commentLike(final CommentBean.DataBean.ListBean bean) {
        // When logged out, no request is made. The context is cast to AppCompatActivity, so this
        // holder must be built with an activity context or the cast throws ClassCastException.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // Only the comment id is sent, and the same endpoint is used in both directions. The
            // client chooses like or unlike from its local flag once the call succeeds.
            map.put("sourceId", bean.getWebCommentId());//评论id
            BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, map,
                    new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean result) {
                            // Worked case: flag 1 with count 5 becomes flag 0 with count 4 and the
                            // plain icon. Flag 0 with count 5 becomes flag 1 with count 6 and the
                            // liked icon.
                            if (bean.getLoveFlag() == 1) {//是否点赞: 1是 0否
                                bean.setLoveFlag(0);
                                bean.setLikeCount(bean.getLikeCount() - 1);
                                // The bean is updated regardless, so when the row is later rebound
                                // to this bean, setData shows the new state even if the views were
                                // skipped here.
                                if (bean == boundBean) item_dy_comment_white_LV2_likeImg.setImageResource(R.mipmap.playnews_zan);
                                if (bean == boundBean) item_dy_comment_white_LV2_likeNum.setText("" + bean.getLikeCount());
                            } else {
                                bean.setLoveFlag(1);
                                bean.setLikeCount(bean.getLikeCount() + 1);
                                if (bean == boundBean) item_dy_comment_white_LV2_likeImg.setImageResource(R.mipmap.playnews_iszan);
                                if (bean == boundBean) item_dy_comment_white_LV2_likeNum.setText("" + bean.getLikeCount());
                            }

                        }

                        @Override
                        public void fail(OkHttpException error) {
                            // On failure the bean and the views are left unchanged, and only the
                            // server's error message is shown.
                            ToastUtils.show(error.getEmsg());
                        }
                    }, CommonBean.class);
        }
    }
}
