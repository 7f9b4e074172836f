/*
 * Shows a list of LikeForMeBean rows in a RecyclerView. Each row's layout is inflated into a
 * LikeForMe_Rec_Holder, and onBindViewHolder passes the bean at that position to the holder's
 * setData, which fills the row.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.LikeForMeBean;
import com.galravio.module_mine.view.viewHolder.LikeForMe_Rec_Holder;

import java.util.List;

/**
 * 赞我的列表：每行一个 LikeForMe_Rec_Holder。列表按引用保存，调用方改动后 notify 即可。
 */
public class LikeForMeRecAdapter extends RecyclerView.Adapter<LikeForMe_Rec_Holder> {
    private final Context mContext;
    /**
     * The caller's list is held by reference, not copied. Changes to it must be followed by a
     * matching notify call, or the RecyclerView and the list disagree on size.
     */
    private final List<LikeForMeBean> list;

    public LikeForMeRecAdapter(Context context, List<LikeForMeBean> data) {
        this.mContext = context;
        this.list = data;
    }

    @NonNull
    @Override
    public LikeForMe_Rec_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it, which RecyclerView does itself.
        return new LikeForMe_Rec_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_like_for_me, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LikeForMe_Rec_Holder holder, int position) {
        holder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder is never called and never reads from a
        // null list.
        return list == null ? 0 : list.size();
    }
}
