/*
 * Binds one second-level reply (a CommentBean list item) into its row and wires the row's like and
 * delete actions. setData fills in the avatar, like icon, like count, name, text, time and
 * location from the bean. It then sets click listeners that capture that same bean. A like goes
 * through commentLike, which needs a logged-in user and posts the comment id to the like endpoint;
 * on success it broadcasts a "refreshData" CommentStatusEB and leaves the row unchanged. A delete
 * only asks for confirmation and broadcasts a "deleteComment" event with the comment id, which the
 * subscribed list adapters act on.
 */
package com.galravio.module_comment.ViewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_comment.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HolderCommentLV2 extends BaseScriptStyleHolder {

    /**
     * Used for image loading and also cast for the delete dialog (BaseAppCompatActivity) and the
     * login redirect (AppCompatActivity), so it must be such an activity or those casts throw
     * ClassCastException.
     */
    private Context context;

    private ImageView item_comment_LV2_userHead;
    private LinearLayout item_comment_LV2_like_layout;
    private ImageView item_comment_LV2_likeImg;
    private TextView item_comment_LV2_likeNum;
    private TextView item_comment_LV2_userName;
    private TextView item_comment_LV2_msg;
    private TextView item_comment_LV2_time;
    private final TextView item_comment_LV2_address;
    private TextView item_comment_LV2_delete;

    public View itemView;

    /**
     * Each child view is looked up once here, so setData, which runs on every bind, only updates
     * them.
     */
    public HolderCommentLV2(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        item_comment_LV2_userHead = itemView.findViewById(R.id.item_comment_LV2_userHead);
        item_comment_LV2_like_layout = itemView.findViewById(R.id.item_comment_LV2_like_layout);
        item_comment_LV2_likeImg = itemView.findViewById(R.id.item_comment_LV2_likeImg);
        item_comment_LV2_likeNum = itemView.findViewById(R.id.item_comment_LV2_likeNum);
        item_comment_LV2_userName = itemView.findViewById(R.id.item_comment_LV2_userName);
        item_comment_LV2_msg = itemView.findViewById(R.id.item_comment_LV2_msg);
        item_comment_LV2_time = itemView.findViewById(R.id.item_comment_LV2_time);
        item_comment_LV2_address = itemView.findViewById(R.id.item_comment_LV2_address);
        item_comment_LV2_delete = itemView.findViewById(R.id.item_comment_LV2_delete);
    }

    @Override
    public <T> void setData(T data) {
        // Data of any other type leaves the row untouched, including its earlier content and
        // listeners.
        if (data instanceof CommentBean.DataBean.ListBean) {
            CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean) data;

            //头像
            String headUrl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
            // The avatar URL built just above joins the file base URL, the bean's head path and
            // the transcode suffix in that order; the last argument is the default head image
            // resource.
            GlideUtils.getInstance().setRoundImg(context, item_comment_LV2_userHead, headUrl, com.galravio.module_base.R.mipmap.userhead_default);

            item_comment_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });


            // Only a loveFlag of exactly 1 shows the liked icon; 0 or any other value shows the
            // unliked one.
            if (bean.getLoveFlag() == 1) {
                item_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_iszan);
            } else {
                item_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_zan);
            }
            // The empty-string prefix makes the count a String, so the text overload of setText is
            // used.
            item_comment_LV2_likeNum.setText("" + bean.getLikeCount());
            item_comment_LV2_userName.setTextColor(Color.parseColor(AppResource.AppColor.comment_user_nameColor));
            item_comment_LV2_userName.setText(bean.getWebUserName());
            item_comment_LV2_msg.setText(bean.getWebCommentInfo());
            // The creation time is likewise turned into a String before MyTimeUtil formats it for
            // display.
            item_comment_LV2_time.setText(MyTimeUtil.getStandardDateListDetails("" + bean.getCreateTime()));
            // Both null and empty addresses fall back to the fixed label below.
            if (!TextUtils.isEmpty(bean.getCommentAddress())) {
                item_comment_LV2_address.setText(bean.getCommentAddress());
            } else {
                item_comment_LV2_address.setText("IP未知");
            }


            // The listener is set again on every bind, so a recycled holder likes the bean it
            // currently shows and not one from an earlier bind.
            item_comment_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });


            item_comment_LV2_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.build((BaseAppCompatActivity) context)
                            .setTitle("是否确认删除")
                            .setMessage(null)
                            .setOkButton("删除", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // The row is not removed here: the event carries only the
                                    // status and the comment id, and each subscribed adapter looks
                                    // that id up in its own list.
                                    CommentStatusEB commentStatusEB = new CommentStatusEB();
                                    commentStatusEB.setCommentStatus("deleteComment");
                                    commentStatusEB.set评论ID(bean.getWebCommentId());
                                    EventBus.getDefault().post(commentStatusEB);
                                    return false;
                                }
                            })
                            .setCancelButton("取消", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Cancel dismisses the dialog and sends no event.
                                    baseDialog.doDismiss();
                                    return false;
                                }
                            })
                            .show();
                }
            });


        }
    }

    /**
     * 评论点赞
     */
    private void commentLike(CommentBean.DataBean.ListBean bean) {
        //检测登录状态
        boolean checkLogingStatus = UserStatusUtils.getInstance().checkLogingStatus();
        // Without a login the user is sent to the login screen and no request is made; the like is
        // not resent afterwards.
        if (!checkLogingStatus) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // The server identifies the liked comment by sourceId, the same comment id that the delete
        // event carries.
        map.put("sourceId", bean.getWebCommentId());

        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean successMsg) {
                // Success does not change the icon or count here; it only broadcasts
                // "refreshData", so the row changes once new data is bound.
                CommentStatusEB commentStatusEB = new CommentStatusEB();
                commentStatusEB.setCommentStatus("refreshData");
                EventBus.getDefault().post(commentStatusEB);
            }

            @Override
            public void fail(OkHttpException errorMsg) {
                // A failure shows the error message from the OkHttpException as a toast and leaves
                // the row unchanged.
                ToastUtils.show(errorMsg.getEmsg());
            }
        }, CommonBean.class);


    }
}
