/*
 * Binds live event comment beans to LiveEvent_Comment_Holder rows, one row per list entry. A full
 * bind reads the bean at the row's position from the list. A partial bind takes the bean from the
 * first payload instead. The list is kept by reference, so the caller changes that list and then
 * notifies the adapter.
 */
package com.fentato.module_live_event.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.module_live_event.R;
import com.fentato.module_live_event.view.viewHolder.LiveEvent_Comment_Holder;
import com.galravio.module_base.Bean.CommentBean;

import java.util.List;

/**
 * 直播活动评论区适配器recyclerView
 */
public class LiveEventCommentRecAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Held by reference and read on every bind and count, so it must not be null.
     */
    private List<CommentBean.DataBean.ListBean> list;

    public LiveEventCommentRecAdapter(Context context, List<CommentBean.DataBean.ListBean> data) {
        this.mContext = context;
        this.list = data;
    }

    /**
     * 步骤1
     * 创建viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the XML layout params on the item's root are not applied
        // against a parent.
        return new LiveEvent_Comment_Holder(mContext, View.inflate(mContext, R.layout.item_live_event_comment, null));
    }

    /**
     * 步骤2
     * 绑定数据到viewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ((LiveEvent_Comment_Holder) viewHolder).setData(list.get(position));
    }

    /**
     * 主要用于适配器局部刷新
     * 注意payloads局部刷新默认为list<obj>,需额外转换类型再进行数据绑定
     * payloads为空时走完整绑定
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (!payloads.isEmpty()) {
            // Only the first payload is used, and it must be a ListBean, such as one passed to
            // notifyItemChanged(position, bean), or the cast throws.
            CommentBean.DataBean.ListBean bean = (CommentBean.DataBean.ListBean) payloads.get(0);
            ((LiveEvent_Comment_Holder) holder).setData(bean);
        } else {
            // An empty payload list falls back to the full bind from the list.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
