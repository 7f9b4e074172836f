/*
 * Binds enrolled volunteers into a horizontal strip, with one round avatar and a name for each
 * item, where the last slot gets a fixed "more" icon instead of an avatar.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesEnrollListBean;

public class ActivitiesDetailEnrollAdapter extends CommonAdapter<ActivitiesEnrollListBean.DataBean.ListDTO> {
    public ActivitiesDetailEnrollAdapter() {
        super(R.layout.item_activities_detail_horizontal);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivitiesEnrollListBean.DataBean.ListDTO item, int position) {
        int listSize = this.getItemCount();
        ImageView icon = holder.getView(R.id.item_horizontal_icon);
        // The check uses the current item count, so with five items position 4 shows the more
        // icon; that entry's logo is not loaded, but its name is still set below.
        if (position == listSize - 1){
            // Clearing the drawable matters because rows are recycled: an avatar loaded into this
            // view for an earlier position would otherwise stay on top of the background icon.
            icon.setImageDrawable(null);
            icon.setBackgroundResource(R.mipmap.horizontal_more_icon);
        }else {
            String url = UrlConstant.FILE_BASE_URL + item.getWebVolLogo() +UrlConstant.TYPE_TRANSCODE;
            // Loads a round image and falls back to the default head picture.
            GlideUtils.getInstance().setRoundImg(getContext(),icon,url, AppResource.AppMipmap.userHead_default);
        }
        holder.setText(R.id.item_horizontal_name, item.getWebVolName());
    }
}
