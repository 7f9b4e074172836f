/*
 * Reuses the sign list in release mode. showTimeRelease returning true gives the adapter a button
 * on each row, and initView adds the click handling after super has built the adapter. Tapping a
 * row's button opens a duration dialog seeded with the current sign-out value. Confirming calls
 * release, which posts a sign edit built from that row plus the chosen time. On success it posts
 * "freshTimeReleaseList" and reloads through the inherited getData.
 */
package com.galravio.module_practice_center.activities;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.ActivitiesSignListBean;
import com.galravio.module_practice_center.bean.SignRequestBean;
import com.galravio.module_practice_center.custom.common.DurationSelectDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 时长发放（活动管理员，活动结束后）：签到列表每行有“时长发放”按钮，选定签退时间后按签到、签退时间
 * 记下服务时长（/platform/activity/sign/edit），并通知签到记录刷新（"freshTimeReleaseList"）。
 */
@Route(path = "/module_practice_center/TimeReleaseListActivity")
public class TimeReleaseListActivity extends ActivitiesSignListActivity {

    @Override
    protected void initView() {
        // Must come first, because the adapter is created inside super.initView; touching it
        // earlier would find it null.
        super.initView();
        adapter.addChildClickViewIds(R.id.item_time_release_btn);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ActivitiesSignListBean.DataBean.ListDTO item = adapter.getData().get(position);
            // A row without a sign-out time gives the dialog the placeholder text "未签退" as its
            // current value.
            String current = TextUtils.isEmpty(item.getSignOutTime()) ? "未签退" : item.getSignOutTime();
            DurationSelectDialog dialog = new DurationSelectDialog(this, current);
            // The lambda captures this row's item, so the request is built from the row that was
            // tapped.
            dialog.setOnConfirmListener(selectTime -> release(item, selectTime));
            dialog.showPopWindow();
        });
    }

    @Override
    protected String title() {
        return "时长发放";
    }

    @Override
    protected boolean showTimeRelease() {
        return true;
    }

    /** selectTime 为 "yyyy-MM-dd HH:mm"，作为签退时间提交。 */
    private void release(ActivitiesSignListBean.DataBean.ListDTO item, String selectTime) {
        if (TextUtils.isEmpty(selectTime)) {
            ToastUtils.show("请选择签退时间");
            return;
        }
        SignRequestBean request = new SignRequestBean();
        // Uses the activity id that the parent read from the intent.
        request.setWebActId(actId);
        request.setWebVolId(item.getWebVolId());
        request.setWebSignId(item.getWebSignId());
        // The sign-in time is sent back unchanged from the row; only the sign-out time changes.
        request.setSignInTime(item.getSignInTime());
        // Appends seconds to the picked value; for example, a picked time of 18:30 becomes
        // 18:30:00 in the request.
        request.setSignOutTime(selectTime + ":00");
        BaseServiceImp.getInstance().doPostBodyObj(UrlConstant.SIGN_EDIT, request, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("发放成功");
                EventBus.getDefault().post("freshTimeReleaseList");
                // Reloads this list so the row shows the values the edit stored.
                getData();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }
}
