/*
 * Binds signed-in volunteers into a horizontal strip of round avatars and names, where the last
 * slot always shows a fixed "more" icon instead of an avatar.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesSignListBean;

public class ActivitiesDetailSignAdapter extends CommonAdapter<ActivitiesSignListBean.DataBean.ListDTO> {
    public ActivitiesDetailSignAdapter() {
        super(R.layout.item_activities_detail_horizontal);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivitiesSignListBean.DataBean.ListDTO item, int position) {
        int listSize = this.getItemCount();
        ImageView icon = holder.getView(R.id.item_horizontal_icon);
        // With five items, position 4 gets the more icon and skips its own avatar, while its name
        // is still set below.
        if (position == listSize - 1){
            // Removes any avatar left by an earlier bind of this recycled view, so the background
            // icon is not covered.
            icon.setImageDrawable(null);
            icon.setBackgroundResource(R.mipmap.horizontal_more_icon);
        }else {
            // This strip reads the user avatar field, unlike the enroll strip, which reads the
            // volunteer logo.
            String url = UrlConstant.FILE_BASE_URL + item.getWebUserAvatar() +UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(getContext(),icon,url, AppResource.AppMipmap.userHead_default);
        }
        holder.setText(R.id.item_horizontal_name, item.getWebVolName());
    }
}
