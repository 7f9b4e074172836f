/*
 * Binds the first-level comments of one publication, choosing the row layout from a global switch
 * rather than from the data. getItemViewType reads AppResource.AppOther.Comment_DY_CanReply.
 * onCreateViewHolder maps that type to either a holder with nested replies or the older
 * single-level holder. onBindViewHolder hands each bean to whichever holder was made, and pubId is
 * passed through to the nested-reply holder.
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
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderImagesCommentLV1;
import com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView.HolderImagesCommentOld;

import java.util.List;

public class ImagesCommentRecAdapter extends RecyclerView.Adapter {
    private List<CommentBean.DataBean.ListBean> list;
    private Context mContext;

    private String pubId;

    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder; any type
     * other than HolderLV1 gets the old layout.
     */
    private int HolderOld = 0;  // 旧版(只有一级回复)
    private int HolderLV1 = 1;  // 带二级回复的样式

    public ImagesCommentRecAdapter(Context mContext, List<CommentBean.DataBean.ListBean> list, String pubId) {
        this.mContext = mContext;
        this.list = list;
        this.pubId = pubId;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == HolderLV1){ // 展示二级评论样式
            return new HolderImagesCommentLV1(mContext, View.inflate(mContext, R.layout.item_images_comment_lv_1,null));
        }else {     // 旧版样式
            return new HolderImagesCommentOld(mContext, View.inflate(mContext, R.layout.item_images_comment_old,null));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows are inflated without a parent; without this they get the list's default
        // wrap_content width and their match_parent children collapse to the narrowest view.
        if (holder.itemView.getLayoutParams() == null) holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The nested-reply holder also receives the flag true, the kind string "news" and pubId;
        // the old holder needs only the bean.
        if(holder instanceof HolderImagesCommentLV1){
            ((HolderImagesCommentLV1) holder).setData(list.get(position), true, "news",pubId);
        }else if(holder instanceof HolderImagesCommentOld){
            ((HolderImagesCommentOld) holder).setData(list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows take the same style from this one flag, whatever their data.
        if(AppResource.AppOther.Comment_DY_CanReply){ // true 使用二级评论样式
            return HolderLV1;
        }else { // 旧版
            return HolderOld;
        }
    }
}
