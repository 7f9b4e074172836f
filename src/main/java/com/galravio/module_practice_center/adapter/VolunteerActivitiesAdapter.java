/*
 * Binds each volunteer activity entry into an item_volunteer_activities row. It loads the activity
 * logo as a rounded image, picks a status tag image from the entry's numeric flag, and fills the
 * title and a combined service-type line, all inside convert as each row binds.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesListBean;

public class VolunteerActivitiesAdapter extends CommonAdapter<ActivitiesListBean.DataBean.ListDTO> {

    public VolunteerActivitiesAdapter() {
        super(R.layout.item_volunteer_activities);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivitiesListBean.DataBean.ListDTO item, int position) {
        ImageView icon = helper.getView(R.id.item_volunteer_activities_icon);
        // The logo path sits between the shared file base URL and the transcode suffix.
        String fileUrl = UrlConstant.FILE_BASE_URL + item.getWebActLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRadiusImg(getContext(),
                icon,fileUrl,
                AppResource.AppMipmap.perch_pic_small,
                DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));

        ImageView tag = helper.getView(R.id.item_volunteer_activities_tag);
        // Flags 1 and 6 use the same tag image. Any value outside 1 to 6 sets nothing, so the tag
        // keeps whatever background the view already had.
        if(item.getWebActFlag()==1){
            tag.setBackgroundResource(R.mipmap.activities_tag_end);
        }else if(item.getWebActFlag()==2){
            tag.setBackgroundResource(R.mipmap.activities_tag_no_started);
        }else if(item.getWebActFlag()==3){
            tag.setBackgroundResource(R.mipmap.activities_tag_recruiting);
        }else if(item.getWebActFlag()==4){
            tag.setBackgroundResource(R.mipmap.activities_tag_registration_end);
        }else if(item.getWebActFlag()==5){
            tag.setBackgroundResource(R.mipmap.activities_tag_going);
        }else if(item.getWebActFlag()==6){
            tag.setBackgroundResource(R.mipmap.activities_tag_end);
        }

        helper.setText(R.id.item_volunteer_activities_title,
                item.getWebActName());
        // Base name and class name are joined by a vertical bar, so names A and B show as A|B.
        helper.setText(R.id.item_volunteer_activities_bastion_service_type,
                item.getWebBtnName()+"|"+item.getWebClasName());
    }
}
