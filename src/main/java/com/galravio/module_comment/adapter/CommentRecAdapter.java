/*
 * Shows the top-level comments of a news item. One app-wide flag makes every row either a
 * reply-capable HolderCommentLV1 or a display-only HolderCommentOld. The news id and detail type
 * given to the constructor are passed on to every LV1 holder. Like the reply adapter, it
 * subscribes to CommentStatusEB through EventBus and removes the comment whose id arrives in a
 * "deleteComment" event. Unlike it, this adapter shows the whole list and posts no follow-up
 * event.
 */
package com.galravio.module_comment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_comment.R;
import com.galravio.module_comment.ViewHolder.HolderCommentLV1;
import com.galravio.module_comment.ViewHolder.HolderCommentOld;
import com.galravio.module_base.adapter.BusWhileAttached;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentRecAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommentBean.DataBean.ListBean> list;
    private OnItemClickListener itemClickListener;

    /**
     * 新闻的ID
     */
    private String pubId;
    /**
     * 是新闻还是评论详情
     */
    private String detailType;


    //非回复评论 布局
    private int HolderOld = 0;
    private int HolderLV1 = 1;

    /**
     * The list is held by reference, so a deletion here also removes the item from the caller's
     * list.
     */
    public CommentRecAdapter(Context mContext, List<CommentBean.DataBean.ListBean> data, String pubId, String detailType) {
        this.mContext = mContext;
        this.list = data;
        this.pubId = pubId;
        this.detailType = detailType;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Holds the bus registration while the list is in a window. */
    private final BusWhileAttached bus = new BusWhileAttached(this);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        bus.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        bus.detach(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than HolderLV1 inflates the plain row.
        if (viewType == HolderLV1) {
            return new HolderCommentLV1(mContext, View.inflate(mContext, R.layout.item_comment_lv_1, null), pubId, detailType);
        } else {
            return new HolderCommentOld(mContext, View.inflate(mContext, R.layout.item_comment_old, null));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // LV1 rows are always bound with true and "news" as the extra arguments, independent of
        // the detailType passed to the constructor.
        if (holder instanceof HolderCommentLV1) {
            ((HolderCommentLV1) holder).setData(list.get(position), true, "news");
        } else if (holder instanceof HolderCommentOld) {
            ((HolderCommentOld) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is read each time a view type is requested, so every row takes the same branch,
        // and a change to the flag only affects types requested later.
        if (AppResource.AppOther.Comment_News_CanReply) {
            return HolderLV1;
        } else {
            return HolderOld;
        }

    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Both adapters receive every CommentStatusEB, and each removes the id only if its own list
     * holds it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(CommentStatusEB commentStatusEB) {
        Log.d("CommentRecAdapter", "评论改变 收到删除评论的通知");
        if ("deleteComment".equals(commentStatusEB.getCommentStatus())) {
            deleteComment(commentStatusEB.get评论ID());
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment(String 评论ID) {
        Log.d("CommentRecAdapter", "评论改变 开始检索有没有需要删除的评论");
        int wz = -1;
        for (int i = 0; i < list.size(); i++) {
            // The loop runs to the end, so a repeated id removes its last occurrence.
            if (list.get(i).getWebCommentId().equals(评论ID)) {
                wz = i;
            }
        }
        if (wz >= 0) {
            Log.d("CommentRecAdapter", "评论改变 开始删除评论");
            list.remove(wz);
            // Every row is visible here, so removing one item is always a single-row change,
            // unlike in the capped reply adapter.
            notifyItemRemoved(wz);
        }
    }
    
    
}
