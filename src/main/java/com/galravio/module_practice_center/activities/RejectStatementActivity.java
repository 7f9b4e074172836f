/*
 * Collects a rejection reason and submits it with the review request passed in as the serializable
 * extra "requestBean". submit validates in order: first an empty reason, then a missing request,
 * and only after both passes does it write the reason into remark and post. On success it
 * broadcasts two refresh strings and closes. On failure it shows the server message and stays
 * open, so the user can edit the reason and resubmit.
 */
package com.galravio.module_practice_center.activities;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.EnrollApproveRequestBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 回绝报名：填写理由后以 requestBean（状态 -1）提交审核结果，通知身份资料页（"identifyRefresh"）与报名管理
 * （"enrollRefresh"）刷新。
 */
@Route(path = "/module_practice_center/RejectStatementActivity")
public class RejectStatementActivity extends BaseAppCompatActivity {

    /**
     * Built by the caller; this screen only sets its remark before posting.
     */
    private EnrollApproveRequestBean requestBean;
    private EditText reasonEdit;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_reason;
    }

    @Override
    protected void initView() {
        // Null when the extra is absent; submit checks for that instead of initView.
        requestBean = (EnrollApproveRequestBean) getIntent().getSerializableExtra("requestBean");
        findViewById(R.id.pc_reason_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pc_reason_title)).setText("回绝说明");
        ((TextView) findViewById(R.id.pc_reason_info)).setText("请填写回绝该志愿者报名的理由");
        reasonEdit = findViewById(R.id.pc_reason_edit);
        findViewById(R.id.pc_reason_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimmed first, so input made only of whitespace counts as empty and is refused.
        String reason = reasonEdit.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请输入回绝理由");
            return;
        }
        if (requestBean == null) {
            ToastUtils.show("缺少报名信息");
            return;
        }
        // Changes the object this activity holds, so a retry after a failure re-sends it with the
        // latest reason.
        requestBean.setRemark(reason);
        BaseServiceImp.getInstance().doPostBodyObj(UrlConstant.ENROLL_APPROVE, requestBean, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // Both strings are posted before finish, so the identity page and the registration
                // list both reload after the rejection is saved.
                EventBus.getDefault().post("identifyRefresh");
                EventBus.getDefault().post("enrollRefresh");
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }
}
