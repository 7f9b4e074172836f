/*
 * A form that creates or edits a team application. When dataBean is present, initView prefills
 * every field and the three ids, and submit adds the team id and logo and switches to the resubmit
 * endpoint. The bastion, category and region are picked on separate screens whose results arrive
 * as events in callBackValue. Each result sets the visible label and the matching id together.
 * submit needs the team name, the person's name and phone, and all three ids before it posts the
 * body and opens the status page.
 */
package com.galravio.module_practice_center.register.group;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;
import com.galravio.module_practice_center.bean.TeamApplyRequestBean;
import com.galravio.module_practice_center.bean.TeamCurrentInfoBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建团队：新申请提交到 /platform/manager/apply（webPlatType 2）；带 dataBean（被驳回后重新提交或修改资料）时
 * 预填并提交到 /platform/manager/resubmit。所属阵地、服务类别、所在地区分别由阵地树（type 5）、服务类别（type 6）、
 * 地区（type 7）选择页回传。提交成功后打开团队申请状态页。
 */
@Route(path = "/module_practice_center/GroupRegisterActivity")
public class GroupRegisterActivity extends BaseAppCompatActivity {

    /**
     * Non-null means resubmitting or editing an existing team; it also decides the title, the
     * endpoint, and whether id and logo are sent.
     */
    private TeamCurrentInfoBean.DataBean dataBean;
    private EditText teamName, perName, perCode, perPhone, address, brief;
    private TextView bastion, serviceType, region;
    /**
     * Kept as strings because the request takes them that way; each is filled either by the
     * prefill or by a picker callback.
     */
    private String webBtnId, webClasId, webRegId;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_group_register;
    }

    @Override
    protected void initView() {
        dataBean = (TeamCurrentInfoBean.DataBean) getIntent().getSerializableExtra("dataBean");
        findViewById(R.id.pc_group_register_back).setOnClickListener(v -> finish());
        teamName = findViewById(R.id.pc_group_register_name);
        perName = findViewById(R.id.pc_group_register_per_name);
        perCode = findViewById(R.id.pc_group_register_per_code);
        perPhone = findViewById(R.id.pc_group_register_per_phone);
        address = findViewById(R.id.pc_group_register_address);
        brief = findViewById(R.id.pc_group_register_brief);
        bastion = findViewById(R.id.pc_group_register_bastion);
        serviceType = findViewById(R.id.pc_group_register_service_type);
        region = findViewById(R.id.pc_group_register_region);
        bastion.setOnClickListener(v -> ARouter.getInstance().build("/module_practice_center/OwnerPositionActivity").navigation());
        serviceType.setOnClickListener(v -> ARouter.getInstance().build("/module_practice_center/ServiceTypeActivity").navigation());
        region.setOnClickListener(v -> ARouter.getInstance().build("/module_practice_center/SelectRegionProvincesActivity").navigation());
        findViewById(R.id.pc_group_register_submit).setOnClickListener(v -> submit());
        if (dataBean != null) {
            ((TextView) findViewById(R.id.pc_group_register_title)).setText(dataBean.getWebPlatStatus() == 1 ? "修改团队资料" : "重新提交");
            teamName.setText(dataBean.getWebPlatName());
            perName.setText(dataBean.getWebPerName());
            perCode.setText(dataBean.getWebPerCode());
            perPhone.setText(dataBean.getWebPerPhone());
            address.setText(dataBean.getWebPlatAddr());
            brief.setText(dataBean.getWebPlatBrief());
            bastion.setText(dataBean.getWebBtnName());
            serviceType.setText(dataBean.getWebClasName());
            region.setText(dataBean.getComRegFullName());
            // Filling the ids during prefill lets an edit be submitted without opening the pickers
            // again, because submit only checks that they are non-empty.
            webBtnId = String.valueOf(dataBean.getWebBtnId());
            webClasId = String.valueOf(dataBean.getWebClasId());
            webRegId = String.valueOf(dataBean.getWebRegId());
        }
    }

    private void submit() {
        String name = teamName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入团队名称");
            return;
        }
        // The ID number (perCode) is sent but not required; only name and phone are checked.
        if (TextUtils.isEmpty(perName.getText().toString().trim()) || TextUtils.isEmpty(perPhone.getText().toString().trim())) {
            ToastUtils.show("请填写负责人姓名和手机号");
            return;
        }
        // All three ids must be set; any one missing gives the same combined message.
        if (TextUtils.isEmpty(webBtnId) || TextUtils.isEmpty(webClasId) || TextUtils.isEmpty(webRegId)) {
            ToastUtils.show("请选择所属阵地、服务类别和所在地区");
            return;
        }
        TeamApplyRequestBean request = new TeamApplyRequestBean();
        request.setWebPlatName(name);
        request.setWebPerName(perName.getText().toString().trim());
        request.setWebPerCode(perCode.getText().toString().trim());
        request.setWebPerPhone(perPhone.getText().toString().trim());
        request.setWebBtnId(webBtnId);
        request.setWebClasId(webClasId);
        request.setWebRegId(webRegId);
        request.setWebPlatAddr(address.getText().toString().trim());
        request.setWebPlatBrief(brief.getText().toString().trim());
        // The platform type is fixed at 2 for every submission from this form.
        request.setWebPlatType(2);
        // Starts with the new-application endpoint; the block below switches to resubmit and
        // carries over the existing team id and logo.
        String url = UrlConstant.PLATFORM_APPLY;
        if (dataBean != null) {
            request.setWebPlatId(dataBean.getWebPlatId());
            request.setWebPlatLogo(String.valueOf(dataBean.getWebPlatLogo()));
            url = UrlConstant.TEAM_RESUBMIT;
        }
        BaseServiceImp.getInstance().doPostBodyObj(url, request, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("提交成功");
                // The status page is opened before finish so the user lands there instead of on
                // the previous screen.
                ARouter.getInstance().build("/module_practice_center/TeamApplyStatusActivity").navigation();
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    /** 选择页回传的阵地（5）、服务类别（6）、地区（7）。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackValue(RegisterCallbackValueBean bean) {
        // An empty name discards the event for every type, so a blank pick never clears an
        // existing choice.
        if (TextUtils.isEmpty(bean.getName())) {
            return;
        }
        // Types other than 5, 6 and 7 are ignored here.
        if (bean.getType() == 5) {
            bastion.setText(bean.getName());
            webBtnId = bean.getValue();
        } else if (bean.getType() == 6) {
            serviceType.setText(bean.getName());
            webClasId = bean.getValue();
        } else if (bean.getType() == 7) {
            region.setText(bean.getName());
            webRegId = bean.getValue();
        }
    }
}
