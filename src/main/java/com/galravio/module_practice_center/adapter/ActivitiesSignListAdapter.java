/*
 * Binds one sign record to each row: round avatar, name, role label, sign-in and sign-out times,
 * and service duration. A time-release button is shown or hidden for the whole list by the
 * constructor flag. getHoursForLong turns the duration into an hour string with two decimals.
 */
package com.galravio.module_practice_center.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CommonAdapter;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesSignListBean;

public class ActivitiesSignListAdapter extends CommonAdapter<ActivitiesSignListBean.DataBean.ListDTO> {

    private boolean showTimeRelease;

    public ActivitiesSignListAdapter(boolean showTimeRelease) {
        super(R.layout.item_sign_list);
        this.showTimeRelease = showTimeRelease;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivitiesSignListBean.DataBean.ListDTO item, int position) {
        TextView timeReleaseBtn = holder.getView(R.id.item_time_release_btn);
        // Set on every bind in both directions, so recycled rows always match the flag.
        if (showTimeRelease){
            timeReleaseBtn.setVisibility(View.VISIBLE);
        }else {
            timeReleaseBtn.setVisibility(View.GONE);
        }

        ImageView icon = holder.getView(R.id.item_sign_icon);
        String url = UrlConstant.FILE_BASE_URL + item.getWebUserAvatar() +UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(getContext(), icon, url, AppResource.AppMipmap.userHead_default);
        holder.setText(R.id.item_sign_name, item.getWebVolName());

        // Only the string "0" gives the administrator label; any other value, null included, gives
        // the user label.
        if ("0".equals(item.getWebEnrType())){
            holder.setText(R.id.item_sign_owner_name, "管理员");
        }else {
            holder.setText(R.id.item_sign_owner_name, "用户");
        }

        // TextUtils.isEmpty is true for both null and empty strings, and either case shows --
        // instead of a time.
        if (!TextUtils.isEmpty(item.getSignInTime())){
            holder.setText(R.id.item_sign_in_time, "签到时间："+ item.getSignInTime());
        }else {
            holder.setText(R.id.item_sign_in_time, "签到时间："+ "--");
        }

        if (!TextUtils.isEmpty(item.getSignOutTime())){
            holder.setText(R.id.item_sign_out_time, "签退时间："+ item.getSignOutTime());
        }else {
            holder.setText(R.id.item_sign_out_time, "签退时间："+ "--");
        }

        // The duration is multiplied into milliseconds before the helper divides it back down; for
        // 90 the argument is 5,400,000.
        String hoursForLong = getHoursForLong(item.getWebDuration() * 60L * 1000L);
        holder.setText(R.id.item_sign_service_time, "服务时长："+ hoursForLong + "h");
    }

    //毫秒转小时 保留两位小数
    public static String getHoursForLong(Long times) {
        //毫秒转秒
        Long seconds = times / 1000;
        // Trace for 5,400,000: seconds is 5400, the modulo by 86,400,000 leaves 5400, dividing by
        // 3,600,000 gives 0.0015, and times 1000 gives 1.5, printed as 1.50. So a duration in
        // minutes comes out as hours. The modulo only wraps values of 86,400,000 seconds or more.
        Float hour = seconds % (float)(1000 * 60 * 60 *24) / (float)(1000 * 60 * 60);
        // String.format without a locale uses the device default locale for the decimal separator.
        return String.format("%.2f",hour * 1000);
    }
}
