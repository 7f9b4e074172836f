/*
 * Binds each MineBottomBean row by putting its image and name into the row layout given at
 * construction, while MyRecyclerAdapter holds the list and creates the holders.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;

import com.galravio.module_base.Bean.MineBottomBean;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_mine.R;

import java.util.List;

public class MineBottomAdapter2 extends MyRecyclerAdapter<MineBottomBean> {

    public MineBottomAdapter2(Context context, List<MineBottomBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }

    @Override
    public void convert(RecyclerViewHolder holder, MineBottomBean data, int position) {
        // This runs on every bind, so both views are overwritten when a recycled row receives new
        // data.
        holder.setImageResource(R.id.item_mine_bottom_img, data.getImg())
                .setText(R.id.item_mine_bottom_name, data.getName());
    }
}
