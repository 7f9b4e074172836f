/*
 * Binds enrolled volunteers with a round avatar, name, role, team and a service summary line. A
 * constructor flag decides whether each row shows an enrollment status badge at all.
 */
package com.galravio.module_practice_center.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesEnrollListBean;

public class EnrollManageAdapter extends CommonAdapter<ActivitiesEnrollListBean.DataBean.ListDTO> {

    private boolean isEnrollManager;

    public EnrollManageAdapter(boolean isEnrollManager) {
        super(R.layout.item_enroll_manage);
        this.isEnrollManager = isEnrollManager;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivitiesEnrollListBean.DataBean.ListDTO item, int position) {
        ImageView icon = holder.getView(R.id.item_enroll_manage_icon);
        String url = UrlConstant.FILE_BASE_URL + item.getWebVolLogo() +UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(getContext(),icon,url, AppResource.AppMipmap.userHead_default);

        holder.setText(R.id.item_enroll_manage_name, item.getWebVolName());

        // Only the string "0" is shown as administrator; anything else, null included, is shown as
        // user.
        if ("0".equals(item.getWebEnrType())){
            holder.setText(R.id.item_enroll_manage_owner_name, "管理员");
        }else {
            holder.setText(R.id.item_enroll_manage_owner_name, "用户");
        }

        // A null or empty team name shows the no-team text.
        if (!TextUtils.isEmpty(item.getWebCivName())){
            holder.setText(R.id.item_enroll_manage_team_name, "所在团队："+ item.getWebCivName());
        }else {
            holder.setText(R.id.item_enroll_manage_team_name, "所在团队：" + "暂无");
        }

        // With a duration of 12 and an activity count of 3, this reads 服务时长：12h|3次活动.
        holder.setText(R.id.item_enroll_manage_service_time, "服务时长："+ item.getDurCount()+"h|"+item.getActCount() +"次活动");
        ImageView enrollStatusIcon = holder.getView(R.id.enrollManage_status);
        if (isEnrollManager){
            enrollStatusIcon.setVisibility(View.VISIBLE);
            // Statuses -1 and 0 each get their own badge; every other status, including any value
            // above 1, gets the third badge.
            int webEnrStatus = item.getWebEnrStatus();
            if (webEnrStatus == -1){
                enrollStatusIcon.setBackgroundResource(R.mipmap.enroll_yhj_status_icon);
            }else if (webEnrStatus == 0){
                enrollStatusIcon.setBackgroundResource(R.mipmap.enroll_dsh_status_icon);
            }else {
                enrollStatusIcon.setBackgroundResource(R.mipmap.enroll_ytg_status_icon);
            }
        }else {
            // For lists that are not enrollment management, the badge view is set to GONE and no
            // image is set on it.
            enrollStatusIcon.setVisibility(View.GONE);
        }
    }
}
