/*
 * Binds one top-level comment row in a RecyclerView. The constructor looks up every child view
 * once and shows or hides the like control based on AppResource.AppOther.Comment_News_CanLike.
 * setData fills the row from a CommentBean ListBean: avatar, like state, name, text, time and
 * address, reply controls, and up to two nested replies, with a "more" row that opens a
 * DialogReply popup. A like click posts to COMMENT_LIKE and then flips the bean's flag and count
 * locally. Reply clicks open RelpyInputDialog, and a confirmed delete posts a "deleteComment"
 * CommentStatusEB with the comment id. Context is cast to AppCompatActivity or
 * BaseAppCompatActivity for login, dialogs and popups.
 */
package com.galravio.module_comment.ViewHolder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.AppConstant;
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
import com.galravio.module_comment.DialogReply;
import com.galravio.module_comment.R;
import com.galravio.module_comment.RelpyInputDialog;
import com.galravio.module_comment.adapter.CommentLV2RecAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HolderCommentLV1 extends BaseScriptStyleHolder {

    public View itemView;
    private ImageView item_comment_LV1_userHead;
    private LinearLayout item_comment_LV1_like_layout;
    private ImageView item_comment_LV1_likeImg;
    private TextView item_comment_LV1_likeNum;
    /**
     * The bean most recently bound to this holder. Like callbacks compare against it because the
     * holder can be rebound to another item while a request is still running.
     */
    private CommentBean.DataBean.ListBean boundBean;
    private TextView item_comment_LV1_userName;
    private TextView item_comment_LV1_msg;
    private TextView item_comment_LV1_time;
    private final TextView item_comment_LV1_address;
    private TextView item_comment_LV1_reply;
    private TextView item_comment_LV1_delete;
    private RecyclerView item_comment_LV1_replyList;
    private Context context;
    private boolean isOpenReplyDialog = false; //是否打开回复详情列表
    /**
     * Both are kept so that rebinding this holder while its reply popup is showing can refresh the
     * popup's data.
     */
    private DialogReply dialogReply;
    private LinearLayout item_comment_LV1_moreReply;
    private TextView item_comment_LV1_replyCount;
    private CustomDialog customDialog;
    private String pubId;
    private String detailType;

    public HolderCommentLV1(Context context, View itemView, String pubId ,String detailType) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        this.pubId = pubId;
        this.detailType = detailType;
        item_comment_LV1_userHead = itemView.findViewById(R.id.item_comment_LV1_userHead);
        item_comment_LV1_like_layout = itemView.findViewById(R.id.item_comment_LV1_like_layout);
        item_comment_LV1_likeImg = itemView.findViewById(R.id.item_comment_LV1_likeImg);
        item_comment_LV1_likeNum = itemView.findViewById(R.id.item_comment_LV1_likeNum);
        item_comment_LV1_userName = itemView.findViewById(R.id.item_comment_LV1_userName);
        item_comment_LV1_msg = itemView.findViewById(R.id.item_comment_LV1_msg);
        item_comment_LV1_time = itemView.findViewById(R.id.item_comment_LV1_time);
        item_comment_LV1_address = itemView.findViewById(R.id.item_comment_LV1_address);
        item_comment_LV1_reply = itemView.findViewById(R.id.item_comment_LV1_reply);
        item_comment_LV1_delete = itemView.findViewById(R.id.item_comment_LV1_delete);
        item_comment_LV1_replyList = itemView.findViewById(R.id.item_comment_LV1_replyList);
        item_comment_LV1_moreReply = itemView.findViewById(R.id.item_comment_LV1_moreReply);
        item_comment_LV1_replyCount = itemView.findViewById(R.id.item_comment_LV1_replyCount);
        // The nested replies list needs its own vertical layout manager.
        item_comment_LV1_replyList.setLayoutManager(new LinearLayoutManager(context));

        if(AppResource.AppOther.Comment_News_CanLike){
            item_comment_LV1_like_layout.setVisibility(View.VISIBLE);
        }else {
            item_comment_LV1_like_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Only a CommentBean ListBean is bound; any other type leaves the row as it was. The reply
     * click listener is installed only when replyText_s_Style is "news".
     */
    public <T> void setData(T commentBean, boolean isCanReply, String replyText_s_Style) {
        if (commentBean instanceof CommentBean.DataBean.ListBean) {
            CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean) commentBean;
            // Recorded before the listeners below are set, so a like started from this binding can
            // tell whether the row still shows the same bean.
            boundBean = bean;
            // The avatar URL is built as the file base URL, then the stored path, then the
            // transcode suffix. R.mipmap.userhead_default is the placeholder.
            String headUrl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, item_comment_LV1_userHead, headUrl, R.mipmap.userhead_default);

            // Passes null for the popup's views, so the like only updates this row.
            item_comment_LV1_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean, null, null);
                }
            });
            // A loveFlag of 1 means the current user already likes this comment; any other value
            // shows the plain icon.
            if (bean.getLoveFlag() == 1) {
                item_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
            } else {
                item_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
            }
            item_comment_LV1_likeNum.setText(bean.getLikeCount() + "");
            item_comment_LV1_userName.setTextColor(Color.parseColor(AppResource.AppColor.comment_user_nameColor));
            item_comment_LV1_userName.setText(bean.getWebUserName());
            item_comment_LV1_msg.setText(bean.getWebCommentInfo());
            item_comment_LV1_time.setText(MyTimeUtil.getStandardDateListDetails(bean.getCreateTime() + ""));
            if (!TextUtils.isEmpty(bean.getCommentAddress())) {
                item_comment_LV1_address.setText(bean.getCommentAddress());
            } else {
                // With no address on the comment, the fixed text "IP未知" is shown.
                item_comment_LV1_address.setText("IP未知");
            }
            if (isCanReply) {
                // Visibility is changed only when it differs, avoiding needless layout passes on
                // rebinding.
                if (item_comment_LV1_reply.getVisibility() != View.VISIBLE) {
                    item_comment_LV1_reply.setVisibility(View.VISIBLE);
                }
                if (item_comment_LV1_replyList.getVisibility() != View.VISIBLE) {
                    item_comment_LV1_replyList.setVisibility(View.VISIBLE);
                }
                if (item_comment_LV1_replyCount.getVisibility() != View.VISIBLE) {
                    item_comment_LV1_replyCount.setVisibility(View.VISIBLE);
                }
                if (replyText_s_Style.equals("news")) {
                    item_comment_LV1_reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Replying is blocked with a toast unless AppConstant.commentSwitch is
                            // exactly 1.
                            if (AppConstant.commentSwitch != 1) {
                                ToastUtils.show("稿件暂不支持评论");
                                return;
                            }
                            openRelpyInputDialog(bean,pubId,detailType);
                        }
                    });
                }
            } else {
                item_comment_LV1_reply.setVisibility(View.GONE);
                item_comment_LV1_replyList.setVisibility(View.GONE);
                item_comment_LV1_replyCount.setVisibility(View.GONE);
            }
            // A null or empty reply list hides both the nested list and the "more" row.
            if (bean.getList() != null && bean.getList().size() > 0) {
                if (item_comment_LV1_replyList.getVisibility() != View.VISIBLE) {
                    item_comment_LV1_replyList.setVisibility(View.VISIBLE);
                }
                List<CommentBean.DataBean.ListBean> list;
                // Only the first two replies are shown inline. For example, with 5 replies, items
                // 0 and 1 go to the adapter, the count reads "查看全部5条", and the "more" row opens
                // the full list. With 1 or 2 replies the bean's own list is used and the "more"
                // row is hidden.
                if (bean.getList().size() > 2) {
                    list = new ArrayList<>();
                    list.add(bean.getList().get(0));
                    list.add(bean.getList().get(1));
                    if (item_comment_LV1_moreReply.getVisibility() != View.VISIBLE) {
                        item_comment_LV1_moreReply.setVisibility(View.VISIBLE);

                    }
                    item_comment_LV1_replyCount.setText("查看全部" + bean.getList().size() + "条");
                    // If this holder's reply popup is open, it is refreshed with the newly bound
                    // bean.
                    if (customDialog != null && customDialog.isShow) {
                        if (dialogReply != null) {
                            dialogReply.refreshData(bean);
                        }
                    }
                    item_comment_LV1_moreReply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openReplyDialog(bean);
                        }
                    });
                } else {
                    list = bean.getList();
                    if (item_comment_LV1_moreReply.getVisibility() != View.GONE) {
                        item_comment_LV1_moreReply.setVisibility(View.GONE);
                    }
                }
                // A new adapter is created on every bind, so the nested list always reflects the
                // current bean.
                CommentLV2RecAdapter commentLV2RecAdapter = new CommentLV2RecAdapter(context, list);
                item_comment_LV1_replyList.setAdapter(commentLV2RecAdapter);
            } else {
                if (item_comment_LV1_replyList.getVisibility() != View.GONE) {
                    item_comment_LV1_replyList.setVisibility(View.GONE);
                }
                if (item_comment_LV1_moreReply.getVisibility() != View.GONE) {
                    item_comment_LV1_moreReply.setVisibility(View.GONE);
                }
            }
            // Delete only asks for confirmation and posts an event carrying the comment id.
            // Whoever subscribes to "deleteComment" does the actual removal.
            item_comment_LV1_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog.build((BaseAppCompatActivity) context)
                            .setTitle("是否确认删除")
                            .setMessage(null)
                            .setOkButton("删除", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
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
                                    // Cancel closes the confirmation dialog explicitly and does
                                    // nothing else.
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
     * 打开回复列表弹窗
     */
    private void openReplyDialog(CommentBean.DataBean.ListBean bean) {
        // A new DialogReply is created and initialised with this comment, pubId and detailType
        // each time the popup opens.
        dialogReply = new DialogReply(context);
        dialogReply.initView(bean,pubId,detailType);
        // onBind wires the popup's item click to close the CustomDialog. The popup is full screen
        // and aligned to the bottom.
        customDialog = CustomDialog.build(((AppCompatActivity) context), dialogReply, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        DialogReply dialogReplyCustom = (DialogReply) v;
                        dialogReplyCustom.setOnItemClickListener(new DialogReply.OnItemClickListener() {
                            @Override
                            public void onItemClick() {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setFullScreen(true)
                .setAlign(BaseDialog.ALIGN.BOTTOM);
        customDialog.show();
    }

    /**
     * 评论点赞
     */
    private void commentLike(CommentBean.DataBean.ListBean bean, ImageView dialog_comment_LV1_likeImg, TextView dialog_comment_LV1_likeNum) {
        // A logged-out user is sent to login and no request is made.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);

        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("sourceId", bean.getWebCommentId());
            // The same endpoint serves both like and unlike. Which one happened is decided locally
            // from loveFlag once the request succeeds.
            BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean commonBean) {
                    // Flips the state from the current flag. For example, flag 1 with count 8
                    // becomes flag 0 with count 7, while flag 0 with count 8 becomes flag 1 with
                    // count 9.
                    if (bean.getLoveFlag() == 1) {
                        bean.setLoveFlag(0);
                        bean.setLikeCount(bean.getLikeCount() - 1);
                        // The row is redrawn only if this holder still shows the same bean. After
                        // recycling, just the bean's data is updated and the new item's views are
                        // left alone.
                        if (bean == boundBean) item_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
                        if (bean == boundBean) item_comment_LV1_likeNum.setText(bean.getLikeCount() + "");
                        // These popup views are non-null only when a caller passes them; the row's
                        // own listener passes null.
                        if (dialog_comment_LV1_likeImg != null) {
                            dialog_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
                        }
                        if (dialog_comment_LV1_likeNum != null) {
                            dialog_comment_LV1_likeNum.setText(bean.getLikeCount() + "");
                        }

                    } else {
                        bean.setLoveFlag(1);
                        bean.setLikeCount(bean.getLikeCount() + 1);
                        if (bean == boundBean) item_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
                        if (bean == boundBean) item_comment_LV1_likeNum.setText(bean.getLikeCount() + "");
                        if (dialog_comment_LV1_likeImg != null) {
                            dialog_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
                        }
                        if (dialog_comment_LV1_likeNum != null) {
                            dialog_comment_LV1_likeNum.setText(bean.getLikeCount() + "");
                        }

                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    // On failure, only the error message is shown; the flag and count stay
                    // unchanged.
                    ToastUtils.show(error.getEmsg());
                }
            }, CommonBean.class);
        }


    }

    /**
     * 打开评论输入框
     */
    private void openRelpyInputDialog(CommentBean.DataBean.ListBean bean, String pubId, String detailType) {
        // The reply targets the selected comment: its id becomes the resource id, its text becomes
        // the commented object, and its author's name fills the hint.
        RelpyInputDialog inputDialog = new RelpyInputDialog(context, bean.getWebCommentId(), bean.getWebCommentInfo(), bean.getWebUserName(),pubId,detailType);
        inputDialog.show();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputDialog.getCommentMsg();
            }
        });
    }
}
