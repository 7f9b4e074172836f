/*
 * Binds a single reply row under a top-level comment: avatar, like state, author, text, time and
 * location, with like and delete actions. setData records the bound bean and wires both actions to
 * it. commentLike sends the like request and flips the bean's like flag and count only after
 * success, touching the views only while this holder still shows that bean. Delete confirmation
 * posts the same CommentStatusEB that the top-level row posts, leaving the removal to EventBus
 * subscribers.
 */
package com.galravio.module_douyin.ViewHolder;

import android.content.Context;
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
import com.galravio.module_douyin.R;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 *  抖音评论子回复列表Holder
 */


public class HolderDYCommentLV2 extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;
    private ImageView item_dy_comment_LV2_userHead;
    private LinearLayout item_dy_comment_LV2_like_layout;
    private ImageView item_dy_comment_LV2_likeImg;
    private TextView item_dy_comment_LV2_likeNum;
    /**
     * The bean currently shown by this holder; like callbacks compare against it by reference so a
     * late response cannot overwrite a row that has since been rebound to another reply.
     */
    private CommentBean.DataBean.ListBean boundBean;
    private TextView item_dy_comment_LV2_userName;
    private TextView item_dy_comment_LV2_msg;
    private TextView item_dy_comment_LV2_time;
    private final TextView item_dy_comment_LV2_address;
    private TextView item_dy_comment_LV2_delete;
    public HolderDYCommentLV2(Context context, View view) {
        super(context,view);

        this.itemView=view;
        this.context=context;

        item_dy_comment_LV2_userHead=itemView.findViewById(R.id.item_dy_comment_LV2_userHead);
        item_dy_comment_LV2_like_layout=itemView.findViewById(R.id.item_dy_comment_LV2_like_layout);
        item_dy_comment_LV2_likeImg=itemView.findViewById(R.id.item_dy_comment_LV2_likeImg);
        item_dy_comment_LV2_likeNum=itemView.findViewById(R.id.item_dy_comment_LV2_likeNum);

        item_dy_comment_LV2_userName=itemView.findViewById(R.id.item_dy_comment_LV2_userName);
        item_dy_comment_LV2_msg=itemView.findViewById(R.id.item_dy_comment_LV2_msg);
        item_dy_comment_LV2_time=itemView.findViewById(R.id.item_dy_comment_LV2_time);
        item_dy_comment_LV2_delete=itemView.findViewById(R.id.item_dy_comment_LV2_delete);
        item_dy_comment_LV2_address=itemView.findViewById(R.id.item_dy_comment_LV2_address);
    }

    /**
     * Input that is not a ListBean is ignored, leaving the previous binding and listeners in
     * place.
     */
    public  <T> void setData(T partData){
        if(partData instanceof CommentBean.DataBean.ListBean){
            final CommentBean.DataBean.ListBean bean= (CommentBean.DataBean.ListBean) partData;
            boundBean = bean;
            // The avatar URL is the file base URL, the head path and the transcode suffix joined
            // in order; the default head mipmap is passed along to the image loader.
            String headUrl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context,item_dy_comment_LV2_userHead,headUrl, com.galravio.module_base.R.mipmap.userhead_default);
            item_dy_comment_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     commentLike(bean);
                }
            });

            if(bean.getLoveFlag()==1){
                item_dy_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_iszan);
            }else{
                item_dy_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_zan);
            }
            // Concatenating with "" turns the int into text; passing the int directly to setText
            // would make Android treat it as a string resource id.
            item_dy_comment_LV2_likeNum.setText(""+bean.getLikeCount());

            item_dy_comment_LV2_userName.setText(bean.getWebUserName());
            item_dy_comment_LV2_msg.setText(bean.getWebCommentInfo());

            // A create time of 0 marks a reply added locally by HolderDYCommentLV1 after the reply
            // dialog closes, so it shows the "just now" label instead of a formatted date.
            if(bean.getCreateTime()==0){
                item_dy_comment_LV2_time.setText("刚刚");
            }else{
                item_dy_comment_LV2_time.setText(MyTimeUtil.getStandardDateListDetails(""+bean.getCreateTime()));
            }

            // A null or empty address shows the fixed unknown-IP label.
            if(!TextUtils.isEmpty(bean.getCommentAddress())){
                item_dy_comment_LV2_address.setText(bean.getCommentAddress());
            }else{
                item_dy_comment_LV2_address.setText("IP未知");
            }

            item_dy_comment_LV2_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });

            // The OK button posts a "deleteComment" status with this reply's id on the default
            // EventBus; the row itself is not removed here.
            item_dy_comment_LV2_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context must be a BaseAppCompatActivity, otherwise this cast throws when
                    // the delete button is tapped.
                    MessageDialog.build((BaseAppCompatActivity) context)
                            .setTitle("是否确认删除")
                            .setMessage(null)
                            .setOkButton("删除", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    CommentStatusEB commentStatusEB=new CommentStatusEB();
                                    commentStatusEB.setCommentStatus("deleteComment");
                                    commentStatusEB.set评论ID(bean.getWebCommentId());
                                    EventBus.getDefault().post(commentStatusEB);
                                    return false;
                                }
                            }).setCancelButton("取消", new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            baseDialog.doDismiss();
                            return false;
                        }
                    }).show();
                }
            });


        }
    }

    /**
     * Without a logged-in user this opens the login flow and sends nothing; the context must then
     * be an AppCompatActivity for the cast.
     */
    private void commentLike(final CommentBean.DataBean.ListBean _dataBean) {
        if(!UserStatusUtils.getInstance().checkLogingStatus()){
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
            return;
        }

        HashMap<String,String> params=new HashMap<>();
        // The server identifies the reply by its comment id under the sourceId key, the same key
        // the top-level row uses.
        params.put("sourceId",_dataBean.getWebCommentId());

        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean _success) {
                // The response body is not read; success simply flips the local state. For
                // example, flag 1 with count 3 becomes flag 0 with count 2.
                if(_dataBean.getLoveFlag()==1){
                    _dataBean.setLoveFlag(0);
                    _dataBean.setLikeCount(_dataBean.getLikeCount()-1);
                    // The bean is always updated, but the views change only if this holder still
                    // shows that bean.
                    if (_dataBean == boundBean) item_dy_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_zan);
                    if (_dataBean == boundBean) item_dy_comment_LV2_likeNum.setText(""+_dataBean.getLikeCount());
                }else{
                    _dataBean.setLoveFlag(1);
                    _dataBean.setLikeCount(_dataBean.getLikeCount()+1);
                    if (_dataBean == boundBean) item_dy_comment_LV2_likeImg.setImageResource(R.mipmap.playnews_iszan);
                    if (_dataBean == boundBean) item_dy_comment_LV2_likeNum.setText(""+_dataBean.getLikeCount());
                }
            }

            @Override
            public void fail(OkHttpException _failMsg) {
                // On failure the bean is left untouched and only the error message is shown.
                ToastUtils.show(_failMsg.getEmsg());
            }
        },CommonBean.class);
    }
}
