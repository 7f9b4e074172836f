/*
 * Single-choice drop-down list in which row 0 is always the "请选择" header with a close icon,
 * whatever its item string says. Every other row shows its text, and only the selected row shows
 * the check icon and the theme color.
 */
package com.galravio.module_practice_center.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;

public class DropMenuAdapter extends CommonAdapter<String> {
    /**
     * Public so the owner can move the selection. It starts at 1, the first real option, and rows
     * only repaint after the owner makes the adapter rebind.
     */
    public int mCheckedPosition = 1;

    public DropMenuAdapter() {
        super(R.layout.item_drop_down);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        TextView nameView = holder.getView(R.id.menu_item_name);
        ImageView iconView = holder.getView(R.id.menu_item_icon);
        if (position == 0){
            nameView.setText("请选择");
            iconView.setBackgroundResource(R.mipmap.lbs_close_icon);
            iconView.setVisibility(View.VISIBLE);
            nameView.setTextColor(getContext().getColor(R.color.app_theme_the_body_text_color));
        }else {
            nameView.setText(item);
            iconView.setBackgroundResource(R.mipmap.drop_down_select_item_icon);
            iconView.setVisibility(View.GONE);
            // Rows are recycled, so text color and icon visibility are reset on every bind, not
            // only for the checked row.
            if(position == mCheckedPosition){
                nameView.setTextColor(getContext().getColor(R.color.app_theme_practice_center));
                iconView.setBackgroundResource(R.mipmap.drop_down_select_item_icon);
                iconView.setVisibility(View.VISIBLE);
            }else{
                nameView.setTextColor(getContext().getColor(R.color.app_theme_the_body_text_color));
                iconView.setBackgroundResource(R.mipmap.drop_down_select_item_icon);
                iconView.setVisibility(View.GONE);
            }
        }
    }
}
