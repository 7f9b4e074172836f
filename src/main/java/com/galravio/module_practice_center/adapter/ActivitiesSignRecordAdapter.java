/*
 * Binds the current user's sign records, one activity per row, showing the activity logo, name,
 * team name and a time line whose label and tag depend on whether the record is a sign-in or a
 * sign-out.
 */
package com.galravio.module_practice_center.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesSignRecordListBean;

public class ActivitiesSignRecordAdapter extends CommonAdapter<ActivitiesSignRecordListBean.DataBean.ListDTO> {
    public ActivitiesSignRecordAdapter() {
        super(R.layout.item_activities_sign_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivitiesSignRecordListBean.DataBean.ListDTO item, int position) {
        ImageView icon = holder.getView(R.id.item_sign_activities_icon);
        String url = UrlConstant.FILE_BASE_URL + item.getWebActLogo() + UrlConstant.TYPE_TRANSCODE;
        // Loads the activity logo with corners rounded by 4dp converted to pixels, and falls back
        // to the small placeholder.
        GlideUtils.getInstance().setRadiusImg(getContext(), icon, url, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));

        TextView tag = holder.getView(R.id.item_sign_activities_tag);
        holder.setText(R.id.item_sign_activities_title, item.getWebActName());
        holder.setText(R.id.item_sign_activities_team_name, item.getWebCivName());
        // Only a flag of exactly 1 counts as a sign-in; every other value is shown as a sign-out.
        // In both cases createTime is the time shown.
        if (item.getSignFlag() == 1){//签到
            holder.setText(R.id.item_sign_activities_time, "签到时间：" + item.getCreateTime());
            tag.setText("已签到");
        }else {//签退
            holder.setText(R.id.item_sign_activities_time, "签退时间：" + item.getCreateTime());
            tag.setText("已签退");
        }
    }
}
