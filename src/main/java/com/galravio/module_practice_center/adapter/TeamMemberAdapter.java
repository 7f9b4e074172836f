/*
 * Binds enrolled members from ActivitiesEnrollListBean as rows: a round avatar, the name, a role
 * label, the team name and service totals, with the status icon hidden on every row.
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

public class TeamMemberAdapter extends CommonAdapter<ActivitiesEnrollListBean.DataBean.ListDTO> {


    public TeamMemberAdapter() {
        super(R.layout.item_enroll_manage);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ActivitiesEnrollListBean.DataBean.ListDTO item, final int position) {
        ImageView imageView = helper.getView(R.id.item_enroll_manage_icon);
        String pic = UrlConstant.FILE_BASE_URL + item.getWebVolLogo() + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(getContext(), imageView, pic, AppResource.AppMipmap.userHead_default);

        helper.setText(R.id.item_enroll_manage_name, item.getWebVolName());

        // Comparing from the literal means a null enrollment type falls to the user label instead
        // of throwing.
        if ("0".equals(item.getWebEnrType())) {
            helper.setText(R.id.item_enroll_manage_owner_name, "管理员");
        } else {
            helper.setText(R.id.item_enroll_manage_owner_name, "用户");
        }
        // A null or empty team name shows the none-yet text after the team label.
        if (!TextUtils.isEmpty(item.getWebCivName())) {
            helper.setText(R.id.item_enroll_manage_team_name, "所在团队：" + item.getWebCivName());
        } else {
            helper.setText(R.id.item_enroll_manage_team_name, "所在团队：暂无");
        }
        // Example: durCount 12 and actCount 3 give 服务时长：12h|3次活动.
        helper.setText(R.id.item_enroll_manage_service_time, "服务时长：" + item.getDurCount() + "h|" + item.getActCount() + "次活动");

        ImageView status = helper.getView(R.id.enrollManage_status);
        // Hidden on every bind, so no row in this list shows the status image.
        status.setVisibility(View.GONE);
    }
}
