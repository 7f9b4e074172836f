/*
 * Binds notice rows that each show a title and a dot, and highlights the row whose position equals
 * topItem. selectItem moves the highlight and rebinds every row. getItem and getItemViewType map
 * positions by remainder, so positions past the data size fold back onto it. Tapping a row hands
 * its ScriptsBean to PageUtils to open as an activity page.
 */
package com.galravio.module_base.customview.recycleview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.PageUtils;

import java.util.List;

public class NoticeRecyclerViewAdapter extends BaseQuickAdapter<ScriptsBean, BaseViewHolder> {
    /**
     * Position of the highlighted row; it starts at 0, so the first row is highlighted before
     * selectItem is called.
     */
    private int topItem;
    /**
     * Color string for the highlight; a null or empty value uses the theme color instead.
     */
    private String indicatorColor;

    public NoticeRecyclerViewAdapter(List<ScriptsBean> data) {
        super(R.layout.banner_style4_title_item, data);
    }

    public void setIndicatorColor(String indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScriptsBean item) {
        TextView textView = (TextView) helper.getView(R.id.banner_style4_title);
        ImageView dotImg = (ImageView) helper.getView(R.id.banner_style4_dot);
        textView.setText(item.getWebSrcTitle());
        // The item's index in the data list, compared with topItem to choose the highlight.
        int itemPosition = getItemPosition(item);
        if (topItem == itemPosition) {
            if (!TextUtils.isEmpty(indicatorColor)) {
                dotImg.setBackgroundResource(R.drawable.custom_color_circle_dot_bg);
                // The cast needs the drawable's background to be a GradientDrawable;
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
                GradientDrawable background = (GradientDrawable) dotImg.getBackground();
                background.setColor(Color.parseColor(indicatorColor));
                textView.setTextColor(Color.parseColor(indicatorColor));
            } else {
                dotImg.setBackgroundResource(R.drawable.theme_color_circle_dot_bg);
                textView.setTextColor(ContextCompat.getColor(getContext(), R.color.app_theme_color));
            }
        } else {
            dotImg.setBackgroundResource(R.drawable.black_circle_bg);

            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        }

        LinearLayout root = helper.getView(R.id.banner_style4_root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtils.getInstance().selectPage(getContext(), item, PageUtils.getInstance().PageType_Activity);
            }
        });
    }

    public void selectItem(int position) {
        topItem = position;
        // Every row is rebound, so both the old and the new highlighted rows change color.
        notifyDataSetChanged();
    }

    @Override
    public ScriptsBean getItem(int position) {
        // The list must not be empty, since the remainder is taken by its size; with 4 items,
        // position 9 returns item 1.
        int itemIndex = position % getData().size();
        return getData().get(itemIndex);
    }

    @Override
    public int getItemViewType(int position) {
        int count = getData().size() + getHeaderLayoutCount();
        // The count is at least 1, so the remainder never divides by zero; with 3 items and no
        // header, position 5 uses the type of position 2.
        count = count <= 0 ? 1 : count;
        return super.getItemViewType(position % count);
    }

}
