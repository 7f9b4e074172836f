/*
 * Base for BaseQuickAdapter lists with load-more support, wrapping the library's add, replace,
 * remove and header or footer calls under its own names. Subclasses implement a three-argument
 * convert that also receives the item's data position.
 */
package com.galravio.module_base.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 基本的基类Adapter
 */
public abstract class CommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule{

    public CommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CommonAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * 添加数据；
     */
    public void setCommonData(List<T> newData) {
        // Appends to the existing data, while setCommonNewData replaces it.
        addData(newData);
    }


    /**
     * 物理添加头部view；根据自己的需求修改；
     */
    public void addHeadView(View root) {
        addHeaderView(root);
    }

    /**
     * 物理添加底部view；根据自己的需求修改；
     */
    public void addFootView(View root) {
        addFooterView(root);
    }

    /**
     * 删除单独一个信息；
     */
    public void removeCommonData(int pos) {
        removeAt(pos);
    }
    /**
     * 修改列表单独一个信息；包含序列和被修改信息；
     */
    public void setChangeDataForPosition(int pos, T newData) {
        setData(pos, newData);
    }

    /**
     * 再次刷新新的数据；
     */
    public void setCommonNewData(List<T> data) {
        setNewInstance(data);
    }

    /**
     * With one header, layout position 3 gives data position 2.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, T t) {
        // The position comes from the holder's layout position, excluding header views.
        // Subclasses receive it as the third argument.
        convert(baseViewHolder, t, baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
    }

    /**
     * 如果里面有两个以上的item类型，请在baseViewHolder.getItemViewType()里面处理；
     */
    protected abstract void convert(BaseViewHolder baseViewHolder, T t, int position);
}
