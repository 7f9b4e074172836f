/*
 * Grid of drop-down options in which the option at mCheckedPosition gets the selected background
 * and theme color, and every other option gets the normal look. Unlike the list drop-down, it has
 * no header row.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;

public class GridDropMenuAdapter extends CommonAdapter<String> {
    /**
     * Starts at 0, so the first option is selected; when the owner changes it, rows must be bound
     * again before the change shows.
     */
    public int mCheckedPosition = 0;

    public GridDropMenuAdapter() {
        super(R.layout.item_grid_drop_down);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        TextView nameView = holder.getView(R.id.grid_menu_item_name);
        nameView.setText(item);
        if(position == mCheckedPosition){
            nameView.setBackgroundResource(R.drawable.grid_drop_menu_item_select_bg);
            nameView.setTextColor(getContext().getColor(R.color.app_theme_practice_center));
        }else{
            nameView.setBackgroundResource(R.drawable.grid_drop_menu_item_normal_bg);
            nameView.setTextColor(getContext().getColor(R.color.app_theme_the_body_text_color));
        }
    }
}
