/*
 * Panel that shows one top-level comment with its replies and is embedded by a host that closes
 * it. initView inflates the layout into this view, fills in the avatar, name, text, time and like
 * state from the given bean, and wires up the taps. It must run before refreshData, which relies
 * on replyList and the adapter that initView creates. Taps on the background or the close icon go
 * to the host through OnItemClickListener. The send row opens a RelpyInputDialog for this comment,
 * and the like row posts to the server and then broadcasts "refreshData". Load-more only raises
 * the adapter's shown count and makes no request.
 */
package com.galravio.module_comment;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.MyTimeUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_comment.adapter.CommentLV2RecAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DialogReply extends RelativeLayout {
    private Context context;
    private CommentBean.DataBean.ListBean bean;
    private List<CommentBean.DataBean.ListBean> replyList;
    private CommentLV2RecAdapter commentLV2RecAdapter;

    public DialogReply(Context context) {
        super(context);
        this.context = context;
    }

    public void initView(final CommentBean.DataBean.ListBean bean, final String pubId, final String detailType) {
        // Passing this as root attaches the inflated layout to this RelativeLayout, and the
        // returned view is this same layout, so the lookups below search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_reply, this);
        final RelativeLayout dialog_comment_rootLayout = view.findViewById(R.id.dialog_comment_rootLayout);
        final ImageView dialog_comment_close = view.findViewById(R.id.dialog_comment_close);
        final LinearLayout dialog_comment_sendCommentLayout = view.findViewById(R.id.dialog_comment_sendCommentLayout);
        SmartRefreshLayout dialog_comment_SmartRefreshLayout = view.findViewById(R.id.dialog_comment_SmartRefreshLayout);

        final ImageView dialog_comment_LV1_userHead = view.findViewById(R.id.dialog_comment_LV1_userHead);
        final LinearLayout dialog_comment_LV1_like_layout = view.findViewById(R.id.dialog_comment_LV1_like_layout);
        final ImageView dialog_comment_LV1_likeImg = view.findViewById(R.id.dialog_comment_LV1_likeImg);
        final TextView dialog_comment_LV1_likeNum = view.findViewById(R.id.dialog_comment_LV1_likeNum);
        final TextView dialog_comment_LV1_userName = view.findViewById(R.id.dialog_comment_LV1_userName);
        final TextView dialog_comment_LV1_msg = view.findViewById(R.id.dialog_comment_LV1_msg);
        final TextView dialog_comment_LV1_time = view.findViewById(R.id.dialog_comment_LV1_time);
        final RecyclerView dialog_comment_LV2_rec = view.findViewById(R.id.dialog_comment_LV2_rec);
        dialog_comment_LV2_rec.setLayoutManager(new LinearLayoutManager(context));

        //事件
        //关闭dialog
        dialog_comment_rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background and the close icon both close through this callback; if no
                // listener is set, both taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });

        dialog_comment_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });

        //发送评论
        dialog_comment_sendCommentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openRelpyInputDialog(bean,pubId,detailType);
            }
        });

        // Pull-to-refresh is off, so the layout offers only load-more through the ClassicsFooter.
        dialog_comment_SmartRefreshLayout.setEnableRefresh(false);
        dialog_comment_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));

        //设置头像
        String userHeadUrl = UrlConstant.FILE_BASE_URL + bean.getWebHeadPath() + UrlConstant.TYPE_TRANSCODE;
        // The URL is FILE_BASE_URL, then the head path, then TYPE_TRANSCODE; for example, a head
        // path "/a.png" gives FILE_BASE_URL + "/a.png" + TYPE_TRANSCODE. userhead_default is
        // passed as the fallback image.
        GlideUtils.getInstance().setRoundImg(context, dialog_comment_LV1_userHead, userHeadUrl, com.galravio.module_base.R.mipmap.userhead_default);

        //点赞
        dialog_comment_LV1_like_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                commentLike(bean);
            }
        });

        // Only loveFlag == 1 selects playnews_iszan; every other value, 0 included, selects
        // playnews_zan.
        if (bean.getLoveFlag() == 1) {
            dialog_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_iszan);
        } else {
            dialog_comment_LV1_likeImg.setImageResource(R.mipmap.playnews_zan);
        }
        dialog_comment_LV1_likeNum.setText(bean.getLikeCount() + "");



        //名字
        dialog_comment_LV1_userName.setText(bean.getWebUserName());

        //评论
        dialog_comment_LV1_msg.setText(bean.getWebCommentInfo());

        //时间
        dialog_comment_LV1_time.setText(MyTimeUtil.getStandardDateListDetails(bean.getCreateTime() + ""));

        // replyList is the bean's own list object, not a copy, so later changes made through
        // refreshData also change this bean's list.
        replyList = bean.getList();

        //显示回复相关设置
        commentLV2RecAdapter = new CommentLV2RecAdapter(context, replyList);

        //回复列表加载更多
        dialog_comment_SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is made here: the adapter is asked to show more of the replies it
                // already holds, and the footer is then closed at once.
                commentLV2RecAdapter.addShowCount();
                commentLV2RecAdapter.notifyDataSetChanged();
                refreshLayout.finishLoadMore();
            }
        });
        dialog_comment_LV2_rec.setAdapter(commentLV2RecAdapter);
    }

    private void commentLike(CommentBean.DataBean.ListBean bean) {
        // When not logged in, the user is sent to login and the request is skipped. context must
        // be an AppCompatActivity for this cast.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("sourceId", bean.getWebCommentId());

            BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIKE, params, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean success) {
                    // The like icon and count in this panel are not changed here. The
                    // "refreshData" event makes CommentFragment reload page 1, and new data
                    // reaches this panel only if the host calls refreshData.
                    CommentStatusEB commentStatusEB = new CommentStatusEB();
                    commentStatusEB.setCommentStatus("refreshData");
                    EventBus.getDefault().post(commentStatusEB);
                }

                @Override
                public void fail(OkHttpException error) {
                    // A failure only shows the server message and leaves the panel as it is.
                    ToastUtils.show(error.getEmsg());
                }
            }, CommonBean.class);
        }
    }

    private void openRelpyInputDialog(CommentBean.DataBean.ListBean bean, final String pubId, final String detailType) {
        // The input dialog gets the comment's id, text and author name, together with the pubId
        // and detailType passed through from initView.
        RelpyInputDialog dialog = new RelpyInputDialog(context, bean.getWebCommentId(), bean.getWebCommentInfo(), bean.getWebUserName(),pubId,detailType);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * Refills replyList in place instead of replacing it, so the object passed to the adapter is
     * the one that changes before the notify. The new bean's list must be a different object from
     * replyList, because clear() runs before addAll().
     */
    public void refreshData(CommentBean.DataBean.ListBean bean) {
        replyList.clear();
        replyList.addAll(bean.getList());
        commentLV2RecAdapter.notifyDataSetChanged();
    }

    /**
     * Host callback fired by the background and close taps. It may be null, and both taps check
     * for that.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick();
    }
}
