/*
 * Binds one bottom-menu row of the mine screen: the icon from getImg, the name, and the
 * item_mine_bottom_view view, which is shown only for items of type 1.
 */
package com.galravio.module_mine.adapter;

import android.content.Context;
import android.view.View;

import com.galravio.module_base.Bean.MineBottomBean;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_mine.R;

import java.util.List;

public class MineBottomAdapter extends MyRecyclerAdapter<MineBottomBean> {
    public MineBottomAdapter(Context context, List<MineBottomBean> mList, int mLayoutId) {
        super(context, mList, mLayoutId);
    }
    @Override
    public void convert(RecyclerViewHolder holder, MineBottomBean data, int position) {
        // Type 1 shows the view; any other type sets it to GONE, so it takes no space.
        if (1==data.getType()){
            holder.getView(R.id.item_mine_bottom_view).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.item_mine_bottom_view).setVisibility(View.GONE);

        }
        holder.setImageResource(R.id.item_mine_bottom_img, data.getImg())
                .setText(R.id.item_mine_bottom_name, data.getName());

    }
}
