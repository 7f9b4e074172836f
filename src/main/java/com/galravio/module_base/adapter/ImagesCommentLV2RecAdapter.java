/*
 * Lists second-level replies under one comment, showing only the first showItemCount entries of
 * the list and widening that window on request. getItemCount clamps the window to the list size.
 * The two Notify methods raise the window and tell RecyclerView which rows appeared, so the list
 * must already hold those entries before either is called.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderImagesCommentLV2;

import java.util.List;

/**
 * 二级评论回复
 * */

public class ImagesCommentLV2RecAdapter extends RecyclerView.Adapter {
    private List<CommentBean.DataBean.ListBean> list;
    private OnItemClickListener itemClickListener;
    private Context mContext;

    /**
     * Size of the visible window; it may be set above list.size(), since getItemCount takes the
     * smaller of the two.
     */
    private int showItemCount = 2;  // 默认显示2个回复，可以设置显示数量（全部回复传入实际数量list.size）

    public ImagesCommentLV2RecAdapter(Context mContext,List<CommentBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderImagesCommentLV2(mContext, View.inflate(mContext, R.layout.item_images_comment_lv_2,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows are inflated without a parent; without this they get the list's default
        // wrap_content width and their match_parent children collapse to the narrowest view.
        if (holder.itemView.getLayoutParams() == null) holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        if(holder instanceof HolderImagesCommentLV2){
            ((HolderImagesCommentLV2) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 replies with the default window of 2 show 2 rows; a window of 10 shows all 5.
        return showItemCount > list.size()?list.size():showItemCount;
    }

    // 当前显示数量
    public int getShowCount(){
        return showItemCount;
    }
    // 重新设置显示数量
    public void setShowCount(int count){
        showItemCount = count;
    }

    // 增加 + 2
    public void NotifyItemRangeInserted(){
        if(showItemCount >= list.size()){
            return;
        }
        // The window was below list.size(), so after adding 2 it passes the size by at most 1 and
        // the else branch inserts exactly 1 row: with 5 replies and a window of 4, the window
        // becomes 6, insertion starts at 4, and 6-5 = 1 row is added.
        showItemCount+=2;
        if(showItemCount<=list.size()){
            notifyItemRangeInserted(showItemCount-2,2);
        }else{
            notifyItemRangeInserted(showItemCount-2,showItemCount-list.size());
        }
    }

    // 直接增加 + 1条
    public boolean NotifyItemRangeInsertedForTop(){
        // Counts one more visible row and reports it at position 0; the return value is true when
        // more than 2 replies exist.
        showItemCount += 1;
        notifyItemRangeInserted(0, 1);
        return list.size() > 2;
    }

    public void setOnItemClickListener(ImagesCommentLV2RecAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);  //自定义点击事件
    }
}
