/*
 * Tells RecyclerView's DiffUtil how two snapshots of a question list differ, so an adapter can
 * apply item-level updates instead of redrawing everything. DiffUtil first reads both sizes and
 * then calls areItemsTheSame on candidate pairs. It calls areContentsTheSame only for pairs judged
 * to be the same item, and getChangePayload only for same items whose contents differ. Only
 * elements of type PoliticsListBean.DataBean.ListBean are ever matched. The two lists are stored
 * as given, not copied, so changing them while the diff runs changes its result.
 */
package com.galravio.module_net_ask_politics.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.util.List;

/**
 * 重载比较函数
 */
public class RecDiffCallBack_Net_Ask<T> extends DiffUtil.Callback {

    /**
     * Although typed by T, these lists only take part in matching when their elements are ListBean
     * instances.
     */
    private List<T> mOldList, mNewList;

    public RecDiffCallBack_Net_Ask(List<T> oldList, List<T> newList) {
        mOldList = oldList;
        mNewList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null or empty list reports size 0, so DiffUtil treats it as empty; a null old list and
        // a 3-item new list give three insertions.
        return mOldList != null && mOldList.size() > 0 ? mOldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return mNewList != null && mNewList.size() > 0 ? mNewList.size() : 0;
    }

    //新旧数据中的元素是否相同
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity rests on the bill id alone. Two ListBeans with the same getWebBilId() count as
        // one item even if every other field changed, so DiffUtil reports a change instead of a
        // removal plus an insertion.
        if (!(mOldList.get(oldItemPosition) instanceof PoliticsListBean.DataBean.ListBean))
            return false;
        if (!(mNewList.get(newItemPosition) instanceof PoliticsListBean.DataBean.ListBean))
            return false;
        PoliticsListBean.DataBean.ListBean oldBean = (PoliticsListBean.DataBean.ListBean) mOldList.get(oldItemPosition);
        PoliticsListBean.DataBean.ListBean newBean = (PoliticsListBean.DataBean.ListBean) mNewList.get(newItemPosition);
        return oldBean.getWebBilId().equals(newBean.getWebBilId());
    }

    //新旧数据中的元素内容是否相同
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (!(mOldList.get(oldItemPosition) instanceof PoliticsListBean.DataBean.ListBean))
            return false;
        if (!(mNewList.get(newItemPosition) instanceof PoliticsListBean.DataBean.ListBean))
            return false;
        PoliticsListBean.DataBean.ListBean oldBean = (PoliticsListBean.DataBean.ListBean) mOldList.get(oldItemPosition);
        PoliticsListBean.DataBean.ListBean newBean = (PoliticsListBean.DataBean.ListBean) mNewList.get(newItemPosition);

        // Each String field goes through the same pair of checks: null on exactly one side means
        // different, and non-null on both sides compares with equals. Null on both sides counts as
        // equal and falls through to the next field.
        if ((oldBean.getWebBilContent() != null && newBean.getWebBilContent() == null) ||
                (oldBean.getWebBilContent() == null && newBean.getWebBilContent() != null))
            return false;
        if (oldBean.getWebBilContent() != null && newBean.getWebBilContent() != null &&
                !oldBean.getWebBilContent().equals(newBean.getWebBilContent()))
            return false;

        if ((oldBean.getWebPlatName() != null && newBean.getWebPlatName() == null) ||
                (oldBean.getWebPlatName() == null && newBean.getWebPlatName() != null))
            return false;
        if (oldBean.getWebPlatName() != null && newBean.getWebPlatName() != null &&
                !oldBean.getWebPlatName().equals(newBean.getWebPlatName()))
            return false;

        if ((oldBean.getWebBilId() != null && newBean.getWebBilId() == null) ||
                (oldBean.getWebBilId() == null && newBean.getWebBilId() != null))
            return false;
        if (oldBean.getWebBilId() != null && newBean.getWebBilId() != null &&
                !oldBean.getWebBilId().equals(newBean.getWebBilId()))
            return false;

        if ((oldBean.getWebUserMobile() != null && newBean.getWebUserMobile() == null) ||
                (oldBean.getWebUserMobile() == null && newBean.getWebUserMobile() != null))
            return false;
        if (oldBean.getWebUserMobile() != null && newBean.getWebUserMobile() != null &&
                !oldBean.getWebUserMobile().equals(newBean.getWebUserMobile()))
            return false;

        if ((oldBean.getWebRealName() != null && newBean.getWebRealName() == null) ||
                (oldBean.getWebRealName() == null && newBean.getWebRealName() != null))
            return false;
        if (oldBean.getWebRealName() != null && newBean.getWebRealName() != null &&
                !oldBean.getWebRealName().equals(newBean.getWebRealName()))
            return false;

        if ((oldBean.getWebClasName() != null && newBean.getWebClasName() == null) ||
                (oldBean.getWebClasName() == null && newBean.getWebClasName() != null))
            return false;
        if (oldBean.getWebClasName() != null && newBean.getWebClasName() != null &&
                !oldBean.getWebClasName().equals(newBean.getWebClasName()))
            return false;

        if ((oldBean.getCreateTime() != null && newBean.getCreateTime() == null) ||
                (oldBean.getCreateTime() == null && newBean.getCreateTime() != null))
            return false;
        if (oldBean.getCreateTime() != null && newBean.getCreateTime() != null &&
                !oldBean.getCreateTime().equals(newBean.getCreateTime()))
            return false;

        // This field and the status and type fields below are compared with != rather than with
        // the null-and-equals pattern used for the String fields.
        if (oldBean.getWebPolId() != newBean.getWebPolId())
            return false;

        if ((oldBean.getWebBilTitle() != null && newBean.getWebBilTitle() == null) ||
                (oldBean.getWebBilTitle() == null && newBean.getWebBilTitle() != null))
            return false;
        if (oldBean.getWebBilTitle() != null && newBean.getWebBilTitle() != null &&
                !oldBean.getWebBilTitle().equals(newBean.getWebBilTitle()))
            return false;

        // A status change alone marks the row as changed, which matters because the view holders
        // choose the status tag from this value.
        if (oldBean.getWebBilStatus() != newBean.getWebBilStatus())
            return false;

        if (oldBean.getWebBilType() != newBean.getWebBilType())
            return false;
        // Reached only when all eleven compared fields match, so DiffUtil leaves the row as it is.
        return true;
    }

    //是否部分刷新,默认返回null,全部刷新
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The payload is the whole new bean rather than a list of changed fields, so an adapter
        // that reads payloads in onBindViewHolder can rebind from it. Non-ListBean elements return
        // null, which means a full rebind.
        if (!(mOldList.get(oldItemPosition) instanceof PoliticsListBean.DataBean.ListBean))
            return null;
        if (!(mNewList.get(newItemPosition) instanceof PoliticsListBean.DataBean.ListBean))
            return null;
        return mNewList.get(newItemPosition);
    }
}
