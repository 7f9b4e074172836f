/*
 * Binds one top-level comment into a list row: avatar, like state, author, text, time and
 * location, plus a nested RecyclerView of its replies driven by DYCommentLV2RecAdapter. setData
 * runs on every bind; it records the bean in boundBean, builds a fresh reply list and adapter, and
 * wires the like, reply, expand/collapse and delete handlers to that bean. commentLike posts to
 * the like endpoint and changes the bean's flag and count only after the request succeeds. A reply
 * typed in InputDialog is inserted locally at the top of replyList when the dialog closes with
 * text. Confirming a delete only posts a CommentStatusEB on the default EventBus, so the actual
 * removal is left to its subscribers.
 */
package com.galravio.module_douyin.ViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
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
import com.galravio.module_douyin.adapter.DYCommentLV2RecAdapter;
import com.galravio.module_douyin.view.customView.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  抖音主评论列表Holder
 */
public class HolderDYCommentLV1 extends BaseScriptStyleHolder {
    public View itemView;
    private Context context;

    private ImageView item_dy_comment_LV1_userHead;
    private LinearLayout item_dy_comment_LV1_like_layout;
    private ImageView item_dy_comment_LV1_likeImg;
    private TextView item_dy_comment_LV1_likeNum;
    /**
     * The bean currently shown by this holder; like callbacks compare against it by reference so a
     * response arriving after the row was rebound to another comment leaves the new row's views
     * alone.
     */
    private CommentBean.DataBean.ListBean boundBean;

    private TextView item_dy_comment_LV1_userName;
    private TextView item_dy_comment_LV1_msg;
    private TextView item_dy_comment_LV1_time,item_dy_comment_LV1_delete;
    private final TextView item_dy_comment_LV1_address;

    private TextView item_dy_comment_LV1_reply;
    private RecyclerView item_dy_comment_LV1_replyList;

    private LinearLayout item_dy_comment_LV1_moreReply;
    private TextView item_dy_comment_LV1_replyCount;

    private DYCommentLV2RecAdapter dyCommentLV2RecAdapter;
    /**
     * The list handed to the current adapter; openRelpyInputDialog inserts into this same list and
     * then notifies the adapter, so both must come from the same bind.
     */
    private List<CommentBean.DataBean.ListBean> replyList;

    public HolderDYCommentLV1(Context context, View itemView) {
        super(context,itemView);

        this.itemView=itemView;
        this.context=context;
        item_dy_comment_LV1_userHead=itemView.findViewById(R.id.item_dy_comment_LV1_userHead);
        item_dy_comment_LV1_like_layout=itemView.findViewById(R.id.item_dy_comment_LV1_like_layout);
        item_dy_comment_LV1_likeImg=itemView.findViewById(R.id.item_dy_comment_LV1_likeImg);
        item_dy_comment_LV1_likeNum=itemView.findViewById(R.id.item_dy_comment_LV1_likeNum);

        item_dy_comment_LV1_userName=itemView.findViewById(R.id.item_dy_comment_LV1_userName);
        item_dy_comment_LV1_msg=itemView.findViewById(R.id.item_dy_comment_LV1_msg);
        item_dy_comment_LV1_time=itemView.findViewById(R.id.item_dy_comment_LV1_time);
        item_dy_comment_LV1_address=itemView.findViewById(R.id.item_dy_comment_LV1_address);

        item_dy_comment_LV1_reply=itemView.findViewById(R.id.item_dy_comment_LV1_reply);
        item_dy_comment_LV1_delete=itemView.findViewById(R.id.item_dy_comment_LV1_delete);
        item_dy_comment_LV1_replyList=itemView.findViewById(R.id.item_dy_comment_LV1_replyList);

        item_dy_comment_LV1_moreReply=itemView.findViewById(R.id.item_dy_comment_LV1_moreReply);
        item_dy_comment_LV1_replyCount=itemView.findViewById(R.id.item_dy_comment_LV1_replyCount);

        item_dy_comment_LV1_replyList.setLayoutManager(new LinearLayoutManager(context));

        // Read once at construction, so the like area's visibility is fixed for the holder's
        // lifetime; setData never changes it.
        if(AppResource.AppOther.Comment_DY_CanLike){
            item_dy_comment_LV1_like_layout.setVisibility(View.VISIBLE);
        }else{
            item_dy_comment_LV1_like_layout.setVisibility(View.GONE);
        }


    }

