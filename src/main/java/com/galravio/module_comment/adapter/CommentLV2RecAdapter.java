/*
 * Shows the second-level replies of a comment, capped at a visible count that can grow, and
 * removes a reply when a matching delete event arrives. The constructor registers the adapter with
 * EventBus, and BusWhileAttached receives the attach and detach callbacks. HolderCommentLV2 posts
 * "deleteComment" after the user confirms. delete filters on that status, and deleteComment
 * removes the matching reply from the shared list, notifies the view and posts "refreshData".
 */
package com.galravio.module_comment.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.adapter.BusWhileAttached;
import com.galravio.module_comment.R;
import com.galravio.module_comment.ViewHolder.HolderCommentLV2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentLV2RecAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommentBean.DataBean.ListBean> list;
    private OnItemClickListener itemClickListener;

    //受获取数量控制的 显示项目数量
    private int showItemCount = 10;

    /**
     * The list is kept by reference, so removals here also change the caller's list; the
     * isRegistered check keeps the same instance from registering twice, which EventBus rejects
     * with an exception.
     */
    public CommentLV2RecAdapter(Context mContext, List<CommentBean.DataBean.ListBean> data) {
        this.mContext = mContext;
        this.list = data;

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
        return new HolderCommentLV2(mContext, View.inflate(mContext, R.layout.item_comment_lv_2, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HolderCommentLV2) {
            ((HolderCommentLV2) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Shows the smaller of the cap and the list size: with 25 replies the count is 10, and
        // after two addShowCount calls the cap is 30 and the count is 25.
        return showItemCount > list.size() ? list.size() : showItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position at another; onCreateViewHolder ignores the type.
        return position;
    }


    //增加展示项目数量
    public void addShowCount() {
        // Only the cap changes and nothing is notified here, so the adapter has to be refreshed
        // before the extra rows appear.
        showItemCount += 10;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Runs on the main thread, so the list is changed and notified on the UI thread whichever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(CommentStatusEB commentStatusEB) {
        Log.d("CommentRecAdapter", "评论改变 二级 收到删除评论的通知");
        if ("deleteComment".equals(commentStatusEB.getCommentStatus())) {
            deleteComment(commentStatusEB.get评论ID());
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment(String 评论ID) {
        Log.d("CommentRecAdapter", "评论改变 二级 开始检索有没有需要删除的评论");
        int wz = -1;
        // The loop does not stop at the first match, so a repeated id removes its last occurrence.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getWebCommentId().equals(评论ID)) {
                wz = i;
            }
        }
        if (wz >= 0) {
            Log.d("CommentRecAdapter", "评论改变 二级 开始删除评论");
            list.remove(wz);
            // While more replies than showItemCount remain, the count stays at showItemCount: the
            // rows below move up and the next reply comes into view, so no row is just removed.
            if (list.size() < showItemCount) {
                notifyItemRemoved(wz);
            } else {
                notifyDataSetChanged();
            }

            CommentStatusEB commentStatusEB = new CommentStatusEB();
            commentStatusEB.setCommentStatus("refreshData");
            EventBus.getDefault().post(commentStatusEB);
        }
    }
}
