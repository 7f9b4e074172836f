/*
 * Lists upgrade notes from a String array, one TextView row per element. The holder keeps the
 * inflated root TextView, and bind sets its text to the element at that index.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.R;

/**
 * 版本升级弹窗：更新说明，每行一条
 */
public class UpMsgRecAdapter extends RecyclerView.Adapter<UpMsgRecAdapter.MsgHolder> {

    private Context mContext;
    private String[] msgs;

    public UpMsgRecAdapter(Context mContext, String[] msgs) {
        this.mContext = mContext;
        this.msgs = msgs;
    }

    @NonNull
    @Override
    public MsgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 条目布局的根就是一个 TextView
        return new MsgHolder((TextView) LayoutInflater.from(mContext).inflate(R.layout.item_up_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MsgHolder holder, int position) {
        // The element is set as the text directly. A null entry shows as empty text.
        holder.msg.setText(msgs[position]);
    }

    @Override
    public int getItemCount() {
        // A null array means no rows, so the dialog can show an empty list.
        return msgs == null ? 0 : msgs.length;
    }

    /**
     * Holds only the root TextView, so binding needs no findViewById.
     */
    static class MsgHolder extends RecyclerView.ViewHolder {
        final TextView msg;

        MsgHolder(@NonNull TextView itemView) {
            super(itemView);
            msg = itemView;
        }
    }
}
