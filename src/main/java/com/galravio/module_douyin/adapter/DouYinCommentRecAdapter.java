/*
 * Shows every comment of a publication in one list, with each row built either by the
 * reply-capable first-level holder or by the older holder that has no reply action. The choice
 * follows the global Comment_DY_CanReply flag, which is read each time a view type is requested.
 * Like the second-level adapter, it listens on EventBus for delete events and removes the matching
 * comment from the list it was given.
 */
package com.galravio.module_douyin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_douyin.R;
import com.galravio.module_douyin.ViewHolder.HolderDYCommentLV1;
import com.galravio.module_douyin.ViewHolder.HolderDYCommentOld;
import com.galravio.module_base.adapter.BusWhileAttached;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 评论适配器
 */

public class DouYinCommentRecAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CommentBean.DataBean.ListBean> list;

    private String pubId;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any value
     * other than HolderLV1 builds the old holder.
     */
    private int HolderOld= 0;
    private int HolderLV1 = 1;

    public DouYinCommentRecAdapter(Context context, List<CommentBean.DataBean.ListBean> data, String pubId){
        mContext = context;
        list = data;
        this.pubId = pubId;
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HolderLV1) {
            return new HolderDYCommentLV1(mContext, View.inflate(mContext, R.layout.item_dy_comment_lv_1,null));
        }
        return new HolderDYCommentOld(mContext, View.inflate(mContext, R.layout.item_dy_comment_old,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The pubId given at construction is passed to every first-level row along with the fixed
        // arguments true and "news".
        if (holder instanceof HolderDYCommentLV1){
            ((HolderDYCommentLV1) holder).setData(list.get(position),true,"news",pubId);
        }
        else {
            if (holder instanceof HolderDYCommentOld)
            ((HolderDYCommentOld)holder).setData(list.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While the flag is unchanged every position gets the same type; changing it affects only
        // the rows bound afterwards.
        if (AppResource.AppOther.Comment_DY_CanReply){
            return  HolderLV1;
        }else{
            return HolderOld;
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delete(CommentStatusEB commentStatusEB){
        Log.d("CommentRecAdapter", "评论改变 收到删除评论的通知");
        // Only the "deleteComment" status leads to a removal; the handler is delivered on the main
        // thread.
        if ("deleteComment".equals(commentStatusEB.getCommentStatus())){
            deleteComment(commentStatusEB.get评论ID());
        }
    }

    private void deleteComment(String id) {
        Log.d("CommentRecAdapter", "评论改变 开始检索有没有需要删除的评论");
        // The last entry with a matching id wins; with no match p stays -1 and the list is left
        // alone. Since every entry is shown here, a single removal notice at p is enough.
        int p = -1;
        for (int i =0;i<list.size();i++){
            if (list.get(i).getWebCommentId().equals(id)){
                p = i;
            }
        }
        if (p>=0){
            Log.d("CommentRecAdapter", "评论改变 开始删除评论");
            list.remove(p);
            notifyItemRemoved(p);
        }
    }
}
