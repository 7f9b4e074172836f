/*
 * Shows every item as the same grid cell, whose width is worked out at bind time from the app
 * screen width. The adapter gets each holder from the ViewHolderHelper singleton and passes it
 * that width and then the item. A click listener is wired into a cell only if one was set before
 * that cell is bound. refreshLayout stores a style value in Now_layoutStyle.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Default_Grid_ViewHolder3;
import com.galravio.module_base.utils.DimenUtils;

import java.util.List;

/**
 * Grid 类型 RecyclerView 单一数据类型适配器
 */
public class GridRec3Adapter<T> extends RecyclerView.Adapter {

    /*** 上下文 */
    private Context mContext;
    /*** 数据源 */
    private List<T> list;

    /** 当前 布局样式 */
    // 默认为 无背景模式（Matrix_noBack）
    private int Now_layoutStyle = 0;
    /** 订阅号模式 无背景 */
    public final int Matrix_noBack = 0;
    /** 订阅号模式 有背景 */
    public final int Matrix_haveBack = 1;

    /** 设置 子view 位列数量 */
    private int spanCount = 2;
    /** 屏幕宽度*/
    private final int appScreenWidth = ScreenUtils.getAppScreenWidth();


    /**
     * Keeps the caller's list reference as it is, so later changes to that list show on screen
     * only after a notify call on this adapter.
     */
    public GridRec3Adapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /** 设置 子view 位列数量 */
    public void setSpanCount(int spanCount) {
        // spanCount is read again at every bind and is the divisor of the width formula, so it
        // must be positive. Cells already on screen keep their old width until they are bound
        // again.
        this.spanCount = spanCount;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return ViewHolderHelper.getInstance()
                .getDefault_Grid_ViewHolder3(
                        mContext,
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.item_griditem3, parent, false)
                );
    }

    /**
     * Cell width is the screen width minus two dp_11 margins, split evenly with integer division.
     * For example, 1080 px wide with dp_11 = 33 px and spanCount 2 gives (1080 - 66) / 2 = 507 px.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // 设置布局
        int w = (appScreenWidth - (DimenUtils.getInstance().getPX(R.dimen.dp_11) * 2)) / spanCount;

        ((Default_Grid_ViewHolder3) holder).setLayout(w);

        ((Default_Grid_ViewHolder3) holder).setData(list.get(position));

        // The listener and position are captured at bind time, so a listener set after binding
        // reaches only cells bound afterwards.
        if (itemClickListener != null) {
            ((Default_Grid_ViewHolder3) holder).setItemClick2(itemClickListener, position);
        }
    }


    /**
     * 切换 Layout
     *
     * @param now 当前布局
     */
    public void refreshLayout(int now) {
        // Any value other than 0 or 1 leaves the current style unchanged.
        if (now == 0) {
            Now_layoutStyle = Matrix_noBack;
        } else if (now == 1) {
            Now_layoutStyle = Matrix_haveBack;
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }


    /** 导出父项的点击事件 */
    public void setOnItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemClickListener2 itemClickListener;

    /**
     * 告诉 父项：点击了
     */
    public interface OnItemClickListener2 {

        void onItemClick(int position);
    }

}
