/*
 * Lists regions from RegionSelectItemBean by comRegName, each with a checkbox, ticking the one at
 * mCheckedPosition; callers choose the selection by writing that public field.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.RegionSelectItemBean;

public class RegionSelectAdapter extends CommonAdapter<RegionSelectItemBean> {

    public int mCheckedPosition = -1;

    public RegionSelectAdapter() {
        super(R.layout.region_select_item_layout);
    }


    @Override
    protected void convert(final BaseViewHolder helper, RegionSelectItemBean item, final int position) {
        helper.<TextView>getView(R.id.region_select_item_name).setText(item.getComRegName());
        final CheckBox checkBox = helper.getView(R.id.region_select_item_box);
        checkBox.setOnCheckedChangeListener(null);
        // Example: with mCheckedPosition 2, row 2 is ticked and rows 0, 1 and 3 are unticked as
        // they bind.
        if (mCheckedPosition >= 0) {
            checkBox.setChecked(mCheckedPosition == position);
        }
    }
}
