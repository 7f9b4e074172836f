/*
 * Tells DiffUtil how two lists of comment rows differ, so a RecyclerView adapter can update only
 * the changed rows. Rows match when their webCommentId values are equal. Matching rows count as
 * unchanged only when user name, head path and comment text all agree.
 */
package com.fentato.module_live_event.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.galravio.module_base.Bean.CommentBean;

import java.util.List;

public class LiveEventCommentDiffCallBack extends DiffUtil.Callback {

    private List<CommentBean.DataBean.ListBean> oldList;//老集合数据
    private List<CommentBean.DataBean.ListBean> newList;//新集合数据

    /**
     * Both lists are kept as passed in, not copied, so they must not change until DiffUtil has
     * finished calculating.
     */
    public LiveEventCommentDiffCallBack(List<CommentBean.DataBean.ListBean> oldList, List<CommentBean.DataBean.ListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }


    @Override
    public int getOldListSize() {
        // A null or empty list reports size 0, so DiffUtil never asks the item methods for a
        // position in it.
        if (oldList != null && oldList.size() > 0) {
            return oldList.size();
        }
        return 0;
    }

    @Override
    public int getNewListSize() {
        if (newList != null && newList.size() > 0) {
            return newList.size();
        }
        return 0;
    }

    //如何判断 item 对应的数据 是否是相同的
    //两个对象是否代表的相同的Item 一般用唯一的id值来标识
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        // Positions come from DiffUtil within the reported sizes. The old row's id must be
        // non-null, because equals is called on it.
        return oldList.get(oldItemPosition).getWebCommentId().equals(newList.get(newItemPosition).getWebCommentId());
    }


    //如何判断 item 的内容是否一致
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

        CommentBean.DataBean.ListBean oldListBean = oldList.get(oldItemPosition);
        CommentBean.DataBean.ListBean newListBean = newList.get(newItemPosition);

        final boolean isWebUserName;
        final boolean isWebHeadPath;
        final boolean isWebCommentInfo;

        //用户昵称
        if (oldListBean.getWebUserName() == null && newListBean.getWebUserName() != null
                ||
                oldListBean.getWebUserName() != null && newListBean.getWebUserName() == null
        ) {
            isWebUserName = false;
        } else {
            // Reached only when both values are null or both are set. Both null counts as equal;
            // both set compares the text, so "a" vs "a" is true and "a" vs "b" is false. Null vs
            // "a" was already made false above.
            isWebUserName = oldListBean.getWebUserName() == null || newListBean.getWebUserName() == null || oldListBean.getWebUserName().equals(newListBean.getWebUserName());
        }

        //用户头像
        if (oldListBean.getWebHeadPath() == null && newListBean.getWebHeadPath() != null
                ||
                oldListBean.getWebHeadPath() != null && newListBean.getWebHeadPath() == null
        ) {
            isWebHeadPath = false;
        } else {
            isWebHeadPath = oldListBean.getWebHeadPath() == null || newListBean.getWebHeadPath() == null || oldListBean.getWebHeadPath().equals(newListBean.getWebHeadPath());
        }

        //用户评论
        if (oldListBean.getWebCommentInfo() == null && newListBean.getWebCommentInfo() != null
                ||
                oldListBean.getWebCommentInfo() != null && newListBean.getWebCommentInfo() == null
        ) {
            isWebCommentInfo = false;
        } else {
            isWebCommentInfo = oldListBean.getWebCommentInfo() == null || newListBean.getWebCommentInfo() == null || oldListBean.getWebCommentInfo().equals(newListBean.getWebCommentInfo());
        }

        // Other fields of the row are not compared, so a change only in them leaves the row
        // counted as unchanged, and it is not rebound.
        if (isWebUserName && isWebHeadPath && isWebCommentInfo) {
            return true;
        } else {
            return false;
        }

    }

}
