/*
 * Shows a grid of generic items through Default_Grid_ViewHolder2, passing each holder the current
 * style, the item count and a cell size. The cell size is computed only when there are more than
 * three items, by dividing the screen width evenly; otherwise 0 is passed. refreshLayout switches
 * the style, and item taps go to an optional listener.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Default_Grid_ViewHolder2;
import com.galravio.module_base.utils.DimenUtils;

import java.util.List;

/**
 * 格子Adapter
 */
public class GridRec2Adapter<T> extends RecyclerView.Adapter {
    private List<T> list;
    private Context mContext;

    /*控制格子的样式*/
    private int Now_layoutStyle = 0;    //默认无背景的布局

    public final int Matrix_noBack = 0;   /*无背景的 布局样式*/
    public final int Matrix_haveBack = 1; /*有背景的 布局样式*/

    public GridRec2Adapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Read once when the adapter is created, so a later change in width is not reflected.
     */
    private final int appScreenWidth = ScreenUtils.getAppScreenWidth();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolderHelper.getInstance().getDefault_Grid_ViewHolder2(LayoutInflater.from(mContext).inflate(R.layout.item_griditem2, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Stays 0 for three or fewer items. With more, each cell gets the screen width minus one
        // 11dp gap per item, divided by the count. For example, 1080 px, 4 items and 33 px gaps
        // give (1080 - 132) / 4 = 237 px.
        int square = 0;

        int listSize = list.size();
        if (listSize > 3) {

            square = ((appScreenWidth - DimenUtils.getInstance().getPX(R.dimen.dp_11) * listSize) / listSize); /*按数量均分屏宽，获取正方形尺寸*/

        }

        ((Default_Grid_ViewHolder2) holder).setLayout(Now_layoutStyle, listSize, square);

        ((Default_Grid_ViewHolder2) holder).setData(list.get(position));/*显示-名字*/

        // The listener is passed only if it was set before this bind.
        if (itemClickListener != null) {
            ((Default_Grid_ViewHolder2) holder).setItemClick2(itemClickListener, position);
        }


    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public void refreshLayout(int Mode) {
        // Only 0 and 1 change the style, and any other value keeps the current one. Nothing is
        // notified, so the new style shows only on later binds.
        if (Mode == 0) {
            Now_layoutStyle = Matrix_noBack;
        } else if (Mode == 1) {
            Now_layoutStyle = Matrix_haveBack;
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    private OnItemClickListener2 itemClickListener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

}
