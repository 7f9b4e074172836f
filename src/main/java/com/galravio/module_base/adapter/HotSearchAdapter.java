/*
 * Fills each hot-search row from a HotSearchListBean in CommonAdapter's convert callback. It shows
 * a 1-based rank number colored by position, with the top three in distinct colors and the rest in
 * gray, plus the item's id and count.
 */
package com.galravio.module_base.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Bean.HotSearchListBean;
import com.galravio.module_base.R;

public class HotSearchAdapter extends CommonAdapter<HotSearchListBean> {

    public HotSearchAdapter() {
        super(R.layout.hot_search_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, HotSearchListBean bean, int position) {
        // A null bean leaves the recycled row showing whatever it was last bound with.
        if (bean != null) {
            TextView hot_search_item_ranking = holder.getView(R.id.hot_search_item_ranking);
            // The rank shown is 1-based: position 0 shows "1".
            hot_search_item_ranking.setText(position + 1 + "");
            // Every branch sets a color, so recycled rows never keep a top-three color.
            if (position == 0) {
                hot_search_item_ranking.setTextColor(Color.parseColor("#BE1928"));
            } else if (position == 1) {
                hot_search_item_ranking.setTextColor(Color.parseColor("#F38A0E"));
            } else if (position == 2) {
                hot_search_item_ranking.setTextColor(Color.parseColor("#FBBB1C"));
            } else {
                hot_search_item_ranking.setTextColor(Color.parseColor("#999999"));
            }
            holder.setText(R.id.hot_search_item_title, bean.getId());
            holder.setText(R.id.hot_search_item_num, bean.getCount());
        }
    }

}
