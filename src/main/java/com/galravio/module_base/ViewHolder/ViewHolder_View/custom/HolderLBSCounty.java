/*
 * Binds one row of a selectable list from a ColumnChildConfigBean: its name, plus theme-colored
 * text and a visible icon when the bean is marked selected, or body-text color and a hidden icon
 * otherwise. Taps are reported to the caller's ItemClickInter with the tag "itemView" and the
 * holder's layout position.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.custom;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.R;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_base.utils.ClickUtils;

public class HolderLBSCounty extends RecyclerView.ViewHolder {

    public View itemView;
    private Context context;
    private final AppCompatTextView name;
    private ImageView lbs_select_county_icon;

    public HolderLBSCounty(Context context, @NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;

        name = itemView.findViewById(R.id.item_LBSCounty_name);
        lbs_select_county_icon = itemView.findViewById(R.id.lbs_select_county_icon);
    }

    /**
     * Both branches set the color and the icon visibility, so a recycled holder shows only this
     * item's state. Resources.getColor with a Theme argument needs API 23 or later.
     */
    public void setData(ColumnChildConfigBean data,ItemClickInter listener) {
        name.setText(data.getWebColName());
        if(data.isSelect()){
            name.setTextColor(context.getResources().getColor(R.color.app_theme_color,context.getTheme()));
            lbs_select_county_icon.setVisibility(View.VISIBLE);
        }else{
            name.setTextColor(context.getResources().getColor(R.color.app_theme_the_body_text_color,context.getTheme()));
            lbs_select_county_icon.setVisibility(View.GONE);
        }
        // With a null listener no click listener is set, so one from an earlier bind stays
        // attached. The position is read at tap time through getLayoutPosition rather than
        // captured at bind, so it follows later item moves.
        if (listener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!ClickUtils.isFastClick()){
                        return;
                    }
                    listener.onViewClick("itemView",HolderLBSCounty.this.getLayoutPosition(),null);
                }
            });
        }
    }
}
