/*
 * Shows the current volunteer application state. initView binds the views and calls initData,
 * which fetches the volunteer info, keeps it in data and picks one panel by webVolStatus: -1 shows
 * the fail panel with the remark, 0 the review panel, and 1 the success panel with the full
 * profile. In onClick, both resubmitting and confirming a modification route to the registration
 * screen with data as a Serializable extra and then finish this screen. setSuccessData and the
 * modify click each compute the remaining change count from webLimit and the current year.
 */
package com.galravio.module_practice_center.register.volunteer;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.TextViewUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.VolunteerCurrentInfoBean;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 志愿者注册状态
 */
@Route(path = "/module_practice_center/VolunteerApplyStatusActivity")
public class VolunteerApplyStatusActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private LinearLayout apply_status_fail;
    private TextView fail_reason;
    private TextView fail_resubmit;

    private LinearLayout apply_status_review;

    private NestedScrollView apply_status_success;
    private TextView success_name;
    private TextView success_idCard;
    private TextView success_phone;
    private TextView success_politics_status;
    private TextView success_highest_degree;
    private TextView success_area;
    private TextView success_address;
    private TextView success_gender;
    private TextView success_introduction;
    private TextView success_volunteer_id;
    private TextView success_register_time;
    private TextView success_modify_info;

    /**
     * Set only in a successful initData response, and null until then. setSuccessData and both
     * navigation paths in onClick read it.
     */
    private VolunteerCurrentInfoBean.DataBean data;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_volunteer_apply_status;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.volunteer_apply_status_back);
        back.setOnClickListener(this);
        title = findViewById(R.id.status_title);
        apply_status_fail = findViewById(R.id.apply_status_fail);
        apply_status_review = findViewById(R.id.apply_status_review);
        apply_status_success = findViewById(R.id.apply_status_success);
        fail_reason = findViewById(R.id.apply_status_fail_reason);
        fail_resubmit = findViewById(R.id.apply_status_fail_resubmit);
        fail_resubmit.setOnClickListener(this);
        success_name = findViewById(R.id.status_success_name);
        success_idCard = findViewById(R.id.status_success_idCard);
        success_phone = findViewById(R.id.status_success_phone);
        success_politics_status = findViewById(R.id.status_success_politics_status);
        success_highest_degree = findViewById(R.id.status_success_highest_degree);
        success_area = findViewById(R.id.status_success_area);
        success_address = findViewById(R.id.status_success_address);
        success_gender = findViewById(R.id.status_success_gender);
        success_introduction = findViewById(R.id.status_success_introduction);
        success_volunteer_id = findViewById(R.id.status_success_volunteer_id);
        success_register_time = findViewById(R.id.status_success_register_time);
        success_modify_info = findViewById(R.id.status_success_modify_info);
        success_modify_info.setOnClickListener(this);
        initData();
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_VOLUNTEER_INFO, params, new OnLoadListener<VolunteerCurrentInfoBean>() {
            @Override
            public void success(VolunteerCurrentInfoBean result) {
                if (result != null && result.getData() != null) {
                    data = result.getData();
                    // Each handled status shows exactly one panel. A status other than -1, 0 or 1
                    // leaves visibility and title as the layout defines them.
                    int volStatus = result.getData().getWebVolStatus();
                    if (volStatus == -1) {
                        apply_status_fail.setVisibility(View.VISIBLE);
                        apply_status_review.setVisibility(View.GONE);
                        apply_status_success.setVisibility(View.GONE);
                        // Only the fail panel shows the server's remark, which serves as the
                        // rejection text.
                        fail_reason.setText(result.getData().getRemark());
                        title.setText("志愿者申请");
                    } else if (volStatus == 0) {
                        apply_status_fail.setVisibility(View.GONE);
                        apply_status_review.setVisibility(View.VISIBLE);
                        apply_status_success.setVisibility(View.GONE);
                        title.setText("志愿者申请");
                    } else if (volStatus == 1) {
                        apply_status_fail.setVisibility(View.GONE);
                        apply_status_review.setVisibility(View.GONE);
                        apply_status_success.setVisibility(View.VISIBLE);
                        title.setText("身份资料");
                        // Profile fields are filled only for status 1, after data has been
                        // assigned above.
                        setSuccessData();
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // On a request failure, shows the error message as a toast and leaves the panels
                // unchanged.
                ToastUtils.show(e.getEmsg());
            }
        }, VolunteerCurrentInfoBean.class);
    }

    private void setSuccessData() {
        success_name.setText(data.getWebVolName());
        // The ID number and phone are passed through TextViewUtils before display instead of being
        // shown raw.
        success_idCard.setText(TextViewUtils.settingID(data.getWebVolCode()));
        success_phone.setText(TextViewUtils.settingPhone(data.getWebVolPhone()));
        success_politics_status.setText(data.getWebVolPoliticsName());
        success_highest_degree.setText(data.getWebVolDiplomaName());
        success_area.setText(data.getComRegFullName());
        success_address.setText(data.getWebVolAddr());
        // Gender code 1 shows male, 2 shows female, and any other value shows unknown.
        int volGender = data.getWebVolGender();
        if (volGender == 1) {
            success_gender.setText("男");
        } else if (volGender == 2) {
            success_gender.setText("女");
        } else {
            success_gender.setText("未知");
        }
        // An empty or null brief shows the placeholder 暂无 instead of a blank field.
        if (TextUtils.isEmpty(data.getWebVolBrief())) {
            success_introduction.setText("暂无");
        } else {
            success_introduction.setText(data.getWebVolBrief());
        }
        // Concatenating with "" produces a string; passing the int directly would call
        // setText(int), which treats the value as a string resource id.
        success_volunteer_id.setText(data.getWebVolId() + "");
        success_register_time.setText(data.getCreateTime());
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // A webLimit of 0 grants the full 2. Otherwise the count is currentYear*100 + 2 -
        // webLimit, capped at 2 by Math.min. Example: with current year Y, a webLimit of Y*100+1
        // gives 1 and Y*100+2 gives 0, while (Y-1)*100+2 gives 100, which is capped to 2.
        int webLimit = data.getWebLimit();
        int modifyLimit;
        if (webLimit == 0) {
            modifyLimit = 2;
        } else {
            modifyLimit = currentYear * 100 + 2 - webLimit;
        }
        int changeCount;
        changeCount = Math.min(modifyLimit, 2);
        // Only a count of exactly 0 greys the button and makes it unclickable; any other count
        // keeps it red and clickable.
        if (changeCount == 0) {
            success_modify_info.setClickable(false);
            success_modify_info.setTextColor(Color.parseColor("#999999"));
        } else {
            success_modify_info.setClickable(true);
            success_modify_info.setTextColor(Color.parseColor("#F93F46"));
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.volunteer_apply_status_back) {
            finish();
        } else if (view.getId() == R.id.apply_status_fail_resubmit) {
            ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity")
                    .withSerializable("dataBean", data)
                    .navigation();
            finish();
        } else if (view.getId() == R.id.status_success_modify_info) {
            // The handler continues only when ClickUtils.isFastClick() returns true; otherwise the
            // tap is dropped.
            if (!ClickUtils.isFastClick()) {
                return;
            }
            // Repeats the setSuccessData computation at click time, so the dialog's count uses the
            // year at the moment of the click.
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int webLimit = data.getWebLimit();
            int modifyLimit;
            if (webLimit == 0) {
                modifyLimit = 2;
            } else {
                modifyLimit = currentYear * 100 + 2 - webLimit;
            }
            int changeCount;
            changeCount = Math.min(modifyLimit, 2);

            // The title text is dark, the OK button is red, and the other button and the message
            // are gray.
            TextInfo textInfoRed = new TextInfo();
            textInfoRed.setFontColor(Color.parseColor("#F93F46"));
            TextInfo textInfoGray = new TextInfo();
            textInfoGray.setFontColor(Color.parseColor("#999999"));
            TextInfo textInfoDark = new TextInfo();
            textInfoDark.setFontColor(Color.parseColor("#333333"));
            // The message embeds changeCount. Only the OK button gets a listener here, so cancel
            // keeps the dialog's default behaviour.
            MessageDialog.show(this, "提示", "今年您还有" + changeCount + "次修改机会，确定修改资料吗？",
                    "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    // Confirming routes to the registration screen with data under dataBean, then
                    // finishes this activity.
                    ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity")
                            .withSerializable("dataBean", data)
                            .navigation();
                    finish();
                    return false;
                }
            }).setTitleTextInfo(textInfoDark)
                    .setButtonPositiveTextInfo(textInfoRed)
                    .setButtonTextInfo(textInfoGray)
                    .setMessageTextInfo(textInfoGray);
        }
    }

}
