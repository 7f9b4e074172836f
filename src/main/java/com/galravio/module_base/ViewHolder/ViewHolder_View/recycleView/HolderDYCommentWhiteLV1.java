/*
 * Binds one top-level comment in a white comment list: avatar, name, text, time, a like toggle and
 * a nested reply list. setData records the bean in boundBean, builds a fresh reply list and
 * DYCommentWhiteLV2RecAdapter for it, and wires the like, reply and expand/collapse clicks.
 * commentLike posts to the comment-like endpoint and, on success, flips the bean's like state,
 * touching the views only while this holder still shows that bean. openRelpyInputDialog shows an
 * InputDialog and, when it closes with text, puts a locally built reply at the top of the current
 * reply list.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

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

import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean.DataBean.ListBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_News.BaseScriptStyleHolder;
import com.galravio.module_base.adapter.DYCommentWhiteLV2RecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HolderDYCommentWhiteLV1 extends BaseScriptStyleHolder {

    public View itemView;
    private ImageView item_dy_comment_white_LV1_userHead;
    private TextView item_dy_comment_white_LV1_userName;
    private TextView item_dy_comment_white_LV1_msg;
    private TextView item_dy_comment_white_LV1_time;
    private TextView item_dy_comment_white_LV1_reply;


    private RecyclerView item_dy_comment_white_LV1_replyList;
    private DYCommentWhiteLV2RecAdapter dyCommentLV2RecAdapter;
    /**
     * Replaced with a new list on every bind and shared by reference with dyCommentLV2RecAdapter,
     * so code that adds to it after a bind must go through this field, not an older list.
     */
    private List<ListBean> replyList;
    private LinearLayout item_dy_comment_white_LV1_moreReply;
    private TextView item_dy_comment_white_LV1_replyCount;
    private Context context;
    private LinearLayout item_dy_comment_white_LV1_like_layout;
    private ImageView item_dy_comment_white_LV1_likeImg;
    private TextView item_dy_comment_white_LV1_likeNum;
    /**
     * Last bean passed to setData; async like callbacks compare against it so a recycled holder
     * never shows another comment's like state.
     */
    private ListBean boundBean;


    public HolderDYCommentWhiteLV1(Context context, View itemView) {
        super(context, itemView);
        this.itemView = itemView;
        this.context = context;
        item_dy_comment_white_LV1_userHead = (ImageView) itemView.findViewById(R.id.item_dy_comment_white_LV1_userHead);
        item_dy_comment_white_LV1_like_layout = (LinearLayout) itemView.findViewById(R.id.item_dy_comment_white_LV1_like_layout);
        item_dy_comment_white_LV1_likeImg = (ImageView) itemView.findViewById(R.id.item_dy_comment_white_LV1_likeImg);
        item_dy_comment_white_LV1_likeNum = (TextView) itemView.findViewById(R.id.item_dy_comment_white_LV1_likeNum);

        item_dy_comment_white_LV1_userName = (TextView) itemView.findViewById(R.id.item_dy_comment_white_LV1_userName);
        item_dy_comment_white_LV1_msg = (TextView) itemView.findViewById(R.id.item_dy_comment_white_LV1_msg);
        item_dy_comment_white_LV1_time = (TextView) itemView.findViewById(R.id.item_dy_comment_white_LV1_time);
        item_dy_comment_white_LV1_reply = (TextView) itemView.findViewById(R.id.item_dy_comment_white_LV1_reply);
        item_dy_comment_white_LV1_replyList = (RecyclerView) itemView.findViewById(R.id.item_dy_comment_white_LV1_replyList);
        item_dy_comment_white_LV1_moreReply = (LinearLayout) itemView.findViewById(R.id.item_dy_comment_white_LV1_moreReply);
        item_dy_comment_white_LV1_replyCount = (TextView) itemView.findViewById(R.id.item_dy_comment_white_LV1_replyCount);
        item_dy_comment_white_LV1_replyList.setLayoutManager(new LinearLayoutManager(context));
        // A global flag decides once per holder whether the like control is shown at all; setData
        // still wires its click either way.
        if (AppResource.AppOther.Comment_DY_CanLike) {
            item_dy_comment_white_LV1_like_layout.setVisibility(View.VISIBLE);
        } else {
            item_dy_comment_white_LV1_like_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Data that is not a ListBean is ignored, leaving the views as they were from the previous
     * bind.
     */
    public <T> void setData(T data, final boolean isCanReply, final String replyTextStyle, final String pubId) {
        if (data instanceof ListBean) {
            final ListBean bean = (ListBean) data;
            boundBean = bean;
            // The avatar address is the file base URL, the bean's head path and the transcode
            // suffix joined directly, with no separator added here.
            String headUrl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, item_dy_comment_white_LV1_userHead, headUrl, R.mipmap.userhead_default);

            item_dy_comment_white_LV1_like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commentLike(bean);
                }
            });

            // A loveFlag of 1 means the current user already liked this comment; any other value
            // shows the not-liked icon.
            if (bean.getLoveFlag() == 1) {
                item_dy_comment_white_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
            } else {
                item_dy_comment_white_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
            }
            item_dy_comment_white_LV1_likeNum.setText(bean.getLikeCount()+"");



            item_dy_comment_white_LV1_userName.setText(bean.getWebUserName());
            item_dy_comment_white_LV1_msg.setText(bean.getWebCommentInfo());
            item_dy_comment_white_LV1_time.setText(MyTimeUtil.getStandardDateListDetails(bean.getCreateTime() + ""));
            // When replies are allowed, each reply widget is made visible only if it is not
            // already, avoiding redundant visibility changes on rebinds.
            if (isCanReply) {
                if (item_dy_comment_white_LV1_reply.getVisibility() != View.VISIBLE)
                    item_dy_comment_white_LV1_reply.setVisibility(View.VISIBLE);
                if (item_dy_comment_white_LV1_replyList.getVisibility() != View.VISIBLE)
                    item_dy_comment_white_LV1_replyList.setVisibility(View.VISIBLE);
                if (item_dy_comment_white_LV1_moreReply.getVisibility() != View.VISIBLE)
                    item_dy_comment_white_LV1_moreReply.setVisibility(View.VISIBLE);
                if (item_dy_comment_white_LV1_replyCount.getVisibility() != View.VISIBLE)
                    item_dy_comment_white_LV1_replyCount.setVisibility(View.VISIBLE);
                // The reply click is set only for the "news" style, so other styles keep whatever
                // listener this recycled view had before.
                if (replyTextStyle.equals("news")) {
                    item_dy_comment_white_LV1_reply.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRelpyInputDialog(bean, pubId);
                        }
                    });
                }
            } else {
                item_dy_comment_white_LV1_reply.setVisibility(View.GONE);
                item_dy_comment_white_LV1_replyList.setVisibility(View.GONE);
                item_dy_comment_white_LV1_moreReply.setVisibility(View.GONE);
                item_dy_comment_white_LV1_replyCount.setVisibility(View.GONE);
            }

            // A new list and adapter on each bind keep reply rows from a previous comment out of
            // this one.
            replyList = new ArrayList<>();
            dyCommentLV2RecAdapter = new DYCommentWhiteLV2RecAdapter(context, replyList);
            if (bean.getList() != null && bean.getList().size() > 0) {
                replyList.addAll(bean.getList());
                // More than two replies shows the expand row with the hidden count: with 5 replies
                // the label reads "查看全部3条" (5 − 2 = 3).
                if (isCanReply && replyList != null && replyList.size() > 2) {
                    if (item_dy_comment_white_LV1_moreReply.getVisibility() != View.VISIBLE)
                        item_dy_comment_white_LV1_moreReply.setVisibility(View.VISIBLE);
                    item_dy_comment_white_LV1_replyCount.setText("查看全部" + (replyList.size() - 2) + "条");
                } else {
                    item_dy_comment_white_LV1_moreReply.setVisibility(View.GONE);
                }
            } else {
                if (item_dy_comment_white_LV1_moreReply.getVisibility() != View.GONE)
                    item_dy_comment_white_LV1_moreReply.setVisibility(View.GONE);
            }
            // Each click first asks the adapter to insert more rows. If all replies are then
            // shown, the first such click changes the label to "收起", and the next one resets the
            // shown count to 2 and removes the rest; with 5 replies it removes 3 rows starting at
            // position 2 and restores "查看全部3条". Otherwise the label becomes "查看更多回复".
            item_dy_comment_white_LV1_moreReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dyCommentLV2RecAdapter.NotifyItemRangeInserted();
                    if (dyCommentLV2RecAdapter.getShowCount() >= replyList.size()) {
                        if (!item_dy_comment_white_LV1_replyCount.getText().toString().equals("收起")) {
                            item_dy_comment_white_LV1_replyCount.setText("收起");
                        } else {
                            dyCommentLV2RecAdapter.setShowCount(2);
                            dyCommentLV2RecAdapter.notifyItemRangeRemoved(2, replyList.size() - 2);
                            item_dy_comment_white_LV1_replyCount.setText("查看全部" + (replyList.size() - 2) + "条");
                        }
                    } else {
                        if (!item_dy_comment_white_LV1_replyCount.getText().toString().equals("查看更多回复"))
                            item_dy_comment_white_LV1_replyCount.setText("查看更多回复");
                    }
                }
            });
            // The adapter is attached after the list is filled, and the notify after it makes the
            // inner list redraw from the fresh data.
            item_dy_comment_white_LV1_replyList.setAdapter(dyCommentLV2RecAdapter);
            dyCommentLV2RecAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a login the user is sent to the login flow, which needs the holder's context to be
     * an AppCompatActivity, or the cast fails.
     */
    private void commentLike(final ListBean bean) {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        } else {
            HashMap<String, String> map = new HashMap<>();
            // The server is given only the comment id as sourceId; the response body is not read,
            // and the new state is worked out locally.
            map.put("sourceId", bean.getWebCommentId());
            BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, map, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean result) {
                    // Success flips the cached state: a liked comment with 7 likes becomes flag 0
                    // with 6, an unliked one with 7 becomes flag 1 with 8. The bean is updated
                    // even if the holder now shows another comment, so its next bind draws the
                    // right state.
                    if (bean.getLoveFlag() == 1) {
                        bean.setLoveFlag(0);
                        bean.setLikeCount(bean.getLikeCount() - 1);
                        if (bean == boundBean) item_dy_comment_white_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
                        if (bean == boundBean) item_dy_comment_white_LV1_likeNum.setText(bean.getLikeCount() + "");
                    } else {
                        bean.setLoveFlag(1);
                        bean.setLikeCount(bean.getLikeCount() + 1);
                        if (bean == boundBean) item_dy_comment_white_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
                        if (bean == boundBean) item_dy_comment_white_LV1_likeNum.setText(bean.getLikeCount() + "");
                    }
                }

                @Override
                public void fail(OkHttpException error) {
                    // On failure nothing local changes; only the error message is shown.
                    ToastUtils.show(error.getEmsg());
                }
            }, CommonBean.class);
        }
    }

    private void openRelpyInputDialog(final ListBean bean, String pubId) {
        // The dialog gets the parent comment's id, text and author name plus pubId, with "2" and
        // true passed as it expects.
        final InputDialog inputDialog = new InputDialog(context, bean.getWebCommentId(), bean.getWebCommentInfo(), pubId, true, "2", bean.getWebUserName());
        inputDialog.show();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Closing the dialog without a message, for example by cancelling, adds nothing.
                if (TextUtils.isEmpty(inputDialog.getCommentMsg())) {
                    return;
                }
                final ListBean newReply = new ListBean();
                // The local reply is built from the stored user profile: the nickname when it is
                // non-empty, otherwise the user name.
                newReply.setWebHeadPath(BaseApp.userSP.getString("userHeadPath", ""));
                if (BaseApp.userSP.getString("userNick", "").length() == 0) {
                    newReply.setWebUserName(BaseApp.userSP.getString("userName", ""));
                } else {
                    newReply.setWebUserName(BaseApp.userSP.getString("userNick", ""));
                }
                newReply.setLikeCount(0);
                newReply.setLoveFlag(0);
                // The time is a placeholder "0" because no server timestamp exists for this local
                // row; the id comes from the dialog's reply id.
                newReply.setCreateTime("0");
                newReply.setWebCommentInfo(inputDialog.getCommentMsg());
                newReply.setWebCommentId(inputDialog.getReplyId());
                // Adding at index 0 keeps the newest reply first; when the adapter reports a top
                // insert, the expand row is shown with "收起", so the next click collapses the list.
                replyList.add(0, newReply);
                if (dyCommentLV2RecAdapter.NotifyItemRangeInsertedForTop()) {
                    if (item_dy_comment_white_LV1_moreReply.getVisibility() != View.VISIBLE)
                        item_dy_comment_white_LV1_moreReply.setVisibility(View.VISIBLE);
                    item_dy_comment_white_LV1_replyCount.setText("收起");
                }
            }
        });
    }


}
