/*
 * Shows the second-level comments under one comment, limited to a cap on visible rows that starts
 * at two. getItemCount reports the smaller of the cap and the list size. NotifyItemRangeInserted
 * raises the cap by two and NotifyItemRangeInsertedForTop by one, and each tells RecyclerView
 * which rows appeared. A delete event on EventBus removes the matching comment from the list
 * passed in, and the notification it sends depends on whether the cap still holds rows back.
 */
package com.galravio.module_douyin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.adapter.BusWhileAttached;
import com.galravio.module_douyin.R;
import com.galravio.module_douyin.ViewHolder.HolderDYCommentLV2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级评论适配器
 */

public class DYCommentLV2RecAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommentBean.DataBean.ListBean> list;
    private int showItemCount = 2;

    public DYCommentLV2RecAdapter(Context context, List<CommentBean.DataBean.ListBean> data){
        mContext = context;
        list = data;

        if (!EventBus.getDefault().isRegistered(this)){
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
        return new HolderDYCommentLV2(mContext, View.inflate(mContext, R.layout.item_dy_comment_lv_2,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HolderDYCommentLV2){
            ((HolderDYCommentLV2) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: with five comments and a cap of two this returns 2; with a cap of six it
        // returns 5.
        return  showItemCount>list.size()?list.size():showItemCount;
    }

    public int getShowCount(){
        return showItemCount;
    }
    public void setShowCount(int count){
        showItemCount = count;
    }


    //更新列表界面
    public void NotifyItemRangeInserted() {

        if (showItemCount < list.size()) {//如果列表里显示的条目少于总条目，则可以加载数据

            showItemCount += 2;

            if (showItemCount <= list.size()) {//如果即将显示的条目数小于总条目，则通知到相应条目被插入，

                notifyItemRangeInserted((showItemCount - 2), 2);

            } else {//如果即将显示的条目数大于总条目，则通知到相应条目被插入时，要减去 即将显示的条目和总条目的差额，即不需要显示的条目

                // This branch is reached only when the old cap was one below the list size, so the
                // new cap is one past it and exactly one row is inserted: with five comments and a
                // cap of four, the cap becomes six and one row is inserted at index 4.
                notifyItemRangeInserted((showItemCount - 2), showItemCount - list.size());

            }
        }
    }

    public boolean NotifyItemRangeInsertedForTop(){
        // Raises the cap by one and reports a row inserted at index 0; the result is true only
        // when the list holds more than two comments.
        showItemCount ++;
        notifyItemRangeInserted(0,1);
        return list.size()>2?true:false;

    }



    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(CommentStatusEB commentStatusEB){
        Log.d("CommentRecAdapter", "评论改变 收到删除评论的通知");
        // Statuses other than "deleteComment" are ignored; delivery is on the main thread, so the
        // list and notifications change there.
        if ("deleteComment".equals(commentStatusEB.getCommentStatus())){
            deleteComment(commentStatusEB.get评论ID());
        }
    }

    private void deleteComment(String id) {
        Log.d("CommentRecAdapter", "评论改变 开始检索有没有需要删除的评论");
        // If several entries carry the id the loop keeps the last one; p stays -1 when none match
        // and nothing changes.
        int p = -1;
        for (int i =0;i<list.size();i++){
            if (list.get(i).getWebCommentId().equals(id)){
                p = i;
            }
        }
        if (p>=0){
            Log.d("CommentRecAdapter", "评论改变 开始删除评论");
            list.remove(p);
            // While more comments than showItemCount remain, the row count stays at the cap: the
            // rows below move up and the next comment comes into view, so no row is just removed.
            if (list.size() < showItemCount) {
                // Example: with a cap of four and three comments, deleting one leaves two, below
                // the cap, so only row p is removed.
                notifyItemRemoved(p);
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
