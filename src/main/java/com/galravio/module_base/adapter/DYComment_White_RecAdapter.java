/*
 * Lists every comment entry, choosing between two holders from a global AppResource flag rather
 * than from the data. getItemViewType reads the flag on each call. onCreateViewHolder builds
 * HolderDYCommentWhiteLV1 for type 1 and HolderDYCommentWhiteOld for anything else.
 * onBindViewHolder passes the entry at that position to whichever holder it receives.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderDYCommentWhiteLV1;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderDYCommentWhiteOld;

import java.util.List;

public class DYComment_White_RecAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<CommentBean.DataBean.ListBean> list;
    /**
     * Passed unchanged to each LV1 holder on bind; old-style rows never receive it.
     */
    private String pubId;

    private int HolderOld = 0;
    private int HolderLV1 = 1;

    public DYComment_White_RecAdapter(Context context, List<CommentBean.DataBean.ListBean> data, String PubId) {
        mContext = context;
        list = data;
        pubId = PubId;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the value 1 selects the LV1 holder; 0 or any other type falls through to the
        // old-style holder.
        if (viewType==HolderLV1) {
            return new HolderDYCommentWhiteLV1(mContext, View.inflate(mContext, R.layout.item_dy_comment_white_lv_1, null));
        } else {
            return new HolderDYCommentWhiteOld(mContext, View.inflate(mContext, R.layout.item_dy_comment_white_old,null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows are inflated without a parent; without this they get the list's default
        // wrap_content width and their match_parent children collapse to the narrowest view.
        if (holder.itemView.getLayoutParams() == null) holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        if (holder instanceof HolderDYCommentWhiteLV1) {
            ((HolderDYCommentWhiteLV1) holder).setData(list.get(position),true,"news",pubId);
        } else if (holder instanceof HolderDYCommentWhiteOld) {
            ((HolderDYCommentWhiteOld) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The flag is read on every call, so changing it affects rows created or rebound
        // afterwards. Every position gets the same answer, because position is not used.
        if (AppResource.AppOther.Comment_DY_CanReply) {
            return HolderLV1;
        } else {
            return HolderOld;
        }
    }

    
}
