/*
 * Shows one of two comment lists in a RecyclerView. The caller picks the mode with setItemStyle,
 * onCreateViewHolder inflates the matching row layout and holder, and onBindViewHolder checks the
 * holder's class to feed it the list item at that position. In my-comment mode, each row's delete
 * button opens a confirmation dialog, and confirming removes the item from the list and animates
 * the removal. The adapter keeps the caller's own List object, so these removals change the
 * caller's list too.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_mine.R;
import com.galravio.module_mine.bean.CommentForMeBean;
import com.galravio.module_mine.bean.MyCommentBean;
import com.galravio.module_mine.view.viewHolder.CommentForMe_Rec_Holder;
import com.galravio.module_mine.view.viewHolder.MyComment_Rec_Holder;

import java.util.List;

public class MyCommentRecAdapter<T> extends RecyclerView.Adapter {
    private Context mContext;
    private List<T> list;

    /**
     * This defaults to 0, so without a call to setItemStyle the adapter builds my-comment rows. It
     * is also returned as the view type for every position.
     */
    private int ItemStyle;
    /**
     * These values match the literals tested in onCreateViewHolder, where any value other than 0
     * selects the comment-for-me layout.
     */
    public int ItemStyle_MyComment = 0;
    public int ItemStyle_C4M = 1;

    public MyCommentRecAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.list = data;
    }

    /**
     * Set this before rows are created, because onCreateViewHolder reads it to choose between the
     * two layouts.
     */
    public void setItemStyle(int mItemStyle) {
        ItemStyle = mItemStyle;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (ItemStyle == 0) {
            return new MyComment_Rec_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_my_comment, parent, false));

        } else {
            return new CommentForMe_Rec_Holder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_comment_for_me, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyComment_Rec_Holder) {
            MyComment_Rec_Holder myComment_rec_holder = (MyComment_Rec_Holder) holder;
            // The cast is checked at run time, so in my-comment mode the list must hold
            // MyCommentBean items or binding throws ClassCastException.
            myComment_rec_holder.setData((MyCommentBean) list.get(position));
            myComment_rec_holder.myComment_deleteComment.setOnClickListener(new View.OnClickListener() {//删除评论
                @Override
                public void onClick(View v) {
                    // The Context must be a BaseAppCompatActivity because the dialog is built from
                    // it; any other Context type throws ClassCastException when the button is
                    // tapped.
                    MessageDialog.build((BaseAppCompatActivity) mContext)
                            .setTitle("是否确认删除")
                            .setMessage(null)
                            .setOkButton("删除", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // 取当前位置，之前的删除会使绑定时的位置失效
                                    int currentPosition = myComment_rec_holder.getAdapterPosition();
                                    // NO_POSITION means the holder is no longer bound to an item,
                                    // for example when its row was already removed, so nothing is
                                    // deleted.
                                    if (currentPosition != RecyclerView.NO_POSITION) {
                                        list.remove(currentPosition);
                                        // Only this row is notified, so the rows below shift up
                                        // with an animation and take new positions, which is why
                                        // the position is read again at click time.
                                        notifyItemRemoved(currentPosition);
                                    }
                                    return false;
                                }
                            })
                            .setCancelButton("取消", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return false;
                                }
                            })
                            .show();
                }
            });
        } else {
            CommentForMe_Rec_Holder commentForMe_rec_holder = (CommentForMe_Rec_Holder) holder;
            // The same rule applies here: in any other mode the items must be CommentForMeBean, or
            // the cast throws.
            commentForMe_rec_holder.setData((CommentForMeBean) list.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ItemStyle;
    }

}
