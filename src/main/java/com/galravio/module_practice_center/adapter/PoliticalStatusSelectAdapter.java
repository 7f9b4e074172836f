/*
 * Draws SelectCommonBean entries as name-plus-checkbox rows in the region row layout, the same way
 * as the other dictionary pickers, with only the row at mCheckedPosition ticked.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.SelectCommonBean;

public class PoliticalStatusSelectAdapter  extends CommonAdapter<SelectCommonBean.DataBean> {

    public int mCheckedPosition = -1;

    public PoliticalStatusSelectAdapter() {
        super(R.layout.region_select_item_layout);
    }


    @Override
    protected void convert(final BaseViewHolder helper, SelectCommonBean.DataBean item, final int position) {
        helper.<TextView>getView(R.id.region_select_item_name).setText(item.getComDicName());
        final CheckBox checkBox = helper.getView(R.id.region_select_item_box);
        // Clearing the listener first stops setChecked below from triggering a listener left on
        // this recycled checkbox.
        checkBox.setOnCheckedChangeListener(null);
        if (mCheckedPosition >= 0) {
            checkBox.setChecked(mCheckedPosition == position);
        }
    }
}
