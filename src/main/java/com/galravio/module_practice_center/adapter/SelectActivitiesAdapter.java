/*
 * Shows pickable activity cards from ActivitiesListBean: a rounded logo, a status tag picked from
 * webActFlag, the name, the service class name and a checkbox ticked only at mCheckedPosition. The
 * binding matches TeamActivitiesAdapter, with the checkbox added.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesListBean;

public class SelectActivitiesAdapter extends CommonAdapter<ActivitiesListBean.DataBean.ListDTO> {

    /**
     * Selected card position; it stays -1 until a caller sets it, and while negative no checkbox
     * state is written.
     */
    public int mCheckedPosition = -1;

    public SelectActivitiesAdapter() {
        super(R.layout.item_select_activities);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ActivitiesListBean.DataBean.ListDTO item, final int position) {
        ImageView imageView = helper.getView(R.id.item_team_activities_icon);
        String pic = UrlConstant.FILE_BASE_URL + item.getWebActLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRadiusImg(getContext(), imageView, pic, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));

        ImageView tag = helper.getView(R.id.item_team_activities_tag);
        // Flags 1 to 6 each pick a tag image, and 1 and 6 both use the end tag. Any other flag
        // sets no background, so the tag keeps whatever this recycled view last showed.
        if (item.getWebActFlag() == 1) {
            tag.setBackgroundResource(R.mipmap.activities_tag_end);
        }else if (item.getWebActFlag() == 2) {
            tag.setBackgroundResource(R.mipmap.activities_tag_no_started);
        }else if (item.getWebActFlag() == 3) {
            tag.setBackgroundResource(R.mipmap.activities_tag_recruiting);
        }else if (item.getWebActFlag() == 4) {
            tag.setBackgroundResource(R.mipmap.activities_tag_registration_end);
        }else if (item.getWebActFlag() == 5) {
            tag.setBackgroundResource(R.mipmap.activities_tag_going);
        }else if (item.getWebActFlag() == 6) {
            tag.setBackgroundResource(R.mipmap.activities_tag_end);
        }

        helper.setText(R.id.item_team_activities_title, item.getWebActName());


        helper.setText(R.id.item_team_activities_service_type, item.getWebClasName());

        final CheckBox checkBox = helper.getView(R.id.serviceActivities_select_item_box);
        // Detaches any listener before setChecked, so the change made in code does not reach a
        // listener set on this view earlier.
        checkBox.setOnCheckedChangeListener(null);
        if (mCheckedPosition >= 0) {
            // Example: mCheckedPosition 0 ticks the first card and unticks every other card bound
            // afterwards.
            checkBox.setChecked(mCheckedPosition == position);
        }

    }
}