    /**
     * Input that is not a ListBean is ignored, leaving the previous binding in place. _type is
     * compared with equals when isCanReply is true, so it must be non-null in that case.
     */
    public <T> void setData(T partData,boolean isCanReply,String _type,String _PubId){
        if(partData instanceof CommentBean.DataBean.ListBean){
            CommentBean.DataBean.ListBean bean= (CommentBean.DataBean.ListBean) partData;
            boundBean = bean;
            // The avatar URL is the file base URL, the head path and the transcode suffix joined
            // in order; the default head mipmap is passed along to the image loader.
            String headUrl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context,item_dy_comment_LV1_userHead,headUrl, com.galravio.module_base.R.mipmap.userhead_default);

            item_dy_comment_LV1_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });

            if(bean.getLoveFlag()==1){
                item_dy_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
            }else{
                item_dy_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
            }
            // Concatenating with "" turns the int into text; passing the int directly to setText
            // would make Android treat it as a string resource id.
            item_dy_comment_LV1_likeNum.setText(""+bean.getLikeCount());

            item_dy_comment_LV1_userName.setText(bean.getWebUserName());
            item_dy_comment_LV1_msg.setText(bean.getWebCommentInfo());
            // Unlike the reply row, there is no special case for a create time of 0 here.
            item_dy_comment_LV1_time.setText(MyTimeUtil.getStandardDateListDetails(""+bean.getCreateTime()));

            // A null or empty address shows the fixed unknown-IP label.
            if(!TextUtils.isEmpty(bean.getCommentAddress())){
                item_dy_comment_LV1_address.setText(bean.getCommentAddress());
            }else{
                item_dy_comment_LV1_address.setText("IP未知");
            }

            // The four reply views are made visible first; the reply-count block below may hide
            // the expand row again when there are two replies or fewer.
            if(isCanReply){
                if(item_dy_comment_LV1_reply.getVisibility()!=View.VISIBLE){
                    item_dy_comment_LV1_reply.setVisibility(View.VISIBLE);
                }

                if(item_dy_comment_LV1_replyList.getVisibility()!=View.VISIBLE){
                    item_dy_comment_LV1_replyList.setVisibility(View.VISIBLE);
                }

                if(item_dy_comment_LV1_moreReply.getVisibility()!=View.VISIBLE){
                    item_dy_comment_LV1_moreReply.setVisibility(View.VISIBLE);
                }

                if(item_dy_comment_LV1_replyCount.getVisibility()!=View.VISIBLE){
                    item_dy_comment_LV1_replyCount.setVisibility(View.VISIBLE);
                }


                // The reply button gets a click listener only for the "news" type; for other types
                // this call sets none.
                if(_type.equals("news")){
                    item_dy_comment_LV1_reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Any commentSwitch value other than 1 shows a toast and opens no
                            // dialog.
                            if (AppConstant.commentSwitch != 1) {
                                ToastUtils.show("稿件暂不支持评论");
                                return;
                            }
                            openRelpyInputDialog(bean,_PubId);
                        }
                    });
                }

            }else{

                item_dy_comment_LV1_reply.setVisibility(View.GONE);
                item_dy_comment_LV1_replyList.setVisibility(View.GONE);
                item_dy_comment_LV1_moreReply.setVisibility(View.GONE);
                item_dy_comment_LV1_replyCount.setVisibility(View.GONE);
            }



            // A new list and adapter are created on every bind, so reply state from the previously
            // bound comment is never carried over.
            replyList=new ArrayList<>();
            dyCommentLV2RecAdapter=new DYCommentLV2RecAdapter(context,replyList);


            if(bean.getList()!=null && bean.getList().size()>0){
                replyList.addAll(bean.getList());

                // The expand row appears only when there are more than two replies, and its label
                // counts the hidden ones: with 5 replies it reads "展开3条回复".
                if(isCanReply && replyList!=null && replyList.size()>2){
                    if(item_dy_comment_LV1_moreReply.getVisibility()!=View.VISIBLE){
                        item_dy_comment_LV1_moreReply.setVisibility(View.VISIBLE);
                    }

                    item_dy_comment_LV1_replyCount.setText("展开"+(replyList.size()-2)+"条回复");
                }else{
                    item_dy_comment_LV1_moreReply.setVisibility(View.GONE);
                }
            }else{
                if(item_dy_comment_LV1_moreReply.getVisibility()!=View.GONE){
                    item_dy_comment_LV1_moreReply.setVisibility(View.GONE);
                }
            }


            // Each click first asks the adapter to reveal more items, then checks whether its show
            // count covers the whole list. When everything is shown, the first click switches the
            // label to "收起" and the next click collapses the list. Otherwise the label becomes
            // "查看更多回复".
            item_dy_comment_LV1_moreReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dyCommentLV2RecAdapter.NotifyItemRangeInserted();

                    if (dyCommentLV2RecAdapter.getShowCount()>=replyList.size()){
                        if(!item_dy_comment_LV1_replyCount.getText().toString().equals("收起")){
                            item_dy_comment_LV1_replyCount.setText("收起");
                        }else{
                            // Collapsing resets the adapter to two shown items and removes
                            // positions 2 onward: with 5 replies, 3 items starting at position 2
                            // are removed and the label returns to "展开3条回复".
                            dyCommentLV2RecAdapter.setShowCount(2);
                            dyCommentLV2RecAdapter.notifyItemRangeRemoved(2,
                                    replyList.size() -2 );
                            item_dy_comment_LV1_replyCount.setText("展开"+(replyList.size() -2)+"条回复");
                        }

                    }else{
                        if(!item_dy_comment_LV1_replyCount.getText().toString().equals("查看更多回复")){
                            item_dy_comment_LV1_replyCount.setText("查看更多回复");
                        }
                    }
                }
            });

            // The adapter is attached only after replyList is filled, so the first layout already
            // sees all the replies.
            item_dy_comment_LV1_replyList.setAdapter(dyCommentLV2RecAdapter);
            dyCommentLV2RecAdapter.notifyDataSetChanged();


            // Confirming posts a "deleteComment" status carrying this comment's id; nothing is
            // removed from the list here.
            item_dy_comment_LV1_delete.setOnClickListener(new View.OnClickListener() {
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
        // The server identifies the comment by its id under the sourceId key.
        params.put("sourceId",_dataBean.getWebCommentId());

        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean _success) {
                // The response body is not read; success simply flips the local state. For
                // example, flag 0 with count 7 becomes flag 1 with count 8, and liking again gives
                // flag 0 with count 7.
                if(_dataBean.getLoveFlag()==1){
                    _dataBean.setLoveFlag(0);
                    _dataBean.setLikeCount(_dataBean.getLikeCount()-1);
                    // The bean is always updated, but the views change only if this holder still
                    // shows that bean.
                    if (_dataBean == boundBean) item_dy_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
                    if (_dataBean == boundBean) item_dy_comment_LV1_likeNum.setText(""+_dataBean.getLikeCount());
                }else{
                    _dataBean.setLoveFlag(1);
                    _dataBean.setLikeCount(_dataBean.getLikeCount()+1);
                    if (_dataBean == boundBean) item_dy_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
                    if (_dataBean == boundBean) item_dy_comment_LV1_likeNum.setText(""+_dataBean.getLikeCount());
                }
            }

            @Override
            public void fail(OkHttpException _failMsg) {
                // On failure the bean is left untouched and only the error message is shown.
                ToastUtils.show(_failMsg.getEmsg());
            }
        },CommonBean.class);
    }


    /**
     * When the dialog is dismissed with a message in it, a local reply built from the stored user
     * profile is put at the top of this comment's replies.
     */
    private void openRelpyInputDialog(final CommentBean.DataBean.ListBean _bean, String _pubId){
        final InputDialog inputDialog=new InputDialog(context,_bean.getWebCommentId(),_bean.getWebCommentInfo(),true,_pubId);
        inputDialog.show();

        // The listener is registered after show(), so it fires only once the user closes the
        // dialog.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // An empty message, for example after a cancel, adds nothing.
                if(TextUtils.isEmpty(inputDialog.getCommentMsg())){
                    return;
                }
                CommentBean.DataBean.ListBean listBean=new CommentBean.DataBean.ListBean();
                // The profile values come from the stored user preferences, with an empty string
                // when a key is absent.
                listBean.setWebHeadPath(BaseApp.userSP.getString("userHeadPath", ""));

                // The nickname is preferred; the account name is used only when the stored
                // nickname is empty.
                if(BaseApp.userSP.getString("userNick", "").length()==0){
                    listBean.setWebUserName(BaseApp.userSP.getString("userName", ""));
                }else{
                    listBean.setWebUserName(BaseApp.userSP.getString("userNick", ""));
                }

                listBean.setLikeCount(0);
                listBean.setLoveFlag(0);
                // A create time of "0" makes HolderDYCommentLV2 show its "just now" label instead
                // of a formatted date.
                listBean.setCreateTime("0");
                listBean.setWebCommentInfo(inputDialog.getCommentMsg());
                // The reply's id comes from the dialog rather than from the comment being replied
                // to.
                listBean.setWebCommentId(inputDialog.getReplyId());
                // Index 0 puts the new reply first, ahead of all existing replies.
                replyList.add(0,listBean);
                // When the adapter reports the top insert as shown, the expand row is revealed and
                // set to the collapse label, so the next click of the row can fold the list back.
                if(dyCommentLV2RecAdapter.NotifyItemRangeInsertedForTop()){
                    if(item_dy_comment_LV1_moreReply.getVisibility()!=View.VISIBLE){
                        item_dy_comment_LV1_moreReply.setVisibility(View.VISIBLE);
                    }
                    item_dy_comment_LV1_replyCount.setText("收起");
                }

            }
        });
    }
}
