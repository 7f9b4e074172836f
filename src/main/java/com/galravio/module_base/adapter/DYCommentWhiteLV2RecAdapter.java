/*
 * Shows a capped prefix of a comment list, starting with the first two entries and growing as
 * callers ask for more. getItemCount reports the smaller of the cap and the list size. The Notify
 * methods raise the cap and report the matching insertions, so RecyclerView binds only the new
 * rows. Each row binds one ListBean through HolderDYCommentWhiteLV2.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderDYCommentWhiteLV2;

import java.util.List;

public class DYCommentWhiteLV2RecAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommentBean.DataBean.ListBean> list;
    private OnItemClickListener itemClickListener;
    /**
     * Cap on the number of visible rows. It may exceed list.size(), in which case every entry is
     * shown.
     */
    private int showItemCount = 2;

    public DYCommentWhiteLV2RecAdapter(Context context, List<CommentBean.DataBean.ListBean> data) {
        mContext = context;
        list = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HolderDYCommentWhiteLV2(mContext, View.inflate(mContext, R.layout.item_dy_comment_white_lv_2, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows are inflated without a parent; without this they get the list's default
        // wrap_content width and their match_parent children collapse to the narrowest view.
        if (holder.itemView.getLayoutParams() == null) holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        if (holder instanceof HolderDYCommentWhiteLV2) {
            ((HolderDYCommentWhiteLV2) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return showItemCount>list.size()?list.size():showItemCount;
    }

    public int getShowCount() {
        // Returns the cap itself, which can be larger than the number of rows actually shown.
        return showItemCount;
    }

    public void setShowCount(int count) {
        // Changes the cap without any notify call, so the visible rows change only when the caller
        // refreshes the adapter.
        showItemCount = count;
    }

    public void NotifyItemRangeInserted() {
        // Raises the cap by two and reports only rows that now exist. With 5 entries and a cap of
        // 2, the cap becomes 4 and rows 2 and 3 are inserted. On the next call the cap becomes 6
        // and one row is inserted at 4, since 6 - 5 = 1. Once the cap reaches the list size,
        // nothing happens.
        if (showItemCount < list.size()) {
            showItemCount = showItemCount + 2;
            if (showItemCount<=list.size()) {
                notifyItemRangeInserted(showItemCount - 2, 2);
            } else {
                notifyItemRangeInserted(showItemCount - 2, showItemCount - list.size());
            }
        }
    }

    public boolean NotifyItemRangeInsertedForTop() {
        // Reports one new row at position 0 and raises the cap by one so the count stays in step;
        // that row then binds list.get(0).
        showItemCount = showItemCount + 1;
        notifyItemRangeInserted(0,1);
        // The result is true when the list holds more than two entries, whatever the cap is.
        if(list.size()>2){
            return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        // onCreateViewHolder ignores the type and builds the same holder class every time.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
